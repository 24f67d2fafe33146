package app.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingswok.R;

/**
 * Binding for layout/dialog_alert.xml, written by hand (no data-binding compiler in this build).
 */
public class DialogAlertBinding extends ViewDataBinding {
    public final TextView titel;
    public final TextView msg;
    public final Button cancel;
    public final Button ok;
    private boolean dirty;

    public DialogAlertBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titel = root.findViewById(R.id.titel);
        msg = root.findViewById(R.id.msg);
        cancel = root.findViewById(R.id.cancel);
        ok = root.findViewById(R.id.ok);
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
