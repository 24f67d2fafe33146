/*
 * Clears the cart's chosen time, then closes the dialog; the isShowing check skips dismiss when
 * the dialog is already gone.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.client.main.cart.data.model.CartData

class ClearTimeDismissListener(private val cartdata: CartData, private val dialog: Dialog):View.OnClickListener {
    override fun onClick(v: View?) {
        cartdata.timeSelection = null
        if(dialog.isShowing){
            dialog.dismiss()
        }
    }

}
