/*
 * Fills a grid with one cell per MenuBean, an icon above a title, inflated from item_menu_adapter
 * or reused when recycled. No holder is kept, so both views are found again on each bind, and
 * positions serve as item ids.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.MenuBean;

import java.util.ArrayList;

/**
 * Grid of menu entries, each an icon (a drawable resource id) above its title.
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MenuBean> data;

    public MenuAdapter(Context context, ArrayList<MenuBean> data) {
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
            // The parent is passed with attachToRoot false, so the cell's layout params apply
            // without adding it yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_adapter, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.image);
        TextView title = convertView.findViewById(R.id.title);
        // image goes to setImageResource, so it must be a drawable resource id.
        image.setImageResource(data.get(position).image);
        title.setText(data.get(position).title);
        return convertView;
    }
}
