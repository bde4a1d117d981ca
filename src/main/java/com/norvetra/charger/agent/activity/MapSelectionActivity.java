/*
 * Shows the activity_map_selection layout and nothing more, since both its initData and initView
 * hooks are empty.
 */
package com.norvetra.charger.agent.activity;

import android.os.Bundle;

import com.norvetra.charger.R;
import com.norvetra.charger.base.BaseActivity;

public class MapSelectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_selection);
        initData();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
