/*
 * Builds a RecyclerView list that mixes verse label rows with dictionary word rows: the row
 * positions listed in labelPos are labels, and every other position maps back to a word ID in
 * dicStructArray once the labels before it are subtracted. When a word row is bound, its record is
 * read from the word table through ManageDBDic. The row then shows the Farsi text in the preferred
 * typeface and size, and its Arabic glyph codes are rendered to a bitmap. Font settings and the
 * renderer are prepared once in the constructor, while the Farsi text size is read again from
 * preferences on each bind.
 */
package com.prilavel.dictionary.adapter;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import render.FontToImageRenderer;

import database.ManageDBDic;

import font.FontManager;

import settings.PreferenceStore;

/***
 * this is adapter class
 * fill and build dictionary recycler
 */

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

    private final Context mContext;
    private FontToImageRenderer qfontToImage;
    private Typeface farsiFont;
    private int tarjomeTextColor;
    /**
     * Word IDs in display order, one per word row; a word row's index into this array is its row
     * position minus the number of label rows before it.
     */
    private final int[] dicStructArray;
    /**
     * Row positions of the verse labels; getAyehIndex reads them as sorted ascending, and entry i
     * is shown as label number i + 1.
     */
    private final int[] labelPos;
    private final ManageDBDic manageDBDic;

    public PreferenceStore getPreference;
    /**
     * Number of the label row bound most recently, starting at 1; it follows binding order, not
     * any fixed row.
     */
    private int showAyeh = 1;

    public DictionaryAdapter(Context mContext, int[] dicStructArray,
                             int[] labelPos, ManageDBDic manageDBDic) {
        this.mContext = mContext;
        this.dicStructArray = dicStructArray;
        this.labelPos = labelPos;

        this.manageDBDic = manageDBDic;

        // initFont reads mContext, so it has to run after that field is set.
        this.initFont();

        getPreference = PreferenceStore.getInstance(mContext);
    }

    /**
     * Returns the index in labelPos whose row position equals position, or -1 for a word row; if a
     * position appears twice, the first match wins.
     */
    private int isLabelAyeh(int position) {
        int isLabel = -1;
        for (int i = 0; i < labelPos.length; i++) {
            if (labelPos[i] == position) {
                isLabel = i;
                break;
            }
        }

        return isLabel;
    }

    /**
     * Counts the label rows at or before position by keeping i + 1 for the last label not past it.
     * Example: labelPos {0, 3} and position 4 give 2, so row 4 reads dicStructArray[2].
     */
    private int getAyehIndex(int position) {
        int ayehIndex = 0;
        for (int i = 0; i < labelPos.length; i++) {
            if (labelPos[i] <= position)
                ayehIndex = (i + 1);
        }

        return ayehIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View v = layoutInflater.inflate(R.layout.adapter_dictionary_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int isLabel = isLabelAyeh(position);

        if (isLabel == -1) {//not ayeh label
            holder.dic_tv.setVisibility(View.VISIBLE);
            holder.word_tv.setVisibility(View.VISIBLE);
            holder.ayehLabel_tv.setVisibility(View.GONE);

            // With labelPos {0, 3}, rows 1, 2, 4 and 5 map to word indexes 0, 1, 2 and 3.
            int ayehIndex = getAyehIndex(position);
            int wordId = dicStructArray[position - ayehIndex];

            int[] arabicCode;
            String farsiCode = "";

            // Reads the one word record with this ID; moveToFirst expects that such a row exists.
            Cursor cursor = manageDBDic.database.query("wordTBL", new String[]{"arabicCode", "farsiCode", "sure", "aye"}, "ID=" + wordId, null, null, null, null);
            cursor.moveToFirst();

            cursor.getInt(cursor.getColumnIndex("sure"));
            cursor.getInt(cursor.getColumnIndex("aye"));

            // A null or empty Farsi blob leaves farsiCode empty, so a recycled row shows no text
            // rather than the text of its previous word.
            if (cursor.getBlob(cursor.getColumnIndex("farsiCode")) != null) {
                if (cursor.getBlob(cursor.getColumnIndex("farsiCode")).length != 0)
                    farsiCode = new String(cursor.getBlob(cursor.getColumnIndex("farsiCode"))); // convert Blob to String
            }

            // Each stored byte goes through codeMapper to an index into arabicCodes, which gives
            // the glyph code the renderer draws, one code per byte.
            byte[] byteCode = cursor.getBlob(cursor.getColumnIndex("arabicCode"));
            arabicCode = new int[byteCode.length];
            for (int i = 0; i < byteCode.length; i++) {
                arabicCode[i] = manageDBDic.arabicCodes[manageDBDic.codeMapper.getIndex(byteCode[i])];
            }

            cursor.moveToNext();
            // A new cursor is opened for every bound word row, so each one is closed here.
            cursor.close();

            holder.dic_tv.setText("" + farsiCode);
            holder.dic_tv.setTypeface(farsiFont);
            // The size is read from preferences on every bind, whereas the colour was fixed by
            // initFont at construction.
            holder.dic_tv.setTextSize(getPreference.getTarjomeTextSize());
            holder.dic_tv.setTextColor(tarjomeTextColor);

            Bitmap bitmap = getImageMenu(arabicCode);
            holder.word_tv.setImageBitmap(bitmap);

            //set striped background color
            if (position % 2 == 1)
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.frgm_tarjome_repeater_background));
            else
                holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.frgm_tarjome_repeater_alter_background));

            //set ayehLabel color
            holder.ayehLabel_tv.setTextColor(mContext.getResources().getColor(R.color.listItemNormalTextColor));

        } else {//set ayeh label
            holder.dic_tv.setVisibility(View.GONE);
            holder.word_tv.setVisibility(View.GONE);
            holder.ayehLabel_tv.setVisibility(View.VISIBLE);

            // Labels are numbered from 1 by their index in labelPos, not by their row position.
            String str = mContext.getString(R.string.title_aye) + " " + (isLabel + 1);
            showAyeh = (isLabel + 1);
            holder.ayehLabel_tv.setText(str);
            holder.ayehLabel_tv.setTypeface(FontManager.getDefaultTypeface());
            holder.ayehLabel_tv.setTextColor(mContext.getResources().getColor(R.color.frgm_tafsir_trans_display));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.frgm_footer_color));
        }
    }

    /***
     * return count of word and ayeh label
     * example:
     *      dicStructArray = {0,9,26}
     *      labelPos = {0,26}
     *      getCount = dicStructArray.len + labelPos.len
     */
    @Override
    public int getItemCount() {
        return dicStructArray.length + labelPos.length;
    }

    /***
     * this is view class of each item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dic_tv;
        private ImageView word_tv;
        private TextView ayehLabel_tv;

        public ViewHolder(View itemView) {
            super(itemView);

            //link view to java
            dic_tv = itemView.findViewById(R.id.dic_tv);
            word_tv = itemView.findViewById(R.id.word_tv);
            ayehLabel_tv = itemView.findViewById(R.id.ayehLabel_tv);
        }
    }

    /**
     * Draws the glyph codes with the renderer configured in initFont.
     */
    private Bitmap getImageMenu(int[] arabicCode) {
        return qfontToImage.render(arabicCode);
    }

    /**
     * Returns the number stored by the last label bind, or 1 if no label row has been bound yet.
     */
    public int getShowAyeh() {
        return showAyeh;
    }

    /**
     * Copies font size and style from preferences into the renderer and turns highlighting off.
     * The renderer's text colour comes from a colour resource, while the preference colour is kept
     * for the Farsi text view.
     */
    private void initFont() {
        PreferenceStore preferences = PreferenceStore.getInstance(mContext);
        int fontSize = preferences.getFontSize();
        int fontStyle = preferences.getFontStyle();
        tarjomeTextColor = preferences.getTarjomeTextColor();

        qfontToImage = new FontToImageRenderer(mContext);
        qfontToImage.fontSize = (fontSize);
        qfontToImage.fontStyle = (fontStyle);
        qfontToImage.textColor = (mContext.getResources().getColor(R.color.tarjomeTextColor));
        qfontToImage.highlightEnabled = false;

        // The Farsi typeface is loaded from the assets fonts folder, using the file name stored in
        // preferences.
        farsiFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + preferences.getFarsiFontName());
    }
}
