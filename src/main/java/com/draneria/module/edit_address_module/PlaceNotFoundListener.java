/*
 * Failure handler that only logs the exception message under the "places" tag.
 */
package com.draneria.module.edit_address_module;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class PlaceNotFoundListener implements OnFailureListener {
    /**
     * One shared instance serves every caller, since the listener holds no state.
     */
    public static final PlaceNotFoundListener INSTANCE = new PlaceNotFoundListener();

    @Override
    public final void onFailure(Exception e) {
        Log.e("places", "Place not found: " + e.getMessage());
    }
}
