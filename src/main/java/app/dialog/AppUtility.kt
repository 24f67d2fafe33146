package app.dialog

import android.content.Context
import android.net.ConnectivityManager

class AppUtility(private val context: Context) {

    /** True when the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isInternetConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
