/*
 * Dialog that shows a tip message with a success or failure icon, themed by R.style.dialogs. Call
 * setTvTip before the dialog is first shown, because onCreate reads the text and the flag only
 * once.
 */
package com.norvetra.charger.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvetra.charger.R;

public class PromptDialog extends Dialog {

    private boolean types;
    private String mTip;

    public PromptDialog(Context context) {
        this(context, R.style.dialogs);
    }

    private PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        TextFontView tvTip = findViewById(R.id.tvTip);
        // Concatenating with an empty string turns a null tip into the text "null" rather than
        // passing null.
        tvTip.setText(mTip + "");
        ImageView gf = findViewById(R.id.gf);
        if(types){
            gf.setImageResource(R.mipmap.success);
        }else{
            gf.setImageResource(R.mipmap.failure);
        }
    }

    public void setTvTip(String tip,boolean is){
        this.mTip = tip;
        this.types = is;
    }
}
