/*
 * Single-row sound adapter. It shows one row with a fixed title string and the first icon of
 * DratalorSearchController.extraIconIds, always marks that row selected with its subtitle hidden,
 * and tells the listener the sound changed on any click.
 */
package com.prilavel.quickSettingBottomSheet.sound.adapter.sound;

import android.content.Context;
import android.view.View;

import com.prilavel.hablolmatin.R;

import app.dratalor.DratalorSearchController;

public class QuickSettingTafsirSoundAdapter extends QuickSettingSoundAdapter implements View.OnClickListener {

    /**
     * One row means setImage is only ever called with index 0 of the icon array.
     */
    private static final int LIST_SIZE = 1;

    public QuickSettingTafsirSoundAdapter(Context activity, SoundChangeListener soundListener) {
        super(activity, soundListener);
    }

    @Override
    public void manageSoundTypes(QuickSettingSoundAdapter.SoundViewHolder soundHolder, int itemIndex) {
        soundHolder.subtitle.setVisibility(View.GONE);
        setBackgroundColor(soundHolder, true);
    }

    @Override
    public int getItemCount() {
        return LIST_SIZE;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not inspected, because there is only one row to click.
        listener.onSoundChanged();
    }

    @Override
    public void setImage(QuickSettingSoundAdapter.SoundViewHolder soundHolder, int index) {
        soundHolder.icon.setImageResource(DratalorSearchController.extraIconIds[index]);
    }

    @Override
    public void setName(QuickSettingSoundAdapter.SoundViewHolder soundHolder, int itemIndex) {
        soundHolder.title.setText(mContext.getString(R.string.qadaList));
    }
}
