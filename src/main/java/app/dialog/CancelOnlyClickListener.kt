/*
 * Logs the button id at error level, then cancels the dialog; the !! throws if the dialog is null.
 */
package app.dialog

import android.content.DialogInterface
import android.util.Log

object CancelOnlyClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        Log.e("Which", id.toString())
        dialog!!.cancel()
    }
}
