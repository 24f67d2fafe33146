/*
 * Keeps the alert dialog's title, message and two buttons, found once by id in the given root.
 * DialogAlertSecondBinding reuses it unchanged.
 */
package app.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

/**
 * Binding for layout/dialog_alert.xml, written by hand (no data-binding compiler in this build).
 */
public class DialogAlertBinding extends PlainBinding {
    public final TextView titel;
    public final TextView msg;
    /**
     * Both buttons are plain fields, and their clicks are left to the code that shows the dialog.
     */
    public final Button cancel;
    public final Button ok;

    public DialogAlertBinding(DataBindingComponent component, View root) {
        super(component, root);
        titel = root.findViewById(R.id.titel);
        msg = root.findViewById(R.id.msg);
        cancel = root.findViewById(R.id.cancel);
        ok = root.findViewById(R.id.ok);
    }
}
