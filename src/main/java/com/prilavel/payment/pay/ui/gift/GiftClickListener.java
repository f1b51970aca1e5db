/*
 * Routes a click to one of ten actions chosen by an integer type fixed at construction, so one
 * listener class serves screens across the app. On each click the target is cast to the class that
 * type expects, then its handler or a static helper is called with the clicked view. If the type
 * and target do not match, a ClassCastException is thrown at click time, not when the listener is
 * built. Types 0 to 8 each have their own case, and any other value is treated as a player
 * controller play/pause toggle.
 */
package com.prilavel.payment.pay.ui.gift;

import android.view.View;

import analytics.AnalyticsLogger;
import app.jalledex.dialog.ExistDownloadedQariDialog;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment;
import com.prilavel.persiandatetimepicker.DateTimePickerBottomSheet;
import com.prilavel.playsound.PlayerController;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;

public final class GiftClickListener
        implements View.OnClickListener {
    /**
     * The click receiver, kept as Object; its runtime class must match what type selects.
     */
    public final Object target;
    public final int type;

    public GiftClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at once, so no case falls into the next.
        switch (this.type) {
            case 0: {
                ((GiftPaymentFragment) this.target).handleRetry(view);
                return;
            }
            case 1: {
                SubscriptionPaymentFragment.onViewClicked((SubscriptionPaymentFragment) this.target, view);
                return;
            }
            case 2: {
                DateTimePickerBottomSheet.onViewClicked((DateTimePickerBottomSheet) this.target, view);
                return;
            }
            case 3: {
                FontQuranFragment.onRotateMenuClick((FontQuranFragment) this.target, view);
                return;
            }
            case 4: {
                ((ExistDownloadedQariDialog) this.target).destroy();
                return;
            }
            case 5: {
                NewTicketActivity.onSelectFileClick((NewTicketActivity) this.target, view);
                return;
            }
            case 6: {
                // Case 6 steps through a playlist whose position is the static currentIndex, which
                // every surface view shares.
                CustomSurfaceView surfaceView = (CustomSurfaceView) this.target;
                // Steps back to the previous item while there is one
                if (CustomSurfaceView.currentIndex - 1 >= 0) {
                    // Playback stops and the player is reset before the index moves, so playVideo
                    // starts the earlier item on a fresh player. With currentIndex 3 this plays
                    // item 2; at 0 the check fails and nothing happens.
                    surfaceView.stopPlayback();
                    CustomSurfaceView.currentIndex--;
                    surfaceView.player.reset();
                    surfaceView.playVideo(CustomSurfaceView.currentIndex);
                }
                return;
            }
            case 7: {
                FontQuranLongPressBottomSheet.onShareClick((FontQuranLongPressBottomSheet) this.target, view);
                return;
            }
            case 8: {
                SearchTarjomeTafsirFragment.onInterpretationRetryClick((SearchTarjomeTafsirFragment) this.target, view);
                return;
            }
            // Every type outside 0 to 8 lands here, not only 9. The event is logged before the
            // callback runs.
            default: {
                PlayerController controller = (PlayerController) this.target;
                AnalyticsLogger.logEvent("QuranAudioPanel", "audio_play_pause");
                controller.callback.onPlayPauseClicked();
                return;
            }
        }
    }
}
