/*
 * Backs a feedback conversation screen. It loads replies, posts text or image replies, sends like
 * votes, requests camera and storage permissions, and saves bitmaps to the shared image
 * collection. An image reply takes two steps: upLoadImg sends the file as multipart, then its
 * success callback calls reply with the returned URL and msgType "2". saveImageQ runs on its own
 * thread and reports the stored Uri and a relative path through the ItemOnClickInterface listener,
 * which must be set before the save finishes to be called. Once getView() is null, the view
 * callbacks are skipped.
 */
package com.norvetra.charger.presenter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;

import com.norvetra.charger.bean.FeedbackReplyBean;
import com.norvetra.charger.bean.FileBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IFeedbackDetails;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackDetailsPresenter extends BasePresenter<IFeedbackDetails> {

    @Override
    public void onDestroy() {
        // Detaching first stops replies, uploads and votes still in flight from touching a
        // destroyed view.
        detachView();
        System.gc();
    }

    /**
     * Writes the bitmap as a PNG into DCIM/demo through MediaStore using the pending-item
     * protocol. The row is inserted with IS_PENDING 1 so other apps do not see a half-written
     * file, then switched to 0 once the bytes are in. RELATIVE_PATH and IS_PENDING are API 29
     * columns.
     */
    public void saveImageQ(Context context,Bitmap bitmap,String name){
        //开启线程保存图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One timestamp feeds all three date columns; MediaStore stores these in seconds,
                // hence the division by 1000.
                final long currentTimeMillis = System.currentTimeMillis();
                final String displayName = name;
                //设置保存参数到ContentValues中
                ContentValues contentValues = new ContentValues();
                //设置文件名
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                //android Q中不再使用DATA字段，而用RELATIVE_PATH代替
                //RELATIVE_PATH是相对路径不是绝对路径
                //DCIM是系统文件夹
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "demo");
                //设置文件类型
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000);
                contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000);
                // The expiry is one day ahead: saving at t ms gives (t + 86,400,000) / 1000
                // seconds. It bounds how long an unfinished pending row is kept.
                contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000);

                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                // The returned Uri is the target of both the write below and the later update.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try {
                    // try-with-resources closes the stream before the row is published, and a
                    // false from compress becomes an IOException so the catch below treats it like
                    // a write error.
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("Failed to compress");
                        }
                    }
                    // Clearing the values limits the update to IS_PENDING and DATE_EXPIRES.
                    // Nulling the expiry keeps the finished image from being cleaned up like a
                    // pending one.
                    contentValues.clear();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                    resolver.update(uri, contentValues, null, null);
                    // The listener runs on this background thread, not the main thread, and
                    // receives the Uri plus a path built from the same folder, name and ".png".
                    if(itemOnClickInterface != null){
                        itemOnClickInterface.onItemClicks(uri,Environment.DIRECTORY_DCIM + File.separator + "demo/" + name + ".png");
                    }
                } catch (IOException e) {
                    // On failure the pending row stays in place and the listener is not called.
                    Log.e("Failed", e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Receives the saveImageQ result. Each setItemOnClickInterface call replaces the one stored
     * listener.
     */
    public interface ItemOnClickInterface {
        void onItemClicks(Uri uri,String path);
    }
    private ItemOnClickInterface itemOnClickInterface;
    public void setItemOnClickInterface(ItemOnClickInterface onClickInterface){
        itemOnClickInterface = onClickInterface;
    }


    /**
     * 详情
     */
    public void details( Context mContext, String feedbackId) {
        // Fetches the replies for feedbackId and hands the list to the view's Success method.
        RequestUtils.feedbackReply(mContext, feedbackId,new MyObserver<List<FeedbackReplyBean>>(mContext) {

            @Override
            public void onSuccess(List<FeedbackReplyBean> o) {
                if (getView() != null) {
                    getView().Success(o);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, List<FeedbackReplyBean> getUrl) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 回复
     */
    public void reply(Context context,String feedbackId,String timeLong,String content, String msgType) {
        // content holds either text or, when called from upLoadImg, an uploaded image URL; msgType
        // is passed through from the caller.
        Map<String,String> map = new HashMap<>();
        map.put("feedbackId",feedbackId);
        map.put("content",content);
        map.put("msgType",msgType);
        String params = new Gson().toJson(map);
        // timeLong is never sent; it is only echoed back to replySuccess once the server accepts
        // the reply.
        RequestUtils.reply(null, RequestBody.create(MediaType.parse("application/json"), params) ,new MyObserver<String>(null) {

            @Override
            public void onSuccess(String o) {
                if (getView() != null) {
                    getView().replySuccess(timeLong);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, String getUrl) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 点赞/点踩
     */
    public void isLike(Context mContext, String id, String type) {
        // Sends the vote for id with type. A success leaves the view unchanged, and only failures
        // reach it.
        RequestUtils.isLike(null, id, type, new MyObserver<String>(null) {

            @Override
            public void onSuccess(String o) {

            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, String getUrl) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 请求相机和存储权限
     * @param mContext mContext
     */
    public void requestPermission(Context mContext,int requstCode, int type) {
        // Asks for camera plus external storage read and write in one request; type is carried
        // through to permissionSuccess so the view knows which action asked.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(requstCode), new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (getView() != null) {
                            getView().permissionSuccess(type);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    public void upLoadImg(File files, Context mContext, String timelong, String feedbackId) {
        // The whole file becomes the body of a form part named "file" that keeps the file's own
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.getName(), requestFile);

        RequestUtils.upload(mContext, body,new MyObserver<FileBean>(mContext) {

            @Override
            public void onSuccess(FileBean o) {
                // A successful upload chains straight into reply with the returned URL as content
                // and msgType "2", so replySuccess fires only after both calls succeed.
                reply(null,feedbackId,timelong,o.getUrl(),"2");
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, FileBean getUrl) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
