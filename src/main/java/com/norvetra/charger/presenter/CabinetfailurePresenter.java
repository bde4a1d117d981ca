/*
 * Submits a fault report for a cabinet: a phone number, a problem text, a device QR code and any
 * attached photos. sendData() checks the inputs and stores them in fields, and upFils() copies the
 * photo list into bmp. upLoadImg() then uploads the photos one at a time and collects the returned
 * server paths in imagenums. Once every photo is uploaded, or if there are none, upDataFeed()
 * posts the report as JSON. Calling sendData() again resets imagenums and imageNum in the middle
 * of a running chain. Separately, saveImageQ() writes a bitmap to shared images and reports it
 * through ItemOnClickInterface.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.CreateTicketBean;
import com.norvetra.charger.bean.FaultSubmitBean;
import com.norvetra.charger.bean.FileBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.ICabinetfail;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CabinetfailurePresenter extends BasePresenter<ICabinetfail> {
    /**
     * Report values are copied in by sendData() and read later by upDataFeed(), after the
     * asynchronous uploads finish.
     */
    private String content = "";
    private String deviceID = "";
    private Context context;

    private String phone = "";
    /**
     * Photos queued for upload, replaced by upFils(). Its size is the number of server paths that
     * must be collected before the report is sent.
     */
    public List<CreateTicketBean> bmp = new ArrayList<>();
    /**
     * Server paths returned by the uploads, in upload order, sent as the report's pics list.
     */
    private List<String> imagenums = new ArrayList<>();
    /**
     * Index into bmp of the photo currently being uploaded; sendData() resets it to 0.
     */
    private int imageNum;

    private File file1;

    /**
     * Receives the Uri and relative path of an image saved by saveImageQ(). It is called on that
     * method's background thread, not the main thread.
     */
    public interface ItemOnClickInterface {
        void onItemClicks(Uri bitmap, String imagePath);

    }

    /**
     * Writes the bitmap as a PNG under DCIM/demo through MediaStore on a new thread, so this
     * method returns before the image exists.
     */
    public void saveImageQ(Context context, Bitmap bitmap, final String displayName) {
        getView();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // MediaStore date columns hold seconds, so milliseconds are divided by 1000. The
                // expiry is set one day after now.
                Long time = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "demo");
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
                values.put(MediaStore.MediaColumns.DATE_EXPIRES, (time + DateUtils.DAY_IN_MILLIS) / 1000);
                // IS_PENDING set to 1 keeps the item hidden from other apps while its bytes are
                // still being written.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    // First, write the actual data for our screenshot
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            throw new IOException("Failed to compress");
                        }
                    }
                    // After a successful write, the item is published: IS_PENDING is cleared and
                    // the expiry is removed, so the one-day expiry no longer applies.
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                    resolver.update(uri, values, null, null);
                    if (itemOnClickInterface != null) {
                        // The reported path joins the same folder with the display name plus .png.
                        // It is relative to shared storage, not an absolute file path.
                        itemOnClickInterface.onItemClicks(uri, Environment.DIRECTORY_DCIM + File.separator + "demo"+"/"+displayName+".png");

                    }
                } catch (IOException e) {
                    // A compression or stream failure is only logged. The listener is not called,
                    // so the caller gets no result.
                    Log.e("Failed", e.getMessage());
                }
            }
        }).start();

    }

    private   ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    //页面销毁
    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void cameraRequestPermission(Context context, int requestCode) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA).build(requestCode),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (getView() != null) {
                            getView().cameraPermissionSuccess();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    /**
     * An empty phone is rejected first, then an empty content, each with a dialog and before
     * anything is sent. Otherwise the upload state is reset and the chain starts.
     */
    public void sendData(ArrayList<CreateTicketBean> mFileDir, String deviceID, String phone, String content, Context mContext) {
        if (TextUtils.isEmpty(phone)) {
            getView().showDialog(mContext.getResources().getString(R.string.phoneNumberTip), false);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            getView().showDialog(mContext.getResources().getString(R.string.noEamil), false);
            return;
        }
        imagenums.clear();
        imageNum = 0;
        this.content = content;
        this.deviceID = deviceID;
        this.context = mContext;
        this.phone = phone;
        upFils(mFileDir);
    }

    /**
     * Uploads the first photo, or, when the list is empty, submits the report directly with no
     * pics.
     */
    public void upFils(ArrayList<CreateTicketBean> mFileDir) {
        bmp.clear();
        bmp.addAll(mFileDir);
        //上传图片
        if (bmp.size() != 0) {
            upLoadImg(bmp.get(0), context);
        } else {
            upDataFeed();
        }

    }

    //上传图片得到返回的路径
    public void upLoadImg(CreateTicketBean mCreateTicketBean, Context context) {
        // When isTwo() is true, the photo's Uri is converted to a File by uriToFileApiQ();
        // otherwise the stored path is used as it is.
        if (mCreateTicketBean.isTwo()) {
            file1 = uriToFileApiQ(mCreateTicketBean.getImageUrl(), context);
        } else {
            String imagePath = mCreateTicketBean.getImagePath();
            file1 = new File(imagePath);
        }
        // A null File means the Uri could not be converted. The chain stops with the ooops dialog,
        // and no report is sent.
        if (file1 == null) {
            if (getView() != null) {
                getView().showDialog(context.getString(R.string.ooops), false);
            }
            return;
        }

        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part requestFileBody = MultipartBody.Part.createFormData("file", file1.getName(), requestFile);
        //建立model，请求数据
        RequestUtils.upload(context,requestFileBody,  new MyObserver<FileBean>(context) {
            @Override
            public void onSuccess(FileBean fileBean) {
                String groupJson = new Gson().toJson(fileBean);
                FileBean mFilenum = new Gson().fromJson(groupJson, FileBean.class);
                // Each success records its path and then either submits or moves to the next
                // photo. With three photos, after the first upload imagenums holds 1 of 3, so
                // imageNum becomes 1 and bmp[1] is uploaded. After the second, imageNum becomes 2.
                // After the third, 3 equals 3 and upDataFeed() runs.
                imagenums.add(mFilenum.getPath());
                if (imagenums.size() == bmp.size()) {
                    upDataFeed();
                } else {
                    imageNum++;
                    if (bmp.size() > imageNum) {
                        upLoadImg(bmp.get(imageNum), context);
                    }
                }

            }


            // Any upload error shows a dialog and ends the chain, because the next upload is
            // started only from onSuccess().
            @Override
            public void onServerError(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                    getView().onErr();
                }
            }


            @Override
            public void onFailure(int code, String errorMsg, FileBean fileBean) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }
        });
    }

    /**
     * Returns a File directly for a file: Uri, or copies a content: Uri into the app cache
     * directory. It returns null for a null Uri, for any other scheme, or when the copy fails.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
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
            InputStream inputStream;
            // The name is numeric. currentTimeMillis() is added to round((random+1)*1000), a value
            // from 1000 to 2000, before any string joining. Then "." and the extension for the
            // Uri's MIME type are appended. For example, a millisecond count ending in 000 plus
            // 1500 ends in 1500, giving a name ending in 1500.png for image/png.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            try {
                inputStream = contentResolver.openInputStream(uri);
                File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
                // try-with-resources closes both streams even if the copy throws. file is set only
                // after the copy completes.
                try (InputStream in = inputStream;
                     FileOutputStream fileOutputStream = new FileOutputStream(cache)) {
                    FileUtils.copy(in, fileOutputStream);
                }
                file = cache;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Builds the report from the stored fields and the collected paths, with type set to 1, and
     * posts it as JSON.
     */
    private void upDataFeed() {
        FaultSubmitBean mFaultSubmitBean = new FaultSubmitBean();
        mFaultSubmitBean.setMobile(phone);
        mFaultSubmitBean.setPics(imagenums);
        mFaultSubmitBean.setProblem(this.content);
        mFaultSubmitBean.setQrCode(deviceID);
        mFaultSubmitBean.setType(1);
        String s = new Gson().toJson(mFaultSubmitBean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), s);
        //建立model，请求数据
        RequestUtils.faultSubmit(context,body,new MyObserver<String>(context) {
            @Override
            public void onSuccess(String fileBean) {
                if (getView() != null) {
                    getView().Submittedsuccessfully();
                }
            }
            @Override
            public void onServerError(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                    getView().onErr();
                }
            }
            @Override
            public void onFailure(int code, String errorMsg, String checkBean) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }

            }
        });

    }

}
