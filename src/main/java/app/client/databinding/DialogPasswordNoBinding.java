package app.client.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_password_no.xml, which has the views of dialog_phone_no, written by hand.
 */
public class DialogPasswordNoBinding extends AppPhoneNoBinding {
    public DialogPasswordNoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
