/*
 * Title bar that inflates view_title into itself and configures it from MyTitle attributes: hiding
 * the back arrow, showing the location icon and setting the title text. Callers can later change
 * the title, attach a click listener to the back area, and set the location icon's image and
 * listener.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.charger.R;

public class TitleView extends LinearLayout {

    private TextView titles;
    private LinearLayout backs;
    private ImageView back;
    private ImageView location;

    public TitleView(Context context) {
        // Constructors chain down to the three-argument one, so init runs once whichever is used;
        // with null attrs every attribute takes its default.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        titles = findViewById(R.id.titles);
        location = findViewById(R.id.location);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        // Index 1 hides the back arrow when true; when absent, the arrow keeps its layout
        // visibility.
        boolean isHide = array.getBoolean(1, false);
        back = findViewById(R.id.back);
        if(isHide){
            back.setVisibility(View.GONE);
        }
        // Index 4 can only make the location icon visible, never hide it.
        boolean isShow = array.getBoolean(4, false);
        if(isShow){
            location.setVisibility(View.VISIBLE);
        }
        String titlestr = array.getString(5);
        array.recycle();
        // A missing title attribute leaves the title empty.
        titles.setText(titlestr);
        backs = findViewById(R.id.backs);
    }

    public void setTitles(String title){
        titles.setText(title);
    }

    /**
     * The listener goes on the backs container rather than the arrow image, so the whole back area
     * responds to taps.
     */
    public void setOnHeaderClickListener(OnClickListener onClickListener){
        backs.setOnClickListener(onClickListener);
    }

    public void setLocation(int ids){
        if(location != null)
            location.setImageResource(ids);
    }

    public void setLocation(OnClickListener onClickListener){
        location.setOnClickListener(onClickListener);
    }
}
