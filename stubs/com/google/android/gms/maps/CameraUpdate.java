// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps is not a
// dependency). Made by CameraUpdateFactory, applied by GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move: the position the camera ends at.
 */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
