/*
 * Hands each camera-idle event from the map to the network-IO executor as a new CameraIdleTask, so
 * that work runs off the callback.
 */
package com.draneria.module.edit_address_module;

import com.google.android.gms.maps.GoogleMap;

import common.app.core.executors.AppExecutors;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final EditAddressActivity activity;

    public CameraIdleListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraIdle() {
        // The task is given this listener, through which it can reach the activity.
        AppExecutors.Companion.getInstance().networkIO().execute(new CameraIdleTask(this));
    }
}
