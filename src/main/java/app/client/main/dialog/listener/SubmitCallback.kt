package app.client.main.dialog.listener

/**
 * Tells a prompt dialog how its submit ended.
 */
interface SubmitCallback {
    fun onSuccessful()

    fun onError(msg: String)
}
