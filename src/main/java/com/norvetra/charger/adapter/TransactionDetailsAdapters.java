/*
 * Lists rental expenditure records from the first ExoensesListBean in mlist, with getCount,
 * getItem and getView all indexing that element's getData list. Each row, inflated from
 * transaction_item, shows a fixed expenditure label, the entry's add time, its change amount in
 * black and the user amount after the currency symbol. Holders are created as
 * TransactionDetailsAdapter.ViewHolder and cached in each row's tag.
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
import com.norvetra.charger.bean.ExoensesListBean;

import java.util.List;

public class TransactionDetailsAdapters extends BaseAdapter {
    public Context context;
    public List<ExoensesListBean> mlist;
    public int payType;
    public  int  num;


    public TransactionDetailsAdapters(Context context, List<ExoensesListBean> mlist, int payType) {
        this.context = context;
        this.mlist=mlist;
        this.payType=payType;
    }
    @Override
    public int getCount() {

        // Zero beans give zero rows. Otherwise the count is the size of the first bean's data
        // list, and later beans add nothing.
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
        // Rows are bound through TransactionDetailsAdapter's holder, so that binding class and its
        // ids decide which views exist here. The tag cast must match the holder type created
        // below.
        TransactionDetailsAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item, null);
            holder = new TransactionDetailsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TransactionDetailsAdapter.ViewHolder) convertView.getTag();
        }
        holder.balance.setText(context.getString(R.string.balance)+" "+ context.getString(R.string.symbols)+mlist.get(0).getData().get(position).getUserAmount());
        holder.payType.setText(context.getString(R.string.RentalExpenditure));
        holder.time.setText(mlist.get(0).getData().get(position).getAddTime());
        // The change amount follows the symbol and a space with no sign added, unlike the +/-
        // prefixes used by TransactionDetailsAdapter.
        holder.amount.setText(context.getString(R.string.symbols)+" "+mlist.get(0).getData().get(position).getChangeAmount());
        holder.amount.setTextColor(Color.parseColor("#000000"));
        holder.balance.setText(context.getString(R.string.symbols)+" "+ mlist.get(0).getData().get(position).getUserAmount());

        return convertView;
    }

    /**
     * ButterKnife.bind with an instance of this holder would use
     * TransactionDetailsAdapters$ViewHolder_ViewBinding to fill the four fields by these ids.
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
