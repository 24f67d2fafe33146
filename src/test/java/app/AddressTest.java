/*
 * Drives the address book and the map-based address editor under Robolectric. The first test fills
 * AppState's profile with three address-book entries and opens the address list. It checks each
 * row's text and colors, then the edit, confirmed-delete and select actions, including what
 * selecting writes to the cart and to preferences. The map tests feed Robolectric's location
 * manager and the geocoder shadow, then call flush. flush alternates the single network-IO thread
 * with the main looper, so background lookups and their posted results both finish before the
 * asserts. Fixtures come from entry, fix and address; logged searches the captured log.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.TestSupport.idle;
import static app.TestSupport.prefs;
import static app.TestSupport.text;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneria.module.change_address_module.ChangeAddressActivity;
import com.draneria.module.edit_address_module.EditAddressActivity;
import com.food.app.base.state.AppState;
import com.food.app.cart.model.order.DeliveryInfo;
import com.karumi.dexter.DexterActivity;
import com.kingswok.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.client.ui.addressbook.model.AddressBookEntry;
import app.profile.model.ProfileData;
import common.app.core.executors.AppExecutors;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * h1200dp makes the window tall enough for all three rows to be laid out; a RecyclerView keeps
     * child views only for rows that fit, so getChildCount could otherwise be lower.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void addressBookRowsEditSelectAndDeleteAfterConfirming() {
        // Ids 1 to 3 follow list order, and only home has a second address line. The lowercase
        // names check that the label is capitalised on screen.
        AddressBookEntry home = entry(1, "home", "Apt 4"), office = entry(2, "Office", null), other = entry(3, "other", null);
        // The later assert on book expects the delete to remove from this very list object.
        ArrayList<AddressBookEntry> book = new ArrayList<>(Arrays.asList(home, office, other));
        // A fresh ProfileData, so nothing left in the static AppState by another test leaks in.
        AppState.Companion.setProfiledata(new ProfileData());
        AppState.Companion.getProfiledata().setAddressBook(book);
        ChangeAddressActivity screen = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        // The screen's content root is the RecyclerView itself, the first child of
        // android.R.id.content.
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(3, list.getChildCount());
        // Expected layout: the second line, a comma and a newline, then street, city, state and
        // zip joined by comma and space.
        assertEquals("Apt 4,\n12 Main St, Austin, TX, 78701", text(list.getChildAt(0), R.id.completeaddress));
        // The name line is first and last name joined by a space; the phone line is the entry's
        // telephone unchanged.
        assertEquals("Ann Lee", text(list.getChildAt(0), R.id.username));
        assertEquals("5125550100", text(list.getChildAt(0), R.id.mobileno));
        // Each address type label is capitalised and has its own color, which the name line takes
        // as well.
        String[][] labels = {{"Home", "#EF9C21"}, {"Office", "#15AD15"}, {"Other", "#4A40BA"}};
        for (int i = 0; i < 3; i++) {
            TextView type = list.getChildAt(i).findViewById(R.id.addresstype);
            assertEquals(labels[i][0], type.getText().toString());
            assertEquals(Color.parseColor(labels[i][1]), type.getCurrentTextColor());
            assertEquals(Color.parseColor(labels[i][1]), ((TextView) list.getChildAt(i).findViewById(R.id.username)).getCurrentTextColor());
        }

        // Editing row 1 passes its list position to EditAddressActivity as the int extra position.
        list.getChildAt(1).findViewById(R.id.editaddess).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("position", -1));

        // Delete only asks; the book stays untouched until the confirm dialog's ok button is
        // pressed.
        list.getChildAt(1).findViewById(R.id.deleteaddess).performClick();
        assertEquals(3, book.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(Arrays.asList(home, other), book);
        // The adapter now reports the shortened list of two.
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping the first remaining row picks that address for the cart. DeliveryInfo takes its
        // book id, second line, first name only and the raw lowercase label. The address is saved
        // to the address preference as JSON, and the screen finishes.
        list.getChildAt(0).performClick();
        DeliveryInfo delivery = AppState.Companion.getCartdata().getDeliveryInfo();
        assertEquals(1L, (long) delivery.getAddressId());
        assertEquals("Apt 4", delivery.getAddr2());
        assertEquals("Ann", delivery.getName());
        assertEquals("home", delivery.getCustAddressName());
        // The preference holds JSON, so the street is checked as a serialized name-value pair.
        assertTrue(prefs().getString("address", "").contains("\"addr1\":\"12 Main St\""));
        assertTrue(screen.isFinishing());
    }

    /**
     * With permission granted and a last known GPS fix set, the map centres there at DEFAULT_ZOOM
     * and shows the geocoder's first line. A later camera stop geocodes the new centre again.
     */
    @Test
    public void lastKnownLocationCentresTheMapAndEachStopShowsTheCentresAddress() throws Exception {
        // Granted before the activity starts, so the screen can read the last known location
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.27, -97.74));
        EditAddressActivity map = openMap("100 Congress Ave");
        // The location lookup runs on the network-IO thread and posts back to the main thread, so
        // one flush covers both.
        flush();

        assertEquals(30.27, map.mMap.getCameraPosition().target.latitude, 0);
        assertEquals(-97.74, map.mMap.getCameraPosition().target.longitude, 0);
        assertEquals(EditAddressActivity.DEFAULT_ZOOM, map.mMap.getCameraPosition().zoom, 0);
        assertEquals("100 Congress Ave", map.addressText.getText().toString());

        // From here the geocoder finds nothing, so the next stop must clear the text rather than
        // keep the old line.
        shadowOf(map.geocoder).setFromLocation(Collections.emptyList());
        // A programmatic move counts as a camera stop here: the test expects a lookup of the new
        // centre to follow it.
        map.mMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                new com.google.android.gms.maps.model.LatLng(0, 0), 3));
        flush();
        assertEquals("", map.addressText.getText().toString());
        // An empty geocoder answer is logged with a message starting Place not found.
        assertTrue(logged("Place not found"));
    }

    /**
     * Without permission there is no last fix, so the screen asks for permission through Dexter.
     * Once granted, it registers for location updates, geocodes the first fix it gets and
     * unregisters.
     */
    @Test
    public void withoutALocationPermissionIsAskedThenTheFirstFixIsGeocodedAndUpdatesStop() throws Exception {
        EditAddressActivity map = openMap("1 Lake Rd");
        flush(); // the last-location task yields no fix, so updates are tried and the permission is asked for
        // No listener yet, because updates need the permission that has not been granted.
        assertTrue(location().getLocationUpdateListeners().isEmpty());
        // Dexter asks by starting its own activity from the application context, so the intent is
        // read from the application's shadow, not the screen's.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Running DexterActivity with the captured intent makes Dexter deliver the now-granted
        // result to the screen.
        Robolectric.buildActivity(DexterActivity.class, ask).setup();
        flush();
        // Exactly one listener: the grant registers a single request for updates.
        assertEquals(1, location().getLocationUpdateListeners().size());
        // No fix has arrived yet, so the address text stays empty.
        assertEquals("", map.addressText.getText().toString());

        // simulateLocation hands the fix to each registered listener.
        location().simulateLocation(fix(47.6, -122.3));
        flush();
        assertEquals(47.6, map.mLastKnownLocation.getLatitude(), 0);
        assertEquals("1 Lake Rd", map.addressText.getText().toString());
        // Updates are removed once the first fix is in, so the listener list is empty again.
        assertTrue(location().getLocationUpdateListeners().isEmpty());
    }

    /** Opens the map screen with the geocoder answering line (set before the map is ready). */
    private static EditAddressActivity openMap(String line) {
        // create() alone builds the geocoder field without starting location work, leaving room to
        // set its answer first.
        ActivityController<EditAddressActivity> controller = Robolectric.buildActivity(EditAddressActivity.class).create();
        shadowOf(controller.get().geocoder).setFromLocation(Collections.singletonList(address(line)));
        return controller.start().resume().visible().get();
    }

    /**
     * Every entry shares street, city, state, zip, names and phone; only id, label and second line
     * differ.
     */
    private static AddressBookEntry entry(long id, String name, String addr2) {
        AddressBookEntry entry = new AddressBookEntry();
        entry.setCustAddressBookId(id);
        entry.setCustAddressName(name);
        entry.setAddr2(addr2);
        entry.setAddr1("12 Main St");
        entry.setCity("Austin");
        entry.setState("TX");
        entry.setZip("78701");
        entry.setFName("Ann");
        entry.setLName("Lee");
        entry.setTelephone("5125550100");
        return entry;
    }

    /**
     * Shadow of the application's LocationManager, used to set fixes and inspect registered update
     * listeners.
     */
    private static ShadowLocationManager location() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static Address address(String line) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        return address;
    }

    private static boolean logged(String text) {
        // Matches by prefix, so extra detail after the text in a log message still counts.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith(text));
    }

    /** Runs what the network-IO executor and the main thread have queued, in turn, until both are idle. */
    private static void flush() throws InterruptedException {
        // Four rounds let a chain settle in which a background task, its main-thread result and a
        // follow-up background task each run. Each round waits for the network queue, then drains
        // the main looper.
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The executor runs tasks one at a time in order, so this latch counts down only after
            // every task queued before it has finished.
            AppExecutors.Companion.getInstance().networkIO().execute(done::countDown);
            // Fails the test rather than hanging if the background thread stays busy for 10
            // seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // Runs whatever those tasks posted to the main thread, such as setting the address
            // text.
            idle();
        }
    }
}
