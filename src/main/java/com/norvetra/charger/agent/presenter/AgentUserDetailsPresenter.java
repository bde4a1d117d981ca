/*
 * Supports viewing and editing a user. It loads details by id, posts an edited field map, requests
 * camera and storage permissions, and uploads an image file. Each network call goes through
 * RequestUtils with a MyObserver whose callbacks forward the result to the IAgentUserDetails view,
 * show failures as dialogs, and also call onErr on login failures. Every callback checks
 * getView(), so responses that land after onDestroy has detached the view are ignored.
 */
package com.norvetra.charger.agent.presenter;

import android.Manifest;
import android.content.Context;

import com.norvetra.charger.agent.bean.UserDetailsBean;
import com.norvetra.charger.agent.inter.IAgentUserDetails;
import com.norvetra.charger.bean.FileBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AgentUserDetailsPresenter extends BasePresenter<IAgentUserDetails> {

    /**
     * Detaching here is what turns later callbacks into no-ops.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 用户详情
     * @param content
     */
    public void userDetails(Context content,String id) {
        // The user id is sent as {"id": id} in a JSON body, and the parsed UserDetailsBean goes to
        // agentUserDetails.
        Map map = new HashMap();
        map.put("id",id);

        String json = new Gson().toJson(map);
        RequestUtils.userDetails(content, RequestBody.create(MediaType.parse("application/json"),json), new MyObserver<UserDetailsBean>(content) {
            @Override
            public void onSuccess(UserDetailsBean data) {
                if (getView() != null) {
                    getView().agentUserDetails(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(""+message,false);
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
            public void onFailure(int errorCode, String message, UserDetailsBean data) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * 修改个人资料
     */
    public void updata(HashMap<String,String> map, Context content) {
        // The caller builds the map, so its keys and values become the JSON body unchanged; this
        // method adds nothing and checks nothing. A success carries a String that is ignored, and
        // the view is only told through updata.
        String json = new Gson().toJson(map);
        RequestUtils.updateUser(content, RequestBody.create(MediaType.parse("application/json"),json), new MyObserver<String>(content) {
            @Override
            public void onSuccess(String data) {
                if (getView() != null) {
                    getView().updata();
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    getView().showDialog(""+message,false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                    // onErr is called after the dialog, and only on a login failure.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, String data) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }

    /**
     * This is the same permission request as in the shop presenter: camera plus storage read and
     * write together. On a grant, type is echoed back to permissionSuccess; a denial produces no
     * callback.
     */
    public void requestPermission(Context content, int requestCode, final int type){
        Acp.getInstance(content).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).build(requestCode),
                new AcpListener() {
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
     * 上传文件
     */
    public void upLoadImg(File file, Context context){
        // The file goes out as a multipart part named file under its own filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),requestFile);

        RequestUtils.upload(context, part, new MyObserver<FileBean>(context) {
            @Override
            public void onSuccess(FileBean data) {
                if (getView() != null) {
                    // The URL and the path from the returned FileBean are both passed to upAvatar.
                    getView().upAvatar(data.getUrl(),data.getPath());
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    // A null message appears as the text null.
                    getView().showDialog(""+message,false);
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
            public void onFailure(int errorCode, String message, FileBean data) {
                // Only the message is shown; errorCode and data are dropped.
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
