/*
 * Lists the tarjomeh sound contents of one sound type and lets the user pick one. The constructor
 * gets `PreferenceStore` and copies the `ContentItem` array for `soundType` into a list. Binding
 * marks as selected the row whose id equals the stored tarjomeh id. A tap writes the chosen id to
 * both `AppConfig.selectedTarjomehId` and the preference store, rebinds every row so the highlight
 * moves, then calls `onSoundChanged`.
 */
package com.prilavel.showtext.quicksetting.adapter.sound;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import aj.AppConfig;
import ie.PreferenceStore;
import k6.SoundIcons;
import pf.ContentInfo;
import app.storage.ContentItem;
public class QuickSettingTarjomehSoundAdapter extends QuickSettingSoundAdapter {

    /**
     * This holds the same context passed to the base class.
     */
    private final Context mContext;

    private final int soundType;
    private PreferenceStore getPreference;
    private List<ContentItem> contentDataList;

    public QuickSettingTarjomehSoundAdapter(Context context, int soundType,
                                            SoundChangeListener listener) {
        super(context, listener);

        mContext = context;

        this.soundType = soundType;
        // This must run in the constructor, because `getItemCount` and every bind read
        // `contentDataList` and `getPreference`.
        getTartileAndTarjomehContent();
    }

    @Override
    public void onClick(View view) {

        final SoundViewHolder holder = (SoundViewHolder) view.getTag();

        // The position comes from the holder stored as the row tag by `SoundViewHolder`.
        final int position = holder.getLayoutPosition();
        saveData(position);

        this.notifyDataSetChanged();

        listener.onSoundChanged();
    }

    @Override
    public int getItemCount() {

        return contentDataList.size();
    }

    private void saveData(int position) {
        AppConfig.selectedTarjomehId = contentDataList.get(position).id;

        getPreference.setTarjomehId(contentDataList.get(position).id);
    }

    public void getTartileAndTarjomehContent() {

        getPreference = PreferenceStore.getInstance(mContext.getApplicationContext());

        ContentItem[] soundContent = ContentInfo.getInstance(mContext).soundContents[soundType];

        // Copying into an `ArrayList` keeps later changes to this list away from the
        // `soundContents` array.
        contentDataList = new ArrayList<>(Arrays.asList(soundContent));
    }

    @Override
    public void manageSoundTypes(SoundViewHolder holder, int position) {
        final ContentItem itemData = contentDataList.get(position);

        // Selection is read from the stored preference, not from the tap, so the rebind after
        // `saveData` is what moves the highlight.
        boolean select = getPreference.getTarjomehId() == itemData.id;

        setBackgroundColor(holder, select);

        holder.lockIcon.setVisibility(View.GONE);
    }

    @Override
    public void setName(SoundViewHolder holder, int position) {

        holder.title.setText(contentDataList.get(position).title);
    }

    @Override
    public void setImage(SoundViewHolder holder, int position) {
        // The icon index is the row position, so `tarjomehIcons` needs at least as many entries as
        // the list.
        holder.icon.setImageResource(SoundIcons.tarjomehIcons[position]);
    }
}
