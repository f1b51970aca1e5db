package io.sentry.android.replay.capture

import android.app.Activity
import android.view.View
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.LayoutFreeSoundsHintBinding
import com.prilavel.setting.pref.AppPreferences

/**
 * Fills the free-sample hint panel (layout_free_sounds_hint): shows how many of
 * the user's free suras are left, from AppPreferences.freeSoundStatus; hidden when the user has no
 * free-sample offer.
 */
class FreeSoundsHintPanel(private val activity: Activity, private val binding: LayoutFreeSoundsHintBinding) {

    fun update() {
        val status = AppPreferences.getInstance(activity).freeSoundStatus
        if (status == null || status.contentId == null) {
            binding.root.visibility = View.GONE
            return
        }
        val left = (status.freeDownloadLimit - status.sureIds.size).coerceAtLeast(0)
        binding.tvTitle.text = activity.getString(R.string.freeSounds)
        binding.tvDescription.text =
            activity.getString(R.string.free_sounds_hint_description, left, status.freeDownloadLimit)
        binding.root.visibility = View.VISIBLE
    }
}
