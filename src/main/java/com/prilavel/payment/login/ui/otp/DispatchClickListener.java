/*
 * Routes one click to one of thirteen actions, picked by an integer kind fixed at construction, so
 * one listener class can serve many screens. Each instance holds a single target object. onClick
 * casts the target to the type that its kind expects, then either calls the matching static
 * handler or acts on the target directly. Kinds 0 to 11 match by case, and any other value falls
 * to the PlayerController branch. The caller chooses the pairing of kind and target, and nothing
 * checks it until a click arrives, so a mismatch throws ClassCastException at click time.
 */
package com.prilavel.payment.login.ui.otp;

import android.content.Context;
import android.view.View;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.welnoria.WelnoriaActivity;
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet;
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment;
import com.prilavel.playsound.PlayerController;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.setting.ui.bottomsheet.ColorPickerBottomSheet;
import com.prilavel.tajweed.TajweedScreenActivity;
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

import helper.AppHelper;
import io.sentry.android.core.SentryUserFeedbackButton;
import io.sentry.android.core.SentryUserFeedbackDialog;

import app.config4.NetworkUtil;

/* Shared click listener for one captured target; the handler is chosen by kind. */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target then kind, the reverse of the field order.
     */
    public DispatchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OtpFragment.onResendOtpClicked((OtpFragment) this.target, view);
                return;
            case 1:
                SubscriptionPaymentFragment.retryFromInternetError((SubscriptionPaymentFragment) this.target, view);
                return;
            case 2:
                FontQuranFragment.onDisplaySettingMenuClick((FontQuranFragment) this.target, view);
                return;
            case 3:
                TajweedScreenActivity.onTajweedClick((TajweedScreenActivity) this.target, view);
                return;
            case 4:
                GetEndAyeInPersonalTelralorBottomSheet.onSelectTimeClicked((GetEndAyeInPersonalTelralorBottomSheet) this.target, view);
                return;
            case 5:
                int i = SentryUserFeedbackButton.classInitTrigger;
                SentryUserFeedbackButton sentryUserFeedbackButton = (SentryUserFeedbackButton) this.target;
                Context context = sentryUserFeedbackButton.getContext();
                // The feedback dialog is built from the button's own context and shown first. Only
                // then is the click forwarded to the button's delegate, if one is set. With no
                // delegate, the dialog is the only effect.
                new SentryUserFeedbackDialog(context).show();
                View.OnClickListener onClickListener = sentryUserFeedbackButton.delegate;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 6:
                TicketChatFragment.onAttachFileClick((TicketChatFragment) this.target, view);
                return;
            case 7:
                CustomSurfaceView customSurfaceView = (CustomSurfaceView) this.target;
                // Checks connectivity using the surface view's stored context. When no network is
                // reported, the click is ignored and onNetworkRestored is not called.
                if (!NetworkUtil.isNetworkAvailable(customSurfaceView.context)) {
                    return;
                }
                customSurfaceView.onNetworkRestored();
                return;
            case 8:
                FontQuranLongPressBottomSheet.onCopyClick((FontQuranLongPressBottomSheet) this.target, view);
                return;
            case 9:
                ColorPickerBottomSheet.onConfirmClick((ColorPickerBottomSheet) this.target, view);
                return;
            case 10:
                SearchTarjomeTafsirFragment.onSearchIconClick((SearchTarjomeTafsirFragment) this.target, view);
                return;
            case 11:
                WelnoriaActivity.onStartClick((WelnoriaActivity) this.target, view);
                return;
            // Catches every kind other than 0 to 11, negatives included, so target must be a
            // PlayerController for any such value.
            default:
                PlayerController playerController = (PlayerController) this.target;
                // The getClass() call is made only for its side effect: a null target throws
                // NullPointerException here, before the analytics event is logged.
                playerController.getClass();
                // Logs the click under a fixed screen label and action label, then opens the audio
                // settings through the controller's playSound.
                AppHelper.logClickEvent("QuranAudioPanel", "audio_setting");
                playerController.playSound.onSettingIconClicked();
                return;
        }
    }
}
