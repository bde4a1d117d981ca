/*
 * Feeds a list with one row per AddAgentBean, showing its content text beside a check box driven
 * by its status. getView reuses a recycled row when one is passed in and otherwise inflates
 * item_add_agent_adapter. No holder is kept, so both child views are looked up again on each bind.
 * Positions serve as item ids, and the adapter reads the caller's list reference directly.
 */
package com.norvetra.charger.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.agent.bean.AddAgentBean;

import java.util.ArrayList;

/**
 * Options of a choice popup (agent level, rental, permissions, account status): each row shows
 * the option's content and is ticked when its status is true.
 */
public class AddAgentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AddAgentBean> data;

    public AddAgentAdapter(Context context, ArrayList<AddAgentBean> data) {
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
            // Passing the parent with attachToRoot false keeps the row's layout params but leaves
            // adding it to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_agent_adapter, parent, false);
        }
        TextView content = convertView.findViewById(R.id.content);
        CheckBox cb = convertView.findViewById(R.id.cb);
        // A null content is shown as empty text.
        content.setText(data.get(position).content == null ? "" : data.get(position).content);
        // Set on every bind, true or false, so a recycled row never keeps another option's tick.
        cb.setChecked(data.get(position).status);
        return convertView;
    }
}
