/*
 * Keeps the image dialog's back arrow, title and image views, found once by id in the given root.
 * A missing id leaves its field null.
 */
package app.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.kingswok.R;

/**
 * Binding for layout/dialog_view_image.xml, written by hand (no data-binding compiler in this build).
 */
public class DialogViewImageBinding extends PlainBinding {
    public final ImageView backarrowIV;
    public final TextView toolbartitle;
    public final ImageView imaggeview;

    public DialogViewImageBinding(DataBindingComponent component, View root) {
        super(component, root);
        backarrowIV = root.findViewById(R.id.backarrowIV);
        toolbartitle = root.findViewById(R.id.toolbartitle);
        imaggeview = root.findViewById(R.id.imaggeview);
    }
}
