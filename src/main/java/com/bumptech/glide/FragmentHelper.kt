package com.bumptech.glide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Small fragment helpers: the host context, the host activity, going back one screen, starting
 * an activity, and collecting a flow while the fragment's view is started. Also holds the colour
 * the tafsir and translation views paint highlighted text with.
 */
object FragmentHelper {

    /** Colour of highlighted text in the tafsir and translation views (search hits, the current aye). */
    @JvmField
    var highlightColor: Int = 0

    /** The fragment's context; throws when it is not attached. */
    @JvmStatic
    fun requireContext(fragment: Fragment): Context = fragment.requireContext()

    /** The fragment's activity; throws when it is not attached. */
    @JvmStatic
    fun requireActivity(fragment: Fragment): FragmentActivity = fragment.requireActivity()

    /** Pops the top entry of the activity's back stack. */
    @JvmStatic
    fun popBackStack(fragment: Fragment) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }

    /** Starts the activity of the intent from the fragment. */
    @JvmStatic
    fun startActivity(fragment: Fragment, intent: Intent) {
        fragment.startActivity(intent)
    }

    /** Hands every value of the flow to action while the fragment's view is at least started. */
    @JvmStatic
    fun <T> collectWhileStarted(fragment: Fragment, flow: Flow<T>, action: (T) -> Unit) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }
}
