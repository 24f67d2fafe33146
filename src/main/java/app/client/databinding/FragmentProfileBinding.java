/*
 * Finds the profile screen's views once by id and sends four of their clicks to the view model.
 * setVariable stores the view model only for variable id 18, so a click before it is set reaches a
 * null field and throws NullPointerException. BaseFragment.onCreateView sets the variable before
 * returning the root, so clicks can only arrive after it.
 */
package app.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

import app.profile.ProfileViewModel;

/**
 * Binding for layout/fragment_profile.xml, written by hand (no data-binding compiler in this build).
 * Holds the view model as variable 18 (BR.viewModel); the sign-in, edit, invite and order history
 * clicks go to it.
 */
public class FragmentProfileBinding extends PlainBinding {
    public final View data;
    public final View view;
    public final View editlayout;
    public final TextView username;
    public final TextView mobileno;
    public final TextView email;
    public final TextView location;
    public final TextView rewardpoint;
    public final TextView moneysave;
    public final TextView unlock;
    public final Button logoutbt;
    public final View invite;
    public final View orderhistory;
    /**
     * The click lambdas read this field when they run, not when they are attached, so a later
     * setVariable takes effect on the next click.
     */
    private ProfileViewModel viewModel;

    public FragmentProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        data = root.findViewById(R.id.data);
        view = root.findViewById(R.id.view);
        editlayout = root.findViewById(R.id.editlayout);
        username = root.findViewById(R.id.username);
        mobileno = root.findViewById(R.id.mobileno);
        email = root.findViewById(R.id.email);
        location = root.findViewById(R.id.location);
        rewardpoint = root.findViewById(R.id.rewardpoint);
        moneysave = root.findViewById(R.id.moneysave);
        unlock = root.findViewById(R.id.unlock);
        logoutbt = root.findViewById(R.id.logoutbt);
        invite = root.findViewById(R.id.invite);
        orderhistory = root.findViewById(R.id.orderhistory);
        // The logout button's click goes to onLoginClick.
        logoutbt.setOnClickListener(v -> viewModel.onLoginClick());
        editlayout.setOnClickListener(v -> viewModel.onEditClick());
        invite.setOnClickListener(v -> viewModel.onInviteClick());
        orderhistory.setOnClickListener(v -> viewModel.onOrderHistoryClick());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, the data-binding sign that this binding has no such
        // variable.
        if (variableId != 18) {
            return false;
        }
        // A value that is not a ProfileViewModel throws ClassCastException here.
        viewModel = (ProfileViewModel) variable;
        return true;
    }
}
