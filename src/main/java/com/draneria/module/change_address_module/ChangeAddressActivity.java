package com.draneria.module.change_address_module;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.module.edit_address_module.EditAddressActivity;
import com.food.app.base.state.AppState;
import com.food.app.cart.CartFragmentViewModel;
import com.food.app.cart.model.order.DeliveryInfo;
import com.google.gson.Gson;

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
        DeliveryInfo deliveryInfo = new DeliveryInfo();
        deliveryInfo.setAddressId(address.getCustAddressBookId());
        deliveryInfo.setAddr1(address.getAddr1());
        deliveryInfo.setAddr2(address.getAddr2());
        deliveryInfo.setName(address.getFName() == null ? "" : address.getFName());
        deliveryInfo.setTelephone(address.getTelephone() == null ? "" : address.getTelephone());
        deliveryInfo.setInstructions(address.getInstructions());
        deliveryInfo.setCity(address.getCity());
        deliveryInfo.setState(address.getState());
        deliveryInfo.setZip(address.getZip());
        deliveryInfo.setLatitude(address.getLatitude());
        deliveryInfo.setLongitude(address.getLongitude());
        deliveryInfo.setCustAddressName(address.getCustAddressName());
        AppState.Companion.getCartdata().setDeliveryInfo(deliveryInfo);
        viewModel.getApplicationSharePref().setAddress(new Gson().toJson(deliveryInfo));
        setResult(RESULT_OK);
        finish();
    }
}
