// Stand-in for the Acp permission library (not served): checks the permissions and, when some are
// missing, asks the user through Android's runtime request (AcpActivity), then answers the listener.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp instance;
    private final Context context;
    private final SparseArray<Object[]> pending = new SparseArray<>();
    private int nextId;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    /**
     * Unlike the Acp library, this stub shows no rationale or denial dialogs of its own. The
     * listener hears only what is still missing once the system permission request has been
     * answered.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(options.permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        int id = ++nextId;
        pending.put(id, new Object[]{options, listener});
        Intent intent = new Intent(context, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_ID, id)
                .putExtra(AcpActivity.EXTRA_CODE, options.requestCode & 0xffff)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    /** Called by AcpActivity once the user has answered request id: checks again what is still refused. */
    void onResult(int id) {
        Object[] entry = pending.get(id);
        if (entry == null) {
            return;
        }
        pending.remove(id);
        List<String> refused = missing(((AcpOptions) entry[0]).permissions);
        AcpListener listener = (AcpListener) entry[1];
        if (refused.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(refused);
        }
    }
}
