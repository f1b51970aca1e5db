/*
 * Sends a click to a handler chosen by the integer kind, so one listener class serves many screens
 * and dialogs. target must be the object that kind expects: each branch casts it, so a mismatch
 * throws ClassCastException when the view is clicked, not when the dispatcher is built. Any kind
 * outside 0 to 12, including negative values, falls through to the HomeFragment branch.
 */
package com.prilavel.jalledex.ui.dialog.adapter

import android.view.View

import com.prilavel.aparat.videoPlayer.CustomSurfaceView
import com.prilavel.home.ui.homeFragment.HomeFragment
import com.prilavel.payment.login.ui.login.LoginFragment
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment
import com.prilavel.permission.general.setting.bottomsheet.PermissionBottomSheet
import com.prilavel.personalInfo.ui.PersonalInfoFragment
import com.prilavel.playsound.PlayerController
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr
import com.prilavel.profile.ui.ProfileFragment
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment
import com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabFragment

import app.jalledex.dialog.ExistDownloadedQariDialog

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> ExistDownloadedQariDialogAdapter.ViewHolder.dispatchPlayClick(
                target as ExistDownloadedQariDialogAdapter.ViewHolder, view
            )
            1 -> LoginFragment.onLoginButtonClick(target as LoginFragment, view)
            2 -> GiftPaymentFragment.onBackClicked(target as GiftPaymentFragment, view)
            3 -> SubscriptionPaymentFragment.onActivationCloseClick(target as SubscriptionPaymentFragment, view)
            4 -> AyeListPlay_fr.onNotificationHintClick(target as AyeListPlay_fr, view)
            5 -> FontQuranFragment.onFullScreenMenuClick(target as FontQuranFragment, view)
            6 -> PermissionBottomSheet.onSettingsButtonClick(target as PermissionBottomSheet, view)
            7 -> ProfileFragment.onSubscriptionInfoClick(target as ProfileFragment, view)
            8 -> (target as ExistDownloadedQariDialog).destroy()
            9 -> {
                val surface = target as CustomSurfaceView
                // Moves on only when a next video exists. With 3 videos at position 1, 3 > 2
                // passes and playback moves to position 2. At position 2, 3 > 3 fails and the
                // click does nothing.
                if (surface.videoList.size > (CustomSurfaceView.position + 1)) {
                    surface.showLoadingDialog()
                    // position lives on CustomSurfaceView's companion, so every surface instance
                    // shares it. The loading dialog is shown before the player reset, and the
                    // reset happens before the next video plays.
                    CustomSurfaceView.position++
                    surface.mediaPlayer.reset()
                    surface.playVideoAt(CustomSurfaceView.position)
                }
            }
            10 -> QuranTabFragment.onSearchIconClick(target as QuranTabFragment, view)
            11 -> PersonalInfoFragment.onRetryClick(target as PersonalInfoFragment, view)
            // The offset passed is -5 * 1000 = -5000, a fixed backward seek in whatever units
            // seekBy uses.
            12 -> (target as PlayerController).seekBy(view, -5 * 1000)
            else -> HomeFragment.onSureListClick(target as HomeFragment, view)
        }
    }
}
