/*
 * Wraps five device operations for the IOffline view: paged device listing, reboot, revoking a
 * device from an agent, binding one device, and batch binding. Each method builds its input,
 * starts one RequestUtils call and returns. The input is a JSON map, a bean or a plain id. The
 * reply reaches the view later through MyObserver callbacks. These read getView() when they run,
 * so a view detached by onDestroy gets nothing. Single and batch binding both report success
 * through deviceBindingSuccess, so the view cannot tell the two apart by callback.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.agent.bean.BatchDeviceBindingAgentBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IOffline;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Device list, reboot, bind and revoke calls for the IOffline view. Errors are handled per call:
 * failures are logged and also shown in a dialog.
 */
public class OfflinePresenter extends BasePresenter<IOffline> {

    /**
     * After this, getView() is null in every pending callback, and their null checks turn late
     * replies into no-ops.
     */
    public void onDestroy() {
        detachView();

        System.gc();
    }

    /**
     * 设备列表
     */
    public void initDevice(Context context, String deviceBinding, String online, String page
            , String key, String type) {
        // deviceBinding and online are optional filters: each is added only when it is non-null,
        // so the body leaves that field out. The key, page and type entries are always put.
        Map<String, Object> jsonParams = new HashMap<>();
        if (deviceBinding != null) {
            jsonParams.put("deviceBinding", deviceBinding);
        }
        if (online != null) {
            jsonParams.put("online", online);
        }
        jsonParams.put("key", key);
        jsonParams.put("page", page);
        // Ten rows per page, compared with fifteen in the share-list presenters.
        jsonParams.put("pageSize", "10");
        jsonParams.put("type", type);
        Gson gson = new Gson();
        String strEntity = gson.toJson(jsonParams);
        // The JSON string is wrapped with the application/json media type. OkHttp encodes it as
        // UTF-8 because that type names no charset.
        RequestUtils.agentDeviceList(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<List<AgentDeviceListBean>>(context) {
            @Override
            public void onSuccess(List<AgentDeviceListBean> t) {
                // The whole list is logged as JSON at error level under the tag "info" before the
                // view check. This happens even when the view is already detached.
                Log.e("info", new Gson().toJson(t));
                if (getView() != null) {
                    getView().OnlineSuccess(t);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    // Concatenating with "" shows a null message as the text "null"; the reboot,
                    // revoke and bind callbacks pass message unchanged.
                    getView().showDialog(message + "", false);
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
            public void onFailure(int code, String msg, List<AgentDeviceListBean> t) {
                // A failed page load is logged and shown in a dialog when the view is attached.
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }
        });
    }

    /**
     * 重启设备
     */
    public void agentRebootDevice(Context context, String id) {
        // The device id is passed straight to RequestUtils; no JSON body is built for a reboot.
        RequestUtils.agentRebootDevice(context, id, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String t) {
                // The String payload of the reply is ignored; the view only learns that the call
                // succeeded.
                if (getView() != null) {
                    getView().agentSuccess();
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
            public void onFailure(int code, String msg, String t) {
                // A failed reboot is logged and shown in a dialog when the view is attached.
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }
        });
    }

    /**
     * 设备撤销代理
     */
    public void deviceRevokeAgent(Context context, String userId, String deviceId) {
        Map<String, Object> jsonParams = new HashMap<>();
        // The caller's userId is sent as agentId, paired with the single deviceId to revoke.
        jsonParams.put("agentId", userId);
        jsonParams.put("deviceId", deviceId);
        Gson gson = new Gson();
        String strEntity = gson.toJson(jsonParams);
        RequestUtils.deviceRevokeAgent(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String t) {
                if (getView() != null) {
                    // Success is reported through its own callback, deviceRevokeAgent, which is
                    // separate from the binding success callback.
                    getView().deviceRevokeAgent();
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
            public void onFailure(int code, String msg, String t) {
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * 设备绑定代理
     */
    public void deviceBindingAgent(Context context, String userId, String deviceId) {
        Map<String, Object> jsonParams = new HashMap<>();
        // Same body shape as the revoke call (agentId and deviceId); only the endpoint and the
        // success callback differ.
        jsonParams.put("agentId", userId);
        jsonParams.put("deviceId", deviceId);
        Gson gson = new Gson();
        String strEntity = gson.toJson(jsonParams);
        RequestUtils.deviceBindingAgent(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String t) {
                if (getView() != null) {
                    // Shares deviceBindingSuccess with batchDeviceBindingAgent.
                    getView().deviceBindingSuccess();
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
            public void onFailure(int code, String msg, String t) {
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * 设备批量绑定代理
     */
    public void batchDeviceBindingAgent(Context context, String userId, ArrayList<Integer> list) {
        BatchDeviceBindingAgentBean batchDeviceBindingAgentBean = new BatchDeviceBindingAgentBean();
        // userId must be decimal integer text: "42" becomes 42, while a value such as "abc" makes
        // Integer.parseInt throw NumberFormatException before any request is sent.
        batchDeviceBindingAgentBean.setAgentId(Integer.parseInt(userId));
        // Gson writes the ArrayList<Integer> as a JSON number array, so [3, 7] is sent as the
        // deviceIds value [3,7].
        batchDeviceBindingAgentBean.setDeviceIds(list);
        Gson gson = new Gson();
        String strEntity = gson.toJson(batchDeviceBindingAgentBean);
        RequestUtils.batchDeviceBindingAgent(context, RequestBody
                .create(MediaType.parse("application/json"), strEntity), new MyObserver<String>(context) {
            @Override
            public void onSuccess(String t) {
                if (getView() != null) {
                    // Reuses the single-binding success callback, so a batch bind looks the same
                    // to the view as binding one device.
                    getView().deviceBindingSuccess();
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
            public void onFailure(int code, String msg, String t) {
                // The message is logged before the view check, so failures are recorded even when
                // the view is gone.
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
