/*
 * Lists merchant coupons in a BaseAdapter, reusing each row's ViewHolder through the view tag.
 * getView fills in the shop name, the logo, a reformatted validity range and the coupon value. Its
 * exchange button passes the coupon's id, promo code, delay, available date and prompt, together
 * with the pageType given at construction, to the OnButtonClickListener. Utils.isNotFastClick
 * throttles these clicks.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.MerchantCouponListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopBeUsableAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MerchantCouponListBean> data;
    /**
     * Passed back unchanged as the first argument of every button callback.
     */
    private int pageType;
    private OnButtonClickListener onButtonClickListener;
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
    public ShopBeUsableAdapter(Context context, ArrayList<MerchantCouponListBean> data, int  pageType) {
        this.context = context;
        this.data = data;
        this.pageType = pageType;
    }

    @Override
    public int getCount() {
        // data must be non-null; it is kept by reference from the constructor.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an id follows the position and not the coupon
        // when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row inflates the layout and stores its holder as the tag, while a recycled row
        // takes its holder back from the tag. Every field below is therefore set on each call,
        // overwriting the old row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_coupon_use_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.couponName.setText(data.get(i).getShopName());
        final String logoImageUrl = data.get(i).getImgUrl();
        // A null or empty URL is swapped for a fixed non-empty one because Picasso throws on an
        // empty path.
        if (logoImageUrl == null || logoImageUrl.equals("")) {
            Picasso.with(context).load("https://www.baidu.com/").error(R.mipmap.error).placeholder(R.mipmap.error).into(viewHolder.shopLogos);
        } else {
            Picasso.with(context).load(logoImageUrl).error(R.mipmap.error).placeholder(R.mipmap.error).into(viewHolder.shopLogos);
        }
        viewHolder.startDate.setText(getTime(data.get(i).getCreateTime()) + " - " + getTime(data.get(i).getEndTime()));
        viewHolder.details.setText(context.getString(R.string.exchanges));
        // The lambda captures position i and reads data when clicked; with no listener set, the
        // click does nothing.
        viewHolder.details.setOnClickListener(v -> {
            if (Utils.isNotFastClick()) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onPositiveButtonClick(pageType,  data.get(i).getId()+"",data.get(i).getPromoCode(),data.get(i).getDelay(),
                            data.get(i).getAvailableDate(),  data.get(i).getPrompt());
                }
            }
        });
        // couponType 2 shows a fixed amount with a currency symbol and a minimum spend. Every
        // other type is a discount and empties couponValueTv, so a recycled row's minimum-spend
        // text does not stay.
        if (data.get(i).getCouponType() == 2) {
            viewHolder.couponValue.setText(context.getString(R.string.symbols) + data.get(i).getCouponValueGbp());
            viewHolder.couponValueTv.setText(context.getString(R.string.full) + data.get(i).getLimitMinGbp() + context.getString(R.string.Available));
        } else {
            viewHolder.couponValueTv.setText("");
            // For en-US the value is shown as 100 minus ten times it, so 8.5 becomes 15.0; other
            // languages show the stored value unchanged.
            double shuju = 100.0 - data.get(i).getCouponValue() * 10.0;
            if (Constant.Language.equals("en-US")) {
                viewHolder.couponValue.setText(shuju + context.getString(R.string.discount));
            } else {
                viewHolder.couponValue.setText(data.get(i).getCouponValue() + context.getString(R.string.discount));
            }
        }
        return convertView;
    }
    /**
     * Maps null and the literal text "null" to an empty string; any other value is returned as is.
     */
    public String isNull(String string) {
        if (string == null) {
            return "";
        } else if (string.equals("null")) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * Turns a year-month-day hours:minutes:seconds string into day/month/year hours:minutes,
     * dropping the last three characters of the time. Content1 is reassigned only after the whole
     * expression succeeds. Input that does not split that way throws and is returned as isNull
     * gave it.
     */
    private String getTime(String Content) {
        String Content1 = isNull(Content);
        try {
            if (!Content1.equals("")) {
                String[] data1 = Content1.split("-");
                String[] data2 = data1[2].split(" ");
                Content1 = data2[0] + "/" + data1[1] + "/" + data1[0] + " " + data2[1].substring(0, data2[1].length() - 3);
            }
        } catch (Exception ignored) {
        }
        return Content1;
    }

    static class ViewHolder {
        @BindView(R.id.shoplogo)
        FrameLayout shoplogo;
        @BindView(R.id.couponName)
        TextView couponName;
        @BindView(R.id.startDate)
        TextView startDate;
        @BindView(R.id.couponValue)
        TextView couponValue;
        @BindView(R.id.couponValueTv)
        TextView couponValueTv;
        @BindView(R.id.discount)
        LinearLayout discount;
        @BindView(R.id.details)
        TextView details;
        @BindView(R.id.shopLogos)
        ImageView shopLogos;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * type is the adapter's pageType and couponId is the coupon's numeric id turned into text.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick(int type, String couponId, String promoCode, int delay, String availableDate, String prompt);
    }
}
