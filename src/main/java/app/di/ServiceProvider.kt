package app.di

import android.content.Context
import android.view.animation.LinearInterpolator
import app.config2.AppConfigRepository
import com.prilavel.MyApplication
import com.prilavel.core.database.room.ContentDatabase

class ServiceProvider(private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Indices 0 and 1 give the same language config repository, and any index above 2 gives
        // the content DAO.
        return when (index) {
            0 -> AppConfigRepository.holder.instance
            1 -> AppConfigRepository.holder.instance
            // Each call creates a new interpolator.
            2 -> LinearInterpolator()
            else -> {
                val appContext: Context = MyApplication.getAppContext()
                ContentDatabase.Companion.getDatabase(appContext).contentDao()
            }
        }
    }

}
