/*
 * Renders a transaction list in which each NewTransactionBean is either a section title or a
 * transaction record, chosen by its boolean type field. getItemViewType maps that flag to
 * TYPE_TITLE or TYPE_COMPANY, and getViewTypeCount declares two types, so the list only passes
 * getView a recycled row of the same type. getView then inflates or reuses the matching layout and
 * holder and fills in either the title text or the record's time, source type and amount.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.NewTransactionBean;
import com.norvetra.charger.bean.TransactionNum;
import com.norvetra.charger.view.TextFontView;

import java.util.ArrayList;

public class NewTransactionDetailsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewTransactionBean> list;
    private int types;

    public static final int TYPE_TITLE = 0; // 标题类型
    public static final int TYPE_COMPANY = 1; // 交易记录类型

    public NewTransactionDetailsAdapter(Context context, ArrayList<NewTransactionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //根据数据源的position返回需要显示的的layout的type
    //type的值必须从0开始
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).type) {
            return TYPE_TITLE;
        } else {
            return TYPE_COMPANY;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, here 0 and 1; a smaller count would
        // let a row of one layout be recycled for the other.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);//获取当前的布局类型
        System.out.println("getView " + position + " " + convertView + " type = " + type);
        TitleViewHolder titleViewHolder = null;
        ComViewHolder comViewHolder = null;
        // On a fresh row only the holder for this type is created and the other stays null; the
        // binding below reads the one chosen by the same type flag.
        if (view == null) {
            switch (type) {
                case TYPE_TITLE:
                    view = LayoutInflater.from(context).inflate(R.layout.transaction_title, null);
                    titleViewHolder = new TitleViewHolder();
                    titleViewHolder.titles = (TextFontView) view.findViewById(R.id.titles);
                    view.setTag(titleViewHolder);
                    break;
                case TYPE_COMPANY:
                    view = LayoutInflater.from(context).inflate(R.layout.transactions_item, null);
                    comViewHolder = new ComViewHolder();
                    comViewHolder.titles = (RelativeLayout) view.findViewById(R.id.titles);
                    comViewHolder.money = (TextFontView) view.findViewById(R.id.money);
                    comViewHolder.time = (TextFontView) view.findViewById(R.id.time);
                    comViewHolder.type = (TextFontView) view.findViewById(R.id.type);
                    view.setTag(comViewHolder);
                    break;
            }
        } else {
            // The cast of the tag holds because the list recycles views by view type, so a row
            // tagged with a TitleViewHolder only comes back for title positions.
            switch (type) {
                case TYPE_TITLE:
                    titleViewHolder = (TitleViewHolder) view.getTag();
                    break;
                case TYPE_COMPANY:
                    comViewHolder = (ComViewHolder) view.getTag();
                    break;
            }
        }
        if (list.get(position).type) {
            titleViewHolder.titles.setText(list.get(position).dataTitle);
        } else {
            // The record's num is wrapped in a TransactionNum and stored as the tag of the row's
            // layout, so code holding that view can tell which record it shows.
            TransactionNum transactionNum = new TransactionNum();
            transactionNum.nums = list.get(position).num;
            comViewHolder.titles.setTag(transactionNum);
            comViewHolder.time.setText(list.get(position).time);
            comViewHolder.type.setText(list.get(position).sourceType);
            comViewHolder.money.setText(list.get(position).money);
        }
        return view;
    }

    class TitleViewHolder {
        TextFontView titles;
    }

    class ComViewHolder {
        RelativeLayout titles;
        TextFontView time;
        TextFontView type;
        TextFontView money;
    }
}
