package app.dialog

import android.content.Context
import android.view.View
import app.client.databinding.AlertDialogBinding
import app.client.main.cart.data.model.CartData

/**
 * Passes the "today" choice to AppUtils together with the binding and cart.
 */
class TodayClickListener(
    private val dialogAlertBinding: AlertDialogBinding,
    private val mContext: Context,
    private val cartdata: CartData
): View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.onClickToday(dialogAlertBinding, mContext, cartdata)
    }

}
