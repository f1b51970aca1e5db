package com.prilavel.aparat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilavel.hablolmatin.R;

import java.util.List;
import java.util.Locale;

import video.VideoItem;

/**
 * Grid of videos (getVideo.php rows): poster, title, views and length. A tap plays the list from
 * that video; the share button shares it.
 */
public class AdapterListVideo extends RecyclerView.Adapter<AdapterListVideo.ViewHolder> {

    /** What the host does with the list. */
    public interface VideoListListener {
        void onItemListVideoClick(List<VideoItem> videoItemList, int currPosition);

        void onRemoveFavorite(int position);

        void onShare(String videoId, String videoTitle);
    }

    private final int itemLayout;
    private final List<VideoItem> items;
    private final VideoListListener listener;

    public AdapterListVideo(int itemLayout, List<VideoItem> items, VideoListListener listener) {
        this.itemLayout = itemLayout;
        this.items = items;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;
        final TextView seen;
        final TextView duration;
        final View share;

        ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_video_poster);
            title = itemView.findViewById(R.id.tv_video_title);
            seen = itemView.findViewById(R.id.tv_video_seen);
            duration = itemView.findViewById(R.id.tv_video_duration);
            share = itemView.findViewById(R.id.iv_video_share);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoItem item = items.get(position);
        if (holder.title != null) holder.title.setText(item.name);
        if (holder.seen != null) holder.seen.setText(item.seen);
        if (holder.duration != null) {
            holder.duration.setText(String.format(Locale.ENGLISH, "%d:%02d", item.duration / 60, item.duration % 60));
        }
        if (holder.poster != null && item.imageUrl != null) {
            Glide.with(holder.poster).load(item.imageUrl).into(holder.poster);
        }
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) listener.onItemListVideoClick(items, at);
        });
        if (holder.share != null) {
            holder.share.setOnClickListener(v -> listener.onShare(item.id, item.name));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
