/*
 * Completion handler for a last-known-location request that keeps no state of its own: it reads
 * and writes the activity's mLastKnownLocation, mMap, locationCallback and
 * fusedLocationProviderClient fields. On the fallback path it builds a LocationResultCallback
 * pointing back at this listener, and that callback reaches the activity through the listener's
 * activity field.
 */
package com.draneria.module.edit_address_module;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the last-known-location task. When it yields a location it centres the map at
 * DEFAULT_ZOOM. Otherwise it falls back to location updates.
 */
public final class LastLocationListener implements OnCompleteListener<Location> {
    public final EditAddressActivity activity;

    public LastLocationListener(EditAddressActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(Task<Location> task) {
        // Both checks are needed because a successful task can still carry a null result when no
        // location is cached; that case falls through to requesting updates.
        if (task.isSuccessful() && task.getResult() != null) {
            activity.mLastKnownLocation = task.getResult();
            activity.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(activity.mLastKnownLocation.getLatitude(),
                            activity.mLastKnownLocation.getLongitude()), EditAddressActivity.DEFAULT_ZOOM));
        } else {
            // No last known location: request fresh location updates instead.
            LocationRequest locationRequest = LocationRequest.create();

            // Asks for updates about every 10,000 ms but accepts them as often as every 5,000 ms.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Kept on the activity so LocationResultCallback can later unregister this same
            // instance.
            activity.locationCallback = new LocationResultCallback(this);
            // Updates go ahead if either fine or coarse permission is granted; only when both are
            // missing does it request permission and return.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                activity.requestLocationAccessPermission();
                return;
            }
            activity.fusedLocationProviderClient
                    .requestLocationUpdates(locationRequest, activity.locationCallback, null);
        }
    }
}
