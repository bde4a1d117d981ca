/*
 * Loads the agents of a given level and hands the list to an IAgentManagement view. Failures are
 * shown as dialogs, and login failures are also reported through onErr. Callbacks check getView(),
 * so results that arrive after onDestroy detaches the view are dropped.
 */
package com.norvetra.charger.agent.presenter;

import android.content.Context;

import com.norvetra.charger.agent.bean.AgentLevelBean;
import com.norvetra.charger.agent.inter.IAgentManagement;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.presenter.BasePresenter;

import java.util.List;

public class AgentManagementPresenter extends BasePresenter<IAgentManagement> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void agentLevel(Context content,String level) {
        // level goes to RequestUtils.agentLevel as a plain argument, not inside a JSON body as the
        // other requests in these presenters do.
        RequestUtils.agentLevel(content,level, new MyObserver<List<AgentLevelBean>>(content) {
            @Override
            public void onSuccess(List<AgentLevelBean> data) {
                if (getView() != null) {
                    getView().managementList(data);
                }
            }

            @Override
            public void onServerError(String message) {
                if (getView() != null) {
                    // A null message shows as the text null because of the empty-string
                    // concatenation.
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
            public void onFailure(int errorCode, String message, List<AgentLevelBean> data) {
                if (getView() != null) {
                    getView().showDialog(message,false);
                }
            }
        });
    }
}
