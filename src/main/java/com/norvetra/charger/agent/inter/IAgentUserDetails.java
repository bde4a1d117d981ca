/*
 * View contract that receives UserDetailsBean data, an avatar result as a message and a URL, an
 * update signal, permission results by int type, messages and errors.
 */
package com.norvetra.charger.agent.inter;

import com.norvetra.charger.agent.bean.UserDetailsBean;
import com.norvetra.charger.inter.IBaseView;

public interface IAgentUserDetails extends IBaseView {
    void agentUserDetails(UserDetailsBean bean);

    void showDialog(String message, boolean b);

    void upAvatar(String message, String url);

    void updata();

    void onErr();

    void permissionSuccess(int type);
}
