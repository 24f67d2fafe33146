/*
 * Tests the checkout fragment and its view model against a static AppState that each test sets up.
 * openCheckout clears the profile and order, launches MainActivity, opens the cart tab and fetches
 * the fragment's view model through its factory. It then installs a restaurant with an empty time
 * zone and a fresh CartData c, which every test changes and reads. The tests cover the screen's
 * buttons and the answers the view model hands the fragment. They also cover which discounts a
 * cart can get, how those fill the two discount slots, the discount amounts, and the delivery or
 * pickup address and saved cart.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.TestSupport.text;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.draneria.module.change_address_module.ChangeAddressActivity;
import com.draneria.module.coupon_module.AppliedCouponActivity;
import com.food.app.base.model.OrderData2;
import com.food.app.base.state.AppState;
import com.food.app.cart.CartFragmentViewModel;
import com.food.app.cart.model.order.DeliveryInfo;
import com.food.app.store.model.restaurant.detail.Discount;
import com.google.gson.Gson;
import com.kingswok.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.App;
import app.MainActivity;
import app.client.main.cart.data.model.CartData;
import app.dialog.AppSharedPrefs;
import app.profile.model.ProfileData;
import app.restaurant.model.Restaurant;

/** The checkout screen, its discounts, delivery/pickup address and saved cart. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * One Gson shared by the helpers; its fromJson accepts the unquoted names and single quotes
     * used in the test JSON.
     */
    private static final Gson GSON = new Gson();
    private MainActivity main;
    private CartFragment cart;
    private CartFragmentViewModel vm;
    /**
     * The cart every test edits; AppState points at this object, so the screen and view model see
     * each change.
     */
    private CartData c;

    @Before
    public void openCheckout() {
        // Reset before launch, so a profile or order left in the static AppState by an earlier
        // test cannot steer the launch.
        AppState.Companion.setProfiledata(new ProfileData());
        AppState.Companion.setOrderdata(new OrderData2());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openCart();
        // Set after the cart opens, replacing what launch may have restored. The empty timeZone
        // object lets the schedule dialog open, which an empty Restaurant does not, as
        // withNoRestaurantTheOrderTimeAsksForOne shows.
        AppState.Companion.setRestrurent(GSON.fromJson("{timeZone:{}}", Restaurant.class));
        c = new CartData();
        // Replaces the cart that launch may have restored from preferences.
        AppState.Companion.setCartdata(c);
    }

    private void openCart() {
        main.findViewById(R.id.cartTab).performClick();
        cart = (CartFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The provider is keyed on the fragment, so a CartFragmentViewModel already stored for it
        // is returned rather than a new one.
        vm = new ViewModelProvider(cart, cart.factory).get(CartFragmentViewModel.class);
    }

    /**
     * Each checkout button is clicked, and its effect on the cart, the screen or the started
     * activity is checked.
     */
    @Test
    public void buttonsDoWhatTheirNamesSay() {
        // Slot one holds an ordinary discount and slot two a payment discount of 3.0, so each
        // cancel button has something to clear.
        c.setCouponAmt(2.0);
        c.setDiscountType(1L);
        c.setDiscountName("Discount Applied");
        c.setDiscount1Type(2L);
        c.setDiscount1Name("Payment Discount");
        c.setDiscount1Amt(3.0);
        // Coordinates for the directions button.
        DeliveryInfo to = new DeliveryInfo();
        to.setLatitude(41.5);
        to.setLongitude(-87.25);
        c.setDeliveryInfo(to);

        // Each tip button sets tipAmt to its own amount; tip5 gives 5.0.
        click(R.id.tip5);
        click(R.id.cancelCoupon);
        // Cancelling the first discount clears its type and blanks its label but leaves the
        // payment discount in slot two.
        click(R.id.cancelDiscount);
        assertEquals(5.0, c.getTipAmt(), 0);
        assertNull(c.getCouponAmt());
        assertNull(c.getDiscountType());
        assertEquals("", text(main, R.id.discountName));
        // Slot two's amount shows with a minus sign and two decimals, so 3.0 becomes -$3.00.
        assertEquals("Payment Discount -$3.00", text(main, R.id.discount1Name) + " " + text(main, R.id.discount1Amt));
        click(R.id.cancelDiscount2);
        assertNull(c.getDiscount1Type());
        assertEquals("", text(main, R.id.discount1Name));

        click(R.id.applyCoupon);
        // Apply coupon and change address each start their own activity.
        assertEquals(AppliedCouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(R.id.changeAddress);
        assertEquals(ChangeAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(R.id.direction);
        Intent map = shadowOf(main).getNextStartedActivity();
        // Directions start an ACTION_VIEW geo URI that carries the delivery coordinates both as
        // the position and as the query.
        assertEquals(Intent.ACTION_VIEW + " geo:41.5,-87.25?q=41.5,-87.25", map.getAction() + " " + map.getData());

        click(R.id.scheduleTime);
        // In the schedule dialog, choosing ASAP and confirming sets timeSelection to 0 and shows
        // ASAP as the order time.
        Dialog schedule = ShadowDialog.getLatestDialog();
        schedule.findViewById(R.id.asaplay).performClick();
        schedule.findViewById(R.id.selectTimeBt).performClick();
        assertEquals(0, (int) c.getTimeSelection());
        assertEquals("ASAP", text(main, R.id.orderTime));

        // Without a time the order asks for one before it goes anywhere.
        c.setTimeSelection(null);
        ((TextView) main.findViewById(R.id.cardNumber)).setText("4242424242424242");
        click(R.id.placeOrder);
        assertNull(c.getCcInfo()); // the card is not kept in the cart
        // The latest dialog must be a new one, not the schedule dialog shown again.
        assertNotSame(schedule, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The restaurant menu button finishes MainActivity.
        click(R.id.restaurantMenu);
        assertTrue(main.isFinishing());
    }

    /**
     * An empty Restaurant has no time zone. Both the schedule button and place order stop with a
     * toast, and no dialog opens.
     */
    @Test
    public void withNoRestaurantTheOrderTimeAsksForOne() {
        AppState.Companion.setRestrurent(new Restaurant());
        click(R.id.scheduleTime);
        click(R.id.placeOrder);
        // One toast per click; the last is the no_restaurant message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.no_restaurant), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Calls the fragment's callbacks directly, as the view model would, and checks what each puts
     * on screen.
     */
    @Test
    public void viewModelAnswersShowOnTheScreen() {
        cart.startOrderProgress(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.orderProgress).getVisibility());
        cart.startOrderProgress(false);
        assertEquals(View.GONE, main.findViewById(R.id.orderProgress).getVisibility());
        // The error text becomes the alert's message unchanged.
        cart.showOrderError("1. Card declined\n");
        assertEquals("1. Card declined\n", alertMessage());
        c.setOldOrderNumber(1042L);
        // The confirmation uses the cart's oldOrderNumber, so 1042 gives Your order number is
        // 1042.
        cart.openConfirmationScreen();
        assertEquals("Your order number is 1042", alertMessage());
        cart.showFeedbackMessage("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The payment method token is stored on the cart.
        cart.paymentMethod("pm_card");
        assertEquals("pm_card", c.getStripeToken());

        // A saved customer is logged in when the screen opens; offline that ends in the warning.
        ((App) main.getApplication()).prefs.setUserID("7");
        // Clearing the active network makes the connectivity check fail.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Reopening the cart tab is what starts the login for the saved user id.
        openCart();
        assertEquals(main.getString(R.string.warning_no_internet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Available discounts are filtered against the cart's amounts, location, service, payment
     * type, order history and the current date.
     */
    @Test
    public void availableDiscountKeepsWhatTheCartMeets() {
        // With pre-tax 20 and total 40, minAmt 30 fails for a pre-tax 'T' discount and passes for
        // an 'F' one.
        c.setPreTaxAmt(20);
        c.setTotalAmt(40);
        c.setLocationId(5L);
        c.setServiceId(1L);
        c.setPaymentTypeId(3L);
        // An earlier order at location 5 means a cart at location 5 is not a first order.
        AppState.Companion.setProfiledata(GSON.fromJson("{orderHistory:[{locationId:5}]}", ProfileData.class));
        // Expected results: 1 fails minAmt on pre-tax 20 and 2 passes on total 40. 3 is
        // first-order only, 4 needs service 2, and 5 lists no payment type. 6 matches payment type
        // 3, 7 fails minAmt 50, 8 ended two days ago, and 9 runs from three days ago to three days
        // ahead.
        restaurant("{id:1,preTax:'T',minAmt:30}", "{id:2,preTax:'F',minAmt:30}", "{id:3,preTax:'F',lookup:{lookupName:'FirstOrder'}}",
                "{id:4,preTax:'F',service:{serviceId:2}}", "{id:5,preTax:'F',paymentTypes:[]}", "{id:6,preTax:'F',paymentTypes:[{id:3}]}",
                "{id:7,preTax:'F',minAmt:50,paymentTypes:[{id:3}]}", "{id:8,preTax:'F',startDate:'" + day(-4) + "',endDate:'" + day(-2) + "'}",
                "{id:9,preTax:'F',startDate:'" + day(-3) + "',endDate:'" + day(3) + "'}");
        // Only 2, 6 and 9 survive, in restaurant order, and 6 is given the name Payment Type
        // Discount.
        assertEquals("[2, 6, 9]", ids(vm.getAvailableDiscount()));
        assertEquals("Payment Type Discount", vm.getAvailableDiscount().get(1).getDiscountname());
        // The order history has no order at location 6, so first-order discount 3 becomes
        // available there.
        c.setLocationId(6L);
        assertEquals("[2, 3, 6, 9]", ids(vm.getAvailableDiscount()));
        assertEquals("First Order Discount", vm.getAvailableDiscount().get(1).getDiscountname());
    }

    /**
     * Slot one takes a first-order or ordinary discount and slot two the payment discount; slots()
     * shows the type, name and amount of each.
     */
    @Test
    public void discountsApplyToTheirSlotsOrAreRefused() {
        c.setPreTaxAmt(50);
        c.setTaxAmt(5);
        c.setTotalAmt(55);
        c.setPaymentTypeId(3L);
        // 1 is 10% of the pre-tax amount, 2 a $3 payment discount for payment type 3, and 3 a $4
        // ordinary discount.
        restaurant("{id:1,lookup:{lookupName:'FirstOrder'},type:'%',disc:0.1,preTax:'T'}",
                "{id:2,lookup:{lookupName:'Payment'},discount:'T',preTax:'F',type:'$',disc:3,paymentTypes:[{id:3}]}",
                "{id:3,lookup:{lookupName:'Discount'},preTax:'F',type:'$',disc:4}");
        vm.applyFirstOrderDiscount();
        vm.checkApplyPaymentDiscount();
        // 10% of pre-tax 50 gives 5.0 in slot one; the $3 payment discount fills slot two.
        assertEquals("1 First Order Discount 5.0 | 2 Payment Discount 3.0", slots());

        c.setPreTaxAmt(100);
        // Applying 1 again after pre-tax rises to 100 leaves 5.0, so an applied discount is not
        // recalculated.
        vm.checkFirstAndApply(1L);
        assertEquals("1 First Order Discount 5.0 | 2 Payment Discount 3.0", slots());
        // After the cancel, the three calls below leave slot one empty while the payment discount
        // stays in slot two; the unknown id 99 applies nothing.
        vm.cancelDiscount();
        vm.applyFirstOrderDiscount();
        vm.checkFirstAndApply(3L);
        vm.checkFirstAndApply(99L);
        assertEquals("null null null | 2 Payment Discount 3.0", slots());

        // Payment type 4 no longer matches discount 2, and after applying it both slots are empty.
        c.setPaymentTypeId(4L);
        vm.checkFirstAndApply(2L);
        assertEquals("null null null | null null null", slots());
        // With a coupon on the cart, the first-order discount is refused.
        c.setCouponAmt(1.0);
        vm.checkFirstAndApply(1L);
        assertEquals("null null null | null null null", slots());
        c.setCouponAmt(null);
        // Without the coupon, discount 3 goes into slot one named Applied Discount, at 4.0.
        vm.checkFirstAndApply(3L);
        assertEquals("3 Applied Discount 4.0 | null null null", slots());
        vm.cancelDiscount();
        // Applied now, the first-order discount uses the current pre-tax 100: 10% gives 10.0.
        vm.checkFirstAndApply(1L);
        assertEquals("1 First Order Discount 10.0 | null null null", slots());
    }

    @Test
    public void discountAmountsBeforeAndAfterTaxWithTheCap() {
        c.setPreTaxAmt(100);
        c.setTaxAmt(10);
        // With pre-tax 100 and tax 10, 45% gives 45 before tax and 49.5 after (45% of 110). 50%
        // gives 50 and 55, but the cap of 20 limits both. The $30 discount stays 30 despite its
        // cap of 20. Type 'x' gives 0, and the first discount's absent maxCap of 0 caps nothing.
        List<Discount> d = restaurant("{type:'%',disc:0.45}", "{type:'%',disc:0.5,maxCap:20}", "{type:'$',disc:30,maxCap:20}", "{type:'x',disc:5}");
        double[] pre = new double[4], post = new double[4];
        for (int i = 0; i < 4; i++) {
            pre[i] = vm.getDiscountPreTaxAmount(d.get(i));
            post[i] = vm.getDiscountPostTaxAmount(d.get(i));
        }
        assertEquals("[45.0, 20.0, 30.0, 0.0] [49.5, 20.0, 30.0, 0.0]", Arrays.toString(pre) + " " + Arrays.toString(post));
    }

    /**
     * saveAddress(true) fills the delivery address and saveAddress(false) the pickup details. Then
     * leaving the screen and saveData(false) are checked against the preferences.
     */
    @Test
    public void addressForDeliveryOrPickupAndSavedCart() {
        AppSharedPrefs prefs = ((App) main.getApplication()).prefs;
        ProfileData me = GSON.fromJson("{fName:'Ann',lName:'Lee',tel:'555-0100',addressBook:[{custAddressBookId:9,"
                + "custAddressName:'home',addr1:'1 Main St',city:'Springfield',telephone:'555-0199',latitude:39.8}]}", ProfileData.class);
        AppState.Companion.setProfiledata(me);
        // A saved address preference takes precedence over the address book for delivery.
        prefs.setAddress("{addr1:'2 Oak Ave',addressId:4}");
        vm.saveAddress(true);
        assertEquals("2 Oak Ave", c.getDeliveryInfo().getAddr1());

        // Without one, the first address-book entry is copied, with custAddressBookId as addressId
        // and the entry's own telephone, and written back to the preference.
        prefs.setAddress(null);
        vm.saveAddress(true);
        DeliveryInfo home = c.getDeliveryInfo();
        assertEquals("9 home 1 Main St Springfield 555-0199 39.8", home.getAddressId() + " " + home.getCustAddressName() + " "
                + home.getAddr1() + " " + home.getCity() + " " + home.getTelephone() + " " + home.getLatitude());
        assertEquals("1 Main St", GSON.fromJson(prefs.getAddress(), DeliveryInfo.class).getAddr1());

        // Pickup takes the name and telephone from the profile and has no street address.
        vm.saveAddress(false);
        assertEquals("Ann Lee 555-0100 null", c.getDeliveryInfo().getName() + " " + c.getDeliveryInfo().getTelephone()
                + " " + c.getDeliveryInfo().getAddr1());

        // Leaving the screen saves the cart; saveData(false) forgets it with the restaurant, menu and coupon.
        click(R.id.tip2);
        // The urlname set here must appear in the saved restaurant JSON.
        AppState.Companion.getRestrurent().setUrlname("downtown");
        // Switching to the profile tab leaves the checkout, which writes the cart and restaurant
        // to preferences.
        main.findViewById(R.id.profileTab).performClick();
        assertEquals(2.0, GSON.fromJson(prefs.getCart(), CartData.class).getTipAmt(), 0);
        assertEquals("downtown", GSON.fromJson(prefs.getResturent(), Restaurant.class).getUrlname());
        prefs.setValidCoupon("SAVE5");
        vm.saveData(false);
        // Each preference reads back as null and concatenates as the text null.
        assertEquals("null null null null", prefs.getCart() + " " + prefs.getResturent() + " " + prefs.getMenuData() + " " + prefs.getValidCoupon());
    }

    private static List<Discount> restaurant(String... discounts) {
        // Joins the pieces into one JSON array, parses it and installs the list on the current
        // restaurant; the returned list is fixed-size, backed by the parsed array.
        List<Discount> list = Arrays.asList(GSON.fromJson("[" + String.join(",", discounts) + "]", Discount[].class));
        AppState.Companion.getRestrurent().setDiscounts(list);
        return list;
    }

    private static String day(int offset) {
        // Now shifted by whole days of 86,400,000 ms, in the discounts' MM/dd/yyyy hh:mm:ss form
        // with hh on the 12-hour clock; day(-2) is two days ago.
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static String ids(List<Discount> discounts) {
        List<Long> ids = new ArrayList<>();
        // Ids in list order, printed like [2, 6, 9].
        for (Discount d : discounts) ids.add(d.getId());
        return ids.toString();
    }

    private String slots() {
        // Both slots as type name amount | type name amount; unset values print as null.
        return c.getDiscountType() + " " + c.getDiscountName() + " " + c.getDiscountAmt() + " | "
                + c.getDiscount1Type() + " " + c.getDiscount1Name() + " " + c.getDiscount1Amt();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private static String alertMessage() {
        // The alert's message view has the platform id android.R.id.message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
