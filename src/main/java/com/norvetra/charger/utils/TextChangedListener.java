package com.norvetra.charger.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input filters for password fields.
 */
public class TextChangedListener {

    /**
     * Keeps only visible ASCII characters in the field: spaces and characters such as Chinese
     * text are removed as they are typed or pasted.
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                StringBuilder kept = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c >= 0x21 && c <= 0x7E) {
                        kept.append(c);
                    }
                }
                // Replacing re-enters this method, which then finds nothing left to remove.
                if (kept.length() != s.length()) {
                    s.replace(0, s.length(), kept);
                }
            }
        });
    }
}
