/*
 * Shows one detail record, fetched by the id in the launching intent's "id" extra, with its
 * amounts, shop, device, battery, grade, agent and date. initView asks ShareDetailsPresenter for
 * the record, and the presenter hands it back through shareDetails, which fills the text views and
 * keeps the order id for the copy button. The activity stays registered with EventBus from
 * initView until onDestroy and finishes on a finish or home event. A failed request makes onErr
 * clear the token and open login 3 seconds later via the handler.
 */
package com.norvetra.charger.agent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.LoginActivity;
import com.norvetra.charger.agent.bean.ShareDetailsBean;
import com.norvetra.charger.agent.inter.IShareDetails;
import com.norvetra.charger.agent.presenter.ShareDetailsPresenter;
import com.norvetra.charger.agent.view.MicrosoftTextViewBold;
import com.norvetra.charger.agent.view.TitleView;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.view.CopyView;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class ShareDetailsActivity extends BaseActivity implements IShareDetails {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.sourceType)
    TextView sourceType;
    @BindView(R.id.amount)
    MicrosoftTextViewBold amount;
    @BindView(R.id.buyAmount)
    TextView buyAmount;
    @BindView(R.id.buys)
    TextView buys;
    @BindView(R.id.buylout)
    LinearLayout buylout;
    @BindView(R.id.transactionNumber)
    TextView transactionNumber;
    @BindView(R.id.copyView)
    CopyView copyView;
    @BindView(R.id.createDatetv)
    TextView createDatetv;
    @BindView(R.id.createDate)
    TextView createDate;
    @BindView(R.id.rechargemethod)
    TextView rechargemethod;
    @BindView(R.id.rechargemethodtv)
    TextView rechargemethodtv;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tradingstatus)
    TextView tradingstatus;
    @BindView(R.id.dividedBatteries)
    TextView dividedBatteries;
    @BindView(R.id.graded)
    TextView graded;
    @BindView(R.id.divider)
    TextView divider;
    @BindView(R.id.dividedTime)
    TextView dividedTime;
    private ShareDetailsPresenter presenter;
    private PromptDialog promptDialog;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_details);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @SuppressWarnings("ALL")
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Registration here pairs with unregister in onDestroy; the subscriber must stay
        // registered for handleEvents to fire.
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(v -> finish());

        presenter = new ShareDetailsPresenter();
        presenter.attachView(this);
        String id = getIntent().getStringExtra("id");
        // With no id extra nothing is requested and the views keep their layout text.
        if (id != null) {
            presenter.details(this, id);
        }

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(getString(R.string.CopySuccessfully), true);
                // orderId is still null if the copy button is pressed before shareDetails has run.
                CopyToClipboard(ShareDetailsActivity.this, isNull(orderId));
            }
        });

    }

    /**
     * 复制文本到剪贴板
     * share
     */
    public static void CopyToClipboard(Context context, String share) {
        // Takes any Context, so it can be called without an instance of this activity.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 文本型数据
        clipboard.setText(share);
    }


    @Override
    public void showDialog(String msg, boolean isSuccess) {
        if (!isLiving(this)) return;
        if (promptDialog == null) promptDialog = new PromptDialog(this);
        promptDialog.setTvTip("" + msg, isSuccess);
        promptDialog.show();
        // Removing the queued dismiss first restarts the 2-second timer for each new message.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);

    }

    @Override
    public void shareDetails(ShareDetailsBean bean) {
        if (bean != null) {
            // Kept as text for the copy button, and also shown in transactionNumber.
            orderId = bean.getOrderId() + "";
            transactionNumber.setText(bean.getOrderId() + "");
            // User type 6 prefixes both amounts with the rmbmbols string, every other type with
            // symbols; the shared amount gets a space after the prefix and the total does not.
            if (bean.getUserType() == 6) {
                this.amount.setText(getString(R.string.rmbmbols) + " " + bean.getFenchengAmount());
                this.buys.setText(getString(R.string.rmbmbols) + bean.getTotalAmount() + "");
            } else {
                this.amount.setText(getString(R.string.symbols) + " " + bean.getFenchengAmount());
                this.buys.setText(getString(R.string.symbols) + bean.getTotalAmount() + "");
            }
            this.rechargemethodtv.setText(bean.getShopName() + "");
            this.tradingstatus.setText(bean.getDeviceID() + "");
            this.dividedBatteries.setText(bean.getBatteryID() + "");
            // Grades 1 to 9 each pick one string resource; any other grade leaves graded showing
            // its previous text.
            int grade = bean.getGrade();
            if (grade == 1) {
                this.graded.setText(getString(R.string.platform));
            } else if (grade == 2) {
                this.graded.setText(getString(R.string.Provincial));
            } else if (grade == 3) {
                this.graded.setText(getString(R.string.Ichiyo));
            } else if (grade == 4) {
                this.graded.setText(getString(R.string.Districtgeneration));
            } else if (grade == 5) {
                this.graded.setText(getString(R.string.business));
            } else if (grade == 6) {
                this.graded.setText(getString(R.string.shop));
            } else if (grade == 7) {
                this.graded.setText(getString(R.string.costDeduction));
            } else if (grade == 8) {
                this.graded.setText(getString(R.string.PasswordDeduction));
            } else if (grade == 9) {
                this.graded.setText(getString(R.string.BluetoothDeduction));
            }
            this.divider.setText(bean.getAgentName() + "");
            this.dividedTime.setText(bean.getCreateDate() + "");
        }

    }

    @Override
    public void onErr() {
        handler.sendEmptyMessageDelayed(2, 3000);
    }

    /**
     * what 1 dismisses the prompt and what 2 logs out; any other code is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            } else if (msg.what == 2) {
                // Clears the token before opening login, then posts a finish event that this
                // activity, still registered, also receives in handleEvents and so closes itself.
                setToken("");
                startActivity(new Intent(ShareDetailsActivity.this, LoginActivity.class));
                EventMeager meager = new EventMeager();
                meager.setFinishs("finish");
                EventBus.getDefault().post(meager);
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so no dismissal or login redirect runs after destroy, and
        // an open dialog is closed before its window goes away.
        handler.removeCallbacksAndMessages(null);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; a non-null finish marker or the home flag closes the screen,
     * and an event with neither is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager meager) {
        if (meager != null) {
            if (meager.getFinishs() != null) {
                finish();
            } else if (meager.isHome()) {
                finish();
            }
        }
    }
}
