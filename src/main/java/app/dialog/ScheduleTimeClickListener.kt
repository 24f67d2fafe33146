/*
 * Closes the dialog if it is still showing, then always calls onScheduleTimeString, even when the
 * dialog was already gone.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.client.main.dialog.listener.ScheduleTimeCallback

class ScheduleTimeClickListener(
    private val dialog: Dialog,
    private val scheduleTimeCallback: ScheduleTimeCallback
) :View.OnClickListener {
    override fun onClick(v: View?) {
        if(dialog.isShowing){
            dialog.dismiss()
        }
        scheduleTimeCallback.onScheduleTimeString()
    }


}
