/*
 * Lists battery rows in a ListView, each showing a CircleProgress gauge, the bayonet number, the
 * battery ID and a popup view. getView reuses holders bound through ButterKnife and styles the
 * gauge and popup from the capacity. When the adapter's type flag is false, it then greys out and
 * disables the popup. A click on the popup passes the row's bayonet number as text to the
 * OnItemClickListener that was set last.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.AgentBatteryList;
import com.norvetra.charger.agent.view.CircleProgress;

import java.util.ArrayList;

public class BatteryAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private ArrayList<AgentBatteryList> data;// 信息集合
    private boolean type;// 页面状态
    /**
     * Each BatteryAdapter instance holds its own listener, referenced only as long as the adapter is.
     */
    private OnItemClickListener onButtonClickListener;// 接口实例
    private int pageType;// 页面类型
    /**
     * Receives the row's bayonet number as a String when that row's popup view is clicked.
     */
    public interface OnItemClickListener {
        void ItemClickListener(String value);
    }

    /**
     * Replaces any earlier listener. Passing null makes clicks do nothing, since onClick checks
     * for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onButtonClickListener = listener;
    }

    // 适配器（数据集合）
    public BatteryAdapter(Context context, ArrayList<AgentBatteryList> data, boolean type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {// 数据总数
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.battery_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Capacity 0 gets the gray background, an empty hint and unit, and grey text. Any other
        // value gets green text, the percent unit and the Power hint. For example, 65 is passed to
        // setValue with unit "%".
        final int capacity = data.get(position).getCapacity();
        if (capacity == 0) {
            holder.popup.setBackgroundResource(R.drawable.gray_battery_bg);
            holder.electProgressbar.setHint("");
            holder.electProgressbar.setUnit("");
            holder.electProgressbar.setValue(capacity);
            holder.popup.setTextColor(Color.parseColor("#FF7B7B7B"));
        } else {
            holder.popup.setTextColor(Color.parseColor("#00C176"));
            holder.popup.setBackgroundResource(R.drawable.battery_bg);
            holder.electProgressbar.setUnit("%");
            holder.electProgressbar.setValue(capacity);
            holder.electProgressbar.setHint(context.getString(R.string.Power));
        }
        // Runs after the capacity styling so that a false type overrides it with the gray look and
        // a disabled popup. type is set only in the constructor, so every row gets the same
        // outcome.
        if (!type){
            holder.popup.setEnabled(false);
            holder.popup.setBackgroundResource(R.drawable.gray_battery_bg);
            holder.popup.setTextColor(Color.parseColor("#FF7B7B7B"));
        }
        holder.bayone.setText(context.getString(R.string.NO) + " " + data.get(position).getBayonetInt());
        // An empty ID hides the text with INVISIBLE, which keeps its space in the row, unlike
        // GONE.
        if (!data.get(position).getBatteryId().equals("")) {
            holder.bayonetInt.setVisibility(View.VISIBLE);
            holder.bayonetInt.setText(context.getString(R.string.ID) + " " + data.get(position).getBatteryId());
        } else {
            holder.bayonetInt.setVisibility(View.INVISIBLE);
        }
        // A fresh listener is attached on each bind so the captured position matches the row now
        // shown. The null check runs at click time, so a listener set after binding still receives
        // clicks.
        holder.popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    // Concatenating with "" turns the value into text, so bayonet number 3 arrives
                    // as "3".
                    onButtonClickListener.ItemClickListener("" + data.get(position).getBayonetInt());
                }
            }
        });
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        @BindView(R.id.elect_progressbar)// 进度条
                CircleProgress electProgressbar;
        @BindView(R.id.bayone)          // 卡口编号
                TextView bayone;
        @BindView(R.id.bayonetInt)      // 电池ID
                TextView bayonetInt;
        @BindView(R.id.popup)           // 弹出
                TextView popup;
        @BindView(R.id.rltypec)
                LinearLayout rltypec;

        /**
         * ButterKnife.bind fills the annotated fields from the row view through
         * BatteryAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {// 初始化
            ButterKnife.bind(this, view);
        }
    }
}
