package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.tafsir.ui.TafsirActivity.InitObserversCoroutine
import io.sentry.config.h
import kotlinx.coroutines.flow.StateFlow

suspend fun <T> TafsirActivity.collectLatestFlowInLifecycle(
    flow: StateFlow<T>,
    collector: InitObserversCoroutine
) {
    // Collection is cancelled below STARTED and restarted each time the activity returns to it.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.h(collector)
    }
}
