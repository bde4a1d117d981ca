/*
 * Shows one image full screen and closes on a tap, when the screen pauses, or on an EventMeager
 * whose finishs value is not null. The "type" extra picks the source: "http" loads the "content"
 * extra as a URL through Picasso, and any other non-null type treats it as a file path. When
 * "type" is missing, nothing is loaded. The shop logo is used as both placeholder and error image.
 * The saved language is applied after the image request starts.
 */
package com.norvetra.charger.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;
import com.norvetra.charger.bean.EventMeager;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.languageUtils.MultiLanguageUtil;
import com.norvetra.charger.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//查看图片
public class PreviewPictureActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.imageitem)
    RelativeLayout imageitem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        EventBus.getDefault().register(this);
         // content is logged before the null check on type, so a missing content extra is logged
         // as "nullbbbb".
         String type = getIntent().getStringExtra("type");
         String content=getIntent().getStringExtra("content");
         Log.e("content",content+"bbbb");
         imageitem.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });
         if (type!=null){
             if (type.equals("http")){
                 // Picasso shows the shop logo while loading and again if loading fails, so a bad
                 // URL or path leaves the logo visible.
                 Picasso.with(this).load(content).error(R.mipmap.shoplogo).placeholder(R.mipmap.shoplogo).into(image);
             }else{
                 File file1 = new File(content);
                 Picasso.with(this).load(file1).error(R.mipmap.shoplogo).placeholder(R.mipmap.shoplogo).into(image);
             }
         }
        initLang();
    }

    /**
     * A saved "zh-CN" gives Chinese (index 2); an empty or any other value gives en-US (index 1).
     */
    private void initLang() {
        MultiLanguageUtil.attachBaseContext(this);
        String string = SPUtils.getString(this, "lang", "");
        Log.e("lang","lang="+string);
        if (string.equals("")){
            Constant.Language="en-US";
            MultiLanguageUtil.getInstance().updateLanguage(1);
        }else {
            if (string.equals("zh-CN")){
                Constant.Language="zh-CN";
                MultiLanguageUtil.getInstance().updateLanguage(2);
            }else {
                Constant.Language="en-US";
                MultiLanguageUtil.getInstance().updateLanguage(1);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing in onPause means leaving the screen, even for a moment, closes the preview
        // rather than keeping it in the back stack.
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the handleEvents subscription ends with the screen.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvents(EventMeager eventMeager) {
        if (eventMeager!=null){
            // Any non-null finishs value closes the preview; the value itself is not checked.
            if (eventMeager.getFinishs()!=null){
                finish();
            }
        }
    }
}
