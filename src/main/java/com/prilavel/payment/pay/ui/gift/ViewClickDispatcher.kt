/*
 * Forwards clicks from many screens to their handlers through one OnClickListener class, choosing
 * the handler by an integer selectorId fixed at construction. The target is cast to the class that
 * the id expects, so a mismatched id and target pair throws ClassCastException only when the view
 * is clicked, not when the listener is built. Ids 0 to 8 and 10 to 12 pass target and view to a
 * handler on that class's companion; 9 acts on the dialog directly; any other id seeks a
 * PlayerController.
 */
package com.prilavel.payment.pay.ui.gift

import android.view.View
import app.jalledex.dialog.ExistDownloadedQariDialog
import com.prilavel.note.ui.dialog.EditBookMarkGroupBottomSheet
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment
import com.prilavel.permission.notification.NotificationPermissionBottomSheet
import com.prilavel.persiandatetimepicker.DateTimePickerBottomSheet
import com.prilavel.personalInfo.ui.PersonalInfoFragment
import com.prilavel.playsound.PlayerController
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr
import com.prilavel.profile.ui.ProfileFragment
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment
import com.prilavel.ticket.ui.sendticket.NewTicketActivity
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet

/**
 * target must match selectorId as listed in onClick; the same instance can be set on several
 * views, and each click is passed the clicked view.
 */
class ViewClickDispatcher(val target:Any, val selectorId:Int): View.OnClickListener{

    override fun onClick(view:View){
        when (selectorId) {
            0 -> GiftPaymentFragment.onErrorBackClicked(target as GiftPaymentFragment, view)
            1 -> SubscriptionPaymentFragment.onErrorCloseClick(target as SubscriptionPaymentFragment, view)
            2 -> DateTimePickerBottomSheet.handleCancelClick(target as DateTimePickerBottomSheet, view)
            3 -> AyeListPlay_fr.dismissNotificationHint(target as AyeListPlay_fr, view)
            4 -> FontQuranFragment.onRemindMenuClick(target as FontQuranFragment, view)
            5 -> DrawTranslateFragment.preparePlaySound(target as DrawTranslateFragment, view)
            6 -> UpdateMessageBottomSheet.onCancelClicked(target as UpdateMessageBottomSheet, view)
            7 -> ProfileFragment.onLogoutClick(target as ProfileFragment, view)
            8 -> NotificationPermissionBottomSheet.onNavigateClick(target as NotificationPermissionBottomSheet, view)
            // The dialog is destroyed first, then its listener gets the selection index and
            // position, which are read after destroy; the clicked view is not used.
            9 -> {
                val dialog = target as ExistDownloadedQariDialog
                dialog.destroy()
                dialog.onQariSelectedListener.onQariSelected(dialog.selection.index, dialog.position)
            }
            // The view is passed so the activity handler can use the clicked item.
            10 -> NewTicketActivity.onSubjectClick(target as NewTicketActivity, view)
            11 -> EditBookMarkGroupBottomSheet.onCancelClick(target as EditBookMarkGroupBottomSheet, view)
            12 -> PersonalInfoFragment.onCollapseInformationClick(target as PersonalInfoFragment, view)
            else -> (target as PlayerController).seekBy(view, 5000)
        }
    }
}
