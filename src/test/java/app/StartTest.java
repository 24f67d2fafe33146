/*
 * Checks what launching MainActivity and each named screen sets up. The first test writes a saved
 * cart and restaurant into the app's preferences and launches signed out. It expects the cart
 * screen first, with its injected factory and adapters in place and the saved values back in
 * AppState, then adds a saved profile and relaunches signed in. The second test launches seven
 * screens one after another and checks that each is shown with a title and with its injected
 * fields set.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.TestSupport.prefs;
import static app.TestSupport.text;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.module.change_address_module.ChangeAddressActivity;
import com.draneria.module.change_password_module.ChangePasswordActivity;
import com.draneria.module.choose_order_module.ChooseOrderActivity;
import com.draneria.module.coupon_module.AppliedCouponActivity;
import com.draneria.module.edit_profile_module.EditProfileActivity;
import com.draneria.module.order_history.OrderHistoryActivity;
import com.draneria.module.signin_module.SignInActivity;
import com.food.app.base.state.AppState;
import com.kingswok.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.cart.CartFragment;
import app.profile.ProfileFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchInjectsScreensAndKeepsSavedState() {
        // Signed out: the checkout comes first and keeps the saved cart and restaurant.
        prefs().edit()
                .putString("cart", "{\"tipAmt\":3.0,\"dueOn\":\"2026-01-02 10:00:00.000\"}")
                .putString("resturent", "{\"urlname\":\"downtown\"}").commit();
        // setup() runs create through resume and makes the window visible, so the first fragment
        // is already attached to the container.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CartFragment cart = (CartFragment) current(main);
        assertNotNull(cart.factory);
        assertNotNull(cart.cartselctedadapter);
        assertNotNull(cart.serviceAdapter);
        assertNotNull(cart.paymentAdapter);
        // The payment list is the third child of the lists container and must hold the very
        // adapter the fragment keeps.
        assertSame(cart.paymentAdapter, ((RecyclerView) ((ViewGroup) main.findViewById(R.id.lists)).getChildAt(2)).getAdapter());
        // The launch must have read both JSON preferences back into AppState.
        assertRestored();

        // Signed out, the profile tab's main button reads Sign in.
        main.findViewById(R.id.profileTab).performClick();
        assertEquals("Sign in", text(main, R.id.logoutbt));

        // Signed in: the cart and restaurant that leaving the checkout saved come back with the profile,
        // and the profile tab shows the customer.
        prefs().edit().putString("profile", "{\"id\":7,\"fName\":\"Ann\"}")
                .putString("userID", "7").putString("userName", "Ann Lee").commit();
        // Preferences persist within the test, so this second launch sees both the earlier saved
        // cart and the new profile.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertRestored();
        // The id from the profile JSON is restored into AppState's profile.
        assertEquals(7L, (long) AppState.Companion.getProfiledata().getId());
        main.findViewById(R.id.profileTab).performClick();
        // The profile tab now holds a ProfileFragment with its factory injected.
        assertNotNull(((ProfileFragment) current(main)).factory);
        // The shown name comes from the userName preference; the profile JSON carries only a first
        // name.
        assertEquals("Ann Lee", text(main, R.id.username));
    }

    /**
     * Shared by both launches: the tip amount, the due time string and the restaurant urlname from
     * the saved JSON.
     */
    private static void assertRestored() {
        assertEquals(3.0, AppState.Companion.getCartdata().getTipAmt(), 0);
        assertEquals("2026-01-02 10:00:00.000", AppState.Companion.getCartdata().getDueOn());
        assertEquals("downtown", AppState.Companion.getRestrurent().getUrlname());
    }

    @Test
    public void namedScreensOpenWithTheirInjectedFields() {
        // Keeps each activity so that its type-specific fields can be checked after all are
        // launched.
        Map<Class<?>, Activity> opened = new HashMap<>();
        for (Class<? extends Activity> screen : Arrays.asList(ChangePasswordActivity.class, ChooseOrderActivity.class,
                AppliedCouponActivity.class, EditProfileActivity.class, OrderHistoryActivity.class, SignInActivity.class,
                ChangeAddressActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The class name is the failure message, so a failure names the screen.
            assertTrue(screen.getSimpleName(), activity.getWindow().getDecorView().isShown());
            // Each screen must set a non-empty title; OrderHistoryActivity and SignInActivity set
            // theirs in onCreate.
            assertTrue(screen.getSimpleName(), activity.getTitle().length() > 0);
            opened.put(screen, activity);
        }
        assertNotNull(((ChangePasswordActivity) opened.get(ChangePasswordActivity.class)).factory);
        ChooseOrderActivity choose = (ChooseOrderActivity) opened.get(ChooseOrderActivity.class);
        assertNotNull(choose.factory);
        // The injected context is the activity itself.
        assertEquals(choose, choose.context);
        AppliedCouponActivity coupon = (AppliedCouponActivity) opened.get(AppliedCouponActivity.class);
        assertNotNull(coupon.factory);
        // The coupon screen's root layout holds the coupon list at child 1 and the discount list
        // at child 2.
        ViewGroup couponScreen = (ViewGroup) ((ViewGroup) coupon.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(coupon.couponListAdapter, ((RecyclerView) couponScreen.getChildAt(1)).getAdapter());
        assertSame(coupon.discountListAdapter, ((RecyclerView) couponScreen.getChildAt(2)).getAdapter());
        assertNotNull(((ChangeAddressActivity) opened.get(ChangeAddressActivity.class)).addressListAdapter);
    }

    /**
     * The fragment now in the container, the one that tab clicks replace.
     */
    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
