/*
 * A custom title bar that inflates the view_titles layout into itself and reads the MyTitle styled
 * attributes to set the title text and to show the currency icon. All three constructors lead to
 * init, which fills the child view fields. The public setters then change the title text and the
 * currency image, and attach a click listener to the backs container.
 */
package com.norvetra.charger.agent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvetra.charger.R;

public class TitleView extends LinearLayout {
    private ImageView back;
    private ImageView currency;
    private MicrosoftTextView titles;
    private LinearLayout backs;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, the inflated views become children of this LinearLayout, so
        // every findViewById call below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.view_titles, this, true);
        titles = findViewById(R.id.titles);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        currency=  findViewById(R.id.currency);
        // MyTitle attribute indices: 2 shows the currency icon, 1 is the back flag, 5 is the title text
        if (typedArray.getBoolean(2, false) == true) {
            currency.setVisibility(VISIBLE);
        }
        typedArray.getBoolean(1, false);
        back = findViewById(R.id.back);
        String title = typedArray.getString(5);
        // Recycle is called after the last attribute read, so typedArray must not be read past
        // this point.
        typedArray.recycle();
        // A missing title attribute gives null, which is shown as empty text rather than passed to
        // setText.
        titles.setText(title == null ? "" : title);
        titles.thickness(1);
        backs = findViewById(R.id.backs);
    }

    public void setTitles(String titles1) {
        titles.setText(titles1);
    }

    public void setOnHeaderClickListener(OnClickListener listener) {
        // The listener goes on the backs container, not on the back image, so a tap anywhere in
        // that container fires it.
        backs.setOnClickListener(listener);
    }

    // Listener forms some screens pass to setOnHeaderClickListener; both are click listeners.
    public interface OnHeaderClickListener extends OnClickListener {
        void onBackClick(View v);

        /**
         * Because onClick forwards here, a lambda implementing only onBackClick can be passed to
         * setOnHeaderClickListener.
         */
        default void onClick(View v) {
            onBackClick(v);
        }
    }

    public interface onHeaderClickListener extends OnClickListener {
    }



    /**
     * This does not change visibility, so the image stays hidden unless the icon was made visible.
     */
    public void setImage(int image){
        currency.setImageResource(image);
    }


}
