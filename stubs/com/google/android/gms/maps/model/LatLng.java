// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLng (play-services-maps is not a
// dependency: under Robolectric the real map never calls back). Called members only.
package com.google.android.gms.maps.model;

/**
 * A point on the map, in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
