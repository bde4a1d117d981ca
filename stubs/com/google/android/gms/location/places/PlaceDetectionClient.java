// Stand-in for the Google Play services Places API (not available on this host): the current-place query waits for
// the device's last location (fused location stand-in) and answers with no places; it fails as that does.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

public class PlaceDetectionClient {
    private final Context context;

    PlaceDetectionClient(Context context) {
        this.context = context;
    }

    public Task<PlaceLikelihoodBufferResponse> getCurrentPlace(PlaceFilter filter) {
        Task<Location> last = LocationServices.getFusedLocationProviderClient(context).getLastLocation();
        return last.continueWith(task -> {
            task.getResult(); // a failed location fails the query
            return new PlaceLikelihoodBufferResponse();
        });
    }
}
