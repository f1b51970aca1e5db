/*
 * Binds a list of downloadable sound items to rows that show name, icon, download progress, file
 * size and play state, and turns row clicks into listener calls. Each row's progress comes from
 * pending entries in a download queue snapshot, matched by parsing their file names, or else from
 * the stored downloaded count. The full original item list is kept so that a filtered list set
 * later can still be mapped back to icon indexes. Callers refresh the queue snapshot with
 * getUncompletedItems, and the shown rows with updateList or updateSelectedItemPlay.
 */
package com.prilavel.download.ui.list.sound;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import drawable.ButtonDrawableBuilder;
import app.font.FontLoader;
import com.prilavel.hablolmatin.R;
import com.prilavel.serviceAndWorker.DownloadService;
import app.storage.ContentItem;
import app.storage.ContentStore;
import app.download3.DownloadQueueStore;
import app.dratalor.DratalorSearchController;
import downloadmodel.DownloadItem;

import java.util.ArrayList;
import java.util.Arrays;

public class DownloadSoundAdapter extends RecyclerView.Adapter<DownloadSoundAdapter.SoundViewHolder> implements View.OnClickListener {

    private final ContentStore contentInfo;
    private final Context mContext;
    private final int typeDownload;
    /**
     * Full list from the constructor. updateList never changes it, so setQuaryImage can map a
     * row's item back to its original index.
     */
    private final ArrayList<ContentItem> mainContentStructArray;
    /**
     * Snapshot of pending queue entries, read on every bind and on every download click; only
     * getUncompletedItems replaces it.
     */
    private DownloadItem[] downloadModelList;
    private ContentItem[] contentStructArray;
    private final SoundItemListener mListener;
    /**
     * Adapter position of the row shown as playing; a value matching no position marks no row.
     */
    private int selectedItemPlay;


    private ButtonDrawableBuilder arrowLeftDrawable;

    private ButtonDrawableBuilder deleteArrowLeftDrawable;

    /**
     * getUncompletedItems runs here, before any bind, so downloadModelList is set by the time
     * getCountDownload loops over it.
     */
    public DownloadSoundAdapter(ContentItem[] contentStructs, int type, int selectedItemPlay, SoundItemListener listener, Context context) {
        mListener = listener;
        mContext = context;
        contentStructArray = contentStructs;
        mainContentStructArray = new ArrayList<>(Arrays.asList(contentStructs));
        typeDownload = type;
        this.selectedItemPlay = selectedItemPlay;
        getUncompletedItems();
        contentInfo = ContentStore.getInstance(context);
        setButtonDrawable();
    }

    /**
     * Both drawables draw the same icon-font glyph and differ only in text color: the first is
     * used for the download state, the second for the delete state.
     */
    private void setButtonDrawable() {
        Typeface fontiran = FontLoader.getIconTypeface();

        ButtonDrawableBuilder buttonDrawableBuilder = new ButtonDrawableBuilder(mContext);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        buttonDrawableBuilder.alignCenter();
        buttonDrawableBuilder.setTypeface(fontiran);
        buttonDrawableBuilder.setText(mContext.getString(R.string.font_sound_icon_down));
        buttonDrawableBuilder.setTextColor(ContextCompat.getColorStateList(mContext, R.color.menu_selected_text_color));
        arrowLeftDrawable = buttonDrawableBuilder;

        ButtonDrawableBuilder arrowDeleteButtonDrawable = new ButtonDrawableBuilder(mContext);
        arrowDeleteButtonDrawable.alignCenter();
        arrowDeleteButtonDrawable.setTypeface(fontiran);
        arrowDeleteButtonDrawable.setText(mContext.getString(R.string.font_sound_icon_down));
        arrowDeleteButtonDrawable.setTextColor(ContextCompat.getColorStateList(mContext, R.color.mainColor));
        deleteArrowLeftDrawable = arrowDeleteButtonDrawable;
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_download_sound, parent, false);
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        setQuaryName(holder, position);
        setQuaryImage(holder, position);
        setDownloadCount(holder, position);
        setSizeOfFile(holder, position);
        setPlaySoundImage(holder, position);
    }

    @Override
    public int getItemCount() {
        return contentStructArray.length;
    }

    private void setQuaryImage(@NonNull SoundViewHolder holder, int position) {
        // indexOf compares with equals against the original list, so position 2 of a filtered
        // array holding the original fifth item maps to index 4. An item missing from the original
        // list gives -1, and the icon lookup then throws.
        int indexPosition = mainContentStructArray.indexOf(contentStructArray[position]);
        // typeDownload 1 picks the alternate icon set; any other type uses the section icons.
        if (typeDownload == 1) {
            holder.thumbnail.setImageResource(DratalorSearchController.altSureIconIds[indexPosition]);
        } else {
            holder.thumbnail.setImageResource(DratalorSearchController.sectionIconIds[indexPosition]);
        }
    }

    private void setDownloadButton(@NonNull SoundViewHolder holder, boolean isDownloading, ButtonDrawableBuilder buttonDrawable, String text) {
        holder.downloadButton.setSelected(isDownloading);
        holder.downloadButton.setText(text);
        holder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null, null, null);
    }

    private void setQuaryName(@NonNull SoundViewHolder holder, int position) {
        holder.nameText.setText(contentStructArray[position].name);
    }

    private void setDownloadCount(@NonNull SoundViewHolder holder, int position) {
        // Both views are made visible first because holders are recycled and the zero-count branch
        // hides them.
        holder.countText.setVisibility(View.VISIBLE);
        holder.countLabel.setVisibility(View.VISIBLE);
        Pair<Boolean, Integer> downloadPair = getCountDownload(position);
        Integer downloadStatus = downloadPair.second;
        boolean isDownloading = downloadPair.first;

        // There are four cases. Queued items show the queued count with a download button. A
        // stored count of 114 shows the downloaded text with the selected delete button. A stored
        // count of 0 hides both count views. Any other stored count is shown as a partial
        // download.
        if (isDownloading) {
            holder.countText.setText(mContext.getString(R.string.string_format_downloading, downloadStatus));
            setDownloadButton(holder, false, arrowLeftDrawable, mContext.getString(R.string.text_btn_down));

        } else if ((downloadStatus == 0) || (downloadStatus == 114)) {
            if (downloadStatus == 114) {
                holder.countText.setText(mContext.getString(R.string.downloaded));
                setDownloadButton(holder, true, deleteArrowLeftDrawable, mContext.getString(R.string.deleteDownload));
            } else {
                setDownloadButton(holder, false, arrowLeftDrawable, mContext.getString(R.string.text_btn_down));
                holder.countText.setVisibility(View.GONE);
                holder.countLabel.setVisibility(View.GONE);
            }
        } else {
            holder.countText.setText(mContext.getString(R.string.string_format_download_part, downloadStatus));
            setDownloadButton(holder, false, arrowLeftDrawable, mContext.getString(R.string.text_btn_down));

        }
    }


    private void setPlaySoundImage(@NonNull SoundViewHolder holder, int position) {
        if (selectedItemPlay == position) {
            holder.playText.setText(mContext.getString(R.string.string_pause));
        } else {
            holder.playText.setText(mContext.getString(R.string.string_play));
        }
    }

    private void setSizeOfFile(@NonNull SoundViewHolder holder, int position) {
        String sizeText = DownloadService.Companion.formatSize(contentStructArray[position].fileSize) + " " + mContext.getString(R.string.MB);
        holder.sizeText.setText(sizeText);
    }

    /**
     * Counts pending queue entries whose file name, split on underscores, has this item's id as
     * its second number and typeDownload as its third. For example, "3_12_1" counts for id 12 when
     * typeDownload is 1. A name with fewer than three parts or a non-numeric part throws.
     */
    private Pair<Boolean, Integer> getCountDownload(int position) {
        int tmpCount = 0;
        for (DownloadItem downloadStruct : downloadModelList) {
            int[] structArray = {1, 1, 1};
            String[] structString = downloadStruct.fileName.split("_");
            structArray[0] = Integer.parseInt(structString[0]);
            structArray[1] = Integer.parseInt(structString[1]);
            structArray[2] = Integer.parseInt(structString[2]);
            if ((structArray[1] == contentStructArray[position].id) && (structArray[2] == typeDownload))
                tmpCount++;
        }
        // With at least one queued entry the pair is (true, queued count); otherwise it is (false,
        // count from ContentStore). Callers must therefore check first before reading second as a
        // stored count.
        if (tmpCount != 0)
            return new Pair<>(true, tmpCount);
        else
            return new Pair<>(false, contentInfo.countDownloaded(contentStructArray[position].id, typeDownload));
    }

    public void getUncompletedItems() {
        // Only replaces the snapshot; rows show the new data once they are rebound.
        downloadModelList = DownloadQueueStore.getInstance(mContext).getPending();
    }

    @Override
    public void onClick(View view) {
        int index;
        // Every clickable view in a row carries its holder as tag, and the holder gives the row's
        // layout position.
        SoundViewHolder tag = (SoundViewHolder) view.getTag();
        index = tag.getLayoutPosition();
        // The item view also routes here, but a click whose id matches none of the branches does
        // nothing.
        int id = view.getId();
        if (id == R.id.btn_download) {
            Pair<Boolean, Integer> downloadType = getCountDownload(index);
            // typeItem 1 is sent only when nothing is queued and the stored count is 114, the same
            // state the row shows as downloaded; every other state sends 0.
            if (!downloadType.first && (downloadType.second == 114)) {
                mListener.OnDownloadClick(index, 1);
            } else {
                mListener.OnDownloadClick(index, 0);
            }
        } else if (id == R.id.textview_quary_name || id == R.id.imageview_quary) {
            mListener.OnShowInformationClick(index);
        } else if (id == R.id.layout_button_sound) {
            mListener.OnPreviewClick(index);
        }

    }

    public void updateList(ContentItem[] data) {
        // Only the shown array changes; positions then index into the new array, and
        // selectedItemPlay is not remapped.
        this.contentStructArray = data;
        notifyDataSetChanged();
    }

    public void updateSelectedItemPlay(int selectedItemPlay) {
        this.selectedItemPlay = selectedItemPlay;
        notifyDataSetChanged();
    }

    /**
     * Indexes passed to the listener are layout positions within the currently shown array.
     */
    public interface SoundItemListener {
        void OnDownloadClick(int index, int typeItem);

        void OnPreviewClick(int index);

        void OnShowInformationClick(int index);
    }

    public final class SoundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameText;
        public final TextView countText;
        public final TextView countLabel;
        public final Button downloadButton;
        public final TextView sizeText;
        public final TextView playText;

        public SoundViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imageview_quary);
            nameText = itemView.findViewById(R.id.textview_quary_name);
            countText = itemView.findViewById(R.id.textview_count_file_down);
            countLabel = itemView.findViewById(R.id.textview_lable);
            downloadButton = itemView.findViewById(R.id.btn_download);
            sizeText = itemView.findViewById(R.id.textview_size_file_down);
            playText = itemView.findViewById(R.id.tvPlay);
            LinearLayout previewButton = itemView.findViewById(R.id.layout_button_sound);

            // The adapter itself listens on every clickable part, and the tags set below let
            // onClick find the row.
            previewButton.setOnClickListener(DownloadSoundAdapter.this);
            downloadButton.setOnClickListener(DownloadSoundAdapter.this);
            thumbnail.setOnClickListener(DownloadSoundAdapter.this);
            nameText.setOnClickListener(DownloadSoundAdapter.this);

            itemView.setOnClickListener(DownloadSoundAdapter.this);

            itemView.setTag(this);
            previewButton.setTag(this);
            downloadButton.setTag(this);
            thumbnail.setTag(this);
            nameText.setTag(this);
        }
    }
}
