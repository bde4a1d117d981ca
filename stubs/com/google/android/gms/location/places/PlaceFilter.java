// Stand-in for the Google Play services Places API (not available on this host): a filter for the current-place
// query (none are read).
package com.google.android.gms.location.places;

public final class PlaceFilter {
}
