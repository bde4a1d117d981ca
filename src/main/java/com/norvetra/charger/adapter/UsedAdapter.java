/*
 * Binds CouponListBean rows through a ViewHolder kept in each row's tag. pageType is fixed at
 * construction and picks the stamp image for every row. Constant.Language is read on each bind and
 * chooses between the English and the default name and description fields, and how a discount
 * value is written. Text fields show null and the literal "null" as empty.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.CouponListBean;
import com.norvetra.charger.http.Constant;

import java.util.ArrayList;

/**
 * Rows for the user's used (pageType 1) and expired (any other pageType) coupons: name, validity
 * dates, value and description, with a used or expired stamp.
 */
public class UsedAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CouponListBean> data;
    private int pageType;

    public UsedAdapter(Context context, ArrayList<CouponListBean> data, int pageType) {
        this.context = context;
        this.data = data;
        this.pageType = pageType;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_used_adapter, parent, false);
            holder = new ViewHolder();
            holder.couponName = convertView.findViewById(R.id.couponName);
            holder.startDate = convertView.findViewById(R.id.startDate);
            holder.couponValue = convertView.findViewById(R.id.couponValue);
            holder.couponValueTv = convertView.findViewById(R.id.couponValueTv);
            holder.expired = convertView.findViewById(R.id.expired);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponListBean bean = data.get(position);
        // Every row gets the same stamp: 1 gives the used image and any other value the expired
        // one.
        holder.expired.setImageResource(pageType == 1 ? R.mipmap.used : R.mipmap.expired);
        // As on the usable list: the English fields only when Constant.Language is "en-US".
        if (Constant.Language.equals("en-US")) {
            holder.couponName.setText(isNull(bean.getCouponNameEn()));
            holder.couponValueTv.setText(isNull(bean.getCouponDescEn()));
        } else {
            holder.couponName.setText(isNull(bean.getCouponName()));
            holder.couponValueTv.setText(isNull(bean.getCouponDesc()));
        }
        // The dates are shown as stored, joined by " - "; a missing end date leaves "start - ".
        holder.startDate.setText(isNull(bean.getStartDate()) + " - " + isNull(bean.getEndDate()));
        // Type 1 is free minutes, shown whole; other types are a discount, shown as on the usable
        // list (e.g. 8.5 gives 15.0 off in English).
        if (bean.getCouponType() == 1) {
            // For example, a value of 30.9 is cast to 30 and then the min string is appended.
            holder.couponValue.setText(((int) bean.getCouponValue()) + context.getString(R.string.min));
        } else if (Constant.Language.equals("en-US")) {
            // The result is a double, so whole numbers print with ".0"; for example, 9 gives 100.0
            // - 90.0 = "10.0" before the discount string.
            holder.couponValue.setText((100.0 - bean.getCouponValue() * 10.0) + context.getString(R.string.discount));
        } else {
            // Other languages show the stored value itself, so 8.5 stays "8.5".
            holder.couponValue.setText(bean.getCouponValue() + context.getString(R.string.discount));
        }
        return convertView;
    }

    private String isNull(String str) {
        // Same rule as on the other lists: null or "null" gives an empty string, and anything else
        // passes through.
        return str == null || str.equals("null") ? "" : str;
    }

    private static class ViewHolder {
        TextView couponName;
        TextView startDate;
        TextView couponValue;
        TextView couponValueTv;
        ImageView expired;
    }
}
