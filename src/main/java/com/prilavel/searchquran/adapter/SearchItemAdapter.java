/*
 * Shows search results as a RecyclerView list in which each row draws its word as a bitmap through
 * one FontToImageRenderer, set up once from the stored Quran font type and size, next to a
 * selection checkbox. setItemsPageNumbers has to supply the result array before the list is laid
 * out: getItemCount returns maxLen, which stays 0 until then, and binding reads searchData by
 * position. A tap on a row flips that item's checked flag in the array and updates the row's
 * checkbox.
 */
package com.prilavel.searchquran.adapter;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fontimage.FontToImageRenderer;

import searchresult.SearchItem;

import appconfig.AppConfig;

import preference.PreferenceStore;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> implements
        View.OnClickListener {
    /**
     * One renderer is shared by every row, so the color, type and size set in the constructor
     * apply to every rendered word.
     */
    private final FontToImageRenderer qfontToImage;
    private int maxLen = 0;
    private Context mContext;
    private SearchItem[] searchData;

    public SearchItemAdapter(Context mContext) {
        this.mContext = mContext;
        PreferenceStore getPreference = PreferenceStore.getInstance(this.mContext);
        int fontType = getPreference.getQuranFontType();
        int fontSize = getPreference.getQuranFontSize();
        this.qfontToImage = new FontToImageRenderer(this.mContext);
        this.qfontToImage.textColor = this.mContext.getResources().getColor(R.color.black_shadow);
        this.qfontToImage.fontType = fontType;
        this.qfontToImage.fontSize = fontSize;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.search_item_adapter_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Backgrounds alternate by position parity: positions 0, 2, 4 get one drawable and
        // positions 1, 3, 5 get the other.
        if (i % 2 == 0) {
            viewHolder.itemView.setBackgroundResource(R.drawable.backgroud_one_item);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.backgroud_two_item);
        }
        // Recycled holders can be bound to a new position, so the tag is reset on each bind.
        // onClick reads it to find the item.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.chekbox.setChecked(searchData[i].checked);
        // The checkbox does not take taps itself, so the row listener is the only path that
        // changes it, and it stays matched to the item's checked flag.
        viewHolder.chekbox.setClickable(false);
        // The bitmap is rendered again on every bind; no rendered image is kept between binds.
        viewHolder.imageView.setImageBitmap(getImageMenu(getSearchWord(searchData[i].word)));
    }

    @Override
    public int getItemCount() {
        return maxLen;
    }

    // maps each character of the word to its glyph code in the Quran font
    private int[] getSearchWord(String str) {
        int length = str.length();
        int[] codes = new int[length];
        AppConfig appConfig = AppConfig.getInstance();
        for (int i = 0; i < length; i++) {
            // Each character value minus 10000, narrowed to short, is the index passed to
            // getGlyph.
            codes[i] = appConfig.getGlyph((short) (str.charAt(i) - 10000));
        }
        return codes;
    }

    private Bitmap getImageMenu(int[] codes) {
        return this.qfontToImage.render(codes);
    }

    @Override
    public void onClick(View view) {
        // The tag holds the Integer position set in onBindViewHolder. It is turned back into an
        // int by way of its string form.
        int parseInt = Integer.parseInt(view.getTag().toString());
        SearchItem[] items = this.searchData;
        boolean checked = !items[parseInt].checked;
        items[parseInt].checked = checked;
        ((CheckBox) view.findViewById(R.id.selectVerseCheckBox)).setChecked(checked);
    }

    /**
     * The array is kept by reference and no change notification is sent here. Clicks therefore
     * change the caller's items directly.
     */
    public void setItemsPageNumbers(SearchItem[] items) {
        this.searchData = items;
        this.maxLen = items.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox chekbox;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            this.chekbox = (CheckBox) view.findViewById(R.id.selectVerseCheckBox);
            this.imageView = (ImageView) view.findViewById(R.id.searchResultImageView);
        }
    }
}
