package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentBatteryList;
import com.norvetra.charger.agent.inter.IBattery;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lists the batteries for a given id and ejects a battery, reporting each outcome to the IBattery
 * view. The list request passes the id straight to RequestUtils. The eject request first shows a
 * loading indicator, then serializes the caller's map into a JSON body. Every callback checks
 * getView() for null before touching the view.
 */
public class BatteryPresenter extends BasePresenter<IBattery> {

    @Override
    public void onDestroy() {
        // After detaching, pending callbacks skip the view; System.gc() is only a hint.
        detachView();
        System.gc();
    }

    //代理商电池列表
    public void agentBatteryList(Context context, String id) {

        // The id is passed directly to RequestUtils, with no JSON body.
        RequestUtils.agentBatteryList(context, id, new MyObserver<List<AgentBatteryList>>(context) {
            @Override
            public void onSuccess(List<AgentBatteryList> response) {
                if (getView() != null) {
                    // The list reaches the view through its Success method.
                    getView().Success(response);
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
                    // Unlike the other presenters, this login-failure path shows the dialog but
                    // does not call onErr.
                    getView().showDialog(errMsg, false);
                }
            }

            @Override
            public void onFailure(int code, String errMsg, List<AgentBatteryList> response) {
                if (getView() != null) {
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }

    //代理商弹出电池
    public void agentBatteryEject(Context context, Map<String, String> map, int type) {
        if (getView() != null) {
            // Loading is shown before the request is built, so the error paths below must call
            // dismissLoading to clear it.
            getView().showLoading();
        }
        Gson gson = new Gson();
        // The caller's map is serialized exactly as given; no keys are added or checked here.
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);

        RequestUtils.agentBatteryEject(context, requestBody, new MyObserver<String>(context) {
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    // The caller's type value is handed back unchanged to ejectSuccess; the String
                    // response is discarded.
                    getView().ejectSuccess(type);
                }
            }

            @Override
            public void onServerError(String errMsg) {
                if (getView() != null) {
                    // dismissLoading comes before the dialog on every error path, so the spinner
                    // isn't left under the message.
                    getView().dismissLoading();
                    getView().showDialog("" + errMsg, false);
                }
            }

            @Override
            public void onLoginFailed(String errMsg) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showDialog(errMsg, false);
                    // A login failure clears the loading indicator, shows the dialog and then
                    // calls onErr.
                    getView().onErr();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, String response) {
                if (getView() != null) {
                    getView().dismissLoading();
                    // The failure code and response are ignored.
                    getView().showDialog(errMsg, false);
                }
            }
        });
    }
}
