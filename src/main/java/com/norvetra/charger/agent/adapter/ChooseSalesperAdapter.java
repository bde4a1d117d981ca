/*
 * Shows a list of ShopChoiceAgentBean entries, each row with an avatar loaded through Glide and
 * the business name. Rows use the select_scene_item layout and SelectUserAdapter's holder type,
 * which is stored as the view tag and read back on reuse. The number field is hidden in every row.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.ShopChoiceAgentBean;

import java.util.List;

public class ChooseSalesperAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    private List<ShopChoiceAgentBean> data;// 信息集合
    private static BatteryAdapter.OnItemClickListener onButtonClickListener;// 接口实例
    private int pageType;// 页面类型
    // 适配器 （数据集合）
    public ChooseSalesperAdapter(Context context, List<ShopChoiceAgentBean> data) {
        this.context = context;
        this.data = data;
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
        // The holder class comes from SelectUserAdapter, so the tag cast on reuse matches only
        // because views are inflated and tagged with that same type here.
        final SelectUserAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.select_scene_item, null);
            holder = new SelectUserAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SelectUserAdapter.ViewHolder) view.getTag();
        }
        // Prefixing "" passes a null avatar as the text "null" rather than null. The avatar mipmap
        // shows while the image loads and again if loading fails.
        Glide.with(context).load("" + data.get(position).getAvatar()).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(holder.avatar);
        // The "" prefix also shows a null business name as the text "null".
        holder.firstName.setText("" + data.get(position).getBusinessName());
        holder.number.setVisibility(View.GONE);

        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.firstName)
        TextView firstName;
        @BindView(R.id.number)
        TextView number;
        /**
         * ButterKnife fills the three annotated fields through
         * ChooseSalesperAdapter$ViewHolder_ViewBinding when this constructor runs.
         */
        ViewHolder(View view) {// 初始化
            ButterKnife.bind(this, view);
        }
    }
}
