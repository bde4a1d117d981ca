/*
 * Lets the user edit their display name and avatar, loading the current profile through the
 * presenter into a circular avatar and a name field whose Base64 value is decoded. Tapping the
 * avatar opens a bottom popup whose camera and album options go through presenter permission
 * requests, and permissionSuccess then launches the system camera or picker. onActivityResult
 * turns the result either into a local path (filePtchs, below Android 10) or, through
 * presenter.saveImageQ and the onItemClicks callback, into a content Uri (files). Confirm sends
 * only the encoded name when neither is set; otherwise it uploads the image first, and upAvatar
 * then submits the returned URL together with the name. A Handler sequences delayed work: closing
 * prompts, logging out after errors and showing the saved avatar.
 */
package com.norvetra.charger.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IPersonal;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.PersonalPresenter;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.GlideCircleTransform;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Personal Info
 */
public class PersonalInformationActivity extends TakePhotoActivity implements IPersonal, PersonalPresenter.ItemOnClickInterface {

    @BindView(R.id.title)
    TitleView title;
    CompressConfig config;
    private PopupWindow popupWindow;
    private View vPopupWindow;
    private PersonalPresenter presenter;
    /**
     * Original path of the first image TakePhoto returns, written only in takeSuccess.
     */
    private String urls = "";
    private LoadingDialog loadingDialog;
    @BindView(R.id.sdview)
    ImageView sdview;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.userName)
    EditText userName;
    private File file;
    /**
     * Local path of the picked or captured image below Android 10, set by displayImage; confirms
     * uploads it only when files is null.
     */
    private String filePtchs;
    /**
     * File the camera writes to below Android 10; onActivityResult reads its path after a
     * successful capture.
     */
    private File tempFile;
    /**
     * Output Uri handed to the camera: a new MediaStore row on Android 10 and above, a
     * FileProvider Uri otherwise.
     */
    private Uri mCameraUri;
    private Uri parse;
    private PromptDialog promptDialog;
    private TakePhoto takePhoto;
    /**
     * Request code of the camera intent, matched again in onActivityResult.
     */
    private int PREQ_CODE = 4;
    /**
     * Request code of the album picker intent, matched in onActivityResult.
     */
    private int REQUEST_SYSTEM_PIC = 1;
    /**
     * Work is selected by msg.what: 1 closes the prompt dialog, 2 clears the token and returns to
     * login, 3 hides the loading dialog and shows the saved avatar from files.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    // Clearing the reference makes showDialog build a fresh dialog the next time.
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // The token is cleared before login starts, and the posted finish event also
                // reaches handleEvents, which finishes any subscriber that receives it.
                setToken("");
                Intent intent = new Intent(PersonalInformationActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                EventMeager e = new EventMeager();
                e.setFinishs("finish");
                EventBus.getDefault().post(e);
            }else if (msg.what==3){
                dismissLoading();
                PersonalInformationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(PersonalInformationActivity.this).load(files).placeholder(R.mipmap.avatars).error(R.mipmap.avatars).bitmapTransform(new GlideCircleTransform(PersonalInformationActivity.this)).into(sdview);
                    }
                });
            }
        }
    };
    /**
     * Content Uri of the image saved by presenter.saveImageQ, delivered through onItemClicks; when
     * set, confirms uploads it in preference to filePtchs.
     */
    private Uri files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Binding must come before initView, which uses the bound title view.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void initData() {
    }

    public void setToken(String token) {
        // Stored in shared preferences under "token"; the logout path writes an empty string.
        SPUtils.putString(this, "token", token);
    }


    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Paired with the unregister call in onDestroy; events arrive in handleEvents.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(view -> finish());

        presenter = new PersonalPresenter();
        presenter.attachView(this);
        // Fetches the profile; the result comes back through upInformation.
        presenter.info(this);
        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        // Only a stored "zh-CN" selects language 2; an empty or any other value falls back to
        // en-US and language 1.
        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else if (lang.equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the saved language from the first
        // inflation on.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager e) {
        if (e != null) {
            // Any event with a non-null finish value closes this screen, whatever its content.
            if (e.getFinishs() != null) {
                finish();
            }
        }
    }

    /**
     * Destruction event
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping pending messages keeps delayed prompt closing, logout or avatar loading from
        // running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        dismissLoading();
        presenter.onDestroy();
    }

    @OnClick({R.id.sdview, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdview: // Set up picture calls
                country();
                break;
            case R.id.confirm: // Confirm Modification
                confirms();
                break;
        }
    }

    // Confirm information
    private void confirms() {
        // With no new image only the Base64-encoded name is submitted; otherwise the image is
        // uploaded first and upAvatar sends the name with the returned URL.
        if (filePtchs == null && files == null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("firstName", Base64Util.encodeStrings(userName.getText().toString()));
            presenter.updata(hashMap, this);
        } else {
            // files is checked before filePtchs, so an image saved on Android 10 and above wins.
            if (files!=null){
                File file = PersonalPresenter.uriToFileApiQ(files, this);
                // If the Uri cannot be turned into a file, an error prompt is shown and nothing is
                // sent.
                if (file == null) {
                    showDialog(getString(R.string.ooops), false);
                    return;
                }
                presenter.upLoadImg(file, this);
            }else{
                presenter.upLoadImg(new File(filePtchs), this);
            }
        }
    }


    // Set up the camera
    private void country() {
        // Each tap inflates a new popup, so an earlier one is dismissed first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        vPopupWindow = layoutInflater.inflate(R.layout.take_picture_layout, null, false);//Layout of custom pop-up window

        initPopWindow(vPopupWindow);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation); // Setting Animation Style

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_my_account, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    private void addBackground() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed to 0.7 while the popup shows; the dismiss listener restores 1.0, so
        // every way of closing the popup also restores brightness.
        params.alpha = 0.7f; // Darkness values from 0.0f to 1.0f are bright.
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }


    /**
     * initPop-up window
     *
     * @param vPopupWindow
     */
    private void initPopWindow(View vPopupWindow) {
        TextView Pictures = vPopupWindow.findViewById(R.id.pictures);
        TextView Album = vPopupWindow.findViewById(R.id.album);
        TextView Cancel = vPopupWindow.findViewById(R.id.cancel);
        Cancel.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        Pictures.setOnClickListener(v -> {
            String lang = SPUtils.getString(this, "lang", "");
            if (lang.equals("zh-CN")) {
                // The first argument is 2 for zh-CN and 1 otherwise; the second, 0 here and 1 for
                // the album, matches the cases handled in permissionSuccess.
                presenter.requestPermission(this, 2, 0);
            } else {
                presenter.requestPermission(this, 1, 0);

            }
        });
        Album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String lang = SPUtils.getString(PersonalInformationActivity.this, "lang", "");
                if (lang.equals("zh-CN")) {
                    presenter.requestPermission(PersonalInformationActivity.this, 2, 1);
                } else {
                    presenter.requestPermission(PersonalInformationActivity.this, 1, 1);
                }

            }
        });
    }


    /**
     * Display prompt
     *
     * @param tip
     * @param err
     */
    @Override
    public void showDialog(String tip, boolean err) {
        // No prompt is shown once the activity is finishing.
        if (!isLiving(this)) {
            return;
        }

        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }

        // Appending "" turns a null tip into the text "null" instead of passing null on.
        promptDialog.setTvTip(tip + "", err);
        promptDialog.show();
        // Removing a pending close restarts the 2-second timer, so a prompt shown 1.5 s after
        // another still stays for a full 2 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false for a null or finishing activity and logs the reason under the tag "wisely".
     */
    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    /**
     * Revised Success
     */
    @Override
    public void upData() {
        // true marks the prompt as a success, and the event with avatar set to true tells
        // subscribers that the profile changed.
        showDialog(getResources().getString(R.string.SuccessfullyModified), true);
        EventMeager e = new EventMeager();
        e.setAvatar(true);
        EventBus.getDefault().post(e);
    }

    @Override
    public void onErr() {
        // Message 2 logs the user out after 2 seconds.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void upInformation(UserInfoBean data) {
        if (data != null) {
            // isNull maps a missing picture to an empty string before loading, and both
            // placeholder and error use the default avatar.
            Glide.with(PersonalInformationActivity.this).load(isNull(data.getPic())).placeholder(R.mipmap.avatars).bitmapTransform(new GlideCircleTransform(PersonalInformationActivity.this)).error(R.mipmap.avatars).into(sdview);
            // An empty name leaves the field with its layout text.
            if (!isNull(data.getFirstName()).equals("")) {
                userName.setText(Base64Util.decodeString(isNull(data.getFirstName())));
            }
        }
    }


    /**
     * Maps both Java null and the literal string "null" to "", e.g. "null" gives "" and "Ann"
     * stays "Ann".
     */
    public String isNull(String s) {
        if (s == null) {
            s = "";
        }
        if (s.equals("null")) {
            s = "";
        }
        return s;
    }

    @Override
    public void upAvatar(String url, String name) {
        // Runs after the image upload; the name is read from the field again at this moment, not
        // from the value used at confirm time.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("avatar", url);
        hashMap.put("firstName", Base64Util.encodeStrings(userName.getText().toString()));
        presenter.updata(hashMap, this);
    }


    /**
     * Settings for obtaining authorization
     *
     * @param requestCode
     */
    @Override
    public void permissionSuccess(int requestCode) {
        // Both cases close the popup before opening the camera or picker; other codes are ignored.
        switch (requestCode) {
            case 0:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                onClicks();
                break;
            case 1:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                newOnClicks();

                break;
        }
    }

    /**
     * Camera Settings
     */
    private void onClicks() {
        //            打开系统相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // If no app can take a picture, nothing is launched and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the MediaStore insert returns null, the camera starts without an output Uri
                // and onActivityResult then skips the result.
                mCameraUri = createImageUri();
                if (mCameraUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_ss");
                String filename = sdf.format(new Date());
                //创建临时文件  文件位置---》 /storage/emulated/0/filename
                tempFile = new File(Environment.getExternalStorageDirectory(), filename+".jpg");
                // 从文件中创建uri
                mCameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The result returns to onActivityResult under PREQ_CODE.
            startActivityForResult(intent, PREQ_CODE);
        }
    }

    /**
     * 创建一张图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Not cancelable, so the user cannot close it while the image is saved; message 3 and
        // onDestroy dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    private void newOnClicks() {

        //打开相册
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_ss");
        String filename = sdf.format(new Date());
        // 从文件中创建uri
        File file = new File(Environment.getExternalStorageDirectory(),  filename+ ".jpg");
        Uri mTempPhotoUri = FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempPhotoUri);
        // Data and type are set together because setting them one at a time clears the other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The result returns to onActivityResult under REQUEST_SYSTEM_PIC.
        startActivityForResult(intent, REQUEST_SYSTEM_PIC);
    }


    //  封装TakePhoto
    private TakePhoto getTake() {
        // Takes the TakePhoto instance from the base class, enables compression with size 500 and
        // pixel limit 800, and keeps it in takePhoto.
        takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(500).setMaxPixel(800).create(), false);
        return takePhoto;
    }

    //  设置获取图片的方式
    private void getPic(TakePhoto takePhoto) {
        // The image path lies under a temp folder named by the current millisecond, and missing
        // parent folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(540).setMaxPixel(800).create(), true);
        String language = SPUtils.getString(this, "lang", "");
        if (language.equals("zh-CN")) {
            takePhoto.onPickMultiple(1, 3);
        } else {
            takePhoto.onPickMultiple(1, 1);
        }

    }

    /**
     * 裁剪图片
     *
     * @return
     */
    private CropOptions getCropOptions() {
        // The crop output is fixed at 800 by 800 pixels.
        int height = Integer.parseInt("800");
        int width = Integer.parseInt("800");

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }


    /**
     * Listening for the completion of the operation, after the callback, returns the path of the picture or the path of the cropped picture selected, etc.
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e("takeSuccess", "" + new Gson().toJson(result));
        // Only the first image's original path is kept; an empty image list would throw at get(0).
        urls = result.getImages().get(0).getOriginalPath();
        Log.e("urlshhhhh", "" + urls);
        file = new File(urls);
        parse = Uri.fromFile(file);
        PersonalInformationActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * Selection of Albums and Selection of Cameras
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult____________>");
        // A cancelled pick or missing data leaves the current image unchanged.
        if (requestCode == REQUEST_SYSTEM_PIC && resultCode == RESULT_OK
                && null != data) {
            Uri uri = data.getData();
            // On Android 10 and above the Uri is decoded and saved through the presenter; earlier
            // versions resolve a filesystem path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                decodeUriForBitmaps(uri);
            } else {
                handleImageOnKitkat(data);
            }

        } else if (requestCode == PREQ_CODE) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mCameraUri != null) {
                        decodeUriForBitmaps(mCameraUri);
                    }
                } else {
                    if (tempFile != null) {
                        try {
                            displayImage(tempFile.getPath());
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }
    }

    /**
     * album selection below Android 10
     *
     * @param data
     */
    private void handleImageOnKitkat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document Uris are resolved by their provider authority, other content Uris by a direct
        // query, and file Uris by their path.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过documentId来处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id such as "image:42" gives the part after the colon, so the
                // selection becomes "_id=42".
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A download id that is not a number throws NumberFormatException, which is
                    // caught and leaves imagePath null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException ignore) {
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的uri，直接获取图片的路径
            imagePath = uri.getPath();
        }
        // When no path could be resolved, the current image stays as it is.
        if (imagePath == null) {
            return;
        }
        Log.e("imagePath", imagePath);
        displayImage(imagePath);

    }

    /**
     * Get physical paths for uri via content
     *
     * @param uri
     * @param selection 这里注意建议使用 selection (也就是条件)=? 动态指定相应记录，而不建议在条件中写固定的值
     * @return
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Returns the DATA column of the first row, or null when there is no cursor, row or column. The
        // cursor is closed in both cases.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }


    /**
     * loading images for android 10 and above
     *
     * @param uri  The path of the image
     */

    public void decodeUriForBitmaps(Uri uri) {
        try {
            // Get Bitmap
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap image;
            try {
                image = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            if (image != null) {
                String dateTime = new Date().toLocaleString();
                // The callback is registered before saving so onItemClicks receives the saved Uri;
                // the loading dialog stays up until message 3 closes it.
                presenter.setItemOnClickInterface(this);
                showLoading();
                // The current date-time string is passed to the presenter together with the
                // bitmap.
                presenter.saveImageQ(this, image, "" + dateTime);

            }

        } catch (Exception e) {
            // Any failure is only logged, and no image is set.
            Log.e("test", "decodeUriForBitmaps failed", e);
        }
    }

    /**
     * Picture Loading
     *
     * @param imagePath
     */
    private void displayImage(String imagePath) {
        // The path is stored for confirms and previewed at once; nothing is uploaded until confirm
        // is pressed.
        filePtchs = imagePath;
        Glide.with(PersonalInformationActivity.this).load(new File(filePtchs)).placeholder(R.mipmap.avatars).bitmapTransform(new GlideCircleTransform(PersonalInformationActivity.this)).error(R.mipmap.avatars).into(sdview);

    }

    /**
     * Saved image callback, shows the new avatar
     *
     * @param uri
     * @param path
     */
    @Override
    public void onItemClicks(Uri uri, String path) {
        // The Uri is kept for confirms, and message 3 one second later hides the loading dialog
        // and loads the image into sdview.
        files = uri;
        handler.sendEmptyMessageDelayed(3, 1000);
    }
}
