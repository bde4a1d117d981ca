// Stand-in for the Acp permission library (not served): a transparent screen that shows Android's
// runtime permission request and hands the answer back to Acp.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;

public class AcpActivity extends Activity {
    static final String EXTRA_ID = "acp_id";
    static final String EXTRA_CODE = "acp_code";
    static final String EXTRA_PERMISSIONS = "acp_permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS),
                    getIntent().getIntExtra(EXTRA_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Acp.getInstance(this).onResult(getIntent().getIntExtra(EXTRA_ID, 0));
        finish();
    }
}
