package app.client.main.dialog.listener

/**
 * Receives the value typed into a prompt dialog, or its cancel.
 */
interface PhoneSubmitter {
    fun submit(value: String, callback: SubmitCallback)

    fun onCancel()
}
