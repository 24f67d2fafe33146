/*
 * Runs the confirm listener's onClickOkey first, then dismisses the dialog, so the callback runs
 * before the dismissal.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.client.main.dialog.listener.ConfirmClickListener

class OkAndDismissListener(
    private val confirmListener: ConfirmClickListener,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        confirmListener.onClickOkey()
        dialog.dismiss()
    }

}
