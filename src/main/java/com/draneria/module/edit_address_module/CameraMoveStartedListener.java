package com.draneria.module.edit_address_module;

import com.google.android.gms.maps.GoogleMap;

import common.app.core.executors.AppExecutors;

/**
 * Each camera-move start queues a new CameraMoveStartedTask on the network-IO executor. The move
 * reason is not used.
 */
public final class CameraMoveStartedListener implements GoogleMap.OnCameraMoveStartedListener {
    public final EditAddressActivity activity;

    public CameraMoveStartedListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        AppExecutors.Companion.getInstance().networkIO().execute(new CameraMoveStartedTask(this));
    }
}
