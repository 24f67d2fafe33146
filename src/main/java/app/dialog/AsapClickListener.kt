package app.dialog

import android.content.Context
import android.view.View
import app.client.databinding.AlertDialogBinding
import app.client.main.cart.data.model.CartData

/**
 * Passes the "asap" choice to AppUtils together with the binding and cart.
 */
class AsapClickListener(
    private val dialogAlertBinding: AlertDialogBinding,
    private val mContext: Context,
    private val cartdata: CartData
):View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.onClickAsap(dialogAlertBinding, mContext, cartdata)
    }

}
