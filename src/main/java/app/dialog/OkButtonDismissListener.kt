/*
 * On click, notifies the ConfirmClickListener through onClickOkey and then closes the dialog, in
 * that order.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.client.main.dialog.listener.ConfirmClickListener

class OkButtonDismissListener(
    private val confirmListener: ConfirmClickListener,
    private val dialog: Dialog
) : View.OnClickListener  {
    override fun onClick(v: View?) {
        confirmListener.onClickOkey()
        dialog.dismiss()
    }


}
