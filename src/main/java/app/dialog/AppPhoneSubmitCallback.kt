/*
 * Handles the result of a phone submission: success closes the dialog, while an error shows the
 * message and turns the submit button back on.
 */
package app.dialog

import android.app.Dialog
import app.client.databinding.AppPhoneNoBinding
import app.client.main.dialog.listener.SubmitCallback
import kotlin.jvm.internal.Ref

class AppPhoneSubmitCallback(
    private val dialogPhoneNoBinding: AppPhoneNoBinding,
    private val isClick: Ref.BooleanRef,
    private val dialog: Dialog
):SubmitCallback {
    override fun onSuccessful() {
        dialog.dismiss()
    }


    override fun onError(msg: String) {
        dialogPhoneNoBinding.message.text = msg
        // Clearing the flag lets a click listener that holds the same Ref.BooleanRef send again.
        isClick.element = false
        dialogPhoneNoBinding.submit.isEnabled = true
    }

}
