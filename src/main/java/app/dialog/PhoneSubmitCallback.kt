/*
 * Result handler for the password dialog's submit: success closes the dialog, while an error shows
 * the message and turns the submit button back on.
 */
package app.dialog

import android.app.Dialog
import app.client.databinding.DialogPasswordNoBinding
import app.client.main.dialog.listener.SubmitCallback

class PhoneSubmitCallback(
    private val dialogPasswordNoBinding: DialogPasswordNoBinding,
    private val dialog: Dialog
):SubmitCallback {
    override fun onSuccessful() {
        dialog.dismiss()
    }


    override fun onError(msg: String) {
        dialogPasswordNoBinding.message.text = msg
        dialogPasswordNoBinding.submit.isEnabled = true
    }

}
