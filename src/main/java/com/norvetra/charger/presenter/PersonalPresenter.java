/*
 * Backs the personal information screen: it turns picked image URIs into files, saves bitmaps to
 * the shared gallery, requests camera and storage permissions, loads the user profile, uploads an
 * avatar and submits profile edits. Network calls go through RequestUtils with a MyObserver whose
 * callbacks null-check getView() before reporting to the IPersonal view, and login failures also
 * call onErr(). The gallery save runs on its own thread and reports back through an optional
 * ItemOnClickInterface, which fires only if it was set with setItemOnClickInterface before the
 * save finishes. uriToFileApiQ is static and uses no presenter state.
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
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.norvetra.charger.bean.FileBean;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IPersonal;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 内容:个人信息界面逻辑处理层
 */
public class PersonalPresenter extends BasePresenter<IPersonal> {

    @Override
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Returns a File for a file: URI directly, or for a content: URI a copy in the app cache
     * directory; null is returned for a null URI, for any other scheme, or when the copy throws
     * before file is assigned.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return file;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            // The cache name is the sum of the millisecond clock and a random value from 1000 to
            // 2000, since both are long and are added before the string join: time 5000 with
            // Math.random() 0.25 gives num 1250 and the name 6250 plus the extension.
            long time = System.currentTimeMillis();
            long num = Math.round(1000 * (Math.random() + 1));
            // The extension comes from the stream's MIME type via MimeTypeMap, e.g. image/png
            // gives png; if no extension is known the result is null and the name ends in "null".
            String mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            String name = time + num + "." + mimeType;
            FileOutputStream fos = null;
            InputStream input = null;
            try {
                input = contentResolver.openInputStream(uri);
                File outFile = new File(context.getCacheDir().getAbsolutePath(), name);
                fos = new FileOutputStream(outFile);
                // android.os.FileUtils.copy needs API level 29 or higher.
                FileUtils.copy(input, fos);
                file = outFile;
                fos.close();
                input.close();
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                // The finally block closes whichever streams were opened when the copy throws; on
                // success they were already closed above, and any exception from the second close
                // is ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return file;
    }

    /**
     * Receives the gallery URI and relative path after saveImageQ succeeds; when null, nothing is
     * reported.
     */
    private ItemOnClickInterface itemOnClickInterface;

    public interface ItemOnClickInterface {
        void onItemClicks(Uri uri, String url);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Writes the bitmap as a PNG into the MediaStore image collection under DCIM/demo on a new
     * thread, so the caller returns at once and the callback runs on that worker thread, not the
     * main thread.
     */
    public void saveImageQ(final Context context, final Bitmap bitmap, String name) {
        getView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Creation, modification and expiry times are stored in seconds, hence the
                // division by 1000; the expiry is set one day ahead while the entry is pending.
                Long timeStamp = System.currentTimeMillis();
                String sdf = name;
                // 用来表示图片文件中的一些信息 如标题、作者、简介等
                ContentValues values = new ContentValues();
                // 设置图片保存的文件夹路径
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_DCIM + File.separator + "demo");
                // 设置图片的名称
                values.put(MediaStore.Images.Media.DISPLAY_NAME, sdf);
                // 设置图片的格式
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // 设置图片被创建的时间
                values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000);
                // 设置图片最后一次被修改的时间
                values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000);
                // 设置图片的过期时间
                values.put(MediaStore.Images.Media.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
                // 设置图片为挂起状态
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                // 获得一个内容处理类
                ContentResolver resolver = context.getContentResolver();
                // 返回一个图片地址
                Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // RELATIVE_PATH and IS_PENDING need API 29; while IS_PENDING is 1 the new entry is
                // hidden from other apps until it is cleared below.
                try {
                    // 打开一个图片输出流
                    OutputStream outputStream = resolver.openOutputStream(insertUri);
                    // Any throwable while compressing, including the IOException raised when
                    // compress returns false, closes the stream and is rethrown; an IOException
                    // then lands in the outer catch and is logged, leaving the entry pending.
                    try {
                        // 尝试把图片压缩成一个PNG的图片文件
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("Failed to compress");
                        }
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } catch (Throwable rethrown) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable ignored) {
                                }
                            }
                            throw rethrown;
                        }
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                    // 写入完成后把挂起状态设置成0
                    values.clear();
                    // Clearing values first makes the update touch only IS_PENDING and
                    // DATE_EXPIRES, publishing the image and removing its expiry.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    // 清除过期时间
                    values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                    // 更新图片信息
                    resolver.update(insertUri, values, null, null);
                    // The reported path is DCIM/demo/ plus name plus ".png", built separately from
                    // the DISPLAY_NAME stored above, which is name unchanged.
                    if (itemOnClickInterface != null) {
                        itemOnClickInterface.onItemClicks(insertUri, Environment.DIRECTORY_DCIM
                                + File.separator + "demo/" + name + ".png");
                    }
                } catch (IOException e) {
                    Log.e("Failed", e.getMessage());
                }
            }
        }).start();
    }


    /**
     * Asks through the Acp library for camera and both external-storage permissions at once; aop
     * is passed to build unchanged and type is only echoed back to permissionSuccess. A denial is
     * ignored, so the view hears nothing.
     */
    public void requestPermission(final Context context, int aop, int type) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(aop), new AcpListener() {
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

    /**
     * 获取用户信息
     */
    public void info(Context context) {
        // The Object payload is round-tripped through Gson into UserInfoBean; if that conversion
        // or the view call throws, the exception message is shown in a dialog instead.
        RequestUtils.getUserInfo(context, new MyObserver<Object>(context) {
            @Override
            public void onSuccess(Object data) {
                try {
                    String obj = new Gson().toJson(data);
                    UserInfoBean bean = new Gson().fromJson(obj, UserInfoBean.class);
                    if (getView() != null) {
                        getView().upInformation(bean);
                    }
                } catch (Exception e) {
                    if (getView() != null) {
                        getView().showDialog("" + e.getMessage(), false);
                    }
                }

            }

            @Override
            public void onServerError(String message) {
                Log.e("onLoginFailed", "onServerError=" + message);
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, Object s) {
                Log.e("onLoginFailed", "onFailure=" + message);
                if (getView() != null) {
                    getView().showDialog("" + message, false);
                }


            }
        });
    }


    /**
     * 上传头像
     */
    public void upLoadImg(File avatarFile, Context context) {
        // The file is sent as a multipart form part named "file" with its own file name; on
        // success the view gets both the URL and the path from FileBean.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);
        RequestUtils.upload(context, body, new MyObserver<FileBean>(context) {
            @Override
            public void onSuccess(FileBean str) {
                if (getView() != null) {
                    getView().upAvatar(str.getUrl(), str.getPath());
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }

            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, FileBean obj) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }
        });
    }


    /**
     * Sends the map as one JSON object body, e.g. {"k":"v"} for a single entry, and on success
     * calls upData() without passing the reply on.
     */
    public void updata(HashMap<String, String> map, Context context) {
        String obj = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), obj);
        RequestUtils.update(context, requestBody, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String str) {
                Log.e("info", new Gson().toJson(str));
                if (getView() != null) {
                    getView().upData();
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    // Server errors whose text contains the OkHttp message "unexpected end of
                    // stream on Connection" are not shown; any other server error is.
                    if (!message.contains("unexpected end of stream on Connection")) {
                        getView().showDialog("" + message, false);
                    }

                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String message, String bean) {
                if (getView() != null) {
                    getView().showDialog(message, false);
                }
            }
        });
    }
}
