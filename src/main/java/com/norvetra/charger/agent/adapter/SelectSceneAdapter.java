/*
 * Feeds a ListView with scene rows from a list of IndustryListBean. Each row loads the bean's
 * picture into the avatar with Glide and shows a name chosen by the current language setting. Row
 * views are recycled through the holder kept in the view tag, and the number view is hidden on
 * every call.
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
import com.norvetra.charger.agent.bean.IndustryListBean;
import com.norvetra.charger.http.Constant;

import java.util.List;

public class SelectSceneAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and indexed directly, so it must be non-null.
     */
    private List<IndustryListBean> data;

    private int pageType;

    public SelectSceneAdapter(Context context, List<IndustryListBean> data) {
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

    private static BatteryAdapter.OnItemClickListener onButtonClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use the holder type SelectUserAdapter.ViewHolder, and a recycled view's tag must be
        // of that type or the cast throws.
        SelectUserAdapter.ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_scene_item, null);
            holder = new SelectUserAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectUserAdapter.ViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns a null picture into the text "null". The other mipmap image
        // shows while the load runs and when it fails.
        Glide.with(context).load(data.get(position).getScenePicture() + "")
                .placeholder(R.mipmap.other).error(R.mipmap.other).into(holder.avatar);
        // Only the exact tag "en-US" selects getLanguages. Any other value, e.g. "en-GB", shows
        // getIndustryName.
        if (Constant.Language.equals("en-US")){
            holder.firstName.setText(data.get(position).getLanguages() + "");
        }else {
            holder.firstName.setText(data.get(position).getIndustryName() + "");
        }

        // The number view is hidden on every call, so a recycled row never shows it.
        holder.number.setVisibility(View.GONE);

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
