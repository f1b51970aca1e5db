/*
 * Collects a StateFlow only while the fragment's own lifecycle is at least STARTED, restarting
 * each time.
 */
package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> Fragment.collectLatestFlowInLifecycle(
    flow: StateFlow<T>,
    collector: suspend (T) -> Unit
) {

    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A slow collector is cancelled whenever a newer value arrives.
        flow.collectLatest(collector)
    }
}
