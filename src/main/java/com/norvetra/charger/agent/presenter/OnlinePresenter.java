/*
 * Builds requests for the agent device screen and routes each server reply back to an IOnline
 * view. Four of the five public methods pack their arguments into a JSON request body;
 * agentRebootDevice passes its id directly. Each method hands the request to a RequestUtils call
 * along with an anonymous MyObserver. The observer's four callbacks either report the result to
 * the view or show a dialog. Every callback reads the view held by BasePresenter through getView()
 * and does nothing when it is null, so a reply that arrives while no view is attached is dropped.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.agent.bean.AgentDeviceListBean;
import com.norvetra.charger.agent.bean.BatchDeviceBindingAgentBean;
import com.norvetra.charger.agent.inter.IOnline;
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

public class OnlinePresenter extends BasePresenter<IOnline> {
    /**
     * Detaches the view and then asks the runtime for a garbage collection; System.gc() is only a
     * request, and the runtime may ignore it.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * 代理商设备列表
     */
    public void initDevice(Context context, String deviceBinding, String online, String page, String key, String type) {
        // Only the two filters are optional: a null deviceBinding or online leaves that key out of
        // the map, while key, page and type are put even when null. Every value is a String, so
        // pageSize goes out as the JSON string "10", not as a number. For example, deviceBinding
        // "1", online null and page "2" give a body with deviceBinding, key, page, pageSize and
        // type but no online key. The key order follows HashMap iteration and is not fixed.
        Map<String, Object> map = new HashMap<>();
        if (deviceBinding != null) {
            map.put("deviceBinding", deviceBinding);
        }
        if (online != null) {
            map.put("online", online);
        }
        map.put("key", key);
        map.put("page", page);
        map.put("pageSize", "10");
        map.put("type", type);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        // With a MediaType that names no charset, OkHttp encodes the JSON string as UTF-8 and
        // sends it with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.agentDeviceList(context, body, new MyObserver<List<AgentDeviceListBean>>(context) {
            @Override
            public void onSuccess(List<AgentDeviceListBean> data) {
                // The list is serialized a second time here only so it can be logged at error
                // level before it reaches the view.
                Log.e("info", new Gson().toJson(data));
                // getView() is read again at reply time rather than captured when the request
                // starts, because the reply is delivered later and the view may be gone by then.
                if (null != getView()) {
                    getView().OnlineSuccess(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    // Concatenating with "" turns a null message into the text "null", so
                    // showDialog always gets a non-null String here.
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    // A login failure shows the message and then also calls onErr(), so the view
                    // can react beyond showing a dialog.
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, List<AgentDeviceListBean> data) {
                // The error text is logged whether or not a view is attached, and before the
                // dialog shows it.
                Log.e("info", errmsg);
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }

    /**
     * 绑定设备
     */
    public void deviceBindingAgent(Context context, String agentId, String deviceId) {
        // Sends a single agentId/deviceId pair as a two-key JSON object of strings. For example,
        // "5" and "17" give {"agentId":"5","deviceId":"17"}, in HashMap order.
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("deviceId", deviceId);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.deviceBindingAgent(context, body, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String data) {
                // The String returned by the server is not used; the view only learns that binding
                // succeeded.
                if (null != getView()) {
                    getView().deviceBindingSuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    getView().showDialog("" + message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, String data) {
                Log.e("info", errmsg);
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }

    /**
     * 解绑接口
     */
    public void deviceRevokeAgent(Context context, String agentId, String deviceId) {
        // Builds the same two-key body as deviceBindingAgent but sends it to the revoke call; on
        // success the view's deviceRevokeAgent() is called with no data.
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", agentId);
        map.put("deviceId", deviceId);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.deviceRevokeAgent(context, body, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String data) {
                if (null != getView()) {
                    getView().deviceRevokeAgent();
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    // Unlike the server-error handlers in initDevice and deviceBindingAgent, this
                    // one passes the message as it is, so a null message reaches showDialog as
                    // null.
                    getView().showDialog(message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, String data) {
                Log.e("info", errmsg);
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }

    /**
     * 批量绑定设备
     */
    public void batchDeviceBindingAgent(Context context, String agentId, ArrayList<Integer> deviceId) {
        // Uses a typed bean instead of a map, so the ids can go out as numbers: agentId is parsed
        // to an int, and the list of Integers is set as it is. Integer.parseInt throws
        // NumberFormatException for a null or non-numeric agentId such as "12a", and this happens
        // before any request is made.
        BatchDeviceBindingAgentBean bean = new BatchDeviceBindingAgentBean();
        bean.setAgentId(Integer.parseInt(agentId));
        bean.setDeviceIds(deviceId);
        Gson gson = new Gson();
        String route = gson.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), route);
        RequestUtils.batchDeviceBindingAgent(context, body, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String data) {
                if (null != getView()) {
                    // Success reuses deviceBindingSuccess(), so from this callback alone the view
                    // cannot tell a batch bind from a single bind.
                    getView().deviceBindingSuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, String data) {
                Log.e("info", errmsg);
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }

    /**
     * 重启设备接口
     */
    public void agentRebootDevice(Context context, String deviceId) {
        // No JSON body is built here: the device id string is passed straight to
        // RequestUtils.agentRebootDevice.
        RequestUtils.agentRebootDevice(context, deviceId, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String data) {
                if (null != getView()) {
                    // Success calls agentSuccess() with no data; the String returned by the server
                    // is ignored.
                    getView().agentSuccess();
                }
            }

            @Override
            public void onServerError(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                }
            }

            @Override
            public void onLoginFailed(String message) {
                if (null != getView()) {
                    getView().showDialog(message, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg, String data) {
                Log.e("info", errmsg);
                if (null != getView()) {
                    getView().showDialog(errmsg, false);
                }
            }
        });
    }
}
