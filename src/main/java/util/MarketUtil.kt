package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * The store app (Cafe Bazaar) where users rate and comment on this app: whether it is installed,
 * and opening this app's rating page in it.
 */
class MarketUtil private constructor() {

    fun getIsEnable(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(MARKET_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun callSupport(activity: Activity) {
        val intent = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + activity.packageName))
        intent.setPackage(MARKET_PACKAGE)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val MARKET_PACKAGE = "com.farsitel.bazaar"
        private val instance = MarketUtil()

        @JvmStatic
        fun getInstance(): MarketUtil = instance
    }
}
