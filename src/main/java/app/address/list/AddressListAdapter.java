/*
 * Shows saved addresses in a RecyclerView and passes edit, delete and select taps to an
 * AddressAction listener. onCreateViewHolder inflates a data-bound item layout. onBindViewHolder
 * builds a multi-line address text, shows the address type with its own label, icon and colors,
 * and wires the click handlers. Deletion takes two steps: a confirmation dialog, then the
 * listener's onDeleteAddress, which gets a callback that removes the row here. Every handler calls
 * the listener, so setListner must be called before the first tap.
 */
package app.address.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kingswok.R;

import app.common.internal.helper.ScheduleHelper;
import app.client.databinding.AdapterAddressItemsBinding;
import app.client.ui.addressbook.model.AddressBookEntry;
import app.client.main.dialog.listener.ConfirmClickListener;
import app.dialog.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {
    /**
     * Used for string resources and as the host of the delete dialog, and can be replaced with
     * setContext.
     */
    private Context context;
    /**
     * Backing list: removeItem changes it in place, while addItems swaps the reference.
     */
    ArrayList<AddressBookEntry> addressBook;
    AddressAction addressAction;

    /**
     * Callbacks for row actions, and each position is the holder's adapter position at the moment
     * of the tap.
     */
    public interface AddressAction {
        void onEditAddress(AddressBookEntry addressBookEntry, int position);

        /**
         * Calling onClickOkey on the passed listener removes the row from this adapter, and not
         * calling it leaves the row on screen.
         */
        void onDeleteAddress(AddressBookEntry addressBookEntry, int position, ConfirmClickListener confirmClickListener);

        void onSelectAddress(AddressBookEntry addressBookEntry);
    }

    public AddressListAdapter(Context context, ArrayList<AddressBookEntry> addressBook) {
        this.context = context;
        this.addressBook = addressBook;
    }

    /**
     * The list and the notification must use the same index so the RecyclerView animates out
     * exactly the removed row.
     */
    final void removeItem(int position) {
        addressBook.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear here.
     * notifyDataSetChanged then rebinds every row.
     */
    public final void addItems(ArrayList<AddressBookEntry> addressBook) {
        this.addressBook = addressBook;
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return addressBook.size();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setListner(AddressAction addressAction) {
        this.addressAction = addressAction;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        // Holders are recycled, so the text fields are cleared first and a previous row's text is
        // not left showing.
        holder.getAdapterAddressItemsBinding().completeaddress.setText("");
        holder.getAdapterAddressItemsBinding().username.setText("");
        holder.getAdapterAddressItemsBinding().mobileno.setText("");
        AddressBookEntry addressBookEntry = this.addressBook.get(holder.getAdapterPosition());
        // Each part is added only when it is non-empty. For example, addr2 "Flat 4", addr1 "High
        // St", city "Leeds", empty state and zip "LS1" give "Flat 4,\nHigh St, Leeds, LS1".
        StringBuilder sb = new StringBuilder();
        CharSequence addr2 = addressBookEntry.getAddr2();
        if (addr2 == null || addr2.length() == 0) {
        } else {
            sb.append(addressBookEntry.getAddr2() + ",");
        }
        CharSequence addr1 = addressBookEntry.getAddr1();
        if (addr1 == null || addr1.length() == 0) {
        } else {
            sb.append('\n').append(addressBookEntry.getAddr1()).append(", ");
        }
        CharSequence city = addressBookEntry.getCity();
        if (city == null || city.length() == 0) {
        } else {
            sb.append(addressBookEntry.getCity() + ", ");
        }
        CharSequence state = addressBookEntry.getState();
        if (state == null || state.length() == 0) {
        } else {
            sb.append(addressBookEntry.getState() + ", ");
        }
        CharSequence zip = addressBookEntry.getZip();
        if (zip == null || zip.length() == 0) {
        } else {
            sb.append(String.valueOf(addressBookEntry.getZip()));
        }
        holder.getAdapterAddressItemsBinding().completeaddress.setText(sb.toString());
        // First and last name are joined with one space.
        holder.getAdapterAddressItemsBinding().username.setText(addressBookEntry.getFName() + " " + addressBookEntry.getLName());
        holder.getAdapterAddressItemsBinding().mobileno.setText(addressBookEntry.getTelephone());
        String custAddressName = this.addressBook.get(holder.getAdapterPosition()).getCustAddressName();
        // Lower-casing with Locale.US makes the match ignore case and the device locale, so "HOME"
        // and "Home" both match home.
        String addressName = custAddressName.toLowerCase(Locale.US);
        // The hash test only narrows the choice, and each branch still confirms with equals. A
        // name other than office, home or other sets no label, icon or colors.
        int hashCode = addressName.hashCode();
        if (hashCode != -1019789636) {
            if (hashCode != 3208415) {
                if (hashCode == 106069776 && addressName.equals("other")) {
                    holder.getAdapterAddressItemsBinding().addresstype.setText(this.context.getString(R.string.other));
                    // Each address type uses one color for its label, the user name and the phone
                    // number.
                    holder.getAdapterAddressItemsBinding().addresstype.setTextColor(Color.parseColor("#4A40BA"));
                    holder.getAdapterAddressItemsBinding().typeimage.setBackgroundResource(R.drawable.ic_other_address);
                    holder.getAdapterAddressItemsBinding().username.setTextColor(Color.parseColor("#4A40BA"));
                    holder.getAdapterAddressItemsBinding().mobileno.setTextColor(Color.parseColor("#4A40BA"));
                }
            } else if (addressName.equals("home")) {
                holder.getAdapterAddressItemsBinding().addresstype.setText(this.context.getString(R.string.home));
                holder.getAdapterAddressItemsBinding().addresstype.setTextColor(Color.parseColor("#EF9C21"));
                holder.getAdapterAddressItemsBinding().typeimage.setBackgroundResource(R.drawable.ic_home_address);
                holder.getAdapterAddressItemsBinding().username.setTextColor(Color.parseColor("#EF9C21"));
                holder.getAdapterAddressItemsBinding().mobileno.setTextColor(Color.parseColor("#EF9C21"));
            }
        } else if (addressName.equals("office")) {
            holder.getAdapterAddressItemsBinding().addresstype.setText(this.context.getString(R.string.office));
            holder.getAdapterAddressItemsBinding().addresstype.setTextColor(Color.parseColor("#15AD15"));
            holder.getAdapterAddressItemsBinding().typeimage.setBackgroundResource(R.drawable.ic_offic_address);
            holder.getAdapterAddressItemsBinding().username.setTextColor(Color.parseColor("#15AD15"));
            holder.getAdapterAddressItemsBinding().mobileno.setTextColor(Color.parseColor("#15AD15"));
        }
        holder.getAdapterAddressItemsBinding().spicialinstruction.setText(this.addressBook.get(holder.getAdapterPosition()).getInstructions());
        // Listeners are set again on each bind and read the position when clicked, so they act on
        // whatever row the holder shows at that moment.
        holder.getAdapterAddressItemsBinding().editaddess.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                addressAction.onEditAddress(addressBook.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
        holder.getAdapterAddressItemsBinding().deleteaddess.setOnClickListener(new DeleteClickListener(holder));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                addressAction.onSelectAddress(addressBook.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attach set to false because RecyclerView adds the view
        // itself. The binding is kept in the holder, so binding a row needs no view lookups.
        AdapterAddressItemsBinding binding = (AdapterAddressItemsBinding) ScheduleHelper.inflate(parent, "parent", R.layout.adapter_address_items, parent, false, "DataBindingUtil.inflate(…ess_items, parent, false)");
        return new AddressViewHolder(binding);
    }

    /**
     * Holds the data binding for one row, and the binding's root view becomes the holder's item
     * view.
     */
    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        private final AdapterAddressItemsBinding adapterAddressItemsBinding;

        public AddressViewHolder(AdapterAddressItemsBinding adapterAddressItemsBinding) {
            super(adapterAddressItemsBinding.getRoot());
            this.adapterAddressItemsBinding = adapterAddressItemsBinding;
        }

        public final AdapterAddressItemsBinding getAdapterAddressItemsBinding() {
            return this.adapterAddressItemsBinding;
        }
    }

    /**
     * Opens a confirmation dialog before any delete and keeps the holder so later steps can read
     * the row's current position.
     */
    public final class DeleteClickListener implements View.OnClickListener {
        public final  AddressViewHolder holder;
        public DeleteClickListener(AddressViewHolder addressViewHolder) {
            this.holder = addressViewHolder;
        }

        @Override
        public final void onClick(View view) {
            AppUtils.INSTANCE.AlertMessageWihoutImage(AddressListAdapter.this.getContext(), "Remove Address", "Are you sure to remove this address from address book?", "Remove", new ConfirmDeleteListener(this));
        }

        public final class ConfirmDeleteListener implements ConfirmClickListener {
            final DeleteClickListener  deleteListener;
          public  ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
                this.deleteListener = deleteClickListener;
            }

            @Override
            public void onClickOkey() {
                // The position is read again after the dialog closes, so it reflects any rows that
                // moved since the tap.
                AddressBookEntry entry = addressBook.get(deleteListener.holder.getAdapterPosition());
                addressAction.onDeleteAddress(entry, deleteListener.holder.getAdapterPosition(), new ConfirmClickListener() {
                    @Override
                    public void onClickOkey() {
                        // The position is read a third time when the listener reports success, so
                        // the removal targets where the row sits then.
                        removeItem(deleteListener.holder.getAdapterPosition());
                    }
                });
            }
        }
    }
}
