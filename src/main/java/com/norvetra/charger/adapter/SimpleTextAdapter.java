/*
 * Feeds plain strings to a marquee view. The base CommonAdapter is given the item_simple_text
 * layout, and convert receives each string with its holder and writes it into that layout's tv
 * TextView.
 */
package com.norvetra.charger.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norvetra.charger.R;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class SimpleTextAdapter extends CommonAdapter<String> {
    public SimpleTextAdapter(Context context, List<String> mDatas) {
        super(context, R.layout.item_simple_text, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(data);
    }
}
