package com.draneria.module.edit_address_module;

import com.google.android.gms.maps.model.CameraPosition;

import common.app.core.executors.AppExecutors;

/**
 * Looks up the address of the map's centre once the camera has stopped; the map is read on the
 * main thread.
 */
final class CameraIdleTask implements Runnable {
    private final CameraIdleListener listener;

    CameraIdleTask(CameraIdleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppExecutors.Companion.getInstance().mainThread().execute(() -> {
            CameraPosition position = listener.activity.mMap.getCameraPosition();
            listener.activity.fetchDataByGeoCoderForMap(position.target.latitude, position.target.longitude);
        });
    }
}
