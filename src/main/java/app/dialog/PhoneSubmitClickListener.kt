/*
 * Submit handler for the password dialog. An empty field is rejected with a toast. Otherwise it
 * disables the button, clears the old message and passes the text to the PhoneSubmitter with
 * PhoneSubmitCallback, which turns the button back on after an error.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.Toast
import app.client.databinding.DialogPasswordNoBinding
import app.client.main.dialog.listener.PhoneSubmitter

class PhoneSubmitClickListener(
    private val dialogPasswordNoBinding: DialogPasswordNoBinding,
    private val context: Context,
    private val submitter: PhoneSubmitter,
    private val submitCallback: PhoneSubmitCallback
):View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isFieldEmpty(dialogPasswordNoBinding.mobileno.text.toString())) {
            Toast.makeText(context, "Enter valid password", Toast.LENGTH_SHORT)
                .show()
        } else {
            // The disabled button is the only thing here that stops a second submit while waiting.
            dialogPasswordNoBinding.submit.isEnabled = false
            dialogPasswordNoBinding.message.text = ""
            submitter.submit(
                dialogPasswordNoBinding.mobileno.text.toString(),
                submitCallback
            )
        }
    }

}
