/*
 * Sends one click to one of ten handlers across unrelated screens, chosen by kind. clickListener
 * holds the object that the handler needs and is cast to its type.
 */
package com.prilavel.download.ui.list.sound;

import android.view.View;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.note.ui.dialog.AddBookMarkGroupBottomSheet;
import com.prilavel.playsoundtafsir.adapter.AdapterAcousticTafsirPlay;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressBottomSheet;
import com.prilavel.tajweed.TajweedScreenActivity;

import io.sentry.android.core.s0_2;

public final class DownloadSoundClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Its runtime type must match what the chosen case casts it to, or onClick throws
     * ClassCastException.
     */
    public final Object clickListener;

    /**
     * Arguments come as object then kind, the reverse of FreeSoundsClickListener, which takes kind
     * first.
     */
    public DownloadSoundClickListener(Object view, int i) {
        this.kind = i;
        this.clickListener = view;
    }

    @Override 
    public final void onClick(View view) {
        // Every kind from 9 upward, and any negative kind, falls through to the home news handler.
        switch (this.kind) {
            case 0:
                DownloadSoundFragment.invokeShowFreeSoundsClick((DownloadSoundFragment) this.clickListener, view);
                return;
            case 1:
                AdapterAcousticTafsirPlay.ViewHolder.onItemClick((AdapterAcousticTafsirPlay.ViewHolder) this.clickListener, view);
                return;
            case 2:
                FontQuranFragment.onSignHelpMenuClick((FontQuranFragment) this.clickListener, view);
                return;
            case 3:
                TajweedScreenActivity.onViewClick((TajweedScreenActivity) this.clickListener, view);
                return;
            case 4:
                ProfileFragment.onBookmarkClick((ProfileFragment) this.clickListener, view);
                return;
            // Cases 5 and 6 act on the object directly instead of calling a static handler, and
            // they ignore the clicked view.
            case 5:
                ((s0_2) this.clickListener).cancel();
                return;
            case 6:
                ((CustomSurfaceView) this.clickListener).networkPopup.dismiss();
                return;
            case 7:
                FontQuranLongPressBottomSheet.onTranslateClick((FontQuranLongPressBottomSheet) this.clickListener, view);
                return;
            case 8:
                AddBookMarkGroupBottomSheet.onCancelClick((AddBookMarkGroupBottomSheet) this.clickListener, view);
                return;
            default:
                HomeFragment.onNewsClick((HomeFragment) this.clickListener, view);
                return;
        }
    }
}
