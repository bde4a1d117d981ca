/*
 * Clickable text span that opens a chooser of mail apps addressed to the given service email when
 * tapped, and colours the span's text blue.
 */
package com.norvetra.charger.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.norvetra.charger.R;

public class TextClick extends ClickableSpan {

    private Context context;
    private String serviceEmail;

    public TextClick(Context context, String serviceEmail) {
        this.context = context;
        this.serviceEmail = serviceEmail;
    }

    @Override
    public void onClick(View widget) {
        sentEmails(serviceEmail);
    }

    private void sentEmails(String mail){
        try {
            // The mailto scheme restricts ACTION_SENDTO to email apps; the chooser title comes
            // from R.string.selectmail.
            Uri uri = Uri.parse("mailto:"+mail);
            String[] email = {mail};
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // The address is passed as the recipient extra.
            intent.putExtra(Intent.EXTRA_EMAIL, email);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.selectmail)));
        }catch (Exception e){
            Log.e("sentEmails", e.getMessage());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the default link underline is not applied; only the colour
        // changes.
        ds.setColor(Color.parseColor("#1a54cd"));
    }
}
