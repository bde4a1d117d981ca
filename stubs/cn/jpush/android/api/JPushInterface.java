// Stand-in for the JPush push service (not available on this host): there is no push server to register with, so
// init does nothing and setTags reports success (0) with the tags it was given to the callback.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) Log.d(TAG, "init: no push server on this host");
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Set<String> set = new LinkedHashSet<>(tags);
        if (debug) Log.d(TAG, "setTags " + set);
        if (callback != null) callback.gotResult(0, null, set);
    }
}
