/*
 * Loads the data an agent form needs and submits new or changed agent records for an IAddAgent
 * view. agentLevel fetches the level list and agentDetails fetches one agent's details. addAgent
 * and updateAgent check the form fields in a fixed order, stop at the first problem with a
 * localized dialog, and only then post a JSON body built from the fields. Every network callback
 * checks getView() for null before calling the view, and login failures additionally call onErr
 * after the dialog.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.AgentDetailsBean;
import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.agent.inter.IAddAgent;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddAgentPresenter extends BasePresenter<IAddAgent> {
    /**
     * detachView comes from BasePresenter; System.gc() only asks the runtime to collect garbage,
     * and the runtime may ignore it.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * Turns the commission text into an int and falls back to 0 for anything Integer.parseInt
     * rejects, so decimal, non-numeric or out-of-int-range text fails the caller's <=0 check
     * instead of throwing. Example: "12.5" gives 0, "07" gives 7, "-3" gives -3, and " 5" with a
     * space gives 0.
     */
    private static int parseAgentMoney(String agentMoney) {
        try {
            return Integer.parseInt(agentMoney);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The id is handed straight to RequestUtils rather than wrapped in a JSON body, and the
     * resulting list goes to AgentLevelSuccess.
     */
    public void agentLevel(Context context, String id) {
        RequestUtils.agentLevel(context, id, new MyObserver<List<AgentLevelBean>>(context) {
            @Override
            public void onSuccess(List<AgentLevelBean> agentLevelListBeans) {
                if (getView() != null) {
                    getView().AgentLevelSuccess(agentLevelListBeans);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    // Prefixing "" turns a null errMsg into the text "null", so showDialog always
                    // receives a String object.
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

            // The callback also receives a code and a decoded body, but only msg reaches the view.
            @Override
            public void onFailure(int code, String msg, List<AgentLevelBean> agentLevelListBeans) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

    /**
     * Each check shows one string resource and returns, so nothing is posted until every required
     * field passes. TextUtils.isEmpty treats both null and "" as missing, but a value of only
     * spaces counts as present. areaName, cityName, ejectType, lock, userClass and withdraw are
     * not checked and go into the body as given.
     */
    public void addAgent(Context context, String address, String agentMoney, String areaName, String cityName, String ejectType,
                         String groupId, String lock, String name, String provinceName, String tel, String userClass, String userId, String withdraw) {
        // The order of these checks decides which message appears when several fields are blank;
        // for example, an empty address is reported before an empty commission.
        if(TextUtils.isEmpty(address)){
            getView().showDialog(context.getString(R.string.enterAddress), false);
            return;
        }
        if(TextUtils.isEmpty(agentMoney)){
            getView().showDialog(context.getString(R.string.entercommission), false);
            return;
        }
        // agentMoney must be a whole number from 1 to 99. For example, "0" and "100" are rejected
        // and "99" passes. Text such as "12.5" or "abc" is rejected with the same message.
        if(parseAgentMoney(agentMoney)<=0){
            getView().showDialog(context.getString(R.string.correctpercentage), false);
            return;
        }
        // This point is reached only when parseAgentMoney returned at least 1, so this second
        // parse cannot throw; "100" parses to 100 and is rejected, while "99" continues.
        if(Integer.parseInt(agentMoney)>=100){
            getView().showDialog(context.getString(R.string.correctpercentage), false);
            return;
        }
        // Only provinceName is required for the region choice; empty city or area names are not
        // rejected.
        if(TextUtils.isEmpty(provinceName)){
            getView().showDialog(context.getString(R.string.selecttheregion), false);
            return;
        }
        if(TextUtils.isEmpty(groupId)){
            getView().showDialog(context.getString(R.string.ChooseAgentlevel), false);
            return;
        }
        if(TextUtils.isEmpty(tel)){
            getView().showDialog(context.getString(R.string.Enterphone), false);
            return;
        }
        if(TextUtils.isEmpty(name)){
            getView().showDialog(context.getString(R.string.EnterUserName), false);
            return;
        }
        if(TextUtils.isEmpty(userId)){
            getView().showDialog(context.getString(R.string.PleaseSelectUser), false);
            return;
        }
        // The keys become the JSON field names. Gson writes the entries in HashMap iteration
        // order, so the field order in the JSON is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("agentMoney", agentMoney);
        map.put("areaName", areaName);
        map.put("cityName", cityName);
        map.put("ejectType", ejectType);
        map.put("groupId", groupId);
        map.put("lock", lock);
        map.put("name", name);
        map.put("provinceName", provinceName);
        map.put("tel", tel);  //代理联系电话
        map.put("userClass", userClass);
        map.put("userId", userId);
        map.put("withdraw", withdraw);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        // The server's String result is not used; success only tells the view to proceed through
        // addAgentSuccess.
        RequestUtils.addAgent(context, body, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    getView().addAgentSuccess();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                // Like every login-failure handler in this class, it shows the dialog before
                // calling onErr.
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String msg, String s) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
//修改代理
    public void updateAgent(Context context, String address, String agentMoney, String areaName, String cityName, String ejectType,
                         String groupId, String lock, String name, String provinceName, String tel, String userClass, String userId, String withdraw, String ids) {
        // Runs the same checks and builds the same body as addAgent, plus an "id" entry taken from
        // ids; ids itself is not checked before the request is made.
        if(TextUtils.isEmpty(address)){
            getView().showDialog(context.getString(R.string.enterAddress), false);
            return;
        }
        if(TextUtils.isEmpty(agentMoney)){
            getView().showDialog(context.getString(R.string.entercommission), false);
            return;
        }
        // The same 1 to 99 whole-number rule as in addAgent applies, and non-numeric text is
        // rejected the same way.
        if(parseAgentMoney(agentMoney)<=0){
            getView().showDialog(context.getString(R.string.correctpercentage), false);
            return;
        }
        // As in addAgent, reaching here means the first parse succeeded, so this parse cannot
        // throw.
        if(Integer.parseInt(agentMoney)>=100){
            getView().showDialog(context.getString(R.string.correctpercentage), false);
            return;
        }
        if(TextUtils.isEmpty(provinceName)){
            getView().showDialog(context.getString(R.string.selecttheregion), false);
            return;
        }
        if(TextUtils.isEmpty(groupId)){
            getView().showDialog(context.getString(R.string.ChooseAgentlevel), false);
            return;
        }
        if(TextUtils.isEmpty(tel)){
            getView().showDialog(context.getString(R.string.Enterphone), false);
            return;
        }
        if(TextUtils.isEmpty(name)){
            getView().showDialog(context.getString(R.string.EnterUserName), false);
            return;
        }
        if(TextUtils.isEmpty(userId)){
            getView().showDialog(context.getString(R.string.PleaseSelectUser), false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("agentMoney", agentMoney);
        map.put("areaName", areaName);
        map.put("cityName", cityName);
        map.put("ejectType", ejectType);
        map.put("groupId", groupId);
        map.put("lock", lock);
        map.put("name", name);
        map.put("provinceName", provinceName);
        map.put("tel", tel);  //代理联系电话
        map.put("userClass", userClass);
        map.put("userId", userId);
        map.put("withdraw", withdraw);
        map.put("id", ids);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RequestUtils.updateAgent(context, body, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    // On success the view gets modifyAgentSuccess, not addAgentSuccess, so one
                    // view can tell the two outcomes apart.
                    getView().modifyAgentSuccess();
                }
            }

            @Override
            public void onServerError(String errMsg) {
                // Unlike the other server-error handlers in this class, errMsg is passed without
                // the "" prefix, so a null message reaches showDialog as null rather than as the
                // text "null".
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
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
            public void onFailure(int code, String msg, String s) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
    //代理详情
    public void agentDetails(Context context, String id) {
        // The single id is wrapped in a JSON object, so id "12" becomes {"id":"12"}; agentLevel
        // instead passes its id directly.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        RequestUtils.agentDetails(context, body, new MyObserver<AgentDetailsBean>(context) {
            @Override
            public void onSuccess(AgentDetailsBean agentDetailsBean) {
                if (getView() != null) {
                    getView().agentDetails(agentDetailsBean);
                }
            }

            @Override
            public void onServerError(String errMsg) {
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
            public void onFailure(int code, String msg, AgentDetailsBean agentDetailsBean) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }

}
