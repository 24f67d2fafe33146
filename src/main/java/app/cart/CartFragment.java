package app.cart;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.module.change_address_module.ChangeAddressActivity;
import com.draneria.module.coupon_module.AppliedCouponActivity;
import com.food.app.base.state.AppState;
import com.food.app.cart.CartFragmentViewModel;

import app.base.viewmodel.ViewModelFactory;
import app.cart.adapter.CartSelectedAdapter;
import app.cart.adapter.PaymentAdapter;
import app.cart.adapter.ServiceAdapter;
import app.client.main.cart.data.model.CartData;
import app.client.main.dialog.listener.ScheduleTimeCallback;
import app.dialog.AppUtils;

/**
 * The checkout screen: the cart's items, services and payment types, and the answers of
 * CartFragmentViewModel. The injected fields must be set before onCreate.
 */
public class CartFragment extends Fragment implements CheckoutListener, ScheduleTimeCallback {
    public ViewModelFactory factory;
    public CartSelectedAdapter cartselctedadapter;
    public ServiceAdapter serviceAdapter;
    public PaymentAdapter paymentAdapter;
    private CartFragmentViewModel viewModel;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, factory).get(CartFragmentViewModel.class);
        viewModel.setNavigator(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(inflater.getContext());
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        for (RecyclerView.Adapter<?> adapter : new RecyclerView.Adapter<?>[]{cartselctedadapter, serviceAdapter, paymentAdapter}) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(adapter);
            root.addView(list);
        }
        return root;
    }

    /** Keeps the chosen tip (in the cart's currency) on the cart. */
    @Override
    public void tip(int tip) {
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

    @Override
    public void onScheduleTime() {
        AppUtils.INSTANCE.scheduleOrder(requireContext(), AppState.Companion.getRestrurent(),
                AppState.Companion.getCartdata(), this).show();
    }

    /** The schedule dialog's time was confirmed. */
    @Override
    public void onScheduleTimeString() {
        CartData cartData = AppState.Companion.getCartdata();
        Integer timeSelection = cartData.getTimeSelection();
        String time = timeSelection != null && timeSelection == 0 ? "ASAP" : cartData.getDueOn();
        Toast.makeText(requireContext(), "Order time: " + time, Toast.LENGTH_SHORT).show();
    }

    /** Back to the restaurant's menu, the screen this one was opened from. */
    @Override
    public void onReasturentMenu() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void submit() {
        Toast.makeText(requireContext(), "Enter your card details", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrChangeAddress() {
        startActivity(new Intent(requireContext(), ChangeAddressActivity.class));
    }

    @Override
    public void cancelCoupon() {
        AppState.Companion.getCartdata().setCouponAmt(null);
    }

    /** Clears the general discount slot. */
    @Override
    public void cancelDiscount() {
        CartData cartData = AppState.Companion.getCartdata();
        cartData.setDiscountName(null);
        cartData.setDiscountType(null);
        cartData.setDiscountAmt(null);
    }

    /** Clears the payment discount slot. */
    @Override
    public void cancelDiscount2() {
        CartData cartData = AppState.Companion.getCartdata();
        cartData.setDiscount1Name(null);
        cartData.setDiscount1Type(null);
        cartData.setDiscount1Amt(null);
    }

    /** Opens a maps app on the restaurant. */
    @Override
    public void getDirection() {
        String restaurant = AppState.Companion.getRestrurent().getUrlname();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(restaurant == null ? "" : restaurant)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showFeedbackMessage("No maps app found");
        }
    }

    @Override
    public void startOrderProgress(boolean showProgress) {
        if (progressBar != null) {
            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showOrderError(String message) {
        AppUtils.INSTANCE.AlertMessageWihoutImage(requireContext(), "Order not placed", message, "OK", () -> {
        });
    }

    @Override
    public void openConfirmationScreen() {
        AppUtils.INSTANCE.AlertMessageWihoutImage(requireContext(), "Order placed",
                "Your order number is " + AppState.Companion.getCartdata().getOldOrderNumber(), "OK", () -> {
                });
    }

    @Override
    public void showFeedbackMessage(String status) {
        Toast.makeText(requireContext(), status, Toast.LENGTH_SHORT).show();
    }
}
