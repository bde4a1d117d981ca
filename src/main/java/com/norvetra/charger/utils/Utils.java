package com.norvetra.charger.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

/**
 * Small static checks shared by the screens.
 */
public class Utils {
    //两次点击的最小间隔(毫秒)
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when at least 500 ms of SystemClock.elapsedRealtime have passed since the last click
     * that returned true; the first click always passes.
     */
    public static boolean isNotFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * True when either the GPS or the network location provider is on.
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
