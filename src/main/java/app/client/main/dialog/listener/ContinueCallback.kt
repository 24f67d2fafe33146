package app.client.main.dialog.listener

import app.login.model.ServiceRequest

/**
 * Called when the user chooses to continue with the existing account.
 */
interface ContinueCallback {
    fun onContinoue(request: ServiceRequest)
}
