/*
 * Lists the tartil sound contents of one sound type and saves the picked id like the tarjomeh
 * list, with trial-mode locking tied to `sureNumber`. When `AppConfig.isTrial` is true, every row
 * shows the lock icon unless `sureNumber` is 1; outside trial no lock shows. A tap always stores
 * the chosen id in `AppConfig.selectedTartilId` and `PreferenceStore`. In trial mode with a
 * `sureNumber` other than 1 it also calls `onLockTartilSoundItemClick`, then rebinds the rows and
 * calls `onSoundChanged`.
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
public class QuickSettingTartilSoundAdapter extends QuickSettingSoundAdapter {

    private final Context mContext;

    private final int soundType;
    private PreferenceStore getPreference;
    private List<ContentItem> contentDataList;
    private int sureNumber;

    public QuickSettingTartilSoundAdapter(Context context, int soundType,
                                          SoundChangeListener listener, int sureNumber) {
        super(context, listener);

        mContext = context;

        this.soundType = soundType;
        // Loading runs before `sureNumber` is assigned. This order holds only because
        // `getTartileContent` does not read `sureNumber`.
        getTartileContent();
        this.sureNumber = sureNumber;
    }

    @Override
    public void onClick(View view) {

        final SoundViewHolder holder = (SoundViewHolder) view.getTag();

        int position = holder.getLayoutPosition();
        // `saveData` may fire the locked callback before the rebind and `onSoundChanged` below.
        saveData(position);

        this.notifyDataSetChanged();

        listener.onSoundChanged();
    }

    @Override
    public int getItemCount() {

        return contentDataList.size();
    }

    private void saveData(int position) {
        AppConfig.selectedTartilId = contentDataList.get(position).id;
        getPreference.setTartilId(contentDataList.get(position).id);

        // For example, with `isTrial` true and `sureNumber` 5 this is true, so the locked callback
        // fires after the id is already saved. With `sureNumber` 1 it is false.
        boolean trialAndData =
                AppConfig.isTrial && sureNumber != Integer.parseInt("1");

        if (trialAndData) listener.onLockTartilSoundItemClick();
    }

    public void getTartileContent() {

        getPreference = PreferenceStore.getInstance(mContext.getApplicationContext());

        ContentItem[] soundContent = ContentInfo.getInstance(mContext).soundContents[soundType];

        contentDataList = new ArrayList<>(Arrays.asList(soundContent));
    }

    @Override
    public void manageSoundTypes(SoundViewHolder holder, int position) {

        final ContentItem itemData = contentDataList.get(position);

        // `AppConfig.isTrial` is read again on each bind, so a change shows at the next rebind.
        if (AppConfig.isTrial) mangeTrialQuaryList(holder, itemData);
        else manageNotTrialQuaryList(holder, itemData);
    }

    @Override
    public void setName(SoundViewHolder holder, int position) {

        holder.title.setText(contentDataList.get(position).title);
    }

    @Override
    public void setImage(SoundViewHolder holder, int position) {
        holder.icon.setImageResource(SoundIcons.tartilIcons[position]);
    }

    private void mangeTrialQuaryList(SoundViewHolder holder, ContentItem itemData) {

        // The lock visibility depends only on `sureNumber`, so it is the same for every row in
        // trial mode.
        holder.lockIcon.setVisibility(manageTrialLock());

        boolean select = itemData.id == getPreference.getTartilId();

        setBackgroundColor(holder, select);
    }

    // The lock icon is hidden only for sure number 1.
    private int manageTrialLock() {
        // The comparison value is parsed from "1" on each call. For example, `sureNumber` 1 gives
        // `GONE` and 2 gives `VISIBLE`.
        String dataExist = "1";
        int dataExistNumber = Integer.parseInt(dataExist);
        int visibility_value;
        if (sureNumber == dataExistNumber) visibility_value = View.GONE;
        else visibility_value = View.VISIBLE;

        return visibility_value;
    }

    private void manageNotTrialQuaryList(SoundViewHolder holder, ContentItem itemData) {

        // Selection follows the same id rule in both modes; only the lock icon differs.
        boolean select = itemData.id == getPreference.getTartilId();

        setBackgroundColor(holder, select);

        holder.lockIcon.setVisibility(View.GONE);
    }
}
