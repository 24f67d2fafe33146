/*
 * Robolectric tests of the profile tab in MainActivity. Each test writes a customer into the
 * shared preferences, resets the static AppState, launches the activity and taps the profile tab,
 * then checks the figures, the options sheet, the action buttons and what logging out clears. The
 * helpers are used in a fixed order: signIn() returns an open editor that the test extends and
 * commits, launch() rebuilds the activity so it reads those preferences, and started() consumes
 * the next started intent. One test runs the ordering server so that the checkout's login fills
 * the profile from it.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.TestSupport.idle;
import static app.TestSupport.prefs;
import static app.TestSupport.startServer;
import static app.TestSupport.stop;
import static app.TestSupport.text;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import com.draneria.module.change_password_module.ChangePasswordActivity;
import com.draneria.module.edit_profile_module.EditProfileActivity;
import com.draneria.module.order_history.OrderHistoryActivity;
import com.draneria.module.signin_module.SignInActivity;
import com.food.app.base.model.OrderData2;
import com.food.app.base.state.AppState;
import com.kingswok.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.MainActivity;
import app.client.main.cart.data.model.CartData;
import app.dialog.AppUtils;
import app.profile.model.ProfileData;
import app.restaurant.model.Restaurant;
import server.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Millisecond spans used to place orders in the past relative to the current clock.
     */
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    /**
     * The activity from the latest launch(); it is replaced on each launch, so assertions always
     * read the newest screen.
     */
    private MainActivity main;

    /**
     * AppState is static and outlives a single test, so the profile, cart, restaurant and order
     * are replaced before each test, and again in the middle of the first test.
     */
    @Before
    public void resetState() {
        AppState.Companion.setProfiledata(new ProfileData());
        AppState.Companion.setCartdata(new CartData());
        AppState.Companion.setRestrurent(new Restaurant());
        AppState.Companion.setOrderdata(new OrderData2());
    }

    @Test
    public void signedInViewShowsTheCustomersFigures() {
        // The history holds four orders: chain 7, a null chain (written as JSON null by order()),
        // and two chain-194 orders. Those two are 3 days 6 hours and 1 day 6 hours old, and the
        // six-hour offset keeps their whole-day counts away from a day boundary.
        signIn().putString("reward", "12.5")
                .putString("address", "{\"addr1\":\"12 Elm Street\",\"addr2\":\"Apt 4\",\"city\":\"Springfield\",\"state\":\"IL\",\"zip\":\"62701\"}")
                .putString("profile", "{\"id\":501,\"orderHistory\":[" + order("7", 10 * DAY) + "," + order(null, 20 * DAY) + ","
                        + order("194", 3 * DAY + 6 * HOUR) + "," + order("194", DAY + 6 * HOUR) + "]}").commit();
        launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.data).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.editlayout).getVisibility());
        assertEquals("Log out", text(main, R.id.logoutbt));
        assertEquals("Ann Lee", text(main, R.id.username));
        assertEquals("2025550143", text(main, R.id.mobileno));
        assertEquals("ann.lee@example.com", text(main, R.id.email));
        // The expected text puts addr2 before addr1, then city, state and zip, all joined by a
        // comma and a space.
        assertEquals("Apt 4, 12 Elm Street, Springfield, IL, 62701", text(main, R.id.location));
        // A reward of 12.5 is expected to show as 13, so a half rounds up.
        assertEquals("13", text(main, R.id.rewardpoint));
        // The expected 4 matches the four orders in the history. The 3 below matches the whole
        // days since the older chain-194 order (3 days 6 hours).
        assertEquals("4", text(main, R.id.moneysave));
        assertEquals("3", text(main, R.id.unlock));

        // The preferences and AppState are cleared so that the second launch sees no address, no
        // profile and no order history.
        prefs().edit().clear().commit();
        resetState();
        signIn().putString("reward", "0.4").commit();
        launch();
        // With a reward of 0.4 and nothing else saved, every figure falls back to its placeholder
        // text.
        assertEquals("No address here", text(main, R.id.location));
        assertEquals("Coming soon", text(main, R.id.rewardpoint));
        assertEquals("0", text(main, R.id.moneysave));
        assertEquals("Not yet", text(main, R.id.unlock));
        // Without a saved profile, the edit entry stays hidden even though the user is signed in.
        assertEquals(View.GONE, main.findViewById(R.id.editlayout).getVisibility());
    }

    @Test
    public void signedOutViewResetsCartAndRestaurant() {
        // A saved cart and restaurant exist, but no userID, so the tab opens signed out.
        prefs().edit().putString("cart", "{\"tipAmt\":3.0}").putString("resturent", "{\"urlname\":\"downtown\"}").commit();
        launch();
        assertEquals("Sign in", text(main, R.id.logoutbt));
        assertEquals(View.VISIBLE, main.findViewById(R.id.data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.editlayout).getVisibility());
        // While signed out, the profile tab leaves AppState with a cart that has no tip and a
        // restaurant that has no urlname.
        assertNull(AppState.Companion.getCartdata().getTipAmt());
        assertNull(AppState.Companion.getRestrurent().getUrlname());
    }

    @Test
    public void optionsSheetOpensEachScreenAndCloses() {
        signIn().putString("profile", "{\"id\":501}").commit();
        launch();
        // Each row pairs a button on the options sheet with the class name of the activity it
        // should start; the cancel row expects no activity.
        Object[][] options = {{R.id.editprofile, EditProfileActivity.class.getName()},
                {R.id.changepassword, ChangePasswordActivity.class.getName()}, {R.id.cancel, null}};
        for (Object[] option : options) {
            // Every option closes the sheet, so each round taps the edit entry again to open a
            // fresh one.
            main.findViewById(R.id.editlayout).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById((int) option[0]).performClick();
            assertFalse(sheet.isShowing());
            // started() removes the intent it reads, so each round sees only the activity its own
            // tap started.
            assertEquals(option[1], started());
        }
        assertEquals(Gravity.BOTTOM, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
    }

    @Test
    public void profileActionsSignInInviteHistoryAndLogOut() {
        signIn().putString("profile", "{\"id\":501}").putString("address", "{\"addr1\":\"12 Elm Street\"}").commit();
        launch();
        // The invite button shares the app's store link as plain text.
        main.findViewById(R.id.invite).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.foodorder", share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.orderhistory).performClick();
        // peek leaves the intent queued so that started() on the next line can still consume it,
        // while the extra is read from that same intent.
        Intent history = shadowOf(main).peekNextStartedActivity();
        assertEquals(OrderHistoryActivity.class.getName(), started());
        assertEquals("from_choose", history.getStringExtra("data"));

        // While signed in, the button logs out instead of opening sign-in. It starts nothing and
        // clears every listed preference key and the profile id.
        main.findViewById(R.id.logoutbt).performClick();
        assertNull(started());
        for (String key : new String[]{"userID", "userName", "phoneNumber", "email", "reward", "profile", "address"}) {
            assertNull(key, prefs().getString(key, null));
        }
        assertNull(AppState.Companion.getProfiledata().getId());
        assertEquals("Sign in", text(main, R.id.logoutbt));
        assertEquals(View.VISIBLE, main.findViewById(R.id.data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view).getVisibility());

        // The same button, now labelled for signing in, opens SignInActivity.
        main.findViewById(R.id.logoutbt).performClick();
        assertEquals(SignInActivity.class.getName(), started());
    }

    @Test
    public void historyRefreshShowsTheServersOrders() throws Exception {
        OrderServer server = startServer();
        try {
            // The checkout gets the session's token on its way to logging the saved customer in.
            prefs().edit().putString("userID", "999").putString("resturent", "{\"urlname\":\"kingswok-main-street\"}").commit();
            launch();
            assertNotNull(AppState.Companion.getOrderdata().getTId());
            assertNull(AppState.Companion.getProfiledata().getId());
            assertEquals("Not yet", text(main, R.id.unlock));

            signIn().commit();
            // first is the reference time from which the unlock figure counts whole days.
            long first = AppUtils.INSTANCE.getDateFromString("03/14/2024 06:30:00").getTime();
            // The day counts taken before and after the launch bracket it, so the assertion holds
            // even if midnight passes during the launch.
            long before = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - first);
            launch();
            long after = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - first);
            assertEquals(501L, (long) AppState.Companion.getProfiledata().getId());
            assertTrue(text(main, R.id.unlock), text(main, R.id.unlock).equals("" + before) || text(main, R.id.unlock).equals("" + after));
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running for later tests.
            stop(server);
        }
    }

    /** Starts the app, which opens the checkout, then taps the profile tab. */
    private void launch() {
        // setup() drives the activity through create, start and resume. idle() lets the checkout's
        // queued work finish before the tab is tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.profileTab).performClick();
        idle();
    }

    private String started() {
        // getNextStartedActivity removes the intent from the queue and returns null when nothing
        // was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The customer as the checkout's saveData(profile) leaves the prefs. */
    private static SharedPreferences.Editor signIn() {
        // The editor is returned uncommitted so that callers can add keys and commit once.
        return prefs().edit().putString("userID", "501").putString("userName", "Ann Lee")
                .putString("phoneNumber", "2025550143").putString("email", "ann.lee@example.com");
    }

    /** An order of the given chain, placed that long ago, on a 24-hour clock. */
    private static String order(String chainId, long ago) {
        // The time is formatted in the US locale with HH so that it is on a 24-hour clock whatever
        // the default locale is.
        String createdOn = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date(new Date().getTime() - ago));
        // chainId is joined in without quotes, so "194" becomes a JSON number and null becomes
        // JSON null.
        return "{\"chainId\":" + chainId + ",\"createdOn\":\"" + createdOn + "\"}";
    }
}
