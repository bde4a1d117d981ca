/*
 * Manages the agent's devices: paged device lists, rebooting a device, and binding or unbinding
 * devices to an agent one at a time or in a batch. Each operation builds a request, sends it
 * through RequestUtils, and sends the result or an error message to the IBound view through
 * MyObserver callbacks that first check getView() for null. The list, reboot, unbind and
 * single-bind calls ignore server errors whose text contains "unexpected end of stream on
 * Connection"; the batch bind shows every server error. Several failure paths also log the message
 * under the tag "info".
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.agent.bean.BatchDeviceBindingAgentBean;
import com.norvetra.charger.agent.inter.IBound;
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

public class BoundPresenter extends BasePresenter<IBound> {

    @Override
    public void onDestroy() {
        // Detaching stops later callbacks from reaching the view; System.gc() is only a request.
        detachView();
        System.gc();
    }

    //代理商设备管理在线、全部
    public void initDevice(Context context, String deviceBinding, String online, String page, String key, String type) {
        Map<String, String> map = new HashMap<>();
        // deviceBinding and online are optional filters: when null they are left out of the body,
        // so a list with both null has no binding or online filter.
        if (deviceBinding != null) {
            map.put("deviceBinding", deviceBinding);
        }
        if (online != null) {
            map.put("online", online);
        }
        // key, page and type are always put, even when null.
        map.put("key", key);
        map.put("page", page);
        // This list uses a page size of 10, not the 15 used by the other lists.
        map.put("pageSize", "10");
        map.put("type", type);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.agentDeviceList(context, requestBody, new MyObserver<List<AgentDeviceListBean>>(context) {
            @Override
            public void onSuccess(List<AgentDeviceListBean> response) {
                // The whole response is serialized again just for logging at error level, which
                // costs extra work on large pages.
                Log.e("info", new Gson().toJson(response));
                if (getView() != null) {
                    getView().OnlineSuccess(response);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // Server errors whose message contains this connection text are ignored without a
                // dialog; any other message is shown. A null errMsg throws NullPointerException
                // here.
                if (!errMsg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + errMsg, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, List<AgentDeviceListBean> response) {
                // A failed list request is logged and shown in a dialog.
                Log.e("info", errMsg);
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //代理商重启设备
    public void agentRebootDevice(Context context, String id) {
        // The reboot sends only the device id, with no JSON body.
        RequestUtils.agentRebootDevice(context, id, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    // The response text is discarded; agentSuccess only signals that the reboot
                    // was accepted.
                    getView().agentSuccess();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // The same connection-message filter as the list hides this error from the user.
                if (!errMsg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + errMsg, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String response) {
                // A failure here is logged and shown to the view.
                Log.e("info", errMsg);
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //设备解绑代理商
    public void deviceRevokeAgent(Context context, String agentId, String deviceId) {
        // Unbinding sends agentId and deviceId as JSON strings.
        Map<String, String> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("deviceId", deviceId);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.deviceRevokeAgent(context, requestBody, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    // deviceRevokeAgent is called on the view with no arguments.
                    getView().deviceRevokeAgent();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // The connection-message filter applies here as well.
                if (!errMsg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + errMsg, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String response) {
                // The message is logged even when no view is attached.
                Log.e("info", errMsg);
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //设备绑定代理商
    public void deviceBindingAgent(Context context, String agentId, String deviceId) {
        // Single binding uses the same body shape as unbinding: agentId and deviceId as strings.
        Map<String, String> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("deviceId", deviceId);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.deviceBindingAgent(context, requestBody, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String devicesResponse) {
                if (getView() != null) {
                    // Single and batch binding both end in deviceBindingSuccess, so the view can't
                    // tell them apart by the callback.
                    getView().deviceBindingSuccess();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // This path also ignores the connection-message errors.
                if (!errMsg.contains("unexpected end of stream on Connection")) {
                    if (getView() != null) {
                        getView().showDialog("" + errMsg, false);
                    }
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String response) {
                if (getView() != null) {
                    // Unlike the other failure handlers here, the log call is inside the view
                    // check, so nothing is logged when no view is attached.
                    Log.e("info", errMsg);
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //设备批量绑定代理商
    public void batchDeviceBindingAgent(Context context, String agentId, ArrayList<Integer> deviceId) {
        // The batch body is a bean, not a String map, so agentId goes out as a JSON number and
        // deviceIds as a number array.
        BatchDeviceBindingAgentBean bean = new BatchDeviceBindingAgentBean();
        // parseInt requires a decimal agentId, e.g. "42" becomes 42. Null, empty or non-numeric
        // text throws NumberFormatException before any request is sent.
        bean.setAgentId(Integer.parseInt(agentId));
        bean.setDeviceIds(deviceId);
        Gson gson = new Gson();
        String route = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.batchDeviceBindingAgent(context, requestBody, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().deviceBindingSuccess();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // The batch call has no connection-message filter, so every server error is shown.
                if (getView() != null) {
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String response) {
                // The message is logged whether or not a view is attached, then shown if one is.
                Log.e("info", errMsg);
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }
}
