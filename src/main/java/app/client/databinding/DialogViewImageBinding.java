package app.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingswok.R;

/**
 * Binding for layout/dialog_view_image.xml, written by hand (no data-binding compiler in this build).
 */
public class DialogViewImageBinding extends ViewDataBinding {
    public final ImageView backarrowIV;
    public final TextView toolbartitle;
    public final ImageView imaggeview;
    private boolean dirty;

    public DialogViewImageBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backarrowIV = root.findViewById(R.id.backarrowIV);
        toolbartitle = root.findViewById(R.id.toolbartitle);
        imaggeview = root.findViewById(R.id.imaggeview);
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
