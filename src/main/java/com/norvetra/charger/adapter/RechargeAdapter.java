package com.norvetra.charger.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.PayNumBean;

import java.util.ArrayList;

/**
 * Grid of top-up amounts. Each cell shows the currency symbol and the amount; the bean whose type
 * is true is shown selected.
 */
public class RechargeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PayNumBean> data;

    public RechargeAdapter(Context context, ArrayList<PayNumBean> data) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_adapter, parent, false);
        }
        TextView money = convertView.findViewById(R.id.money);
        money.setText(context.getString(R.string.symbols) + data.get(position).pay);
        // Set on every bind, so a recycled cell does not keep the selection of another amount.
        if (data.get(position).type) {
            money.setBackgroundColor(Color.parseColor("#ECB200"));
            money.setTextColor(Color.WHITE);
        } else {
            money.setBackgroundColor(Color.parseColor("#F2F2F2"));
            money.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
