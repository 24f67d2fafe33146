/*
 * Dexter listener for the scanner's single permission. On grant it calls the PermissionCallback's
 * allowPermition. On a permanent denial it shows the AppUtils settings dialog, and when a
 * rationale is due it continues the request without showing one.
 */
package app.dialog

import android.app.Activity
import app.client.main.dialog.listener.PermissionCallback
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class ScannerPermissionListener(
    private val permissionCallback: PermissionCallback,
    private val context: Activity
) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        permissionCallback.allowPermition()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // A denial that is not permanent does nothing here; only a permanent denial needs the
        // settings route.
        if (response.isPermanentlyDenied) {
            AppUtils.showSettingsDialog(context)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken
    ) {
        // Continuing the token lets the system prompt appear at once, with no rationale shown.
        token.continuePermissionRequest()
    }

}
