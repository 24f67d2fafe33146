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
        // Returning true consumes every key, not only back, so the dialog handles none itself.
        return true
    }

}
