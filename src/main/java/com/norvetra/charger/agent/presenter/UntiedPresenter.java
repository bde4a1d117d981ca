/*
 * Manages an agent's devices for the IUntied view: it pages through the device list, reboots a
 * device, and binds or unbinds devices to an agent one at a time or in a batch. Each method sends
 * one asynchronous request through RequestUtils. Lists reach the view as parsed beans, while
 * reboot, unbind and bind results become a no-argument success callback. Every error path shows a
 * dialog, a login failure also calls onErr, and every onFailure also logs the message under the
 * tag "info".
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.agent.bean.BatchDeviceBindingAgentBean;
import com.norvetra.charger.agent.inter.IUntied;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UntiedPresenter extends BasePresenter<IUntied> {
    /**
     * The view is detached first; the System.gc() afterwards is only a hint that the runtime may
     * ignore.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 设备列表
     */
    public void initDevice(Context mContext, String deviceBinding, String online, String page, String key, String type) {
        // deviceBinding and online are filters that are added only when non-null, so passing null
        // for one leaves that filter out of the request. Page size is fixed at 10. For example,
        // deviceBinding null, online "Y" and page "2" send online, key, page, pageSize "10" and
        // type.
        Map<String, String> maps = new HashMap<String, String>();
        if (deviceBinding != null) {
            maps.put("deviceBinding", deviceBinding);
        }
        if (online != null) {
            maps.put("online", online);
        }
        maps.put("key", key);
        maps.put("page", page);
        maps.put("pageSize", "10");
        maps.put("type", type);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.agentDeviceList(mContext, body, new MyObserver<List<AgentDeviceListBean>>(mContext) {
            @Override
            public void onSuccess(List<AgentDeviceListBean> agentDeviceListBeans) {
                // The whole received list is serialised back to JSON and logged at error level
                // under "info" before it is handed to OnlineSuccess().
                Log.e("info", new Gson().toJson(agentDeviceListBeans));
                // getView() is checked after the log, so the list is logged even when no view is
                // attached.
                if (getView() != null) {
                    getView().OnlineSuccess(agentDeviceListBeans);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            // A login failure shows the message and calls onErr; an onFailure in this method does
            // not call onErr.
            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, List<AgentDeviceListBean> t) {
                // A failed list request is logged and shown in a dialog.
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * 重启
     */
    public void agentRebootDevice(Context mContext, String deviceId) {
        // deviceId is passed as given, with no body. The view learns of success through
        // agentSuccess() and of failure through a dialog.
        RequestUtils.agentRebootDevice(mContext, deviceId, new MyObserver<String>(mContext) {
            @Override
            public void onSuccess(String rebootDevicesBean) {
                if (getView() != null) {
                    getView().agentSuccess();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, String t) {
                // A failed reboot is logged and shown in a dialog.
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * 解绑设备
     */
    public void deviceRevokeAgent(Context mContext, String agentId, String deviceId) {
        // agentId and deviceId go into the JSON body as strings. The response string is ignored,
        // and the view learns of success only through deviceRevokeAgent().
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("agentId", agentId);
        maps.put("deviceId", deviceId);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.deviceRevokeAgent(mContext, body, new MyObserver<String>(mContext) {
            @Override
            public void onSuccess(String messageBean) {
                if (getView() != null) {
                    getView().deviceRevokeAgent();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, String t) {
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    //绑定设备
    public void deviceBindingAgent(Context mContext, String agentId, String deviceId) {
        // Sends the same body shape as deviceRevokeAgent, but to the binding endpoint. Success
        // goes to deviceBindingSuccess(), which batchDeviceBindingAgent also uses, so the callback
        // alone does not tell a single bind from a batch bind.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("agentId", agentId);
        maps.put("deviceId", deviceId);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.deviceBindingAgent(mContext, body, new MyObserver<String>(mContext) {
            @Override
            public void onSuccess(String o) {
                if (getView() != null) {
                    getView().deviceBindingSuccess();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, String t) {
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * 批量绑定代理商设备
     */
    public void batchDeviceBindingAgent(Context mContext, String agentId, ArrayList<Integer> mDeviceIds) {
        // Unlike the single calls, the body is built from BatchDeviceBindingAgentBean, so agentId
        // is sent as a number together with the list of integer device ids. Integer.parseInt
        // throws NumberFormatException for a null or non-numeric agentId before any request is
        // made; for example, "12" becomes the integer 12.
        BatchDeviceBindingAgentBean batchDeviceBindingAgent = new BatchDeviceBindingAgentBean();
        batchDeviceBindingAgent.setAgentId(Integer.parseInt(agentId));
        batchDeviceBindingAgent.setDeviceIds(mDeviceIds);
        String json = new Gson().toJson(batchDeviceBindingAgent);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestUtils.batchDeviceBindingAgent(mContext, body, new MyObserver<String>(mContext) {
            @Override
            public void onSuccess(String o) {
                if (getView() != null) {
                    getView().deviceBindingSuccess();
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg + "", false);
                }
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int failureType, String msg, String t) {
                Log.e("info", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
