/*
 * RecyclerView adapter for tafsir audio rows, each showing its number, a label with the item
 * title, and the length of its local audio file. The length is measured by loading the file into a
 * shared MediaPlayer, then cached as text in the record's url field so later binds skip the
 * measurement. The player is released on detach and recreated on attach. Row clicks go to the
 * listener with the current layout position, and setSelectItem marks one row for highlighting.
 */
package com.prilavel.playsoundtafsir.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.BuilderAndCentring;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsRecord;
import com.prilavel.hablolmatin.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AdapterAcousticTafsirPlay extends RecyclerView.Adapter<AdapterAcousticTafsirPlay.ViewHolder> {

    /**
     * One player is reused for every duration probe, so the probes run one at a time.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private final ArrayList<SettingsRecord> dataList;
    private final String dataPath;
    private final TafsirPlayClickListener mListener;
    /**
     * Set in onCreateViewHolder, which runs before any bind, and used there for strings and
     * colors.
     */
    private Context mContext;
    /**
     * -1 means no row is selected.
     */
    private int selectedItem = -1;

    public AdapterAcousticTafsirPlay(ArrayList<SettingsRecord> dataList, String dataPath, TafsirPlayClickListener listener) {
        this.dataList = dataList;
        this.dataPath = dataPath;
        this.mListener = listener;

    }

    /**
     * Returns the length in milliseconds, or -1 when the file is missing or cannot be read; the
     * player is reset on both paths so the next setDataSource starts from idle.
     */
    private int getDurationFile(String path) {

        int duration = -1;
        File file = new File(path);
        if (file.exists()) {
            try {

                mMediaPlayer.setDataSource(path);
                mMediaPlayer.prepare();
                duration = mMediaPlayer.getDuration();
                mMediaPlayer.reset();

            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.reset();
            }

        }
        return duration;
    }

    private void manageDuration(ViewHolder holder, int position) {

        // A null url means the length has not been measured yet; after a successful measurement
        // url holds the formatted text.
        if (dataList.get(position).url == null) {

            String duration;

            // Example: dataPath "/a/" and description "12" give "/a/12.MTH".
            String durationPath = dataPath + dataList.get(position).description + ".MTH";
            int valDuration = getDurationFile(durationPath);

            if (valDuration != -1) {
                // Example: 125000 ms gives 2 minutes, and 125 - 120 = 5 seconds.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(valDuration);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(valDuration) - TimeUnit.MINUTES.toSeconds(minutes);
                duration = String.format(mContext.getString(R.string.select_directory_display_path), minutes, seconds);
                dataList.get(position).url = duration;
            } else {
                // The fallback text is not cached, so the next bind of this row probes the file
                // again.
                duration = mContext.getString(R.string.adapter_acoustic_tafsir_play_duration);
            }

            holder.tvRemainTime.setText(duration);

        } else {

            holder.tvRemainTime.setText(dataList.get(position).url);

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Recreates the player after an earlier detach released it.
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Only stores the position; the caller must refresh the list for the highlight to show.
     */
    public void setSelectItem(int position) {
        selectedItem = position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String ayeName = (position + 1) + " - " + mContext.getString(R.string.telralor_widget_builder_set_text_view_text_2) + " " + dataList.get(position).title;
        // The label counts from 1. Rows then get alternating backgrounds by even and odd position,
        // and the selected row's background is overwritten with a plain color because that check
        // runs last.
        holder.tvAyehNumber.setText(ayeName);

        //start - set background color for item
        if ((position % 2) == 0)
            holder.itemView.setBackgroundResource(R.drawable.list_parent_selector);
        else
            holder.itemView.setBackgroundResource(R.drawable.list_parent2_selector);
        //end - set background color for item

        //start - duration file
        manageDuration(holder, position);
        //end - duration file


        //start - select item view
        if (selectedItem != -1 && selectedItem == holder.getLayoutPosition())
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.adapter_acoustic_tafsir_play_item_view_background_color));
        //end - select item view


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captures the context that the bind and duration code read later.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_acoustic_tafsir_play, parent, false);
        return new ViewHolder(view);
    }

    public interface TafsirPlayClickListener {
        void onItemTafsirPlayClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAyehNumber;
        private final TextView tvRemainTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAyehNumber = itemView.findViewById(R.id.tvAyehNumber);
            tvRemainTime = itemView.findViewById(R.id.tvRemainTime);

            // Reads the position when the click happens, so rows that have moved report where they
            // are now.
            itemView.setOnClickListener(view -> mListener.onItemTafsirPlayClicked(getLayoutPosition()));

        }
    }
}
