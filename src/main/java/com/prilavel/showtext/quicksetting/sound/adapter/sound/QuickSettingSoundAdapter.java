/*
 * Abstract base adapter for sound-option rows. Each row inflates one layout, and onBindViewHolder
 * fills it by calling setName, setImage and then manageSoundTypes, all supplied by a subclass. The
 * base reports zero items and ignores clicks, so a subclass must override getItemCount and onClick
 * to show and react to anything. setBackgroundColor marks both the icon and the name selected or
 * not.
 */
package com.prilavel.showtext.quicksetting.sound.adapter.sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

public abstract class QuickSettingSoundAdapter extends RecyclerView.Adapter<QuickSettingSoundAdapter.SoundViewHolder> implements View.OnClickListener {

    protected final QuickSettingSoundListener listener;
    protected final Context mContext;

    public QuickSettingSoundAdapter(Context context, QuickSettingSoundListener quickSettingSoundListener) {
        mContext = context;
        listener = quickSettingSoundListener;
    }

    public abstract void manageSoundTypes(SoundViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        // Returning 0 means this base on its own displays no rows.
        return 0;
    }

    public abstract void setName(SoundViewHolder viewHolder, int position);

    public abstract void setImage(SoundViewHolder viewHolder, int position);

    public void setBackgroundColor(SoundViewHolder viewHolder, boolean isSelected) {
        viewHolder.icon.setSelected(isSelected);
        viewHolder.nameText.setSelected(isSelected);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        setName(holder, position);
        setImage(holder, position);
        // Runs last so a subclass can override visibility or selection decided by the name and
        // image steps.
        manageSoundTypes(holder, position);
    }

    // create new View
    @Override
    @NonNull
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qt_setting_item_view, parent, false);
        return new SoundViewHolder(view);
    }

    public final class SoundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameText;
        public final TextView badge;

        public SoundViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgIcon);
            nameText = view.findViewById(R.id.btnName);
            // Looked up by its resource id. It must exist in the inflated layout, or badge is null.
            badge = view.findViewById(R.id.badge);
            view.findViewById(R.id.badgeJustTartilList);
            //get onclick action
            view.setOnClickListener(QuickSettingSoundAdapter.this);
            // Storing the holder as the view's tag lets onClick get the row's holder back from the
            // clicked view.
            view.setTag(this);
        }
    }

    /**
     * Callbacks a subclass uses to report a sound choice or a tap on a locked item.
     */
    public interface QuickSettingSoundListener {
        void onSoundChanged();

        void onLockTartilSoundItemClick(boolean isSelected);
    }
}
