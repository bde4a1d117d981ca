/*
 * Feeds an ExpandableListView from a list of CommonProblemBean, with groups mapped to list items
 * by position. Both kinds of row are built through getHolder from one layout. Group rows show the
 * question in bold with a "+" or "-" marker and a colour taken from the bean's type flag. Child
 * rows hide the marker and show the answer in normal #666666 text. Null text and the literal
 * "null" are shown as empty.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.CommonProblemBean;

import java.util.ArrayList;

/**
 * FAQ list: each CommonProblemBean is one group showing its question (groupString) with a single
 * child showing the answer (childStrings). A group whose type flag is true is drawn as the open
 * one.
 */
public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    private ArrayList<CommonProblemBean> data;
    private Context context;

    public MyExtendableListViewAdapter(ArrayList<CommonProblemBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the list; the caller then calls notifyDataSetChanged.
     */
    public void notfig(ArrayList<CommonProblemBean> data) {
        // Only the reference is swapped. Until notifyDataSetChanged runs, the list view keeps
        // working from the old count.
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 1, so a bean with a null answer still gets a child row, which then shows empty.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).childStrings;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // isExpanded is not used. The look follows bean.type, so a group looks open only when its
        // flag is set.
        ViewHolder holder = getHolder(convertView, parent);
        CommonProblemBean bean = data.get(groupPosition);
        holder.title.setText(isNull(bean.groupString));
        holder.title.setTypeface(null, Typeface.BOLD);
        // For example, type true gives #ECB200 text and a "-" marker; false gives #333333 and a
        // "+".
        holder.title.setTextColor(Color.parseColor(bean.type ? "#ECB200" : "#333333"));
        // Set to VISIBLE on every bind because the reused view may be a child row whose marker was
        // set to GONE.
        holder.tip.setVisibility(View.VISIBLE);
        holder.tip.setText(bean.type ? "-" : "+");
        return holder.view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = getHolder(convertView, parent);
        holder.title.setText(isNull(data.get(groupPosition).childStrings));
        // Typeface and colour are reset here because the reused view may have been a bold group
        // row.
        holder.title.setTypeface(null, Typeface.NORMAL);
        holder.title.setTextColor(Color.parseColor("#666666"));
        holder.tip.setVisibility(View.GONE);
        return holder.view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // Group and child rows share one layout, so either kind of row can be reused for the other.
    private ViewHolder getHolder(View convertView, ViewGroup parent) {
        if (convertView != null) {
            // Every view built by getHolder carries its holder as its tag, so this cast holds for
            // any convertView this adapter returned.
            return (ViewHolder) convertView.getTag();
        }
        ViewHolder holder = new ViewHolder();
        holder.view = LayoutInflater.from(context).inflate(R.layout.item_my_extendable_list_view_adapter, parent, false);
        holder.title = holder.view.findViewById(R.id.title);
        holder.tip = holder.view.findViewById(R.id.tip);
        holder.view.setTag(holder);
        return holder;
    }

    private String isNull(String str) {
        // Turns null and the exact text "null" into an empty string; any other value, blank
        // included, passes through unchanged.
        return str == null || str.equals("null") ? "" : str;
    }

    private static class ViewHolder {
        View view;
        TextView title;
        TextView tip;
    }
}
