/*
 * Collects a StateFlow only while the TafsirActivity is at least STARTED, restarting on each
 * return to that state.
 */
package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> TafsirActivity.collectLatestFlowInLifecycle(
    flow: StateFlow<T>,
    collector: suspend (T) -> Unit
) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished collector call when a newer value arrives.
        flow.collectLatest(collector)
    }
}
