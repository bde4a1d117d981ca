/*
 * Collects a country calling code and a phone number, then next passes both, Base64-encoded, to
 * RetrievePasswordVerificationActivity. The country code comes back from PickActivity through
 * onActivityResult. As the user types, onTextChanged keeps a trailing space after each character
 * and uses cursor to tell typing from deleting; nexts strips those spaces again. The incoming
 * "type" extra decides the "type" passed on: "2" when none was given, otherwise "1". An EventBus
 * event flagged as registration success or password change closes the screen.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.bean.RetrievePasswordBean;
import com.norvetra.charger.country.PickActivity;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.Base64Util;
import com.norvetra.charger.utils.SPUtils;
import com.norvetra.charger.utils.Utils;
import com.norvetra.charger.view.PromptDialog;
import com.norvetra.charger.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrievePasswordActivity extends BaseActivity implements TextWatcher {

    /**
     * Request code for PickActivity; onActivityResult compares the result code with this same
     * value.
     */
    private int CODE = 1;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.codes)
    LinearLayout codes;
    @BindView(R.id.phoneNum)
    EditText phoneNum;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Trimmed length of the phone text after the last onTextChanged pass; a longer new length
     * means typing, otherwise deleting.
     */
    private int cursor;
    private PromptDialog promptDialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }
            }
        }
    };
    /**
     * The caller's "type" extra; nexts only checks whether it is null.
     */
    private String type;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        EventBus.getDefault().register(this);
        title.setOnHeaderClickListener(v -> {
            finish();
        });

        type = getIntent().getStringExtra("type");
        // The text watcher is added before any user input, so the first keystroke meets cursor at
        // 0.
        phoneNum.addTextChangedListener(this);
        initLang();

    }


    private void initLang() {

        MultiLanguageUtil.attachBaseContext(this);
        String lang = SPUtils.getString(RetrievePasswordActivity.this, "lang", "");
        Log.e("lang", "lang=" + lang);

        if (lang.equals("")) {
            Constant.Language = "en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        } else {
            if (lang.equals("zh-CN")) {
                Constant.Language = "zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            } else {
                Constant.Language = "en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * Country row opens the picker, next validates and moves on, and delete empties the phone
     * field; each is guarded against fast repeated taps.
     */
    @OnClick({R.id.codes, R.id.next, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codes:
                if (Utils.isNotFastClick()) {
                    startActivityForResult(new Intent(RetrievePasswordActivity.this, PickActivity.class), CODE);
                }
                break;
            case R.id.next:
                if (Utils.isNotFastClick()) {
                    nexts();

                }
                break;
            case R.id.delete:
                if (Utils.isNotFastClick()) {
                    phoneNum.setText("");
                }
                break;
        }

    }

    private void nexts() {

        // Removes the spaces onTextChanged adds, e.g. "1 3 8 " becomes "138"; an empty result
        // shows a prompt and stops.
        String phone = phoneNum.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.Enterphone), true);
            return;
        }
        String fomart = code.getText().toString().trim();
        RetrievePasswordBean bean = new RetrievePasswordBean();
        bean.setType("1");
        bean.setMobile(Base64Util.encodeStrings(phone));
        // substring(1) drops the first character of the code text, the "+" that onActivityResult
        // puts in front of the picked code; e.g. "+44" sends "44".
        bean.setFormat(Base64Util.encodeStrings(fomart.substring(1)));

        Intent intent = new Intent(RetrievePasswordActivity.this, RetrievePasswordVerificationActivity.class);
        // No incoming type gives "2"; any non-null value, even an empty one, gives "1".
        if (type == null) {
            intent.putExtra("type", "2");
        } else {
            intent.putExtra("type", "1");
        }
        intent.putExtra("bean", bean);
        startActivity(intent);


    }


    /**
     * Reuses one prompt, and each call resets the 2 s close so the latest prompt stays its full
     * time.
     */
    public void showDialog(String tip, boolean flag) {
        if (!RetrievePasswordActivity.this.isLiving(RetrievePasswordActivity.this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.setTvTip("" + tip, flag);
        promptDialog.show();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "onActivityResult");
        // The extra is read only when the result code equals CODE; an empty picked code leaves the
        // current text unchanged.
        if (resultCode == CODE) {
            String s = data.getStringExtra("fomart");
            if (!s.equals("")) {
                code.setText("+" + s);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleEvent(EventMeager event) {
        if (event != null) {
            if (event.isRegistrationSuccess()) {
                finish();
            } else if (event.isChangePassword()) {
                finish();
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps a space after every character. Typing "1" with cursor 0 gives "1 ", and typing "2"
     * then gives "1 2 ". A backspace on "1 2 " leaves "1 2", whose trimmed length 3 is not above
     * cursor 3, so the last character is also cut, giving "1 ".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {


            String s1 = s.toString();
            //输入文本之后的状态回调

            if (TextUtils.isEmpty(s1)) {
                // The clear icon is shown only while the field has text.
                delete.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
            Log.e("cursor", "s1.trim().length()" + s1.trim().length());
            Log.e("cursor", "cursor" + cursor);
            // Text ending in a space is left as is; the setText calls below re-enter this method
            // with such text, and this check stops the recursion.
            if (!s1.endsWith(" ")) {
                if (cursor < s1.trim().length()) {
                    Log.e("cursor", "cursor<s1.trim().length()");
                    //输入变长时在末尾追加" "
                    s1 = s1 + " ";
                    phoneNum.setText(s1);
                    //设置新的光标所在位置
                    phoneNum.setSelection(s1.length());
                } else {
                    Log.e("cursor", "cursor>=s1.trim().length()");

                    //输入未变长时删除末尾一个字符
                    int index = s1.length() - 1;
                    Log.e("kk", index + "kk");
                    if (index >= 0) {

                        s1 = s1.substring(0, index);
                        phoneNum.setText(s1);
                        //设置新的光标所在位置
                        phoneNum.setSelection(s1.length());
                    }
                }
            }
            //记录当前去掉首尾空格后的长度
            cursor = phoneNum.getText().toString().trim().length();

        } catch (Exception e) {

        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
