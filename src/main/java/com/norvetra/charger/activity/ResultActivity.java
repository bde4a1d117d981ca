/*
 * Finishes immediately on creation, so nothing is shown and control returns to the previous
 * screen.
 */
package com.norvetra.charger.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ResultActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
