/*
 * Runs the checkout screen by passing its clicks to CartFragmentViewModel and carrying out what
 * the view model asks through the CheckoutListener methods. onCreate takes the view model from the
 * injected factory, sets this fragment as its navigator and, for a saved user, logs in again.
 * onCreateView adds the three injected adapters' lists and wires the buttons. Cart state lives in
 * AppState's cart data, which these methods change in place, and showCart copies its order time
 * and discounts into the views on resume and after a discount or time change. onPause asks the
 * view model to save.
 */
package app.cart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.draneria.module.change_address_module.ChangeAddressActivity;
import com.draneria.module.coupon_module.AppliedCouponActivity;
import com.food.app.base.state.AppState;
import com.food.app.cart.CartFragmentViewModel;
import com.food.app.cart.model.order.DeliveryInfo;
import com.food.app.home.model.location.RestaurantLocation;
import com.kingswok.R;

import java.util.Locale;

import app.base.viewmodel.ViewModelFactory;
import app.cart.adapter.CartSelectedAdapter;
import app.cart.adapter.LineAdapter;
import app.cart.adapter.PaymentAdapter;
import app.cart.adapter.ServiceAdapter;
import app.client.main.cart.data.model.CartData;
import app.client.main.dialog.listener.ScheduleTimeCallback;
import app.dialog.AppUtils;

/**
 * The checkout screen: card fields, order time and applied discounts, and the navigator that
 * CartFragmentViewModel calls. The injected fields must be set before onCreate.
 */
public class CartFragment extends Fragment implements CheckoutListener, ScheduleTimeCallback {
    /**
     * Set by the app's members injector before onCreate, together with the three adapters below.
     */
    public ViewModelFactory factory;
    public CartSelectedAdapter cartselctedadapter;
    public ServiceAdapter serviceAdapter;
    public PaymentAdapter paymentAdapter;
    /**
     * Scoped to this fragment, so it is kept across a configuration change even though the
     * fragment object is new.
     */
    private CartFragmentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, factory).get(CartFragmentViewModel.class);
        // Set on every onCreate so the view model calls back into the current fragment, not one
        // from before a recreation.
        viewModel.setNavigator(this);
        // A saved customer is logged in again at the saved restaurant.
        String userID = viewModel.getUserID();
        // userID must be whole-number text: "42" logs in as 42, while text that is not a number
        // makes Long.parseLong throw NumberFormatException.
        if (userID != null) {
            RestaurantLocation location = new RestaurantLocation();
            location.setId(AppState.Companion.getCartdata().getLocationId());
            String urlName = AppState.Companion.getRestrurent().getUrlname();
            // A null urlName or tId is sent to the login as an empty string.
            location.setUrlName(urlName == null ? "" : urlName);
            String tId = AppState.Companion.getOrderdata().getTId();
            viewModel.loginByCrustId(tId == null ? "" : tId, Long.parseLong(userID), location);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        // The lists are appended to R.id.lists in this order: selected items, services, payment
        // types.
        LineAdapter.addLists(root.findViewById(R.id.lists), cartselctedadapter, serviceAdapter, paymentAdapter);
        // Each button goes through the view model rather than calling this fragment's matching
        // methods directly.
        root.findViewById(R.id.placeOrder).setOnClickListener(v -> viewModel.submit());
        root.findViewById(R.id.scheduleTime).setOnClickListener(v -> viewModel.onScheduleTime());
        root.findViewById(R.id.changeAddress).setOnClickListener(v -> viewModel.addOrChangeAddress());
        root.findViewById(R.id.applyCoupon).setOnClickListener(v -> viewModel.appliedCoupon());
        root.findViewById(R.id.cancelCoupon).setOnClickListener(v -> viewModel.cancelCoupon());
        root.findViewById(R.id.cancelDiscount).setOnClickListener(v -> viewModel.cancelDiscount());
        root.findViewById(R.id.cancelDiscount2).setOnClickListener(v -> viewModel.cancelDiscount2());
        root.findViewById(R.id.restaurantMenu).setOnClickListener(v -> viewModel.onRestaurantMenu());
        root.findViewById(R.id.direction).setOnClickListener(v -> viewModel.getDirection());
        // Each tip button's tag holds its amount as text. A tag of "5" calls tip(5), and a tag
        // that is not a whole number makes Integer.parseInt throw.
        for (int id : new int[]{R.id.tip2, R.id.tip5, R.id.tip10}) {
            root.findViewById(id).setOnClickListener(v -> viewModel.tip(Integer.parseInt((String) v.getTag())));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the screen comes back, for example from the address or coupon
        // screen started here, so the views show the current cart.
        showCart();
    }

    /** Leaving the screen keeps the cart, restaurant and menu for the next start. */
    @Override
    public void onPause() {
        super.onPause();
        viewModel.saveData(true);
    }

    /** Keeps the chosen tip (in the cart's currency) on the cart. */
    @Override
    public void tip(int tip) {
        // A whole amount of 5 is kept as 5.0. Nothing is redrawn, since showCart does not show the
        // tip.
        AppState.Companion.getCartdata().setTipAmt((double) tip);
    }

    @Override
    public void applyCoupon() {
        startActivity(new Intent(requireContext(), AppliedCouponActivity.class));
    }

    /** A payment method was made for the card: the order goes on with it. */
    @Override
    public void paymentMethod(String paymentMethod) {
        viewModel.makeCardOrderWithPaymentMethod(paymentMethod);
    }

    /** The schedule dialog runs on the restaurant's clock, so it needs a chosen restaurant. */
    @Override
    public void onScheduleTime() {
        // A null time zone is taken to mean no restaurant is chosen, so a toast is shown and no
        // dialog opens.
        if (AppState.Companion.getRestrurent().getTimeZone() == null) {
            showFeedbackMessage(getString(R.string.no_restaurant));
            return;
        }
        // This fragment is the dialog's callback, so a confirmed time comes back through
        // onScheduleTimeString.
        AppUtils.INSTANCE.scheduleOrder(requireContext(), AppState.Companion.getRestrurent(),
                AppState.Companion.getCartdata(), this).show();
    }

    /** The schedule dialog's time was confirmed. */
    @Override
    public void onScheduleTimeString() {
        showCart();
    }

    /** Goes back. */
    @Override
    public void onReasturentMenu() {
        // Goes through the dispatcher so any registered back callback handles it first, as a
        // system back press would.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void submit() {
        // The ten form fields are read as text in this order, and an empty field is passed as an
        // empty string.
        viewModel.makeCardOrder(field(R.id.cardNumber), field(R.id.expiryMonth), field(R.id.expiryYear),
                field(R.id.cvv), field(R.id.billingZip), field(R.id.firstName), field(R.id.lastName),
                field(R.id.billingAddress), field(R.id.billingCity), field(R.id.billingState));
    }

    @Override
    public void addOrChangeAddress() {
        startActivity(new Intent(requireContext(), ChangeAddressActivity.class));
    }

    @Override
    public void cancelCoupon() {
        // Only the coupon amount is cleared, and the screen is not redrawn.
        AppState.Companion.getCartdata().setCouponAmt(null);
    }

    /** Clears the general discount slot. */
    @Override
    public void cancelDiscount() {
        CartData cartData = AppState.Companion.getCartdata();
        // Name, type and amount are cleared together so the slot is fully empty. showCart then
        // blanks its two views.
        cartData.setDiscountName(null);
        cartData.setDiscountType(null);
        cartData.setDiscountAmt(null);
        showCart();
    }

    /** Clears the payment discount slot. */
    @Override
    public void cancelDiscount2() {
        CartData cartData = AppState.Companion.getCartdata();
        cartData.setDiscount1Name(null);
        cartData.setDiscount1Type(null);
        cartData.setDiscount1Amt(null);
        showCart();
    }

    /** Opens a maps app on the delivery address. */
    @Override
    public void getDirection() {
        DeliveryInfo to = AppState.Companion.getCartdata().getDeliveryInfo();
        // Both coordinates are needed. A missing address or either missing coordinate gives a
        // toast instead of an intent.
        if (to == null || to.getLatitude() == null || to.getLongitude() == null) {
            showFeedbackMessage(getString(R.string.no_delivery_address));
            return;
        }
        // For latitude 40.7 and longitude -74.0 this gives "geo:40.7,-74.0?q=40.7,-74.0", a map
        // centred on and searching for the same point.
        String at = to.getLatitude() + "," + to.getLongitude();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + at + "?q=" + at)));
        } catch (ActivityNotFoundException e) {
            showFeedbackMessage(getString(R.string.no_maps_app));
        }
    }

    @Override
    public void startOrderProgress(boolean showProgress) {
        // requireView throws IllegalStateException if this is called while the fragment has no
        // view.
        requireView().findViewById(R.id.orderProgress).setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderError(String message) {
        alert(getString(R.string.order_not_placed), message);
    }

    /** There is no confirmation screen: the new order number is shown in an alert. */
    @Override
    public void openConfirmationScreen() {
        // The order number is read from the cart's oldOrderNumber and put into the order_number
        // format string.
        alert(getString(R.string.order_placed),
                getString(R.string.order_number, AppState.Companion.getCartdata().getOldOrderNumber()));
    }

    @Override
    public void showFeedbackMessage(String status) {
        Toast.makeText(requireContext(), status, Toast.LENGTH_SHORT).show();
    }

    /** Shows the cart's order time and both discount slots. */
    private void showCart() {
        CartData cart = AppState.Companion.getCartdata();
        // Chooses the order time text. A time selection of 0 shows the asap string. Any other
        // chosen value with a due date shows that date as formatted by AppUtils. Anything else
        // leaves null, which empties the view.
        Integer time = cart.getTimeSelection();
        String dueOn = cart.getDueOn();
        String orderTime = null;
        // The null check comes first because comparing a null Integer with 0 would throw
        // NullPointerException on unboxing.
        if (time != null && time == 0) {
            orderTime = getString(R.string.asap);
        } else if (time != null && dueOn != null) {
            orderTime = AppUtils.INSTANCE.getProperDayTime(AppUtils.INSTANCE.getTime(dueOn));
        }
        show(R.id.orderTime, orderTime);
        show(R.id.discountName, cart.getDiscountName());
        show(R.id.discountAmt, amount(cart.getDiscountAmt()));
        show(R.id.discount1Name, cart.getDiscount1Name());
        show(R.id.discount1Amt, amount(cart.getDiscount1Amt()));
    }

    /**
     * A null text shows as an empty view, which is how a cleared slot disappears.
     */
    private void show(int id, String text) {
        ((TextView) requireView().findViewById(id)).setText(text);
    }

    private static String amount(Double amount) {
        // A discount of 3.5 shows as "-$3.50". Locale.US keeps the decimal point a dot whatever
        // the device locale, and a null amount stays null so its view empties.
        return amount == null ? null : String.format(Locale.US, "-$%.2f", amount);
    }

    private String field(int id) {
        return ((TextView) requireView().findViewById(id)).getText().toString();
    }

    private void alert(String title, String message) {
        // The OK button has no listener, so it only dismisses the alert.
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }
}
