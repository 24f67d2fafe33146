/*
 * Keeps each view of an address row, found once by id in the given root, so callers reach them as
 * fields. A view whose id is missing from the layout leaves its field null.
 */
package app.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

/**
 * Binding for layout/adapter_address_items.xml, written by hand (no data-binding compiler in this build).
 */
public class AdapterAddressItemsBinding extends PlainBinding {
    public final TextView addresstype;
    public final ImageView typeimage;
    public final ImageView editaddess;
    public final ImageView deleteaddess;
    public final TextView username;
    public final TextView mobileno;
    public final TextView completeaddress;
    public final TextView spicialinstruction;

    /**
     * The super call tags the root with this binding before the views are looked up.
     */
    public AdapterAddressItemsBinding(DataBindingComponent component, View root) {
        super(component, root);
        addresstype = root.findViewById(R.id.addresstype);
        typeimage = root.findViewById(R.id.typeimage);
        editaddess = root.findViewById(R.id.editaddess);
        deleteaddess = root.findViewById(R.id.deleteaddess);
        username = root.findViewById(R.id.username);
        mobileno = root.findViewById(R.id.mobileno);
        completeaddress = root.findViewById(R.id.completeaddress);
        spicialinstruction = root.findViewById(R.id.spicialinstruction);
    }
}
