/*
 * Shows one feedback conversation as a chat list and lets the user send text replies or images
 * into it. The feedback id from the launching intent starts loading through
 * FeedbackDetailsPresenter. Success spaces out the returned replies so a time label appears only
 * where more than five minutes separate neighbours, then a delayed Handler message builds the
 * adapter. Sent messages are added to the list at once, keyed by a millisecond timestamp that
 * replySuccess later matches. Images come from the camera or gallery through onActivityResult: on
 * API 29 and up they pass through the presenter's saveImageQ and the Handler before upDataImage,
 * while older devices upload a resolved file directly.
 */
package com.norvetra.charger.activity;

import android.app.Activity;
import android.content.ContentResolver;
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
import android.os.FileUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.adapter.SelectAdapter;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.FeedDetailsBean;
import com.norvetra.charger.bean.FeedbackBean;
import com.norvetra.charger.bean.FeedbackReplyBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.IFeedbackDetails;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.FeedbackDetailsPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.LoadingDialog;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (IFeedbackDetails), the adapter's like listener and the presenter's
 * image-save callback target, so results from all three come back into this one activity.
 */
public class FeedbackDetailsActivity extends TakePhotoActivity implements IFeedbackDetails, SelectAdapter.OnCheckClickListener, FeedbackDetailsPresenter.ItemOnClickInterface {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.chat)
    RecyclerView chat;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.selectImage)
    ImageView selectImage;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.reply)
    RelativeLayout reply;
    private FeedbackDetailsPresenter presenter;
    private String id;
    private SelectAdapter feedbackDetailsAdapter;
    /**
     * List shared with the adapter; Success refills it in place and the adapter's reFreshData adds
     * locally sent messages.
     */
    private List<FeedbackReplyBean> detail;
    private ArrayList<FeedbackReplyBean> aboutUs;
    private FeedbackBean person;
    private LoadingDialog loadingDialog;
    private ArrayList<FeedDetailsBean> list;
    private PromptDialog promptDialog;
    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.backs)
    LinearLayout backs;
    @BindView(R.id.contentlayout)
    RelativeLayout contentlayout;
    private boolean first;
    private View mChildOfContent;
    private PopupWindow popupWindow;
    private View vPopupWindow;
    private File tempFile;//创建file对象用于存储拍照后的图片
    private Uri files;
    /**
     * Runs delayed work on the main thread. What 1 closes the prompt, 2 logs out, 3 builds the
     * chat list and 4 finishes an API 29+ image upload. onDestroy drops any pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Setting the field to null makes the next showDialog create a fresh dialog.
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clearing the stored token and posting a finish event closes this activity,
                // through handleEvents, and any other subscriber that finishes on it.
                setToken("");
                startActivity(new Intent(FeedbackDetailsActivity.this, LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            } else if (msg.what == 3) {
                // The adapter and layout manager are created here, or by ensureAdapter when a reply
                // is sent first. replySubmit and upDataImage use both, and this only runs after
                // Success has received a non-empty list.
                feedbackDetailsAdapter = new SelectAdapter(FeedbackDetailsActivity.this, null, detail);

                feedbackDetailsAdapter.setOnButtonClickListener(FeedbackDetailsActivity.this);
                layoutManager = new LinearLayoutManager(FeedbackDetailsActivity.this);
                chat.setLayoutManager(layoutManager);
                chat.setAdapter(feedbackDetailsAdapter);
                // Integer.MIN_VALUE as offset pushes the last item fully into view, so the list
                // opens at the newest message.
                layoutManager.scrollToPositionWithOffset(feedbackDetailsAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            } else if (msg.what == 4) {
                // Only the API 29+ path posts what 4, through onItemClicks after saveImageQ;
                // dismissLoading ends the spinner shown in decodeUriForBitmaps.
                if (Build.VERSION.SDK_INT >= 29) {
                    dismissLoading();
                    File file = uriToFileApiQ(files, FeedbackDetailsActivity.this);
                    if (file == null) {
                        FeedbackDetailsActivity.this.showDialog(getString(R.string.ooops), false);
                    } else {
                        upDataImage(file);
                    }
                }

            }
        }
    };
    /**
     * Current time formatted in Success.
     */
    private String newDataTime = "";
    /**
     * Full timestamp of the last message placed in the list; the five-minute label rule in
     * Success, replySubmit and upDataImage compares against it.
     */
    private String dataTime = "";
    /**
     * Request codes: 4 for the camera intent and 1 for the gallery pick; onActivityResult branches
     * on them.
     */
    private int PREQ_CODE = 4, REQUEST_SYSTEM_PIC = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Output target of the camera intent; on API 29+ it is a MediaStore row, below that a
     * FileProvider uri for tempFile.
     */
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_details);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    protected void initData() {

    }

    public void setToken(String token) {
        SPUtils.putString(FeedbackDetailsActivity.this, "token", token);
    }

    /**
     * The status bar, language and presenter are set up before the details request, so the request
     * and any dialog it triggers use the chosen language.
     */
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        MultiLanguageUtil.attachBaseContext(FeedbackDetailsActivity.this);
        String lang = SPUtils.getString(this, "lang", "");
        Log.e("lang", "lang=" + lang);
        // Only a stored "zh-CN" selects Chinese (mode 2). An empty or any other value falls back
        // to en-US (mode 1) and also sets the global Constant.Language.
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
        presenter = new FeedbackDetailsPresenter();
        presenter.attachView(this);

        backs.setOnClickListener(v -> {
            finish();
        });
        String id = getIntent().getStringExtra("id");
        this.id = id;
        // Without an id extra nothing is loaded, and replySubmit and upDataImage also do nothing.
        if (id != null) {
            presenter.details(FeedbackDetailsActivity.this, id);
        }

        // Any editor action, whatever its actionId, sends the reply and consumes the event.
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                replySubmit();
                return true;
            }
        });
        titles.setText(getString(R.string.feedbackdetails));
        mChildOfContent = contentlayout.getChildAt(0);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }


    @Override
    public void showDialog(String msg, boolean ishome) {
        /**
         * 判断当前界面是否还存活着，没有就别弹窗了
         */
        if (!isLiving(this)) {
            return;
        }
        // The same dialog is reused while it is open, so a new message replaces the shown text.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(FeedbackDetailsActivity.this);
        }
        promptDialog.setTvTip(msg + "", ishome);
        promptDialog.show();
        // Removing the pending what 1 first restarts the two-second timeout on each call, so a
        // second prompt gets its full two seconds.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2 * 1000);
    }

    /**
     * 判断当前activity是否存在的通用方法
     *
     * @param activity 要判断的Activity
     */
    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return true;
    }


    /**
     * Copies the replies, then blanks each item's addTime unless it lies more than five minutes
     * after the item before it. Example with original times 10:00:00, 10:03:00 and 10:10:00: the
     * first keeps its time, the second is blanked (3 minutes) and the third keeps its time (7
     * minutes).
     */
    @Override
    public void Success(List<FeedbackReplyBean> aboutUs) {
        this.aboutUs = new ArrayList<FeedbackReplyBean>();
        this.aboutUs.addAll(aboutUs);

        Date dd = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        newDataTime = sdf.format(dd);
        Log.e("newDataTime", newDataTime + "vvv");
        // An empty result leaves detail, the adapter and dataTime unchanged.
        if (this.aboutUs.size() != 0) {
            detail = new ArrayList<>();
            detail.addAll(this.aboutUs);

            // The original times are copied before any addTime is blanked, so each comparison uses
            // server times and not labels already cleared.
            ArrayList<String> listTime = new ArrayList<>();

            for (int i = 0; i < detail.size(); i++) {
                String addTime = detail.get(i).getAddTime();
                listTime.add(addTime);
            }
            for (int i = 0; i < this.aboutUs.size(); i++) {
                // dataTime is only empty on the first load; on a later call it still holds the
                // last time seen, so item 0 is compared with that instead of being kept.
                if (dataTime.equals("")) {
                    dataTime = listTime.get(i);   //将服务器第一个时间赋值给dataTime
                    String[] newDataStr = newDataTime.split(" ");
                    String[] dataStr = dataTime.split(" ");
                    FeedbackReplyBean feedDetails = this.aboutUs.get(i);
                    feedDetails.setAddTime(dataTime); //赋值时间
                    this.aboutUs.set(i, feedDetails);

                } else {
                    if (i > 0) {
                        dataTime = listTime.get(i - 1);
                    }
                    String dateTime = listTime.get(i);  //服务器的数据时间

                    String[] newDataStr = newDataTime.split(" ");  //获取的当前时间 分装
                    String[] dateStr = dateTime.split(" ");   //服务器数据分装时间
                    // getDay returns whole minutes from dataTime to dateTime; a parse failure
                    // gives 0, which hides the label.
                    Long day = getDay(dateTime, dataTime);
                    if (day > 5) {
                        FeedbackReplyBean feedDetails = this.aboutUs.get(i);
                        feedDetails.setAddTime(dateTime);
                        Log.e("我要的数据", dateTime + "mmm");
                        this.aboutUs.set(i, feedDetails);
                    } else {
                        FeedbackReplyBean feedDetails = this.aboutUs.get(i);
                        feedDetails.setAddTime("");
                        this.aboutUs.set(i, feedDetails);
                    }

                }

            }
            // Keeps the newest server time so a reply sent next is spaced against it.
            if (listTime.size() > 0) {
                dataTime = listTime.get(listTime.size() - 1);
            }

            detail.clear();
            detail.addAll(this.aboutUs);
            // The half-second delay hands building the adapter to the Handler's what 3.
            handler.sendEmptyMessageDelayed(3, 500);
        }
    }

    @Override
    public void replySuccess(String ids) {
        for (FeedbackReplyBean feed : detail
        ) {
            if (feed.getTimestatus() == null) {

            } else {
                if (feed.getTimestatus().equals(ids)) {
                    feed.setStatus(0);
                }
            }

        }
        feedbackDetailsAdapter.notifyDataSetChanged();
    }

    //EventBus订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    //使用注解来声明EventBus订阅者方法，并支持同步异步线程通信
    public void handleEvents(EventMeager event) {
        if (event == null) {
            return;
        }
        if (event.getFinishs() != null) {
            finish();
        }
    }

    @Override
    public void onErr() {
        // Waits two seconds before the logout path in the Handler (what 2), giving any prompt time
        // to be seen.
        handler.sendEmptyMessageDelayed(2, 2 * 1000);
    }

    @Override
    public void permissionSuccess(int type) {
        // Type 0 opens the camera and type 1 the gallery. initPopWindow passes 0 for the pictures
        // entry and 1 for the album entry as the last argument to requestPermission.
        if (type == 0) {
            onClicks();
        } else if (type == 1) {
            newOnClicks();
        }
    }

    /**
     * Opens a gallery pick for images; the chosen uri comes back to onActivityResult under
     * REQUEST_SYSTEM_PIC.
     */
    private void newOnClicks() {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        Date d = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_ss");
        String format = s.format(d);
        File file = new File(Environment.getExternalStorageDirectory(), format + ".jpg");

        // The authority must match the app's FileProvider declaration, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file); //通过FileProvider创建一个content类型的Uri
        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, REQUEST_SYSTEM_PIC);
    }

    private void onClicks() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动系统相机
        // If no app can take a picture, nothing is started and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // API 29+ writes the photo into a new MediaStore row; older versions write to a file
            // in external storage shared through FileProvider, and tempFile is kept so
            // onActivityResult can upload it.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                mCameraUri = createImageUri();
                if (mCameraUri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    // The camera app needs write access to the uri to store the image.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

            } else {
                Date d = new Date();
                SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_ss");
                String format = s.format(d);
                tempFile = new File(Environment.getExternalStorageDirectory(), format + ".jpg");
                mCameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile); //通过FileProvider创建一个content类型的Uri
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            startActivityForResult(takePictureIntent, PREQ_CODE);
        }
    }


    /**
     * Inserts an empty image row and returns its uri, in external storage when it is mounted and
     * internal otherwise. insert may return null, which onClicks checks before using it.
     */
    private Uri createImageUri() {
        String status= Environment.getExternalStorageState();
        ContentValues value=new ContentValues();
        if(status.equals(Environment.MEDIA_MOUNTED)){
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,value);
        }else{
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,value);
        }
    }
    /**
     * 打开图库
     */
    private void getPic() {
        Uri imageUri;
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis()
                + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        // The second argument to onPickMultiple is 3 for a stored "zh-CN" language and 1
        // otherwise.
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            getTakePhoto().onPickMultiple(1, 3);
        } else {
            getTakePhoto().onPickMultiple(1, 1);
        }
    }

    /**
     * Requests an 800 by 800 crop with the library's own-crop option off.
     */
    private CropOptions getCropOptions() {
        int height = Integer.parseInt("800");
        int width = Integer.parseInt("800");
        boolean withWonCrop = false;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps the delayed logout, adapter build and upload steps from
        // running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this); //在onDestroy中解除订阅者注册
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        dismissLoading();
        // Detaches the presenter so later network results do not reach this destroyed view.
        presenter.onDestroy();
    }

    @OnClick({R.id.selectImage, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectImage:
                selectImages();
                break;
            case R.id.submit:
                replySubmit();
                break;
        }
    }

    private void selectImages() {
        country();
    }

    private void replySubmit() {
        Log.e("replySubmit", "replySubmit");
        CharSequence text = content.getText();
        String strs = text.toString();
        // Empty or blank input shows a prompt instead of sending. Without an id, nothing is sent.
        if (!TextUtils.isEmpty(strs.trim())) {
            if (id != null) {
                Date day = new Date();
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = s.format(day);
                long l = System.currentTimeMillis();
                FeedbackReplyBean m = new FeedbackReplyBean();
                // Same five-minute rule as Success, measured from the last message. Example: last
                // message at 10:00:00 and send at 10:04:00 gives 4, so the label is blank; at
                // 10:06:00 it gives 6 and the full time is shown.
                if (dataTime.equals("")) {
                    String[] adds = dateStr.split(" ");
                    m.setAddTime(dateStr);
                } else {
                    Long day2 = getDay(dateStr, dataTime);
                    if (day2 > 5) {
                        m.setAddTime(dateStr);
                    } else {
                        m.setAddTime("");
                    }
                }
                m.setContent(strs.trim());
                m.setMsgType(1);
                m.setReplyType(1);
                m.setStatus(1);
                // The send time in milliseconds is the local key; the same value goes to
                // presenter.reply so replySuccess can find this message again.
                m.setTimestatus(l + "");
                // A reply can be sent before the history has loaded, so the adapter is created on
                // demand.
                ensureAdapter();
                feedbackDetailsAdapter.reFreshData(m);
                layoutManager.scrollToPositionWithOffset(feedbackDetailsAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                presenter.reply(FeedbackDetailsActivity.this, id, l + "", strs.trim(), "1");

                content.setText("");
                // Makes this message the reference for spacing the next one.
                dataTime=dateStr;
            }
        } else {
            showDialog(getResources().getString(R.string.contentsent), false);
        }

    }


    private void country() {
        // Closes any earlier popup so only one is open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        vPopupWindow = mLayoutInflater.inflate(R.layout.take_picture_layout, null, false);
        initPopWindow(vPopupWindow);
        // The last argument makes the popup focusable, so touches outside and the back key close
        // it.
        popupWindow = new PopupWindow(vPopupWindow,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View v = LayoutInflater.from(this).inflate(R.layout.activity_my_account, null);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dims the window to 70% while the popup is open; the dismiss listener sets it back to full
     * opacity however the popup is closed.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
    }

    /**
     * 初始化pop布局
     */
    private void initPopWindow(View view) {
        TextView album = view.findViewById(R.id.album);
        TextView pictures = view.findViewById(R.id.pictures);
        TextView cancel = view.findViewById(R.id.cancel);
        // Each choice closes the popup first, then asks the presenter for permission; the action
        // itself runs in permissionSuccess.
        pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                presenter.requestPermission(FeedbackDetailsActivity.this, 1, 0);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                presenter.requestPermission(FeedbackDetailsActivity.this, 1, 1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
    }

    /**
     * Adds an image message (msgType 2) whose content is the local file path, then uploads the
     * file with the same millisecond key used for matching in replySuccess.
     */
    private void upDataImage(File file) {
        if (id != null) {
            Date day = new Date();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = s.format(day);
            long l = System.currentTimeMillis();

            FeedbackReplyBean listBean = new FeedbackReplyBean();
            // With no earlier message only the time of day is kept, for example "10:04:00" from
            // the formatted date, while replySubmit stores the full string here.
            if (dataTime.equals("")) {
                String[] adds = dateStr.split(" ");
                listBean.setAddTime(adds[1]);
            } else {
                Long days = getDay(dateStr, dataTime);
                if (days > 5) {
                    listBean.setAddTime(dateStr);
                } else {
                    listBean.setAddTime("");
                }
            }


            listBean.setContent(file.getPath());
            listBean.setMsgType(2);
            listBean.setReplyType(1);
            listBean.setStatus(1);
            listBean.setTimestatus(l + "");

            dataTime = dateStr;
            ensureAdapter();
            feedbackDetailsAdapter.reFreshData(listBean);
            layoutManager.scrollToPositionWithOffset(feedbackDetailsAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            presenter.upLoadImg(file, null, l + "", id);
        }

    }

    /**
     * Builds the adapter over detail, creating an empty list first, only when message 3 has not
     * built one yet.
     */
    private void ensureAdapter() {
        if (feedbackDetailsAdapter == null) {
            if (detail == null) {
                detail = new ArrayList<>();
            }
            feedbackDetailsAdapter = new SelectAdapter(FeedbackDetailsActivity.this, null, detail);
            feedbackDetailsAdapter.setOnButtonClickListener(FeedbackDetailsActivity.this);
            layoutManager = new LinearLayoutManager(FeedbackDetailsActivity.this);
            chat.setLayoutManager(layoutManager);
            chat.setAdapter(feedbackDetailsAdapter);
        }
    }

    @Override
    public void upAvatar(String url, String timestamp) {

    }

    @Override
    public void onCheckClick(int islike, int id) {
        // The message id and like flag are sent to the presenter as strings.
        presenter.isLike(null, id + "", islike + "");
    }

    /**
     * Returns the minutes between two "yyyy-MM-dd HH:mm:ss" strings, endTime minus startTime,
     * truncated by integer division. Example: 10:07:59 minus 10:00:00 on the same day gives 7; an
     * earlier endTime gives a negative value and an unparseable string gives 0.
     */
    public static Long getDay(String endTime, String startTime) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long days = 0L;
        try {
            Date st = sdf.parse(endTime);
            Date et = sdf.parse(startTime);
            days = (st.getTime() - et.getTime()) / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("getDay","endTime="+endTime+",startTime="+startTime+",days="+days);
        return days;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult____________>");
        // A gallery pick needs a non-null data intent for its uri; the camera result is read from
        // mCameraUri or tempFile instead.
        if (requestCode == REQUEST_SYSTEM_PIC && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // On API 29+ the image is read through the content resolver and saved by the
            // presenter; older versions resolve a real file path.
            if (Build.VERSION.SDK_INT >= 29) {
                decodeUriForBitmaps(selectedImage);
            } else {
                handleImageOnKitkat(data);
            }

        } else if (requestCode == PREQ_CODE && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= 29) {
                if (mCameraUri!=null){
                    decodeUriForBitmaps(mCameraUri);
                }

            } else {
                // Below API 29 the camera wrote straight into tempFile, so it can be uploaded
                // without copying.
                if (tempFile != null) {
                    try {
                        upDataImage(tempFile);
                    } catch (Exception e) {

                    }
                }
            }
        }


    }

    private void handleImageOnKitkat(Intent data) {

        String imagePath = null;
        Uri uri = data.getData();

        // This resolves the picked image to a file path for pre-29 devices. A media document id
        // has the form "type:rowId", and only the row id is used in the _ID selection. A downloads
        // document id that is not numeric leaves imagePath null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException ignore) {
                }
            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        if (imagePath == null) {
            return;
        }
        Log.e("imagePath", imagePath);
        upDataImage(new File(imagePath));
    }

    /**
     * Returns the DATA column of the first row, or null when the query returns no cursor, no rows
     * or no such column. The cursor is closed in every case where it was opened.
     */
    private String getImagePath(Uri uri, String s) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, s, null, null);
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
     * Decodes the whole image, then has the presenter save it. Registering this activity first
     * lets the presenter report the saved uri through onItemClicks, and the loading dialog stays
     * up until the Handler's what 4. A failed decode or a null bitmap ends quietly with no upload.
     */
    public void decodeUriForBitmaps(final Uri uri) {
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            Bitmap selectImage = BitmapFactory.decodeStream(is);
            if (is != null) {
                is.close();
            }
            if (selectImage != null) {
                Date date = new Date();
                String currentTime = date.toLocaleString();
                presenter.setItemOnClickInterface(this);
                showLoading();
                // The locale-formatted current time is passed along with the bitmap.
                presenter.saveImageQ(FeedbackDetailsActivity.this, selectImage, currentTime + "");
                return;
            }
        } catch (Exception e) {
            Log.e("test", "decodeUriForBitmaps failed", e);
        }

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A non-cancelable dialog keeps the user from dismissing it while an image is being saved.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClicks(Uri data, String title) {
        files = data;
        handler.sendEmptyMessageDelayed(4,1000);
    }

    /**
     * A file uri maps to its path. A content uri is copied into the app cache, and the copy is
     * returned. Any other scheme, a null uri or an IOException gives null, which the Handler
     * reports as an error prompt.
     */
    public File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        //android10以上转换
        if (uri == null) {
            return file;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            // The millisecond time and a random 1000 to 2000 are both long, so they are added as
            // numbers before the extension is appended; the extension comes from the uri's MIME
            // type.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            try {
                File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
                // try-with-resources closes both streams even when the copy fails.
                try (InputStream is = contentResolver.openInputStream(uri);
                     FileOutputStream fos = new FileOutputStream(cache)) {
                    FileUtils.copy(is, fos);
                }
                file = cache;
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
