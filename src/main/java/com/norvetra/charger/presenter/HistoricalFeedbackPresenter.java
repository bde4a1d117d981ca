/*
 * Loads the feedback list and hands it to an IHistoricalFeed view; onDestroy detaches the view.
 */
package com.norvetra.charger.presenter;

import android.content.Context;
import android.util.Log;

import com.norvetra.charger.bean.FeedbackListBean;
import com.norvetra.charger.http.MyObserver;
import com.norvetra.charger.http.RequestUtils;
import com.norvetra.charger.inter.IHistoricalFeed;

import java.util.List;

public class HistoricalFeedbackPresenter extends BasePresenter<IHistoricalFeed> {

    /**
     * Detaches the view, then asks the runtime for a garbage collection it may skip.
     */
    public void onDestroy() {
        detachView();
        System.gc();
    }

    /**
     * On success the list goes to Success. Every error path shows its message in a dialog and logs
     * it under the tag onServerError.
     */
    public void feedbackList(Context context) {
        RequestUtils.feedbackList(context, new MyObserver<List<FeedbackListBean>>(context) {
            @Override
            public void onSuccess(List<FeedbackListBean> res) {
                if (getView() != null) {
                    getView().Success(res);
                }
            }

            @Override
            public void onServerError(String msg) {
                if (getView() != null) {
                    // The "" prefix keeps a null message from reaching showDialog as null.
                    getView().showDialog("" + msg, false);
                }
                Log.e("onServerError", msg);
            }

            @Override
            public void onLoginFailed(String msg) {
                if (getView() != null) {
                    getView().showDialog(msg, false);
                    // A login failure also calls onErr after the dialog.
                    getView().onErr();
                }
                Log.e("onServerError", msg);
            }

            @Override
            public void onFailure(int Code, String errorMsg, List<FeedbackListBean> res) {
                if (getView() != null) {
                    getView().showDialog(errorMsg, false);
                }
                Log.e("onServerError", errorMsg);
            }
        });
    }

}
