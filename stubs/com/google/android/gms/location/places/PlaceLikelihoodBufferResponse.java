// Stand-in for the Google Play services Places API (not available on this host): the answer to a current-place
// query. There is no place database here, so it lists no places.
package com.google.android.gms.location.places;

public final class PlaceLikelihoodBufferResponse {
    PlaceLikelihoodBufferResponse() {
    }
}
