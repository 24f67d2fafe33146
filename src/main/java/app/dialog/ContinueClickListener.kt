/*
 * Dialog button that logs the button id, cancels the dialog, then passes the stored ServiceRequest
 * to the ContinueCallback.
 */
package app.dialog

import android.content.DialogInterface
import android.util.Log
import app.client.main.dialog.listener.ContinueCallback
import app.login.model.ServiceRequest

class ContinueClickListener(
    private val dialogContinoue: ContinueCallback,
    private val request: ServiceRequest
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        Log.e("Which", id.toString())
        // The cancel happens before onContinoue, so the callback runs after the dialog has been
        // told to close.
        dialog!!.cancel()
        dialogContinoue.onContinoue(request)
    }
}
