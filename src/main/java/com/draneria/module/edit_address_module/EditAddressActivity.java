package com.draneria.module.edit_address_module;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.dialog.AppUtils;
import common.app.core.executors.AppExecutors;

/**
 * Picks an address on a map: the map starts at the device's location, and the address of the map's
 * centre is shown each time the camera stops.
 */
public class EditAddressActivity extends AppCompatActivity implements OnMapReadyCallback {
    public static final float DEFAULT_ZOOM = 15f;
    public GoogleMap mMap;
    public Location mLastKnownLocation;
    public LocationCallback locationCallback;
    public FusedLocationProviderClient fusedLocationProviderClient;
    /** The address of the map's centre; empty while the camera moves. */
    public TextView addressText;
    /** Turns map positions into addresses. */
    public Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Edit address");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addressText = new TextView(this);
        root.addView(addressText);
        FrameLayout mapContainer = new FrameLayout(this);
        mapContainer.setId(View.generateViewId());
        root.addView(mapContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        geocoder = new Geocoder(this, Locale.US);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(mapContainer.getId(), mapFragment).commitNow();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraIdleListener(new CameraIdleListener(this));
        mMap.setOnCameraMoveStartedListener(new CameraMoveStartedListener(this));
        getDeviceLocation();
    }

    /**
     * Centres the map on the last known location; LastLocationListener handles there being none,
     * and a failed lookup is logged as "Place not found".
     */
    private void getDeviceLocation() {
        fusedLocationProviderClient.getLastLocation().addOnCompleteListener(this, new LastLocationListener(this))
                .addOnFailureListener(this, PlaceNotFoundListener.INSTANCE);
    }

    /** Asks for the fine-location permission, then tries the device location again. */
    public void requestLocationAccessPermission() {
        AppUtils.INSTANCE.requestLocationPermission(this, this::getDeviceLocation);
    }

    /**
     * Looks the address of the point up on the network-IO executor and shows it; a failed lookup
     * is logged as "Place not found".
     */
    public void fetchDataByGeoCoderForMap(double latitude, double longitude) {
        Tasks.call(AppExecutors.Companion.getInstance().networkIO(), () -> {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                throw new IOException("no address at " + latitude + "," + longitude);
            }
            return addresses.get(0).getAddressLine(0);
        }).addOnSuccessListener(this, this::showAddress)
                .addOnFailureListener(this, PlaceNotFoundListener.INSTANCE);
    }

    /** Shows the address of the map's centre (main thread). */
    public void showAddress(String address) {
        addressText.setText(address);
    }
}
