package app.client.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_alert_second.xml (an alias of dialog_alert), written by hand.
 */
public class DialogAlertSecondBinding extends DialogAlertBinding {
    public DialogAlertSecondBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
