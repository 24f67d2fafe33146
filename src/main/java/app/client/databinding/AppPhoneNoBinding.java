/*
 * Keeps the phone number dialog's views, found once by id in the given root.
 * DialogPasswordNoBinding subclasses it, so its layout must use the same ids.
 */
package app.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

/**
 * Binding for layout/dialog_phone_no.xml, written by hand (no data-binding compiler in this build).
 */
public class AppPhoneNoBinding extends PlainBinding {
    public final TextView titel;
    /**
     * An EditText, so the entered number can be read back from it.
     */
    public final EditText mobileno;
    public final TextView message;
    public final Button cancel;
    public final Button submit;

    public AppPhoneNoBinding(DataBindingComponent component, View root) {
        super(component, root);
        titel = root.findViewById(R.id.titel);
        mobileno = root.findViewById(R.id.mobileno);
        message = root.findViewById(R.id.message);
        cancel = root.findViewById(R.id.cancel);
        submit = root.findViewById(R.id.submit);
    }
}
