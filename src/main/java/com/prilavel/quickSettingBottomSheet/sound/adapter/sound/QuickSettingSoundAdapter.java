/*
 * Base RecyclerView adapter for the rows of a quick-settings sound list. It inflates each row from
 * item_custome_drawer and keeps the row's icon, title and subtitle in a holder. On bind it calls
 * setName, setImage and then manageSoundTypes, which subclasses supply. The adapter itself is the
 * click listener of every row, and each row view carries its holder as its tag. The base reports
 * zero items and ignores clicks, so a subclass must override getItemCount and onClick for rows to
 * appear and respond, reporting back through the SoundChangeListener given at construction.
 */
package com.prilavel.quickSettingBottomSheet.sound.adapter.sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

public abstract class QuickSettingSoundAdapter extends RecyclerView.Adapter<QuickSettingSoundAdapter.SoundViewHolder>
        implements View.OnClickListener {

    protected final Context mContext;
    /**
     * Callback kept for subclasses; nothing in this base class calls it.
     */
    protected final SoundChangeListener listener;

    public QuickSettingSoundAdapter(Context context, SoundChangeListener soundListener) {
        this.mContext = context;
        this.listener = soundListener;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Despite the name, no background is touched: only the selected state of the icon and title
     * changes, so any selector drawables or colour lists on those two views switch their look.
     */
    public void setBackgroundColor(SoundViewHolder soundHolder, boolean isActive) {
        soundHolder.icon.setSelected(isActive);
        soundHolder.title.setSelected(isActive);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickSettingSoundAdapter.SoundViewHolder holder, int itemIndex) {
        // The order is name, image, then manageSoundTypes, so the last step can override anything
        // the first two set on the same holder.
        setName(holder, itemIndex);
        setImage(holder, itemIndex);
        manageSoundTypes(holder, itemIndex);
    }

    public abstract void setImage(SoundViewHolder soundHolder, int itemIndex);

    public abstract void setName(SoundViewHolder soundHolder, int itemIndex);

    public abstract void manageSoundTypes(SoundViewHolder soundHolder, int position);

    @Override
    public int getItemCount() {
        // Zero here means a subclass that does not override this shows an empty list.
        return 0;
    }

    @NonNull
    @Override
    public QuickSettingSoundAdapter.SoundViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {

        View view = LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.item_custome_drawer, parentView, false);
        return new SoundViewHolder(view);
    }

    /**
     * Listener for sound change
     */
    public interface SoundChangeListener {
        void onLockTartilSoundItemClick(boolean isLock);
        void onSoundChanged();
    }

    public final class SoundViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public SoundViewHolder(View iv) {
            super(iv);

            icon = iv.findViewById(R.id.item_img_custome_bottom_sheet);
            title = iv.findViewById(R.id.item_title_custome_bottom_sheet);
            subtitle = iv.findViewById(R.id.item_sub_title_custome_bottom_sheet);
            iv.findViewById(R.id.item_lock_custom_bottom_sheet);

            // Every row shares the adapter as its listener; the tag set below lets a click handler
            // get from the clicked view back to its holder.
            iv.setOnClickListener(QuickSettingSoundAdapter.this);
            iv.setTag(this);
        }
    }
}
