/*
 * Robolectric tests that call the cart view model directly and check what it stores in AppState
 * and the preferences, what it sends to the local ordering server, and which dialog or toast it
 * shows. Each test starts a fresh server, resets AppState, opens the cart tab and takes the view
 * model that the CartFragment uses. The flow always runs in one order: the view model is called,
 * idle() runs the queued work, and only then are the results asserted. The helpers signIn() and
 * signedInCart() put a customer in place before orders are made.
 */
package com.food.app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.TestSupport.idle;
import static app.TestSupport.startServer;
import static app.TestSupport.stop;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.food.app.base.model.OrderData2;
import com.food.app.base.state.AppState;
import com.food.app.home.model.location.RestaurantLocation;
import com.google.gson.JsonObject;
import com.kingswok.R;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import app.App;
import app.MainActivity;
import app.cart.CartFragment;
import app.client.main.cart.data.model.CartData;
import app.dialog.AppSharedPrefs;
import app.profile.model.ProfileData;
import app.restaurant.entity.details.response.TimeZoneInfo;
import app.restaurant.model.Restaurant;
import server.OrderServer;

/** The checkout view model's server calls against the ordering server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutServerTest {

    private OrderServer server;
    private MainActivity main;
    /**
     * This is obtained through the fragment's own factory and scope, so it is the same instance
     * the CartFragment observes.
     */
    private CartFragmentViewModel viewModel;

    /**
     * A new server per test keeps the recorded orders and temp orders separate from other tests.
     */
    @Before
    public void startAppAndServer() throws Exception {
        server = startServer();
        AppState.Companion.setCartdata(new CartData());
        AppState.Companion.setOrderdata(new OrderData2());
        AppState.Companion.setProfiledata(new ProfileData());
        AppState.Companion.setRestrurent(new Restaurant());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cartTab).performClick();
        CartFragment cart = (CartFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // ViewModelProvider returns the view model already held by the fragment rather than
        // creating a second one.
        viewModel = new ViewModelProvider(cart, cart.factory).get(CartFragmentViewModel.class);
    }

    @After
    public void stopServer() {
        stop(server);
        // This clears the payment result that a test set on Stripe, so that the next test starts
        // with none.
        Stripe.setTestResult(null);
    }

    @Test
    public void loginWithoutTokenGetsOneThenSavesTheProfile() {
        // The empty token makes the login fetch one first. The profile it returns is then saved to
        // both AppState and the preferences.
        signIn();
        assertNotNull(AppState.Companion.getOrderdata().getTId());
        assertEquals(501L, (long) AppState.Companion.getCartdata().getCustId());
        assertEquals("Ann", AppState.Companion.getProfiledata().getFName());
        AppSharedPrefs prefs = ((App) main.getApplication()).prefs;
        assertEquals("ann.lee@example.com", prefs.getEmail());
        assertEquals("2025550143", prefs.getPhoneNumber());
        assertEquals("501", prefs.getUserID());
        assertEquals("Ann Lee", prefs.getUserName());
        assertEquals(120.5, prefs.getReward(), 0);
        assertTrue(prefs.getProfile().contains("12 Elm Street"));

        // A token for the cart's own location keeps the cart; another location (by id) starts a new one.
        AppState.Companion.getCartdata().setLocationId(2101L);
        signIn();
        assertEquals(2101L, (long) AppState.Companion.getCartdata().getLocationId());
        // Location 2102 differs from the cart's 2101, so the cart's location is dropped while the
        // customer id is kept.
        viewModel.loginByCrustId("", 501, location("", 2102L));
        idle();
        assertNull(AppState.Companion.getCartdata().getLocationId());
        assertEquals(501L, (long) AppState.Companion.getCartdata().getCustId());

        // A url name with no id that matches no location ends in the error toast instead of a
        // login.
        viewModel.loginByCrustId("", 501, location("nowhere", null));
        idle();
        assertEquals("Unknown restaurant location: nowhere", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardOrderIsNumberedRefusedScheduledOrWarnedOffline() {
        CartData cart = signedInCart();
        // 100 is the placeholder type id. The restaurant's "CC" entry gives the real id, 7, which
        // the sent order must carry.
        cart.setPaymentTypeId(100L);
        AppState.Companion.getRestrurent().setPaymentTypes(List.of(new Restaurant.PaymentType("CC", 7L)));
        placeCardOrder("4242424242424242");
        assertEquals(1042L, (long) cart.getOldOrderNumber());
        assertShown("1042");
        // The 100 placeholder goes out as the restaurant's card type; the card goes out but stays out of the cart.
        JsonObject sent = server.orders.get(0).getAsJsonObject("mOrderData");
        // The type id and the card number are joined into one string so that a single assertion
        // checks both.
        assertEquals("7 4242424242424242", sent.get("paymentTypeId") + " " + sent.getAsJsonObject("ccInfo").get("mccNumber").getAsString());
        assertNull(cart.getCcInfo());
        // Logging in again with the current token reloads the profile, whose history now includes
        // the order just placed.
        viewModel.loginByCrustId(AppState.Companion.getOrderdata().getTId(), 501, location("kingswok-main-street", null));
        idle();
        assertEquals(2, AppState.Companion.getProfiledata().getOrderHistory().size());

        // The cart is read again so that the next steps edit the object AppState now holds.
        cart = AppState.Companion.getCartdata();
        cart.setLocationId(2102L);
        placeCardOrder("");
        // Both problems are listed, numbered, in one message, and no order is placed, so the
        // number stays 1042.
        assertShown("1. The order is not for this restaurant\n2. Enter a card or payment method\n");
        assertEquals(1042L, (long) cart.getOldOrderNumber());

        // A null time selection, with the restaurant's time zone set, leads to the schedule-order
        // prompt instead of an order.
        cart.setTimeSelection(null);
        AppState.Companion.getRestrurent().setTimeZone(new TimeZoneInfo(0, 0));
        placeCardOrder("4242424242424242");
        assertShown(main.getString(R.string.schedule_order));

        cart.setTimeSelection(0);
        // With no active network, the order is never sent: a warning toast appears and the order
        // number is unchanged.
        shadowOf((ConnectivityManager) main.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        placeCardOrder("4242424242424242");
        assertEquals(main.getString(R.string.warning_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(1042L, (long) cart.getOldOrderNumber());
    }

    @Test
    public void stripePaymentMethodPlacesTheOrderOnlyWhenPaid() {
        CartData cart = signedInCart();
        PaymentMethodCreateParams params = new PaymentMethodCreateParams();
        // No test result is set yet, so creating the payment method fails and no order number is
        // written.
        viewModel.createPaymentMethod(params, "pk_test");
        idle();
        assertShown("Card payment is not available");
        assertNull(cart.getOldOrderNumber());

        Stripe.setTestResult(new PaymentMethod("pm_card_visa"));
        viewModel.createPaymentMethod(params, "pk_test");
        idle();
        // Once a payment method comes back, its id is kept as the cart's Stripe token and the
        // order is placed.
        assertEquals("pm_card_visa", cart.getStripeToken());
        assertEquals(1042L, (long) cart.getOldOrderNumber());
    }

    @Test
    public void tempOrderIsAnsweredForTheCartsTotal() {
        // This locale writes decimals with a comma. The assertion checks that the total still
        // reaches the server as the number 12.35.
        Locale.setDefault(Locale.GERMANY); // formats 12.35 as "12,35"
        CartData cart = signedInCart();
        cart.setTotalAmt(12.341);
        // The failed payment status is cleared once the temp order is answered.
        cart.setPaytmStatus("TXN_FAILURE");
        viewModel.tempDataRequest(main);
        idle();
        assertNull(cart.getPaytmStatus());
        assertNull(ShadowToast.getLatestToast());
        JsonObject sent = server.tempOrders.get(0);
        assertEquals(12.35, sent.get("totalAmt").getAsDouble(), 0);
        assertEquals(501L, sent.getAsJsonObject("tempOrderData").get("custId").getAsLong());

        // With no order token, the request stops at the session-expired toast.
        AppState.Companion.getOrderdata().setTId(null);
        viewModel.tempDataRequest(main);
        idle();
        assertEquals("Session expired, please start again", ShadowToast.getTextOfLatestToast());
    }

    private void signIn() {
        // The empty token makes each call go through fetching a fresh token before the login.
        viewModel.loginByCrustId("", 501, location("kingswok-main-street", null));
        idle();
    }

    /** Signed in at Main Street with an ASAP cart. */
    private CartData signedInCart() {
        signIn();
        CartData cart = AppState.Companion.getCartdata();
        cart.setLocationId(2101L);
        cart.setTimeSelection(0);
        return cart;
    }

    /**
     * Only the card number varies between calls; the expiry, code, name and billing address stay
     * fixed.
     */
    private void placeCardOrder(String number) {
        viewModel.makeCardOrder(number, "07", "2031", "123", "62701", "Ann", "Lee", "12 Elm Street", "Springfield", "IL");
        idle();
    }

    private static RestaurantLocation location(String urlName, Long id) {
        RestaurantLocation location = new RestaurantLocation();
        location.setUrlName(urlName);
        location.setId(id);
        return location;
    }

    /** The text is on the latest dialog or toast. */
    private static void assertShown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing and has the text somewhere in its view tree.
        // Otherwise the latest toast must contain it.
        boolean onDialog = dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(text, onDialog || (toast != null && toast.contains(text)));
    }

    /**
     * This searches depth first through the view tree and returns true at the first TextView whose
     * text contains the string.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
