/*
 * Feeds a ListView with TransactionBean rows, using each bean's boolean type flag to mark a
 * section heading or an entry. The flag picks one of two view types. getView then creates or
 * reuses the matching tagged holder and fills either the heading text or an entry's time, amount,
 * id, status and percentages icon. isEnabled here disables heading rows and leaves entries
 * clickable, the reverse of AgentTransactionDetailsAdapter's rule.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.TransactionBean;

import java.util.ArrayList;

/**
 * 分成记录适配器
 */

public class DivideIntoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TransactionBean> list;
    private int types;

    public DivideIntoAdapter(Context context, ArrayList<TransactionBean> list, int types) {
        this.context = context;
        this.list = list;
        this.types = types;
    }

    /**
     * Heading rows return false, so they take no clicks or selection. Entry rows fall back to
     * BaseAdapter, which returns true.
     */
    @Override
    public boolean isEnabled(int position) {
        if (list.get(position).type) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Used as view-type indexes, so they must stay within 0 to getViewTypeCount() - 1.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_COMPANY = 1;

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).type) {
            return TYPE_TITLE;
        } else {
            return TYPE_COMPANY;
        }
    }

    /**
     * Matches the two values getItemViewType returns. ListView sizes its recycle pool from this
     * count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Exactly one holder is set per call, the one for this row's type. The fill step tests the
        // same flag, so the null one is never dereferenced.
        DivideIntoAdapter.ComViewHolder comViewHolder = null;
        DivideIntoAdapter.TitleViewHolder titleViewHolder = null;
        int type = getItemViewType(i);
        // Prints to standard output on each bind, once for every row scrolled into view.
        System.out.println("getView " + i + " " + view + " type = " + type);
        if (view == null) {
            // 根据类型分别加载不同的layout文件
            if (type == DivideIntoAdapter.TYPE_TITLE) {
                // The null parent makes the inflated root ignore its XML layout parameters, and
                // ListView supplies its own.
                view = LayoutInflater.from(context).inflate(R.layout.agent_transaction_title, null);
                titleViewHolder = new DivideIntoAdapter.TitleViewHolder();
                titleViewHolder.title = view.findViewById(R.id.title);
                titleViewHolder.times = view.findViewById(R.id.times);
                view.setTag(titleViewHolder);
            } else if (type == DivideIntoAdapter.TYPE_COMPANY) {
                view = LayoutInflater.from(context).inflate(R.layout.agent_transaction_item, null);
                comViewHolder = new DivideIntoAdapter.ComViewHolder();
                comViewHolder.title = view.findViewById(R.id.title);
                comViewHolder.status = view.findViewById(R.id.status);
                comViewHolder.money = view.findViewById(R.id.money);
                comViewHolder.time = view.findViewById(R.id.time);
                comViewHolder.balances = view.findViewById(R.id.balances);
                comViewHolder.iv = view.findViewById(R.id.iv);
                // Storing the holder on the view lets recycled rows skip findViewById. ListView
                // hands back only views of the same type, so the casts in the else branch hold.
                view.setTag(comViewHolder);
            }
        } else {
            // 分别根据不同的tag(ViewHolder)取出对应的ViewHolder
            if (type == DivideIntoAdapter.TYPE_TITLE) {
                titleViewHolder = (DivideIntoAdapter.TitleViewHolder) view.getTag();
            } else if (type == DivideIntoAdapter.TYPE_COMPANY) {
                comViewHolder = (DivideIntoAdapter.ComViewHolder) view.getTag();
            }
        }
        if (list.get(i).type) {
            titleViewHolder.title.setText(list.get(i).dataTitle);
        } else {
            comViewHolder.time.setText(list.get(i).time);
            comViewHolder.money.setText(list.get(i).money);
            // Entries show the SingleNumber string joined directly to the bean's id, where
            // AgentTransactionDetailsAdapter uses num.
            comViewHolder.balances.setText(context.getString(R.string.SingleNumber) + list.get(i).id);
            comViewHolder.iv.setImageResource(R.mipmap.percentages);
            // Status 1 hides the label and uses the first color. Status 0 shows the failed text
            // and status 2 the review text, both in the second color. A status outside 0 to 2
            // keeps whatever color, visibility and text the recycled view last held.
            if (list.get(i).status == 1) {
                comViewHolder.money.setTextColor(Color.parseColor("#FFF80000"));
                comViewHolder.status.setVisibility(View.GONE);
            } else if (list.get(i).status == 0) {
                comViewHolder.money.setTextColor(Color.parseColor("#FF000000"));
                comViewHolder.status.setVisibility(View.VISIBLE);
                comViewHolder.status.setText(context.getString(R.string.Withdrawalfailed));
            } else if (list.get(i).status == 2) {
                comViewHolder.money.setTextColor(Color.parseColor("#FF000000"));
                comViewHolder.status.setVisibility(View.VISIBLE);
                comViewHolder.status.setText(context.getString(R.string.underreview));
            }
        }

        return view;
    }

    /**
     * Only title is written in getView, and times is found but left as inflated.
     */
    class TitleViewHolder {
        TextView title;
        LinearLayout times;
    }

    /**
     * Holds the entry row's views found by id in getView. Of these, only status, money, time,
     * balances and iv are written for each row.
     */
    class ComViewHolder {
        RelativeLayout title;
        TextView status;
        TextView money;
        TextView time;
        TextView balances;
        ImageView iv;
        TextView type;
    }
}
