package com.draneria.module.edit_address_module;

import common.app.core.executors.AppExecutors;

/**
 * Clears the shown address while the map moves (on the main thread).
 */
final class CameraMoveStartedTask implements Runnable {
    private final CameraMoveStartedListener listener;

    CameraMoveStartedTask(CameraMoveStartedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppExecutors.Companion.getInstance().mainThread().execute(() -> listener.activity.showAddress(""));
    }
}
