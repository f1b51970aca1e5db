package analytics

import android.os.Bundle
import com.prilavel.MyApplication

/**
 * Usage events (screen, action), sent to Firebase Analytics when it is available.
 */
object GaManager {
    @JvmStatic
    fun sendEvent(category: String, action: String) {
        MyApplication.getFireBaseAnalytics()?.logEvent(category, Bundle().apply { putString("action", action) })
    }
}

/** Shorthand for GaManager.sendEvent. */
fun event(category: String, action: String) = GaManager.sendEvent(category, action)
