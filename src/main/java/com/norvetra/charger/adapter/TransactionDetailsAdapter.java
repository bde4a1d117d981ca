/*
 * Lists recharge or withdrawal records taken from the first ChongzhiListBean in mlist; only that
 * element's getData list supplies rows. getCount sizes the list from it, getItem and getView index
 * into it by position, and payType chooses how each amount is signed and labelled. Rows are
 * inflated from transaction_item and bound through the nested ViewHolder, which is cached in the
 * view's tag.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.ChongzhiListBean;

import java.util.List;

public class TransactionDetailsAdapter extends BaseAdapter {
    public Context context;
    public List<ChongzhiListBean> mlist;
    public int payType;
    /**
     * Holds the value most recently computed by getCount and is rewritten on every count request.
     */
    public  int  num;


    public TransactionDetailsAdapter(Context context, List<ChongzhiListBean> mlist, int payType) {
        this.context = context;
        this.mlist=mlist;
        this.payType=payType;
    }
    @Override
    public int getCount() {

        // An empty mlist yields zero rows. getItem and getView read mlist.get(0) without a check,
        // so they depend on this count to keep positions inside the first bean's data.
        if (mlist.size()==0){
             num=0;
        }else {
              num=mlist.get(0).getData().size();
        }

        return num;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(0).getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The balance line shows only the label and currency symbol; no figure is appended here.
        holder.balance.setText(context.getString(R.string.balance)+" "+ context.getString(R.string.symbols));
        // The recharge branch prefixes the amount with "+". The withdrawal branch uses "-",
        // its own label and black text.
        if (payType==0){
            holder.amount.setText("+"+context.getString(R.string.symbols)+" "+mlist.get(0).getData().get(position).getAmount());
            holder.payType.setText(context.getString(R.string.rechargeAmounts));
        }else {
            holder.amount.setTextColor(Color.parseColor("#000000"));
            holder.payType.setText(context.getString(R.string.WithdrawalAmount));

            holder.amount.setText("-"+context.getString(R.string.symbols)+" "+ mlist.get(0).getData().get(position).getAmount());
        }

        // The date string is shown exactly as the bean returns it, without the reformatting the
        // coupon adapters apply.
        holder.time.setText(mlist.get(0).getData().get(position).getDate());
        return convertView;
    }

    /**
     * TransactionDetailsAdapters also creates this holder, so its field names and ids serve both
     * adapters and the generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.payType)
        TextView payType;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.balance)
        TextView balance;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
