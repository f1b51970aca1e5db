/*
 * Shows an array of SearchItem objects as rows. Each row has a checkbox for the item's checked
 * flag and an image of its text drawn by a QfontImageRenderer that is set up once from the stored
 * font size and type. setItemsPageNumbers supplies the array and the count. Binding tags each row
 * with its position; a row click reads that tag back, flips the item's flag and updates the
 * checkbox. Because the array is held by reference, toggles change the caller's SearchItem
 * objects.
 */
package com.prilavel.searchquran.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.setting.pref.AppPreferences;

import font.CacheSizeHelper;

import render.QfontImageRenderer;

import model.SearchItem;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> implements View.OnClickListener {
    private final QfontImageRenderer qfontToImage;
    private Context mContext;
    private SearchItem[] searchData;
    /**
     * Count stays 0 until setItemsPageNumbers sets it to the array length.
     */
    private int maxLen = 0;

    /**
     * Font size, font type and text color are read once here, so a later preference change needs a
     * new adapter.
     */
    public SearchItemAdapter(Context context) {
        mContext = context;
        AppPreferences appPreferences = AppPreferences.getInstance(this.mContext);

        int myFontSize = appPreferences.getFontSize();
        int myFontType = appPreferences.getFontType();

        qfontToImage = new QfontImageRenderer(this.mContext);
        qfontToImage.textColor = this.mContext.getResources().getColor(R.color.textQuran);
        qfontToImage.fontSize = myFontSize;
        qfontToImage.fontType = myFontType;
    }

    private Bitmap getImageMenu(int[] codes) {
        return qfontToImage.renderImage(codes);
    }

    /**
     * Each char is shifted down by 10000 and narrowed to short before the glyph lookup, so 10065
     * becomes 65. Chars below 10000 turn negative, and results above 32767 wrap round.
     */
    private int[] getSearchWord(String text) {
        int[] out = new int[text.length()];

        CacheSizeHelper cacheSize = CacheSizeHelper.getInstance();
        for (int i = 0; i < out.length; i++) {
            short asci = (short) (text.charAt(i) - 10000);

            out[i] = cacheSize.getGlyphIndex(asci);
        }

        return out;
    }

    @Override
    public int getItemCount() {
        return maxLen;
    }

    @Override
    public void onClick(View v) {

        // The tag is the position set in onBindViewHolder, and v is the row view, so the checkbox
        // is found inside it.
        int ind = Integer.parseInt(v.getTag().toString());
        searchData[ind].checked = !searchData[ind].checked;

        CheckBox checkBox = v.findViewById(R.id.radioBtn);

        checkBox.setChecked(searchData[ind].checked);
    }

    /**
     * Stores the array itself rather than a copy. Until this runs searchData is null, and the zero
     * count keeps it from being read.
     */
    public void setItemsPageNumbers(SearchItem[] itemsSearch) {
        searchData = itemsSearch;
        maxLen = itemsSearch.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Even and odd positions get different backgrounds, so the rows alternate.
        if (position % 2 == 0)
            holder.itemView.setBackgroundResource(2131231509);
        else
            holder.itemView.setBackgroundResource(2131231510);

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        ViewHolder.getCheckBox(holder).setChecked(searchData[position].checked);
        // The checkbox ignores touches, so every tap reaches the row's listener and the flag is
        // toggled in one place.
        ViewHolder.getCheckBox(holder).setClickable(false);

        // The bitmap is rendered again on every bind; nothing here caches it.
        ViewHolder.getImageView(holder).setImageBitmap(getImageMenu(getSearchWord(searchData[position].text)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View container = inflater.inflate(R.layout.item_search, parent, false);

        return new ViewHolder(container);
    }

    /**
     * Inner class that keeps the checkbox and image views found at creation, so binding avoids
     * repeated findViewById calls; the static getters read those fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox chekbox;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            chekbox = itemView.findViewById(R.id.radioBtn);
            imageView = itemView.findViewById(R.id.imageText);
        }

        public static CheckBox getCheckBox(ViewHolder viewHolder) {
            return viewHolder.chekbox;
        }

        public static ImageView getImageView(ViewHolder viewHolder) {
            return viewHolder.imageView;
        }
    }
}
