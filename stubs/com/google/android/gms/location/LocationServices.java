// Stand-in for Fused Location's com.google.android.gms.location.LocationServices
// (play-services-location is not a dependency). Called members only.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
