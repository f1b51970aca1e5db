/*
 * Checks whether the device can currently reach the internet. isNetworkAvailable holds the only
 * logic; the other two methods return its result unchanged.
 */
package app.config4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a usable network connection.
 */
object NetworkUtil {

    /** True when the active network has internet capability. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork
        // If there is no active network, or its capabilities come back null, control falls through
        // to the deprecated activeNetworkInfo check. That check is false when the info is null.
        if (network != null) {
            val caps = cm.getNetworkCapabilities(network)
            if (caps != null) return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)
}
