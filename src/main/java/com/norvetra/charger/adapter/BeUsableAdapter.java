/*
 * Supplies coupon rows to a list view, filling each row from the CouponListBean at the same
 * position. getView reuses a recycled row whose tag holds its ViewHolder, or inflates a new row
 * and tags it. It then chooses English or default text by Constant.Language, formats the date line
 * by pageType and writes the coupon value by couponType. A tap on the details label, if it passes
 * the fast-click check, goes to the registered OnButtonClickListener.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.http.Constant;
import com.norvetra.charger.utils.Utils;

import java.util.ArrayList;

public class BeUsableAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CouponListBean> data;
    /**
     * A value of 1 shows a start-end date range; any other value shows only the expiry date and
     * sets the details label to the exchange text.
     */
    private int pageType;
    private OnButtonClickListener onButtonClickListener;

    /**
     * type is the adapter's pageType, id is the row id turned into a String, and couponType is
     * passed through unchanged.
     */
    public interface OnButtonClickListener {
        void onPositiveButtonClick(int type,String id,int couponType);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it are what getCount and
     * getView read.
     */
    public BeUsableAdapter(Context context, ArrayList<CouponListBean> data, int type) {
        this.context = context;
        this.data = data;
        pageType = type;
    }

    @Override
    public int getCount() {
       return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_use_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Only an exact "en-US" match picks the English name and description; every other value
        // uses the default fields.
        if (Constant.Language.equals("en-US")){
            holder.couponName.setText(data.get(position).getCouponNameEn());
            holder.couponValueTv.setText(data.get(position).getCouponDescEn());
        }else{
            holder.couponName.setText(data.get(position).getCouponName());
            holder.couponValueTv.setText(data.get(position).getCouponDesc());
        }

        String endDate = data.get(position).getEndDate();
        if (pageType == 1) {
            String beginDate = data.get(position).getStartDate();
            // The last three characters are cut from both the start and end strings before they
            // are joined with "-", so each date string must be non-null and at least three
            // characters long.
            holder.startDate.setText(beginDate.substring(0,beginDate.length() - 3) + "-" + endDate.substring(0,endDate.length() - 3));
        } else {
            // Keeps the text before the first space; an end date with no space is shown whole.
            String[] split = data.get(position).getEndDate().split(" ");
            holder.startDate.setText(context.getString(R.string.expirationData) + ":" +split[0]);
            holder.details.setText(context.getString(R.string.exchange));
        }

        // The listener is set again on every bind so that it captures this row's position. The
        // null check runs at click time, which allows the listener to be registered after the rows
        // are drawn.
        holder.details.setOnClickListener(v -> {
                if (Utils.isNotFastClick()){
                    if (onButtonClickListener!=null){
                        onButtonClickListener.onPositiveButtonClick(pageType,data.get(position).getId()+"",data.get(position).getCouponType());
                    }}
            });

        if (data.get(position).getCouponType() == 1) {
            // Type 1 truncates the value to an int, so 30.7 is shown as "30" followed by the min
            // string.
            holder.couponValue.setText(((int)data.get(position).getCouponValue()) + context.getString(R.string.min));
        } else {
            // For example, a value of 8.5 gives 100 - 85 = 15.0. en-US shows "15.0" plus the
            // discount text, while other languages show the raw "8.5" plus the same text.
            double zhe = 100.0 - data.get(position).getCouponValue() * 10.0;
            if (Constant.Language.equals("en-US")){
                holder.couponValue.setText(zhe  + context.getString(R.string.discount));
            }else{
                holder.couponValue.setText(data.get(position).getCouponValue()  + context.getString(R.string.discount));
            }
        }
        return convertView;
    }

    /**
     * The constructor binds every annotated field to the view with the matching id in the inflated
     * row.
     */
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
