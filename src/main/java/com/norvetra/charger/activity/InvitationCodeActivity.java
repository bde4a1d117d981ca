/*
 * Displays the signed-in user's number as an invitation code and copies it to the clipboard on
 * request. initData asks InvitationCodePresenter for the user info, which comes back through
 * upInformation; on failure, onErr schedules a sign-out 2 seconds later. The handler carries both
 * delayed actions. Message 1 dismisses the prompt, and message 2 clears the token, opens
 * LoginActivity and posts a finish event so other open screens close. onDestroy removes both
 * pending messages before the activity goes away.
 */
package com.norvetra.charger.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.UserInfoBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.inter.InvitationCode;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.presenter.InvitationCodePresenter;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's own invitation code (the user number), which a friend enters after signing up.
 */
public class InvitationCodeActivity extends BaseActivity implements InvitationCode {
    private InvitationCodePresenter presenter;
    private PromptDialog promptDialog;
    /**
     * The displayed text is also the copy source, so nothing is copied until upInformation fills
     * it.
     */
    private TextView code;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Drops the stored session before handing over to the sign-in screen.
                setToken("");
                startActivity(new Intent(InvitationCodeActivity.this, LoginActivity.class));
                finish();
                // The finish event closes every subscribed screen, this one included.
                // LoginActivity does not react to it, so the sign-in screen opened above stays
                // showing.
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered before any finish event can be posted, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        TitleView title = findViewById(R.id.title);
        title.setTitles(getString(R.string.invitation_title));
        title.setOnHeaderClickListener(v -> finish());
        code = findViewById(R.id.invitation_code);
        findViewById(R.id.invitation_copy).setOnClickListener(v -> {
            String text = code.getText().toString();
            // An empty code means the user info has not arrived yet, so the tap does nothing.
            if (Utils.isNotFastClick() && !text.equals("")) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled "code". The confirmation reuses showDialog and
                // its 2-second timer.
                clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
                showDialog(getString(R.string.CopySuccessfully), true);
            }
        });
        initLang();
    }

    @Override
    protected void initData() {
        presenter = new InvitationCodePresenter();
        presenter.attachView(this);
        presenter.info(this);
    }

    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        if (SPUtils.getString(this, "lang", "").equals("zh-CN")) {
            Constant.Language = "zh-CN";
            MultiLanguageUtil.getInstance().updateLanguage(2);
        } else {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void upInformation(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // String concatenation turns the number into text before it goes to isNull.
            code.setText(isNull("" + userInfoBean.getNumber()));
        }
    }

    @Override
    public void onErr() {
        // The 2-second delay leaves the screen, and any prompt on it, up before the session is
        // dropped.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    @Override
    public void showDialog(String message, boolean isSuccess) {
        if (!isLiving(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + message, isSuccess);
        promptDialog.show();
        // Cancelling the earlier dismissal gives each new prompt a full 2 seconds.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMeager event) {
        if (event != null && event.getFinishs() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages stops a pending sign-out from opening the login screen after this
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        presenter.onDestroy();
    }
}
