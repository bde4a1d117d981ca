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

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.UserListBean;

import java.util.List;

/**
 * User list rows on select_scene_item: the default avatar, the user's first name and the user
 * id. Its ViewHolder is shared by the other pickers that use select_scene_item.
 */
public class SelectUserAdapter extends BaseAdapter {
    private Context context;
    private List<UserListBean> data;

    public SelectUserAdapter(Context context, List<UserListBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.select_scene_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list carries no picture, so every row shows the default avatar.
        holder.avatar.setImageResource(R.mipmap.avatar);
        holder.firstName.setText("" + data.get(position).getFirstName());
        // Made visible on every bind, since the other pickers hide it on shared rows.
        holder.number.setVisibility(View.VISIBLE);
        holder.number.setText(context.getString(R.string.ID) + data.get(position).getId());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.firstName)
        TextView firstName;
        @BindView(R.id.number)
        TextView number;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
