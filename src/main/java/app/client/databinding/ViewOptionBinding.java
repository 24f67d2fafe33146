/*
 * Keeps view_option's editprofile, changepassword and cancel TextViews, found once by id in the
 * given root. Their clicks are left to the code that shows the layout.
 */
package app.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

/**
 * Binding for layout/view_option.xml, written by hand (no data-binding compiler in this build).
 */
public class ViewOptionBinding extends PlainBinding {
    public final TextView editprofile;
    public final TextView changepassword;
    public final TextView cancel;

    public ViewOptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        editprofile = root.findViewById(R.id.editprofile);
        changepassword = root.findViewById(R.id.changepassword);
        cancel = root.findViewById(R.id.cancel);
    }
}
