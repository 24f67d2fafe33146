/*
 * Receives the fallback updates requested by LastLocationListener, stores the newest fix on the
 * activity, asks the activity to geocode that position, then unregisters itself.
 */
package com.draneria.module.edit_address_module;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultCallback extends LocationCallback {
    public final LastLocationListener listener;

    public LocationResultCallback(LastLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // On null it returns while staying registered, so a later result can still arrive.
        if (locationResult == null) {
            return;
        }
        listener.activity.mLastKnownLocation = locationResult.getLastLocation();
        listener.activity.fetchDataByGeoCoderForMap(listener.activity.mLastKnownLocation.getLatitude(), listener.activity.mLastKnownLocation.getLongitude());
        // A single fix is enough, so stop receiving updates.
        listener.activity.fusedLocationProviderClient.removeLocationUpdates(listener.activity.locationCallback);
    }

}
