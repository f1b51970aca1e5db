/*
 * Routes a click to one screen's static handler, chosen by the integer kind, passing the owner
 * cast to that screen's type. Kinds 0 to 10 each map to one handler. Kind 11 builds a
 * playback-speed popup inline for a PlayerController. Any other value, negatives included, goes to
 * the home screen's drawer handler. The kind must match the owner's type, because each branch
 * casts owner and a mismatch throws ClassCastException at click time.
 */
package com.prilavel.aparat.ui.fragment

import analytics.EventLogger
import android.view.View
import com.prilavel.hablolmatin.R
import com.prilavel.core.dialog.manage_dialog.custom_popup_dialog.CustomPopupDialog
import com.prilavel.core.dialog.manage_dialog.custom_popup_dialog.PopupItemData
import com.prilavel.home.ui.homeFragment.HomeFragment
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet
import com.prilavel.note.ui.dialog.AddBookMarkGroupBottomSheet
import com.prilavel.payment.webview.ui.WebViewFragment
import com.prilavel.personalInfo.ui.PersonalInfoFragment
import com.prilavel.playsound.PlayerController
import com.prilavel.profile.ui.ProfileFragment
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment
import com.prilavel.setting.ui.bottomsheet.ColorPickerBottomSheet
import com.prilavel.tajweed.TajweedScreenActivity
import app.util.TaskHolder

/**
 * Click listener that forwards the click to the handler of [owner] selected by [kind].
 */
class ClickListener constructor(

    private val owner: Any,

    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ListVideoFragment.runErrorRetryAction(owner as ListVideoFragment, view)
            1 -> WebViewFragment.forwardRetryClick(owner as WebViewFragment, view)
            2 -> FontQuranFragment.onTajweedMenuClick(owner as FontQuranFragment, view)
            3 -> DrawTranslateFragment.onViewClicked(owner as DrawTranslateFragment, view)
            4 -> TajweedScreenActivity.onViewClicked(owner as TajweedScreenActivity, view)
            5 -> ProfileFragment.onMyTelralorClick(owner as ProfileFragment, view)
            6 -> GetEndAyeInPersonalTelralorBottomSheet.onCancelClicked(owner as GetEndAyeInPersonalTelralorBottomSheet, view)
            7 -> FontQuranLongPressBottomSheet.onRemindClick(owner as FontQuranLongPressBottomSheet, view)
            8 -> ColorPickerBottomSheet.onCancelClick(owner as ColorPickerBottomSheet, view)
            9 -> AddBookMarkGroupBottomSheet.onConfirmClick(owner as AddBookMarkGroupBottomSheet, view)
            10 -> PersonalInfoFragment.onGenderClick(owner as PersonalInfoFragment, view)
            // Speed popup: logs the event, anchors at the speed icon's screen position, and marks
            // the entry whose value equals the current speed.
            11 -> {
                val controller = owner as PlayerController
                EventLogger.logEvent("QuranAudioPanel", "audio_speed")
                val anchor = controller.getBinding().ivSpeed
                val location = IntArray(2)
                // location receives the icon's x and y on screen, which become the popup's
                // position below.
                anchor.getLocationOnScreen(location)
                val context = controller.context
                val speedValues = context.resources.getStringArray(R.array.playback_speed_values)
                val speedLabels = context.resources.getStringArray(R.array.playback_speed_labels)
                val currentSpeed = controller.playerSpeed
                // Labels and values are paired by index, only up to the shorter array; with 5
                // labels and 4 values, 4 items are built and the last label is dropped.
                val items = ArrayList<PopupItemData>(minOf(speedLabels.size, speedValues.size))
                for (index in 0 until minOf(speedLabels.size, speedValues.size)) {
                    val label = speedLabels[index]
                    val value = speedValues[index]
                    // Each value string must parse as a Float or toFloat throws; an item is
                    // selected only on exact float equality, e.g. "1.0" becomes 1.0f and matches a
                    // playerSpeed of 1.0f.
                    items.add(PopupItemData(label, value, value.toFloat() == currentSpeed))
                }
                val header = Pair(
                    context.getString(R.string.playback_speed),
                    context.getString(R.string.playback_speed_header)
                )
                val popupDialog = CustomPopupDialog(
                    controller.context,
                    header,
                    items,
                    location[0],
                    location[1],
                    TaskHolder(controller, 4)
                )
                // The controller stores the popup before it is shown, so it keeps a reference to
                // the open dialog.
                controller.popupDialog = popupDialog
                popupDialog.show()
            }
            else -> HomeFragment.onDrawerMenuClick(owner as HomeFragment, view)
        }
    }
}
