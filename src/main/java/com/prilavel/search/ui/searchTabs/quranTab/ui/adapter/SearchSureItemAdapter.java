/*
 * Shows a list of rows, each with a checkbox and a bitmap that FontImageCreator draws from the
 * codes SearchDatabase returns for a page number. A row position maps through pageNumber to an
 * index into statusItems, and binding and clicks both use that same mapping. The adapter itself
 * listens to row clicks and flips the stored flag for that index. Until setItemsPageNumbers
 * supplies both arrays, five rows are reported and bound with no checkbox state or image.
 */
package com.prilavel.search.ui.searchTabs.quranTab.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cb.AppSettings;

import com.prilavel.hablolmatin.R;

import f6.FontImageCreator;

import ra.SearchDatabase;

public final class SearchSureItemAdapter extends RecyclerView.Adapter<SearchSureItemAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * One creator is set up in the constructor with a fixed color and the image size from
     * AppSettings, then reused for every row.
     */
    private final FontImageCreator qfontToImage;
    private final Context mContext;
    private final SearchDatabase dbElvoLio;
    /**
     * The caller's array is kept by reference, so toggles made here show up in that array; it is
     * indexed by page number, not by row position.
     */
    private boolean[] statusItems;
    private int[] pageNumber;
    private int maxLen;

    public SearchSureItemAdapter(@NonNull final Context context, @NonNull final SearchDatabase dbElvoLio) {
        this.mContext = context;
        this.maxLen = 5;

        AppSettings appSettings = AppSettings.getInstance(context);
        FontImageCreator fontImageCreator = new FontImageCreator(context);
        fontImageCreator.color = ContextCompat.getColor(context, R.color.quranLastTabItemColor);

        int width = appSettings.getQuranImageWidth();
        int height = appSettings.getQuranImageHeight();

        fontImageCreator.width = width;
        fontImageCreator.height = height;

        this.qfontToImage = fontImageCreator;

        this.dbElvoLio = dbElvoLio;
    }


    @Override
    public void onClick(final @NonNull View view) {
        // The tag is the position stored in onBindViewHolder; for example, tag 2 with pageNumber
        // {7, 9, 12} flips statusItems[12].
        Integer position = Integer.valueOf(view.getTag().toString());
        if (statusItems != null && this.pageNumber != null) {
            statusItems[pageNumber[position]] = !statusItems[pageNumber[position]];
            CheckBox cbWordSure = view.findViewById(R.id.cbWordItemSure);
            cbWordSure.setChecked(statusItems[pageNumber[position]]);
        }
    }

    public void setItemsPageNumbers(@NonNull final boolean[] statusItems, @NonNull final int[] pageNumber) {
        this.statusItems = statusItems;
        this.pageNumber = pageNumber;
        // Nothing here notifies the RecyclerView, so the new count and rows show only after the
        // caller signals a data change.
        this.maxLen = pageNumber.length;
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The tag is reset on every bind because views are recycled, and it lets the one shared
        // listener find the row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        if (this.statusItems != null && this.pageNumber != null) {
            holder.getCheckBox().setChecked(statusItems[pageNumber[position]]);
            // The box ignores direct taps, so each toggle goes through onClick on the whole row,
            // which keeps statusItems and the box in step.
            holder.getCheckBox().setClickable(false);
            holder.getImageView().setImageBitmap(getImageMenu(dbElvoLio.getSureCodes((pageNumber[position]))));
        }
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.quran_tab_star_item,
                parent,
                false
        );
        return new ViewHolder(view);
    }

    private Bitmap getImageMenu(int[] src) {
        return qfontToImage.createBitmap(src);
    }

    @Override
    public int getItemCount() {
        return this.maxLen;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final ImageView imageView;

        public ViewHolder(final @NonNull View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.cbWordItemSure);
            this.imageView = itemView.findViewById(R.id.ivWordItemSure);
        }

        public @NonNull CheckBox getCheckBox() {
            return checkBox;
        }

        public @NonNull ImageView getImageView() {
            return imageView;
        }
    }
}
