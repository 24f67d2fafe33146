package app.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingswok.R;

/**
 * Binding for layout/dialog_phone_no.xml, written by hand (no data-binding compiler in this build).
 */
public class AppPhoneNoBinding extends ViewDataBinding {
    public final TextView titel;
    public final EditText mobileno;
    public final TextView message;
    public final Button cancel;
    public final Button submit;
    private boolean dirty;

    public AppPhoneNoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titel = root.findViewById(R.id.titel);
        mobileno = root.findViewById(R.id.mobileno);
        message = root.findViewById(R.id.message);
        cancel = root.findViewById(R.id.cancel);
        submit = root.findViewById(R.id.submit);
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
