package lastseen

import android.content.Context
import app.home.HomeRepository

/**
 * What HomeFragment needs for its last-seen card: the host context, the repository whose
 * preferences hold the last read place ("LViewQuran"), and that place as {sura, aya}.
 * Filled by app/di2/FragmentComponentImpl when the fragment is injected.
 */
class LastSeenManager {
    lateinit var context: Context
    lateinit var lastSeenRepository: HomeRepository
    var quranViewSettings: IntArray = intArrayOf(1, 1)
    var ids: IntArray = intArrayOf(1, 1)
}
