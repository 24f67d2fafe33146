/*
 * Cancel button for a phone dialog: closes the dialog first, then tells the PhoneSubmitter that
 * the user cancelled.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.client.main.dialog.listener.PhoneSubmitter

class CancelSubmitClickListener(
    private val dialog: Dialog,
    private val submitter: PhoneSubmitter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        submitter.onCancel()
    }
}
