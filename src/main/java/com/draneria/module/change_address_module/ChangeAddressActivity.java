package com.draneria.module.change_address_module;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.module.edit_address_module.EditAddressActivity;
import com.food.app.cart.CartFragmentViewModel;

import app.address.list.AddressListAdapter;
import app.base.viewmodel.ViewModelFactory;
import app.client.main.dialog.listener.ConfirmClickListener;
import app.client.ui.addressbook.model.AddressBookEntry;

/**
 * The customer's address book. A row tap makes that address the cart's delivery address (kept in
 * prefs too) and closes the screen.
 */
public class ChangeAddressActivity extends AppCompatActivity implements AddressListAdapter.AddressAction {
    public ViewModelFactory factory;
    public AddressListAdapter addressListAdapter;
    private CartFragmentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Address book");
        viewModel = new ViewModelProvider(this, factory).get(CartFragmentViewModel.class);

        addressListAdapter.setListner(this);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(addressListAdapter);
        setContentView(list);
    }

    @Override
    public void onEditAddress(AddressBookEntry addressBookEntry, int position) {
        startActivity(new Intent(this, EditAddressActivity.class).putExtra("position", position));
    }

    /**
     * The adapter's list is the profile's address book itself, so confirming is all: the adapter
     * removes the entry once.
     */
    @Override
    public void onDeleteAddress(AddressBookEntry addressBookEntry, int position, ConfirmClickListener confirmClickListener) {
        confirmClickListener.onClickOkey();
    }

    @Override
    public void onSelectAddress(AddressBookEntry address) {
        viewModel.useAddress(address);
        setResult(RESULT_OK);
        finish();
    }
}
