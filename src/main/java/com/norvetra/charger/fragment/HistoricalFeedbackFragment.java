/*
 * Shows the user's submitted feedback threads in a swipe-to-refresh list, loading them through
 * HistoricalFeedbackPresenter, which answers through Success, onErr and showDialog. initView
 * registers with EventBus, attaches the presenter and asks for the first load with type 0. A swipe
 * sets type to 1, so the next Success also stops the refresh spinner. Success turns each server
 * item into a FeedbackBean kept in mlist, which item clicks read to open the details screen. One
 * Handler closes the prompt dialog two seconds after it is shown and, for message 2, clears the
 * stored token, opens login and posts a finish event.
 */
package com.norvetra.charger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.FeedbackDetailsActivity;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.adapter.FeedbackAdapter;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.FeedbackBean;
import com.norvetra.charger.bean.FeedbackListBean;
import com.norvetra.charger.inter.IHistoricalFeed;
import com.norvetra.charger.presenter.HistoricalFeedbackPresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoricalFeedbackFragment extends Fragment implements IHistoricalFeed, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.history)
    ListView history;
    private FeedbackAdapter feedbackAdapter;
    private ArrayList<FeedbackBean> mlist;
    @BindView(R.id.tiperr)
    TextView tiperr;
    private View views;
    @BindView(R.id.network)
    LinearLayout nodata;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srp;
    /**
     * 0 for the first load and 1 after a swipe; only 1 makes Success call setRefreshing(false).
     */
    private int type;
    private Unbinder bind;
    private PromptDialog promptDialog;
    private HistoricalFeedbackPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.activity_historical_feedback, container, false);
        bind = ButterKnife.bind(this, views);
        initView();
        return views;
    }

    /**
     * Saves the value under the "token" key in shared preferences; the handler passes an empty
     * string here when it signs the user out.
     */
    public void setToken(String token) {
        SPUtils.putString(getActivity(), "token", token);
    }

    protected void initView() {
        // EventBus refuses to register the same subscriber twice, so the check keeps a second view
        // creation from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new HistoricalFeedbackPresenter();
        // The view is attached before feedbackList runs, so the presenter has a target for its
        // callbacks.
        presenter.attachView(this);
        type = 0;
        presenter.feedbackList(getActivity());
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // mlist stays null until the first non-empty Success, and position indexes mlist
                // directly because the adapter is built over that same list.
                if (mlist != null) {
                    Intent intent = new Intent(getActivity(), FeedbackDetailsActivity.class);
                    intent.putExtra("id", "" + mlist.get(position).id);
                    startActivity(intent);
                }
            }
        });
        srp.setOnRefreshListener(this);
        tiperr.setText(R.string.Noreportedproblems);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showDialog(String tip, boolean can) {
        // The prompt needs a live host, so nothing is shown when the activity is null or
        // finishing.
        if (!isLiving(getActivity())) {
            return;
        }
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        promptDialog.setTvTip("" + tip, can);
        promptDialog.show();
        // Dropping any pending message 1 before posting a new one restarts the timer. For example,
        // if a second tip arrives 1.5 s after the first, the dialog stays up a full 2 s after the
        // second tip rather than closing 0.5 s later.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Returns false, with a debug log giving the reason, when the activity is null or finishing;
     * otherwise returns true.
     */
    public static boolean isLiving(Activity activity) {
        if (activity == null) {
            Log.d("wisely", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            Log.d("wisely", "activity is finishing");
            return false;
        }
        return true;
    }

    @Override
    public void Success(List<FeedbackListBean> data) {
        if (type == 1) {
            srp.setRefreshing(false);
        }
        // An empty reply only swaps in the no-data panel, so mlist and the adapter keep the
        // previous items behind the hidden list.
        if (data.size() != 0) {
            nodata.setVisibility(View.GONE);
            history.setVisibility(View.VISIBLE);
            mlist = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                FeedbackBean feedbackBean = new FeedbackBean();
                // Keeps only the text before the first space, so a date-time value shows just its
                // date part; a value with no space is kept whole.
                feedbackBean.addTime = (data.get(i).getAddTime().split(" "))[0] + "";
                feedbackBean.msgStatus = data.get(i).getMsgStatus();
                feedbackBean.reply = data.get(i).getLastContent();
                feedbackBean.content = data.get(i).getContent();
                feedbackBean.lastMsgType = data.get(i).getLastMsgType();
                feedbackBean.id = data.get(i).getId();
                mlist.add(feedbackBean);
            }
            // A new adapter is built over the fresh mlist on every successful load instead of
            // notifying the old one.
            feedbackAdapter = new FeedbackAdapter(getActivity(), mlist);
            history.setAdapter(feedbackAdapter);
        } else {
            nodata.setVisibility(View.VISIBLE);
            history.setVisibility(View.GONE);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }

            } else if (msg.what == 2) {
                // Message 2 signs out: it clears the token, opens the login screen and posts an
                // EventMeager with finishs set to "finish" for other subscribers.
                setToken("");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                EventMeager eventMeager = new EventMeager();
                eventMeager.setFinishs("finish");
                EventBus.getDefault().post(eventMeager);
            }
        }
    };

    @Override
    public void onErr() {
        // The sign-out runs two seconds after the error, through message 2 of the handler.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void onRefresh() {
        // Setting type to 1 makes the reply to this request stop the swipe spinner in Success.
        type = 1;
        presenter.feedbackList(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager msgEvent) {
        if (msgEvent != null) {
            msgEvent.getFinishs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        if (promptDialog != null)
            promptDialog.dismiss();
        // Passing null removes every pending message, so neither the delayed dismissal nor the
        // delayed sign-out runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
    }
}
