/*
 * Loads one page of transaction records for the IRecharges view by posting page and pageSize to
 * RequestUtils.transaction, then passes the decoded list to upData. Server errors and failures are
 * logged and shown as a dialog. A login failure shows the message and calls onErr.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.ChongzhiListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IRecharges;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechargePresenter extends BasePresenter<IRecharges> {

    public void onDestroy() {
        detachView();
        System.gc();
    }

    public void initOrder(Context mContext, int index) {
        Map<String, String> map = new HashMap<>();
        // index is sent as the page number with a fixed page size of 10, so index 3 posts page "3"
        // and pageSize "10". Both are strings because the map is Map<String, String>.
        map.put("page", index + "");
        map.put("pageSize", "10");
        String json = new Gson().toJson(map);

        RequestUtils.transaction(mContext, RequestBody.create(MediaType.parse("application/json"), json), new MyObserver<List<ChongzhiListBean>>(mContext) {
            @Override
            public void onSuccess(List<ChongzhiListBean> o) {
                // The list is handed over as received. No null or empty check is made here, so the
                // view must handle both.
                if (getView() != null) {
                    getView().upData(o);
                }
            }

            @Override
            public void onServerError(String msg) {
                Log.e("initOrder", msg);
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
            public void onFailure(int code, String msg, List<ChongzhiListBean> bean) {
                Log.e("initOrder", msg);
                if (getView() != null) {
                    getView().showDialog(msg, false);
                }
            }
        });
    }
}
