/*
 * Base for quick-setting sound lists. It inflates one row layout, applies the first-item margin
 * and the selection highlight, and leaves the name, icon and lock/selection logic to three
 * abstract hooks that `onBindViewHolder` calls in a fixed order. Each `SoundViewHolder` registers
 * the adapter as its row's click listener and stores itself as the row tag, so a subclass
 * `onClick` can recover the holder and its position from the clicked view. `getItemCount` returns
 * 0 and `onClick` does nothing unless a subclass overrides them.
 */
package com.prilavel.showtext.quicksetting.adapter.sound;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuickSettingSoundAdapter extends RecyclerView.Adapter<QuickSettingSoundAdapter.SoundViewHolder> implements View.OnClickListener {

    public final Context mContext;

    public final SoundChangeListener listener;


    public QuickSettingSoundAdapter(Context context, SoundChangeListener listener) {
        mContext = context;

        this.listener = listener;
    }

    /**
     * `onSoundChanged` reports a pick. `onLockTartilSoundItemClick` is called by the tartil
     * subclass when a locked item is chosen in trial mode.
     */
    public interface SoundChangeListener {
        void onSoundChanged();

        void onLockTartilSoundItemClick();
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sound_qs, parent, false);

        return new SoundViewHolder(view);
    }

    /**
     * Only position 0 gets a right margin of `dimens_16`; every other row gets zero margins. Fresh
     * params on each bind stop recycled rows from keeping the first row's margin.
     */
    public void manageMarginForFirstItem(View view, int position) {

        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        if (position == 0) {
            layoutParams.setMargins(0, 0,
                    (int) mContext.getResources().getDimension(R.dimen.dimens_16), 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * This sets the selected state of the selection view and the title rather than a colour. The
     * look follows from each view's selected state.
     */
    public void setBackgroundColor(SoundViewHolder holder, boolean select) {

        holder.selection.setSelected(select);

        holder.title.setSelected(select);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {

        // The order is name, then icon, then selection and lock, then the margin on `itemRoot`.
        setName(holder, position);

        setImage(holder, position);

        manageSoundTypes(holder, position);

        manageMarginForFirstItem(holder.itemRoot, position);
    }

    public abstract void manageSoundTypes(SoundViewHolder holder, int position);

    public abstract void setName(SoundViewHolder holder, int position);

    public abstract void setImage(SoundViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // The base reports no rows, so a subclass must override this for anything to show.
        return 0;
    }

    @Override
    public void onClick(View view) {
    }

    public final class SoundViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title, lockIcon;
        public final View itemRoot;
        public final View selection;

        public SoundViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            selection = view.findViewById(R.id.view_select);

            title = view.findViewById(R.id.tv_title);
            lockIcon = view.findViewById(R.id.fi_lock);
            itemRoot = view.findViewById(R.id.item_root);

            view.setOnClickListener(QuickSettingSoundAdapter.this);
            // The tag holds the holder itself, and subclasses cast it back in `onClick` to get the
            // layout position.
            view.setTag(this);
        }
    }
}
