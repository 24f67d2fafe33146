// Stand-in for Fused Location's com.google.android.gms.location.LocationCallback
// (play-services-location is not a dependency). Called members only.
package com.google.android.gms.location;

/**
 * Receives the updates that FusedLocationProviderClient.requestLocationUpdates asked for.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
