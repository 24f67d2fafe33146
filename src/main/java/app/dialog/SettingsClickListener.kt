/*
 * Dialog button that logs the button id, cancels the dialog, and then opens settings through
 * AppUtils for the held activity.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.util.Log

class SettingsClickListener(private val context: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        Log.e("Which", id.toString())
        dialog!!.cancel()
        AppUtils.openSettings(context)
    }

}
