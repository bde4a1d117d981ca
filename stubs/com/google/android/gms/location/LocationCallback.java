// Stand-in for Google Play services location (not available on this host): receives location updates; does
// nothing unless overridden.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
