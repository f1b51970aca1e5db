/*
 * Single-row sound adapter for the translation sound. The row shows the small_translate string,
 * takes its icon from SoundResources.soundIcons at the row's position, hides the badge and is
 * always shown selected. Any tap on the row calls onSoundChanged on the listener.
 */
package com.prilavel.showtext.quicksetting.sound.adapter.sound;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.prilavel.hablolmatin.R;

import sound.SoundResources;

public class QuickSettingTafsirSoundAdapter extends QuickSettingSoundAdapter implements View.OnClickListener {

    /**
     * Fixes the list at one row, so position is always 0 in the bind methods.
     */
    private final static int LIST_SIZE = 1;

    public QuickSettingTafsirSoundAdapter(Context context, QuickSettingSoundListener quickSettingSoundListener) {
        super(context, quickSettingSoundListener);
    }

    @Override
    public void setName(@NonNull SoundViewHolder holder, int position) {
        holder.nameText.setText(mContext.getString(R.string.small_translate));
    }

    @Override
    public void setImage(@NonNull SoundViewHolder holder, int position) {
        // With a single row, this always reads the first entry of soundIcons.
        holder.icon.setImageResource(SoundResources.soundIcons[position]);
    }

    @Override
    public void manageSoundTypes(@NonNull SoundViewHolder holder, int position) {
        holder.badge.setVisibility(View.GONE);
        // Always selected, because this adapter offers no alternative to pick.
        setBackgroundColor(holder, true);
    }

    @Override
    public int getItemCount() {
        return LIST_SIZE;
    }

    @Override
    public void onClick(View view) {
        listener.onSoundChanged();
    }
}
