/*
 * Fills a shop picker, one row per ShopListBean, with the shop's logo and name. A row's holder is
 * stored in its tag when the row is first inflated and read back when the row is recycled. The
 * rows use the same layout and holder as the user picker, so each bind must also reset the number
 * field's visibility.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.ShopListBean;

import java.util.List;

/**
 * Shop picker rows: logo and shop name. Rows use SelectUserAdapter.ViewHolder on
 * select_scene_item, with the number field hidden.
 */
public class ChooseAdapter extends BaseAdapter {
    private Context context;
    private List<ShopListBean> data;

    public ChooseAdapter(Context context, List<ShopListBean> data) {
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
        SelectUserAdapter.ViewHolder holder;
        if (convertView == null) {
            // With a null parent the root layout params from select_scene_item are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.select_scene_item, null);
            holder = new SelectUserAdapter.ViewHolder(convertView);
            // The cast on reuse relies on every recycled row having been built here with a holder
            // in its tag.
            convertView.setTag(holder);
        } else {
            holder = (SelectUserAdapter.ViewHolder) convertView.getTag();
        }
        // A null logo becomes the text "null", so the load fails and the shop mipmap shows.
        Glide.with(context).load("" + data.get(position).getLogo()).placeholder(R.mipmap.shoplogo).error(R.mipmap.shoplogo).into(holder.avatar);
        // Concatenation turns a null shop name into the text "null".
        holder.firstName.setText("" + data.get(position).getShopName());
        // Hidden on every bind because SelectUserAdapter shows this field on rows of the same
        // layout.
        holder.number.setVisibility(View.GONE);
        return convertView;
    }
}
