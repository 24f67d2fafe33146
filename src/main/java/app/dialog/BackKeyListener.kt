package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import app.client.main.cart.data.model.CartData

/**
 * Treats back as discarding the time choice and closing the dialog.
 */
class BackKeyListener(
    private val cartdata: CartData,
    private val dialog: Dialog
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cartdata.timeSelection = null
            this.dialog.dismiss()
        }
        // Only back is consumed; other keys go on to the dialog's views.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

}
