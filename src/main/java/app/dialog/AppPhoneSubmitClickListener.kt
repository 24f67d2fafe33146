/*
 * Handles the submit tap of the phone-number dialog. It checks the number as a US number, then
 * passes it to the PhoneSubmitter along with the AppPhoneSubmitCallback that reports back. The
 * isClick flag blocks further submits until that callback's onError clears it.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.Toast
import app.client.databinding.AppPhoneNoBinding
import app.client.main.dialog.listener.PhoneSubmitter
import kotlin.jvm.internal.Ref

class AppPhoneSubmitClickListener(
    private val dialogPhoneNoBinding: AppPhoneNoBinding,
    private val context: Context,
    private val isClick: Ref.BooleanRef,
    private val submitter: PhoneSubmitter,
    private val submitCallback: AppPhoneSubmitCallback
):View.OnClickListener {
    override fun onClick(v: View?) {
        // An invalid number only shows a toast; the flag and the button are left unchanged.
        if (!AppUtils.isPhoneNumberValid(dialogPhoneNoBinding.mobileno.text.toString(), "US")) {
            Toast.makeText(context, "Enter valid mobile no.", Toast.LENGTH_SHORT)
                .show()
        } else if(!isClick.element) {
            // The flag is set before submit, so a second tap while waiting does nothing.
            isClick.element = true
            dialogPhoneNoBinding.submit.isEnabled = false
            dialogPhoneNoBinding.message.text = ""
            submitter.submit(
                dialogPhoneNoBinding.mobileno.text.toString(),
                submitCallback
            )
        }

    }

}
