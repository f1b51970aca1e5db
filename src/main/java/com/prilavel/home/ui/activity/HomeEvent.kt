package com.prilavel.home.ui.activity

import android.net.Uri
import android.os.Bundle

/**
 * Where HomeActivity goes for a deep link or notification extras; built by
 * HomeActivityViewModel.handleExtras / handleUri and consumed once by HomeActivity.
 */
sealed class HomeEvent {
    /** Home tab; isUpdate runs the manual update check instead. */
    data class MainEvent(val isUpdate: Boolean) : HomeEvent()

    /** Reading-plan tab in the given mode; url is a shared plan link (mode 5). */
    data class TelralorEvent(val mode: Int, val url: String?) : HomeEvent()

    /** Media tab, opening the video from the link or the extras. */
    data class VideoEvent(val uri: Uri? = null, val extras: Bundle? = null) : HomeEvent()

    /** Profile tab with its action. */
    data class ProfileEvent(val action: String?) : HomeEvent()

    /** Media tab with nothing to open. */
    object NoneEvent : HomeEvent()
}
