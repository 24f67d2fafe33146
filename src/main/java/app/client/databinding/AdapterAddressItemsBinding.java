package app.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingswok.R;

/**
 * Binding for layout/adapter_address_items.xml, written by hand (no data-binding compiler in this build).
 */
public class AdapterAddressItemsBinding extends ViewDataBinding {
    public final TextView addresstype;
    public final ImageView typeimage;
    public final ImageView editaddess;
    public final ImageView deleteaddess;
    public final TextView username;
    public final TextView mobileno;
    public final TextView completeaddress;
    public final TextView spicialinstruction;
    private boolean dirty;

    public AdapterAddressItemsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        addresstype = root.findViewById(R.id.addresstype);
        typeimage = root.findViewById(R.id.typeimage);
        editaddess = root.findViewById(R.id.editaddess);
        deleteaddess = root.findViewById(R.id.deleteaddess);
        username = root.findViewById(R.id.username);
        mobileno = root.findViewById(R.id.mobileno);
        completeaddress = root.findViewById(R.id.completeaddress);
        spicialinstruction = root.findViewById(R.id.spicialinstruction);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
