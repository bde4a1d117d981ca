/*
 * Builds and shows the app's pop-up dialogs (contact, log-out, purchase, coupon entry, add card,
 * version update, card choice, advertisement, promo code and share code), each by creating an
 * AlertDialog with the dialog style, calling show(), inflating a layout and installing it as the
 * window content. Button taps usually dismiss the dialog and report to the one static
 * OnButtonClickListener through onPositiveButtonClick, with an integer code for the action and
 * optional text such as a card id or typed code. Most methods store their dialog in the shared
 * update field, so each call replaces the earlier reference. The coupon dialog lives in
 * couponMemBer instead and is reused until it closes or setNull is called.
 */
package com.norvetra.charger.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.activity.SupportActivity;
import com.norvetra.charger.adapter.RechargeCardListAdapter;
import com.norvetra.charger.bean.CardListBeanEntity;
import com.norvetra.charger.bean.RechargeCardListBean;
import com.norvetra.charger.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.request.DisplayOptions;

public class DialogUtils implements View.OnClickListener {
    private AlertDialog update;
    private AlertDialog showPush;
    private AlertDialog coupon;
    /**
     * Static, so the listener set through any instance is the one every DialogUtils instance
     * calls, and setting it again replaces it for all of them.
     */
    private static OnButtonClickListener onButtonClickListener;
    /**
     * Action codes passed to onPositiveButtonClick: Push (1) for log-out confirmation, Coupon (2)
     * for add card, Purchase (3) for the coupon link, Status (6) when ten characters are typed in
     * the coupon field, and Pushs (9) for purchase confirmation.
     */
    private int Push = 1;
    private int Status = 6;
    private int Coupon = 2;
    private int Purchase = 3,LogOut=4,ChargingHistory=5,Pushs=9;
    /**
     * customerServiceDialog holds the card-choice dialog; couponMemBer holds the coupon dialog and
     * also serves as the open marker that showBuyCouponMemBer checks.
     */
    private AlertDialog customerServiceDialog, couponMemBer;
    private RelativeLayout other;
    private RechargeCardListAdapter cardListAdapter;
    private ArrayList<RechargeCardListBean> cardListBeans;
/**
 * Inflated coupon layout, kept so that a repeat showBuyCouponMemBer call finds the same widgets
 * while couponMemBer is non-null.
 */
private View view;
/**
 * Gate for the coupon confirm button: while it is false, a code of ten or more characters still
 * gets the error callback instead of going ahead.
 */
private boolean  studes;
    @Override
    public void onClick(View v) {

    }

    public DialogUtils() {

    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        /**
         * jump is the action code; content carries a card id, typed code or error message, or else
         * an empty string; update is the dialog involved, which may already be dismissed, or null.
         */
        void onPositiveButtonClick(int jump, String content, AlertDialog update);
    }

    //联系我们
    public void showCall(Context context, String number, String tips, String time) {
        // The close and call lambdas read the update field at click time, so they dismiss
        // whichever dialog was stored there last; number is what gets dialed, while tips is only
        // displayed.
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.contact_us_view, null);
        TextView tel = messageView.findViewById(R.id.tel);
        TextView mTime = messageView.findViewById(R.id.time);
        TextView close = messageView.findViewById(R.id.close);
        TextView call = messageView.findViewById(R.id.call);
        tel.setText(tips);
        mTime.setText(time);
        close.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        call.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
            callPhone(context, number);
        });
        // Content is set after show() because show() creates the dialog, which installs
        // AlertDialog's own layout; content set earlier would be replaced.
        update.getWindow().setContentView(messageView);
    }
//退出登录
    public void showLogOut(Context context, String tips) {
        // Differs from showLogOuts only in layout, tip view id and an ImageView close button; both
        // report Push (1).
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_logouts, null);
        TextView mPhones = messageView.findViewById(R.id.phones);
        mPhones.setText(tips);
        TextView loginout = messageView.findViewById(R.id.loginout);
        ImageView close = messageView.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        loginout.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
            // Dismissal comes first, so the listener receives a dialog that is already dismissed.
            if (onButtonClickListener != null)
                onButtonClickListener.onPositiveButtonClick(Push, "", update);
        });
        update.getWindow().setContentView(messageView);
    }

    public void showLogOuts(Context context, String tips) {
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_logout, null);
        TextView mPhones = messageView.findViewById(R.id.loginoutTip);
        mPhones.setText(tips);
        TextView loginout = messageView.findViewById(R.id.loginout);
        TextView close = messageView.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        loginout.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
            if (onButtonClickListener != null)
                onButtonClickListener.onPositiveButtonClick(Push, "", update);
        });
        update.getWindow().setContentView(messageView);
    }

//购买
    public void showBuyMemBer(Context context, String tips) {
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_buy_menber, null);
        TextView coupons = messageView.findViewById(R.id.useCoupon);
        // The coupon link is hidden, and its Purchase (3) listener fires only if the view is made
        // visible again.
        coupons.setVisibility(View.INVISIBLE);
        TextView mPhones = messageView.findViewById(R.id.loginoutTip);
        mPhones.setText(tips);
        TextView loginout = messageView.findViewById(R.id.loginout);
        TextView close = messageView.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        loginout.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
            // Confirming reports Pushs (9), the same code the coupon dialog sends on a successful
            // confirm.
            if (onButtonClickListener != null)
                onButtonClickListener.onPositiveButtonClick(Pushs, "", update);
        });
        coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (update != null)
                    update.dismiss();
                if (onButtonClickListener != null)
                    onButtonClickListener.onPositiveButtonClick(Purchase, "", update);
            }
        });
        update.getWindow().setContentView(messageView);
    }
/**
 * Forgets the coupon dialog without dismissing it and clears studes, so the next
 * showBuyCouponMemBer inflates a new view and the confirm button stays gated until studes is
 * passed as true.
 */
public  void  setNull(){
    couponMemBer= null;
    studes=false;
}
    //使用优惠卷
    public void showBuyCouponMemBer(Context context,  boolean offer, String price,boolean studess) {
        // studes is taken from every call, so a repeat call on an open dialog can unlock or lock
        // the confirm button.
        studes=studess;
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context, R.style.dialog);
        // While couponMemBer is non-null, a repeat call reuses the same dialog and view and only
        // refreshes the price, offer state and studes. Click listeners are replaced on each call,
        // and the text watcher is added only when a new view is inflated.
        boolean fresh = couponMemBer == null;
        if (fresh){
            couponMemBer = normalDialog.create();
            // Not cancelable, so it closes only through close, Original or a successful confirm,
            // and each of these also nulls couponMemBer.
            couponMemBer.setCancelable(false);
            couponMemBer.show();
            view = LayoutInflater.from(context).inflate(R.layout.view_buy_coupon_menber, null);
            couponMemBer.getWindow().setContentView(view);
        }
        EditText code = view.findViewById(R.id.code);
        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM, which keeps the keyboard from attaching to
        // the window; clearing it lets the code field take input, and the soft-input mode asks for
        // the keyboard to stay shown.
        couponMemBer.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        couponMemBer.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        LinearLayout Offertips = view.findViewById(R.id.Offertips);
        TextView loginout = view.findViewById(R.id.loginout);
        TextView close = view.findViewById(R.id.close);
        TextView prices = view.findViewById(R.id.price);
        TextView Original = view.findViewById(R.id.Original);
        TextView discounted = view.findViewById(R.id.discounted);
        // Reset to hidden on every call; it shows again below only when offer is true and the
        // price is not the invalid-coupon text.
        discounted.setVisibility(View.GONE);
        // The original-price option closes the coupon dialog and reports code 7.
        Original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponMemBer != null) {
                    couponMemBer.dismiss();
                    couponMemBer= null;
                }
                if (onButtonClickListener != null)
                    onButtonClickListener.onPositiveButtonClick(7, "", update);

            }
        });
        // Added only to a freshly inflated field; adding it again on reuse would stack watchers
        // and send code 6 more than once per edit.
        if (fresh)
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is not trimmed and the check is exact equality, so typing the tenth
                // character of "1234567890" reports Status (6) with that text, while an eleventh
                // character does not; deleting from eleven back to ten fires again.
                String trim = s.toString();
                if (trim.length() == 10) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onPositiveButtonClick(Status, trim, update);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        close.setOnClickListener(v -> {
            if (couponMemBer != null) {
                couponMemBer.dismiss();
                couponMemBer= null;
            }
        });
        // With offer false, the tips row and the price view keep whatever the layout or an earlier
        // call left in them.
        if (offer) {
            //有规则
            Offertips.setVisibility(View.VISIBLE);
            // A price equal to the Invalidcoupon string shows in grey with no discounted marker;
            // any other price shows the marker and gold text.
            if (price.equals(context.getString(R.string.Invalidcoupon))) {
                prices.setTextColor(Color.parseColor("#333333"));
            } else {
                discounted.setVisibility(View.VISIBLE);
                prices.setTextColor(Color.parseColor("#F3B116"));
            }
            prices.setText("" + price);
        }
        loginout.setOnClickListener(v -> {
            // Checks run in order: an empty trimmed code gives code 8 with the couponcode message,
            // fewer than ten characters gives 8 with tencouponcode, and studes false gives the
            // same tencouponcode message. Only when all three pass does the dialog close and
            // report Pushs (9). For example, "  ABC  " trims to 3 characters and stops at the
            // second check.
            String se = code.getText().toString().trim();
            if (TextUtils.isEmpty(se)) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onPositiveButtonClick(8, context.getString(R.string.couponcode), update);
                return;
            }
            if (se.length() < 10) {
                if (onButtonClickListener != null) {
                    Log.e("studes",studes+"kkk,trim="+se.length());
                    onButtonClickListener.onPositiveButtonClick(8, context.getString(R.string.tencouponcode), update);
                }
                return;
            }
            if (!studes) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPositiveButtonClick(8, context.getString(R.string.tencouponcode), update);
                    Log.e("studes",studes+"");
                }
                return;
            }
            if (couponMemBer != null) {
                couponMemBer.dismiss();
                couponMemBer= null;
            }
            if (onButtonClickListener != null)
                onButtonClickListener.onPositiveButtonClick(Pushs, "", update);
        });
    }

    public void showAddCard(Context context) {
        // Confirming reports Coupon (2), the same number the update button in showVersionUpdate
        // sends, so the code alone does not tell the two apart.
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_add_card, null);
        TextView loginout = messageView.findViewById(R.id.loginout);
        TextView close = messageView.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        loginout.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
            if (onButtonClickListener != null)
                onButtonClickListener.onPositiveButtonClick(Coupon, "", update);
        });
        update.getWindow().setContentView(messageView);
    }
//版本更新；

    /**
     * @param type    为1时按钮只关闭对话框，其他值显示更新并回调
     */
    public void showVersionUpdate(Context context, String content, int type) {
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.version_update, null);
        TextView mPhones = messageView.findViewById(R.id.loginoutTip);
        mPhones.setText(content);
        TextView loginout = messageView.findViewById(R.id.loginout);
        TextView close = messageView.findViewById(R.id.close);
        close.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        if (type != 1) {
            loginout.setText(context.getString(R.string.updata));
        }
        loginout.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
            if (type != 1) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onPositiveButtonClick(2, "", update);
            }
        });
        update.getWindow().setContentView(messageView);
    }

    /**
     * 打开拨号界面
     */
    public void callPhone(Context mContext, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL); //直接进入手机中的拨号界面
        Uri uri = Uri.parse("tel:" + phoneNum);//拨打 客服电话
        intent.setData(uri);
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; if no
        // app handles it, startActivity throws ActivityNotFoundException.
        mContext.startActivity(intent);
    }

    //选择银行卡
    public void showSelectBankCard(Context context, List<CardListBeanEntity> cardListBeanEntities) {
        // Lists the saved cards with a masked prefix; choosing one closes the dialog and reports
        // code 4 with the card id, while the other row reports code 5.
        customerServiceDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        customerServiceDialog.setCancelable(true);
        customerServiceDialog.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.view_select_credit, null);
        ListView payList = messageView.findViewById(R.id.payList);
        other = messageView.findViewById(R.id.other);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerServiceDialog != null) {
                    customerServiceDialog.dismiss();

                }
                onButtonClickListener.onPositiveButtonClick(5, "", customerServiceDialog);
            }
        });
        // The other row is offered only below three cards: with two cards it shows, and with three
        // or more it is hidden.
        if (cardListBeanEntities.size() >= 3)
            other.setVisibility(View.GONE);
        else
            other.setVisibility(View.VISIBLE);
        // A new list on each call, so selection state from an earlier dialog does not carry over;
        // type false marks each row as not selected.
        cardListBeans = new ArrayList<>();
        for (int i = 0; i < cardListBeanEntities.size(); i++) {
            RechargeCardListBean rechargeCardListBean = new RechargeCardListBean();
            rechargeCardListBean.id = "" + cardListBeanEntities.get(i).getId();
            rechargeCardListBean.cardNumberBin = "* * * *";
            rechargeCardListBean.cardBrand = cardListBeanEntities.get(i).getCardBrand();
            rechargeCardListBean.type = false;
            rechargeCardListBean.CardNumberLast4 = cardListBeanEntities.get(i).getCardLast4();
            cardListBeans.add(rechargeCardListBean);
        }
        cardListAdapter = new RechargeCardListAdapter(context, cardListBeans);
        payList.setAdapter(cardListAdapter);
        // Every flag is cleared, then the tapped row is replaced by a copy with type true, so
        // exactly one row is marked before code 4 goes out with its id.
        payList.setOnItemClickListener((parent, view, position, id) -> {
            //for 循环清除选中数据
            for (RechargeCardListBean bean : cardListBeans) {
                bean.type = false;
            }
            if (customerServiceDialog != null)
                customerServiceDialog.dismiss();
            //改变选中数据
            cardListAdapter.notifyDataSetChanged();
            RechargeCardListBean bean = new RechargeCardListBean();
            bean.type = true;
            bean.CardNumberLast4 = cardListBeans.get(position).CardNumberLast4;
            bean.cardNumberBin = cardListBeans.get(position).cardNumberBin;
            bean.cardBrand = cardListBeans.get(position).cardBrand;
            bean.id = cardListBeans.get(position).id;
            String Id = cardListBeans.get(position).id;
            cardListBeans.set(position, bean);
            //更新数据
            cardListAdapter.notifyDataSetChanged();
            onButtonClickListener.onPositiveButtonClick(4, Id, customerServiceDialog);
        });
        customerServiceDialog.getWindow().setContentView(messageView);
    }

    /**
     * 广告
     */
    public void advertising(String images, String jumpId, Context context) {
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.advertising_update, null);
        SketchImageView advertisingImage = messageView.findViewById(R.id.advertising);
        ImageView dismis = messageView.findViewById(R.id.dismis);
        // The dismiss and image taps capture this local reference, so they close this
        // advertisement even if update is reassigned later.
        AlertDialog dialog = update;
        dismis.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
        });
        // The bundled advertising image shows both while loading and on failure.
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.setLoadingImage(R.mipmap.advertising);
        displayOptions.setErrorImage(R.mipmap.advertising);
        advertisingImage.setOptions(displayOptions);
        //设置显示GIF，如果这里设置false不显示GIF，只显示GIF的第一帧
        advertisingImage.getOptions().setDecodeGifImage(true);
        Sketch.with(context).display(isNulls(images), advertisingImage).decodeGifImage().commit();
        advertisingImage.setOnClickListener(v -> {
            if (dialog != null)
                dialog.dismiss();
            // The dialog closes on every tap, but SupportActivity opens, with the title and jumpId
            // as the url extra, only when Utils.isNotFastClick() returns true.
            if (Utils.isNotFastClick()) {
                Intent intent = new Intent(context, SupportActivity.class);
                intent.putExtra("titles", context.getString(R.string.advertising));
                intent.putExtra("url", jumpId);
                context.startActivity(intent);
            }
        });
        update.getWindow().setContentView(messageView);
    }

    /**
     * Shows a code in a cancelable dialog with only a close icon and makes no listener callback.
     */
    public void promoCode(Context context, String code) {
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(true);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.promo_code_layout, null);
        TextView codes = messageView.findViewById(R.id.codes);
        codes.setText(code);
        ImageView dismis = messageView.findViewById(R.id.dismis);
        dismis.setOnClickListener(v -> {
            if (update != null)
                update.dismiss();
        });
        update.getWindow().setContentView(messageView);
    }

    /**
     * Returns content unchanged unless it is the empty string, in which case it returns a fixed
     * fallback URL; content must be non-null, since equals is called on it.
     */
    public String isNulls(String content) {
        if (content.equals(""))
            return "https://www.baidu.com/";
        else
            return content;
    }

    /**
     * Not cancelable, so it closes only through the dismiss icon or when the caller dismisses the
     * returned dialog; confirm leaves it open.
     */
    public AlertDialog showShareCode(Context context) {
        update = new AlertDialog.Builder(context, R.style.dialog).create();
        update.setCancelable(false);
        update.show();
        View messageView = LayoutInflater.from(context).inflate(R.layout.share_code_view, null);
        EditFontView code = messageView.findViewById(R.id.code);
        TextFontView confirm = messageView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends code 13 with the raw typed text and a null dialog, and can fire
                // again on each tap.
                if (onButtonClickListener != null)
                    onButtonClickListener.onPositiveButtonClick(13, code.getText().toString(), null);
            }
        });
        update.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        update.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ImageView dismiss = messageView.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(v -> {
            if (update != null) {
                // Dismissing reports code 14 with a null dialog, but only when update is non-null.
                update.dismiss();
                if (onButtonClickListener != null)
                    onButtonClickListener.onPositiveButtonClick(14, "", null);
            }
        });
        update.getWindow().setContentView(messageView);
     return    update;

    }

}
