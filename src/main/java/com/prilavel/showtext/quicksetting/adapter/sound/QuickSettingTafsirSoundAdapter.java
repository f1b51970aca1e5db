/*
 * Shows a single fixed tafsir row that is always drawn selected and never locked; tapping it only
 * notifies the listener, with no stored state changed.
 */
package com.prilavel.showtext.quicksetting.adapter.sound;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.view.View;

import k6.SoundIcons;

public class QuickSettingTafsirSoundAdapter extends QuickSettingSoundAdapter {

    /**
     * With one row, the position is always 0, so the icon is `tafsirIcons[0]`.
     */
    private static final int LIST_SIZE = 1;

    public QuickSettingTafsirSoundAdapter(Context context, SoundChangeListener listener) {
        super(context, listener);
    }

    @Override
    public void onClick(View view) {

        listener.onSoundChanged();
    }

    @Override
    public int getItemCount() {
        return LIST_SIZE;
    }


    @Override
    public void manageSoundTypes(SoundViewHolder holder, int position) {
        // `GONE` removes the lock icon's space entirely, unlike the `INVISIBLE` used by the chip
        // adapter.
        holder.lockIcon.setVisibility(View.GONE);

        setBackgroundColor(holder, true);
    }

    @Override
    public void setName(SoundViewHolder holder, int position) {

        holder.title.setText(mContext.getString(R.string.tafsir));
    }

    @Override
    public void setImage(SoundViewHolder holder, int position) {
        holder.icon.setImageResource(SoundIcons.tafsirIcons[position]);
    }
}
