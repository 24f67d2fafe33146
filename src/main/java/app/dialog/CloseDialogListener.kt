/*
 * Closes the given dialog whenever the view it is attached to is clicked.
 */
package app.dialog

import android.app.Dialog
import android.view.View

class CloseDialogListener(private val dialog: Dialog):View.OnClickListener {
    override fun onClick(v: View?) {
       dialog.dismiss()
    }

}
