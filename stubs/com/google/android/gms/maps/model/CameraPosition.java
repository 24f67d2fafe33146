// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (play-services-maps is
// not a dependency). Called members only: the centre (target) and the zoom.
package com.google.android.gms.maps.model;

/**
 * Where the map's camera points: the centre of the map and its zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
