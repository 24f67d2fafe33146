/*
 * On click, dismisses the dialog only while it is still showing, so repeat taps do nothing.
 */
package app.dialog

import android.app.Dialog
import android.view.View

class DismissIfShowingListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        if(dialog.isShowing){
            dialog.dismiss()
        }
    }

}
