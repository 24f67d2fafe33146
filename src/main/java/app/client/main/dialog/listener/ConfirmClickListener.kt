package app.client.main.dialog.listener

/**
 * Called when the user confirms an alert dialog.
 */
interface ConfirmClickListener {
    fun onClickOkey()
}
