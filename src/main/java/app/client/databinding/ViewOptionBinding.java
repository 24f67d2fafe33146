package app.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingswok.R;

/**
 * Binding for layout/view_option.xml, written by hand (no data-binding compiler in this build).
 */
public class ViewOptionBinding extends ViewDataBinding {
    public final TextView editprofile;
    public final TextView changepassword;
    public final TextView cancel;
    private boolean dirty;

    public ViewOptionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        editprofile = root.findViewById(R.id.editprofile);
        changepassword = root.findViewById(R.id.changepassword);
        cancel = root.findViewById(R.id.cancel);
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
