/*
 * Shows downloadable content items in a RecyclerView, one row each with name, size, icon and an
 * action button. The button state comes from two sources: the listener says whether the item is
 * already downloaded, and otherwise the DownloadQueue table's status for a matching file name
 * decides between queued and download. All clicks go through the adapter's single onClick, which
 * finds the row by the ViewHolder stored as each view's tag. The adapter keeps the first array as
 * a fixed list for icon lookup, while updateList swaps the array that is actually shown.
 */
package com.prilavel.download.ui.list.text;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import app.download3.DownloadQueueStore;
import app.dratalor.DratalorSearchController;

public class DownloadTextAdapter extends RecyclerView.Adapter<DownloadTextAdapter.ViewHolder> implements View.OnClickListener {
    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_DELETE = 1;
    public static final int STATUS_IN_QUEUE = 2;
    /**
     * A copy of the first array, never replaced, so an item's icon index stays its place in this
     * list even after updateList installs a shorter or reordered array.
     */
    private final ArrayList<app.storage.ContentItem> textContentStructArray;
    public Animation scaleAnim;
    Context mContext;
    /**
     * The items currently shown; every adapter position indexes this array.
     */
    private app.storage.ContentItem[] contentStructArray;
    /**
     * Value 2 selects qari icons and the "surah" label. Value 3 selects the "translate" label. Any
     * other value uses menu icons and leaves the label text as it was.
     */
    private final int idType;

    private final ItemListener mListener;

    public DownloadTextAdapter(Context context, app.storage.ContentItem[] contentStructArray, int idType, ItemListener itemClickListener) {

        this.mContext = context;
        this.contentStructArray = contentStructArray;
        textContentStructArray = new ArrayList<>(Arrays.asList(contentStructArray));
        this.idType = idType;
        this.mListener = itemClickListener;
        this.scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale);
    }

    /**
     * Passes surahId first and recitationId second, with the strings "1_" and "_". The result is
     * only used as a substring to match queue rows. The caller passes the item's groupId as
     * recitationId and its id as surahId.
     */
    private String getDownloadFileName(int recitationId, int surahId) {
        return androidx.concurrent.futures.TextJoins.twoNumbers(surahId, recitationId, "1_", "_");
    }

    /**
     * Builds an icon-font glyph at size 18, centered, coloured by status. A status outside the
     * three constants leaves the text and colour unset.
     */
    private drawable.ButtonDrawableBuilder setButtonDrawable(int downloadButtonStatus) {
        Typeface font = app.font.FontLoader.getIconTypeface();
        drawable.ButtonDrawableBuilder drawableBuilder = new drawable.ButtonDrawableBuilder(mContext);
        drawableBuilder.alignCenter();
        drawableBuilder.setTextSize(18.0f);
        drawableBuilder.setTypeface(font);

        switch (downloadButtonStatus) {
            case STATUS_IN_QUEUE: {
                drawableBuilder.setText(mContext.getString(R.string.icon_waiting_list));
                drawableBuilder.setColor(mContext.getResources().getColor(R.color.orange_text_color));
                break;
            }
            case STATUS_DELETE: {
                drawableBuilder.setText(mContext.getString(R.string.icon_delete));
                drawableBuilder.setColor(mContext.getResources().getColor(R.color.text_red));
                break;
            }
            case STATUS_DOWNLOAD: {
                drawableBuilder.setText(mContext.getString(R.string.icon_download_default));
                drawableBuilder.setColor(mContext.getResources().getColor(R.color.blue_icon_color));
                break;
            }
        }

        return drawableBuilder;
    }

    private void setButtonProperty(@NonNull ViewHolder holder, String text, int newColor, Drawable startDrawable, Drawable endDrawable, int resBackground) {
        holder.downloadButton.setText(text);
        holder.downloadButton.setTextColor(newColor);
        holder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null);
        holder.downloadButton.setBackground(mContext.getResources().getDrawable(resBackground));
    }

    /**
     * The downloaded check wins over the queue table. Only when the item is not downloaded does
     * the queue status matter.
     */
    private void setButtonStatus(@NonNull ViewHolder holder, int position) {
        boolean isDownloaded = mListener.checkItemIsDownloaded(position);

        // Stays 0 when no queue row matches, which falls to the download state below.
        int downloadStatus = 0;
        DownloadQueueStore downloadQueueStore = DownloadQueueStore.getInstance(mContext);
        app.storage.ContentItem dratalorItemStruct = contentStructArray[position];
        String downloadFileName = getDownloadFileName(dratalorItemStruct.groupId, dratalorItemStruct.id);
        String[] projection = {"DownloadStatus",
                "FilenNames"};
        String selection = "";
        if (downloadFileName != null) {
            if (downloadFileName.trim().length() != 0)
                selection = androidx.work.impl.a_2.c("FilenNames LIKE '%", downloadFileName, "%' ");
        }

        Cursor cursor = downloadQueueStore.database.query("DownloadQueue",
                projection,
                selection,
                null,
                null,
                null,
                null);

        // Only the first matching row is read. Column 0 is DownloadStatus because it comes first
        // in the projection.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            downloadStatus = cursor.getInt(0);
        }
        cursor.close();

        if (isDownloaded)
            setDownloadButtonStatus(holder, STATUS_DELETE);
        else
            switch (downloadStatus) {
                case 2:
                case 3:
                case 4:
                case 5:
                    setDownloadButtonStatus(holder, STATUS_IN_QUEUE);
                    break;
                default:
                    setDownloadButtonStatus(holder, STATUS_DOWNLOAD);
            }
    }

    /**
     * The waiting state puts its icon on the start side, while the other two put it on the end
     * side. The waiting state also leaves downloadSize visibility as the recycled row had it.
     */
    private void setDownloadButtonStatus(@NonNull ViewHolder holder, int status) {
        switch (status) {
            case STATUS_DOWNLOAD:
                holder.numberDownloadedDetail.setVisibility(View.INVISIBLE);
                holder.tvStatusImage.setVisibility(View.INVISIBLE);
                holder.downloadSize.setVisibility(View.VISIBLE);

                setButtonProperty(holder, mContext.getString(R.string.download_text), mContext.getResources().getColor(R.color.blue_icon_color), null, setButtonDrawable(STATUS_DOWNLOAD), R.drawable.selector_button);
                break;
            case STATUS_DELETE:
                holder.numberDownloadedDetail.setVisibility(View.VISIBLE);
                holder.tvStatusImage.setVisibility(View.VISIBLE);
                holder.downloadSize.setVisibility(View.INVISIBLE);

                if (idType == 2)
                    holder.numberDownloadedDetail.setText(mContext.getString(R.string.surah));
                else if (idType == 3)
                    holder.numberDownloadedDetail.setText(mContext.getString(R.string.translate));

                setButtonProperty(holder, mContext.getString(R.string.delete_text), mContext.getResources().getColor(R.color.text_red), null, setButtonDrawable(STATUS_DELETE), R.drawable.selector_button);
                break;
            case STATUS_IN_QUEUE:
                holder.numberDownloadedDetail.setVisibility(View.INVISIBLE);
                holder.tvStatusImage.setVisibility(View.INVISIBLE);

                setButtonProperty(holder, mContext.getString(R.string.waiting_list_text), mContext.getResources().getColor(R.color.orange_text_color), setButtonDrawable(STATUS_IN_QUEUE), null, R.drawable.selector_waiting_list);
                break;
        }
    }

    /**
     * Looks the item up in the fixed list, so the icon follows the item and not its current row.
     * For example, an item first at index 4 and now shown at position 0 still gets icon 4.
     */
    private void setQuaryImage(@NonNull ViewHolder holder, int position) {
        int listIndex = textContentStructArray.indexOf(contentStructArray[position]);
        if (idType == 2) {
            holder.ivQari.setImageResource(DratalorSearchController.qariIconIds[listIndex]);
        } else {
            holder.ivQari.setImageResource(DratalorSearchController.menuIconIds[listIndex]);
        }
    }

    @Override
    public int getItemCount() {
        return contentStructArray.length;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Each clickable view carries its ViewHolder as a tag, set in the ViewHolder constructor.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();

        switch (v.getId()) {
            case R.id.download_button:
                boolean isDownloaded = mListener.checkItemIsDownloaded(position);
                Button downloadButton = (Button) v;
                // A downloaded item is reported as a delete request, and the row keeps the delete
                // look.
                if (isDownloaded) {
                    // handle delete button click
                    mListener.OnDownloadClick(position, STATUS_DELETE);
                    setDownloadButtonStatus(holder, STATUS_DELETE);
                } else {
                    // Whether the item is queued is read back from the button's current label,
                    // which setDownloadButtonStatus set. The row is then redrawn in the same state
                    // while the listener handles the action.
                    if (downloadButton.getText().equals(mContext.getString(R.string.waiting_list_text))) {
                        mListener.OnDownloadClick(position, STATUS_IN_QUEUE);
                        setDownloadButtonStatus(holder, STATUS_IN_QUEUE);
                    } else {
                        mListener.OnDownloadClick(position, STATUS_DOWNLOAD);
                        setDownloadButtonStatus(holder, STATUS_DOWNLOAD);
                    }
                }
                break;
            // Tapping the icon or the name plays the scale animation and asks the listener for
            // item details.
            case R.id.recycler_image:
            case R.id.tv_dialog_item:
                v.startAnimation(scaleAnim);
                mListener.OnShowInformationClick(position);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces only the shown array. The fixed list stays as built, so icon indexes stay the same.
     */
    public void updateList(app.storage.ContentItem[] dratalorStructs) {
        this.contentStructArray = dratalorStructs;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name_text.setText(contentStructArray[position].name);

        setButtonStatus(holder, position);

        StringBuilder size = new StringBuilder();
        double rowSize = contentStructArray[position].fileSize;
        // sizes under 50 KB are not shown
        if (rowSize < 51200.0) size.append("");
        else if (rowSize < 1048576.0) {
            // The "##" pattern prints whole numbers only. For example, 300000 bytes gives 292.97,
            // shown as "293 KB".
            DecimalFormat decimalFormat = new DecimalFormat("##");
            double kiloBytes = rowSize / 1024.0;
            size.append(decimalFormat.format(kiloBytes)).append(" KB");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##");
            // For example, 1572864 bytes is 1.5 MB. DecimalFormat rounds half-even by default, so
            // it shows as "2 MB".
            double megaBytes = rowSize / 1048576.0;
            size.append(decimalFormat.format(megaBytes)).append(" MB");
        }
        size.append(" ").append(mContext.getString(R.string.downloadFileSizeInfo));
        holder.downloadSize.setText(size);

        // Id 205 never shows the button. The else branch is needed because recycled rows may still
        // be hidden from an earlier bind.
        if (contentStructArray[position].id == 205)
            holder.downloadButton.setVisibility(View.GONE);
        else
            holder.downloadButton.setVisibility(View.VISIBLE);

        setQuaryImage(holder, position);
    }

    @NonNull
    @Override
    public DownloadTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params. attachToRoot is false because RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_download_menu_layout, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Callbacks by adapter position. OnDownloadClick receives one of the STATUS_ constants.
     */
    public interface ItemListener {
        boolean checkItemIsDownloaded(int position);

        void OnDownloadClick(int position, int status);

        void OnShowInformationClick(int position);
    }

    /**
     * Every view gets the holder as its tag, but only the icon, button and name are given the
     * click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button downloadButton;
        TextView downloadSize;

        TextView name_text;
        TextView numberDownloadedDetail;
        TextView tvStatusImage;

        ImageView ivQari;


        public ViewHolder(View v) {
            super(v);
            name_text = v.findViewById(R.id.tv_dialog_item);
            numberDownloadedDetail = v.findViewById(R.id.tv_numberDownloaded_detail);
            tvStatusImage = v.findViewById(R.id.state_button);
            downloadSize = v.findViewById(R.id.download_size);
            ivQari = v.findViewById(R.id.recycler_image);
            downloadButton = v.findViewById(R.id.download_button);

            ivQari.setOnClickListener(DownloadTextAdapter.this);
            downloadButton.setOnClickListener(DownloadTextAdapter.this);
            name_text.setOnClickListener(DownloadTextAdapter.this);

            name_text.setTag(this);
            numberDownloadedDetail.setTag(this);
            tvStatusImage.setTag(this);
            downloadSize.setTag(this);
            ivQari.setTag(this);
            downloadButton.setTag(this);
        }
    }
}
