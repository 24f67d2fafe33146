package app.client.main.dialog.listener

/**
 * Called once the requested permission is granted.
 */
interface PermissionCallback {
    fun allowPermition()
}
