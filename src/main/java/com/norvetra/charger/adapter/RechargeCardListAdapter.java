/*
 * Adapter for a list of RechargeCardListBean that reuses rows through a ViewHolder stored as each
 * row's tag. Each row picks an icon from cardBrand and joins cardNumberBin and CardNumberLast4
 * with a space. It sets the CheckBox from the bean's type flag, so the ticked card is whichever
 * bean the caller has flagged.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.RechargeCardListBean;

import java.util.ArrayList;

/**
 * Saved cards to pay with: brand icon, masked number and last four digits, and a tick on the card
 * whose type is true.
 */
public class RechargeCardListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RechargeCardListBean> data;

    public RechargeCardListAdapter(Context context, ArrayList<RechargeCardListBean> data) {
        this.context = context;
        this.data = data;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_card_list_adapter, parent, false);
            holder = new ViewHolder();
            holder.bank = convertView.findViewById(R.id.bank);
            holder.cardnumber = convertView.findViewById(R.id.cardnumber);
            holder.cb = convertView.findViewById(R.id.cb);
            // Later binds of this row read the holder from the tag instead of calling findViewById
            // again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeCardListBean bean = data.get(position);
        // The brand is matched ignoring case; brands other than Visa and Mastercard get the
        // generic icon.
        String brand = "" + bean.cardBrand;
        // Through the concatenation above, a null cardBrand becomes the text "null", so it falls
        // through to the generic icon instead of throwing; "VISA" still matches the first branch.
        if (brand.equalsIgnoreCase("visa")) {
            holder.bank.setImageResource(R.mipmap.visa);
        } else if (brand.equalsIgnoreCase("mastercard")) {
            holder.bank.setImageResource(R.mipmap.mastercard);
        } else {
            holder.bank.setImageResource(R.mipmap.maex);
        }
        // A null part prints as "null"; for example, a missing prefix with last four 4242 shows
        // "null 4242".
        holder.cardnumber.setText(bean.cardNumberBin + " " + bean.CardNumberLast4);
        // Set on every bind so that a recycled row does not keep the tick of another card.
        holder.cb.setChecked(bean.type);
        return convertView;
    }

    private static class ViewHolder {
        ImageView bank;
        TextView cardnumber;
        CheckBox cb;
    }
}
