package eh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs one update-prompt step (a suspend action of app/update3) off the main thread, fire and
 * forget; its callback gets the result.
 */
object CoroutineLauncher {
    @JvmStatic
    fun execute(action: suspend () -> Unit): Job =
        CoroutineScope(Dispatchers.IO).launch { action() }
}
