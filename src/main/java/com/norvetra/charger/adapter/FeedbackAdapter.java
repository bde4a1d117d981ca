/*
 * Lists feedback entries from FeedbackBean objects, showing each entry's content and addTime in a
 * recycled or newly inflated historical_item row. msgStatus decides how much decoration the
 * question text keeps: status 0 removes the compound drawables and the background, and status 2
 * removes only the drawables.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvetra.charger.R;
import com.norvetra.charger.bean.FeedbackBean;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FeedbackBean> data;
    private int pageType;

    public FeedbackAdapter(Context context, ArrayList<FeedbackBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries its ViewHolder in its tag, set when the row was first
            // inflated below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.historical_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The content and time fields are shown exactly as stored, with no formatting.
        holder.questions.setText(data.get(position).content);
        holder.time.setText(data.get(position).addTime);
        int msgStatus = data.get(position).msgStatus;

        // Any status other than 0 or 2 leaves the row's drawables and background as they already
        // are.
        if (data.get(position).msgStatus == 0){
            holder.questions.setCompoundDrawables(null,null,null,null);
            holder.questions.setBackgroundResource(0);
        }else if (data.get(position).msgStatus == 2){
            holder.questions.setCompoundDrawables(null,null,null,null);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.questions)
        TextView questions;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tidings)
        RelativeLayout tidings;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
