/*
 * Shows a list of labelled rows in a popup, and a tap on any row downloads the video now playing.
 * onCreateViewHolder inflates each row and sets its font, and onBindViewHolder fills in the title.
 * The click handler takes the listener as the player view and reads its shared state: the popup
 * controller, video list, video type and context. It closes the popup, queues the current video
 * with the system DownloadManager and writes a matching row into the downloadVideo table. Then it
 * shows a toast.
 */
package com.prilavel.popupMenu.adapter;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.hablolmatin.R;
import app.telralor.data.HistoryDatabaseHelper;
import database.PrimaryDatabase;
import app.font.FontLoader;
import app.ui.holder.LabeledItem;
import ui.popup.PopupMenuController;
import video.VideoItem;

import java.util.List;

public class AdapterPopupMenu extends RecyclerView.Adapter<AdapterPopupMenu.ViewHolder> {
    private final List<LabeledItem> dataList;

    /**
     * Must be a CustomSurfaceView: the click handler casts it and reads the popup controller, the
     * video list and the context from it, so any other implementation throws ClassCastException on
     * the first tap.
     */
    private final PopupMenuItemListener mListener;

    /**
     * Declares no methods and serves only as the type of the listener passed to the constructor.
     */
    public interface PopupMenuItemListener {
    }

    public AdapterPopupMenu(List<LabeledItem> dataList, PopupMenuItemListener listener) {
        this.dataList = dataList;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(dataList.get(position).title);

        // The handler never reads position, so every row queues the same download of the currently
        // playing video.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is always the video player that opened this menu
                CustomSurfaceView surfaceView = (CustomSurfaceView) mListener;
                PopupMenuController popupMenuController = surfaceView.videoSettings;
                PopupWindow popupWindow = popupMenuController.popupWindow;
                // The null and isShowing checks skip dismiss when the window was never created or
                // is already closed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupMenuController.popupWindow.dismiss();
                }
                // The video is picked by the static CustomSurfaceView.position index into the
                // player's list, not by this adapter's row position.
                String videoName = surfaceView.videoList.get(CustomSurfaceView.position).name;
                String url;
                String qualityTitle;
                // Types 1 (online) and 0 take the entry's url with an empty quality label.
                if (surfaceView.videoType == 1) {
                    url = surfaceView.videoList.get(CustomSurfaceView.position).url;
                    qualityTitle = "";
                } else if (surfaceView.videoType == 0) {
                    url = surfaceView.videoList.get(CustomSurfaceView.position).url;
                    qualityTitle = "";
                } else {
                    url = "";
                    qualityTitle = "";
                }
                // For any type other than 0 or 1 the url is empty, so the request is built from an
                // empty Uri.
                Uri uri = Uri.parse(url);
                DownloadManager downloadManager = (DownloadManager) surfaceView.context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Allows mobile or Wi-Fi but not roaming, and saves into the public Downloads
                // folder as name plus ".mp4". Because qualityTitle is always empty here, the title
                // is the str_yes text, then the name, then a trailing " - ".
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(false)
                        .setTitle(surfaceView.context.getString(R.string.str_yes) + videoName + " - " + qualityTitle)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoName + ".mp4");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The id returned by enqueue is the handle that is stored below as
                // idDownloadQueue.
                long idDownloadQueue = downloadManager.enqueue(request);
                // Runs before the insert into downloadVideo further down.
                HistoryDatabaseHelper.openDownloadVideoTable();
                VideoItem entry = surfaceView.videoList.get(CustomSurfaceView.position);
                // Remember the queued download so it can be tracked later
                ContentValues values = new ContentValues();
                // Copies the entry's metadata next to the queue id; the download id and duration
                // are boxed to Long and Integer for ContentValues.
                values.put("videoId", entry.id);
                values.put("idDownloadQueue", Long.valueOf(idDownloadQueue));
                values.put("uid", entry.uid);
                values.put("videoName", entry.name);
                values.put("seen", entry.seen);
                values.put("date", entry.date);
                values.put("urlVideo", entry.url);
                values.put("urlPerViewImage", entry.imageUrl);
                values.put("duration", Integer.valueOf(entry.duration));
                PrimaryDatabase.getInstance().getDatabase().insert("downloadVideo", null, values);
                Toast.makeText(surfaceView.context, surfaceView.context.getString(R.string.adapter_popup_menu_make_text_2) + videoName, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @NonNull
    @Override
    public AdapterPopupMenu.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_popup);
            tvTitle = itemView.findViewById(R.id.tv_popup);
            // The typeface is set once when the holder is created, not again on each bind.
            tvTitle.setTypeface(FontLoader.getRegularTypeface());

        }
    }

}
