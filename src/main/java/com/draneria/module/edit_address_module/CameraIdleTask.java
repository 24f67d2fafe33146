package com.draneria.module.edit_address_module;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Looks up the address of the map's centre once the camera has stopped.
 */
final class CameraIdleTask implements Runnable {
    private final CameraIdleListener listener;

    CameraIdleTask(CameraIdleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CameraPosition position = listener.activity.mMap.getCameraPosition();
        listener.activity.fetchDataByGeoCoderForMap(position.target.latitude, position.target.longitude);
    }
}
