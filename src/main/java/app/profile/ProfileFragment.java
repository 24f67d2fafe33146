package app.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import com.kingswok.R;
import com.draneria.module.change_password_module.ChangePasswordActivity;
import com.draneria.module.edit_profile_module.EditProfileActivity;
import com.draneria.module.order_history.OrderHistoryActivity;
import com.draneria.module.signin_module.SignInActivity;

import app.client.databinding.FragmentProfileBinding;
import app.client.databinding.ViewOptionBinding;
import app.base.BaseFragment;
import com.food.app.base.state.AppState;
import app.base.viewmodel.ViewModelFactory;
import app.client.main.cart.data.model.CartData;
import app.profile.model.OrderHistoryItem;
import app.profile.model.ProfileData;
import app.restaurant.model.Restaurant;
import app.dialog.AppUtils;
import ui.sheet.SheetDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ProfileFragment - This class is used to display the user's profile.
 */

public final class ProfileFragment extends BaseFragment<FragmentProfileBinding, ProfileViewModel> implements ProfileNavigator {


    /**
     * Public so the members injector can assign it directly. It must be set before getViewModel()
     * hands it to ViewModelProvider.
     */
    @Inject
    public ViewModelFactory factory;
    private FragmentProfileBinding profileBinding;
    private ProfileViewModel profileViewModel;


    public ProfileFragment() {
    }

    /**
     * getFactory - This getter function wil provide view model factory class.
     */
    public final ViewModelFactory getFactory() {
        return factory;
    }

    /**
     * setFactory - this function will set the view model factory class.
     */
    public final void setFactory(@NotNull ViewModelFactory factory) {
        this.factory = factory;
    }

    /***
     * @initData - This function will be used to init all the values on initialization of the fragment.
     */
    @Override
    public void initData() {
        // A null user id means signed out. That branch shows the sign-in layout and clears the
        // cart and restaurant state.
        if (profileViewModel.getUserID() != null) {
            profileBinding.logoutbt.setText(getContaxt().getString(R.string.logout));
            profileBinding.data.setVisibility(View.GONE);
            profileBinding.view.setVisibility(View.VISIBLE);
            profileBinding.username.setText(profileViewModel.getUserName());
            profileBinding.mobileno.setText(profileViewModel.getPhoneNumber());
            profileBinding.email.setText(profileViewModel.getEmail());
            String address = profileViewModel.getAddress();
            // A null or empty address shows "No address here" instead of a blank field.
            profileBinding.location.setText(address == null || address.length() == 0 ? "No address here" : address);
            // Stays "Coming soon" when the reward is null, empty or rounds to zero.
            String rewardsPoint = "Coming soon";
            String reward = profileViewModel.getReward();
            if (reward != null && reward.length() != 0) {
                // a reward that rounds to zero keeps the placeholder text
                if (MathKt.roundToInt(Double.parseDouble(reward)) != 0) {
                    // The reward must parse as a double, or Double.parseDouble throws
                    // NumberFormatException. It is shown rounded, so "12.6" shows as "13".
                    rewardsPoint = String.valueOf(MathKt.roundToInt(Double.parseDouble(reward)));
                }
            }
            Collection<?> orderHistory = AppState.Companion.getProfiledata().getOrderHistory();
            // This is the number of orders in the AppState profile data, not an amount. For
            // example, three orders shows "3", and a null or empty list shows "0".
            String orderCount = orderHistory == null || orderHistory.isEmpty() ? "0" : String.valueOf(orderHistory.size());
            profileBinding.rewardpoint.setText(rewardsPoint);



            // keep only the orders whose chain id is 194
            List<OrderHistoryItem> result = new ArrayList<>();
            for (OrderHistoryItem item : profileViewModel.getOrderHistory()) {
                // chainId is a Long, so the null check must come first. Comparing a null with 194L
                // would unbox it and throw NullPointerException.
                Long chainId = item.getChainId();
                if (chainId != null && chainId == 194L) {
                    result.add(item);
                }
            }
            if (result.isEmpty()) {
                profileBinding.unlock.setText("Not yet");
            } else {
                // Uses the first matching order in list order. If the date string does not parse,
                // the current date is used instead.
                Date createdOn = AppUtils.INSTANCE.getDateFromString(result.get(0).getCreatedOn());
                profileBinding.unlock.setText(profileViewModel.getCountOfDays(createdOn == null ? new Date() : createdOn));
            }
            profileBinding.moneysave.setText(orderCount);
        } else {
            profileBinding.logoutbt.setText(getContaxt().getString(R.string.signin_text));
            profileBinding.data.setVisibility(View.VISIBLE);
            profileBinding.view.setVisibility(View.GONE);
            // Signing out replaces the cart and restaurant in AppState with new empty objects.
            AppState.Companion.setCartdata(new CartData());
            AppState.Companion.setRestrurent(new Restaurant());



        }
        // This only hides the edit layout. When an id is present, its visibility is left as it
        // was.
        if (AppState.Companion.getProfiledata().getId() == null) {
            profileBinding.editlayout.setVisibility(View.GONE);
        }
    }

    /**
     * openBottomOption:- this function will open a bottom sheet with the edit profile and change password options
     */
    private void openBottomOption() {
        SheetDialog dialog = new SheetDialog(getContext(), R.style.SheetDialog);
        // The window can be null, so the transparent background is applied only when one exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_color);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.offsetY = 400;
        // No parent and attachToRoot false, because setContentView attaches the root below.
        ViewOptionBinding optionBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_option, null, false);
        dialog.setContentView(optionBinding.getRoot());

        // Each option starts its screen and then dismisses the sheet, so the sheet is gone on
        // return.
        optionBinding.editprofile.setOnClickListener(view -> {
            openEditActivity();
            dialog.dismiss();

        });
        optionBinding.changepassword.setOnClickListener(view -> {
            openChangePassword();
            dialog.dismiss();

        });
        optionBinding.cancel.setOnClickListener(new DismissClickListener(dialog));

        dialog.show();
    }


    /**
     * inviteFriend:- this function will share the app's store link
     */
    @Override
    public void inviteFriend() {
        // The shared link always uses this fixed package id, whatever the installed app's package
        // is.
        String appPackageName = "com.example.foodorder";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
        shareIntent.setType("text/plain");
        getMContext().startActivity(shareIntent);
    }

    /**
     * openChangePassword:- this function will open the change password screen
     */
    @Override
    public void openChangePassword() {
        startActivity(new Intent(getContaxt(), ChangePasswordActivity.class));
    }

    /**
     * openEditActivity:- this function will open the edit profile screen
     */
    @Override
    public void openEditActivity() {
        startActivity(new Intent(getContaxt(), EditProfileActivity.class));
    }


    /**
     * openSiginActivity:- this function will open the sign in screen
     */
    @Override
    public void openSiginActivity() {
        startActivity(new Intent(getContaxt(), SignInActivity.class));
    }


    /***
     * onCreate :- this function will set the status bar color and register the fragment as the view model's navigator.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // profileViewModel is assigned only in getViewModel(), which must have run before
        // setNavigator is called here.
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContaxt(), R.color.white_color));
        }
        profileViewModel.setNavigator(this);
    }

    /***
     * @onResume - This function will be used to resume the view to show the data on the screen.
     */

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile on every return to this screen, for example after editing it. On
        // first display, initData runs here as well as in onViewCreated.
        initData();

    }

    /**
     * onViewCreated :- this function will keep the binding, show the data and load the order history
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData writes to profileBinding, so the binding must be stored before it runs.
        profileBinding = getViewDataBinding();
        initData();
        // initData has already run with the order history the view model held at that point.
        profileViewModel.getOrderHistoryData();
    }

    /**
     * getLayoutId:- this function will provide view id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /**
     * getBindingVariable:- this function will get binding variable for viewmodel class
     */
    @Override
    public int getBindingVariable() {
        return 18;
    }


    /**
     * getViewModel:- this function will get view model for profile  class
     */

    @Override
    public ProfileViewModel getViewModel() {
        // Passing this fragment as the owner returns the same ProfileViewModel for repeated calls
        // within this fragment's store.
        profileViewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);
        return profileViewModel;
    }

    /**
     * updateHistory:- this function will get history and update on UI
     */
    @Override
    public void updateHistory(ProfileData profileData) {
        // Uses the same chain id filter and "Not yet" fallback as initData; change both together.
        List<OrderHistoryItem> result = new ArrayList<>();
        for (OrderHistoryItem item : profileData.getOrderHistory()) {
            Long chainId = item.getChainId();
            if (chainId != null && chainId == 194L) {
                result.add(item);
            }
        }
        if (result.isEmpty()) {
            profileBinding.unlock.setText("Not yet");
        } else {
            Date createdOn = AppUtils.INSTANCE.getDateFromString(result.get(0).getCreatedOn());
            profileBinding.unlock.setText(profileViewModel.getCountOfDays(createdOn == null ? new Date() : createdOn));

        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void updateUI() {
        profileBinding.logoutbt.setText("Sign In");
        // Re-reads the session through initData, so the screen switches between the signed-in and
        // signed-out layouts.
        initData();
    }

    /**
     * onOrderhistory:- this function will open order history.
     */
    @Override
    public void onOrderhistory() {
        startActivity(new Intent(getContaxt(), OrderHistoryActivity.class).putExtra("data", "from_choose"));
    }

    /**
     * showFeedbackMessage:- messages are not shown on this screen.
     */

    @Override
    public void showFeedbackMessage(@NotNull String message) {
    }

    /**
     * openOptions:- this function will open options after click on button
     */
    @Override
    public void openOptions() {
        openBottomOption();
    }
}
