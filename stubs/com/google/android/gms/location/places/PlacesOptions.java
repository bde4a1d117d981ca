// Stand-in for the Google Play services Places API (not available on this host): client options (none are read).
package com.google.android.gms.location.places;

public final class PlacesOptions {
}
