// Stand-in for Fused Location's com.google.android.gms.location.LocationRequest
// (play-services-location is not a dependency: under Robolectric Google Play services is absent and
// the real client never answers). Called members only.
package com.google.android.gms.location;

/**
 * How often location updates are wanted, and how precise.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    long fastestInterval = 600000L;
    int priority = 102;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
