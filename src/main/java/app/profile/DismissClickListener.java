/*
 * Click handler that dismisses the sheet dialog it was built with; the profile options sheet uses
 * it for its cancel button.
 */
package app.profile;

import android.view.View;

import ui.sheet.SheetDialog;

final class DismissClickListener implements View.OnClickListener {
    private final SheetDialog dialog;

    DismissClickListener(SheetDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
