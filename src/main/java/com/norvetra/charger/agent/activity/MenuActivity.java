/*
 * Shows a grid of nine service entries built from the image field and matching string resources.
 * The first three entries open HomeActivity with ids '1', '2' and '3' and pass the same value to
 * setType; the other six show a 'stay tuned' tip in a PromptDialog that the handler closes after
 * 2000 ms. EventBus events carrying the finish marker or the home flag close this screen.
 */
package com.norvetra.charger.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.adapter.MenuAdapter;
import com.norvetra.charger.agent.bean.MenuBean;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.menu)
    GridView menu;
    private ArrayList<MenuBean> list;
    private String[] text;
    /**
     * Nine icons whose order must match the text array built in initView, because the grid pairs
     * them by index.
     */
    private int[] image = {R.mipmap.sharedpower, R.mipmap.sharedcharging, R.mipmap.sharedbluetooth,
     R.mipmap.sharedumbrella, R.mipmap.sharedwashing, R.mipmap.sharedmassage,R.mipmap.shareddryer,
            R.mipmap.sharedwalkie,R.mipmap.advertisingsystem
    };
    private PromptDialog promptDialog;
    /**
     * Only message 1 is used: it closes and drops the tip dialog opened by showDialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered here and unregistered in onDestroy; initView runs once, from onCreate.
        EventBus.getDefault().register(this);
        text = new String[]{
                getString(R.string.sharedpower), getString(R.string.sharedcharging),
                getString(R.string.sharedbluetooth), getString(R.string.sharedumbrella),
                getString(R.string.sharedwashing), getString(R.string.sharedmassage),
                getString(R.string.shareddryer), getString(R.string.sharedwalkie),
                getString(R.string.advertisingsystem)
        };
        // Entry i pairs image[i] with text[i]; an icon added without a label would make text[i]
        // throw ArrayIndexOutOfBoundsException.
        list = new ArrayList<MenuBean>();
        for (int i = 0; i < image.length; i++) {
            MenuBean bean = new MenuBean();
            bean.image = image[i];
            bean.title = text[i];
            list.add(bean);
        }
        MenuAdapter adapter = new MenuAdapter(MenuActivity.this, list);
        menu.setAdapter(adapter);

        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 send an id one higher than the position, for example position 1
                // sends '2', which HomeActivity saves and uses to request its data. Only these
                // three are guarded by Utils.isNotFastClick; positions 3 to 8 only show the tip.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        if (Utils.isNotFastClick()) {
                            Intent intent = new Intent(MenuActivity.this, HomeActivity.class);
                            if (position == 0) {
                                intent.putExtra("id", "1");
                                setType("1");
                            } else if (position == 1) {
                                intent.putExtra("id", "2");
                                setType("2");
                            } else if (position == 2) {
                                intent.putExtra("id", "3");
                                setType("3");
                            }
                            startActivity(intent);
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        showDialog(getString(R.string.staytuned), true);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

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

    /**
     * Skipped when isLiving reports the activity gone; otherwise the lazily created dialog is
     * reused and its close timer restarted.
     */
    public void showDialog(String tip, boolean isEggs) {
        if (!isLiving(this)){
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip(tip + "", isEggs);
        promptDialog.show();
        // Each call replaces any pending close with its own close after 2000 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
    }
}
