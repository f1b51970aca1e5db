/*
 * Binds an array of SureItem rows into a RecyclerView, with one inflated row per item showing the
 * number, the name, a joz, hezb or nozool value chosen by jhnType, and a place and ayeh-count
 * line. Click and long-click listeners come from the caller and are attached once per holder,
 * while each bind re-tags the views with the current item. The list, jhnType, contentID,
 * PersonalDbManager and drag mode are all set through setters. Holder creation reads
 * manageDBPersonal, and binding reads the rest. In drag mode a touch on the handle starts a drag
 * through the DratalorDragController, and onItemMove hands the swap to that controller.
 */
package com.prilavel.jalledex.adapter;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import aj.AppConfig;

import c5.TextFormatter;

import k6.DratalorDragController;

import kc.FontType;

import m6.PersonalDbManager;

import n6.ItemTouchHelperAdapter;
import n6.ItemTouchViewHolder;
import n6.OnStartDragListener;

import ie.PreferenceStore;

import o6.SureItem;

import pf.ContentInfo;

import q7.NumberConverter;

/**
 * Adapter for the sure list. Every clickable view is tagged with its row's SureItem, so the shared
 * click listeners can tell rows apart. Rows can be reordered by dragging only when
 * mDratalorTypeShow is 1.
 */
public class JalleDexAdapter extends RecyclerView.Adapter<JalleDexAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private final Context mContext;
    private final OnStartDragListener mDragStartListener;
    /**
     * Built once in the constructor and shared by every holder's nameTv, so the font asset is read
     * a single time per adapter.
     */
    private final Typeface mSureNameTypeFace;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final ContentInfo contentInfo;
    public static final int SHOW_JOZ_TYPE = 1;
    public static final int SHOW_HEZB_TYPE = 2;
    public static final int SHOW_NOZOOL_TYPE = 3;
    /**
     * Chooses the column text in getJozHezbNozoolNumber: 1 gives joz, 2 gives hezb, and any other
     * value, including the default 0, gives nozool order.
     */
    private int jhnType;
    /**
     * Passed to contentInfo.isPlayed when binding; it stays 0 until setContentID is called.
     */
    private int contentID;
    private SureItem[] mSureItems = null;
    private int mDratalorTypeShow = 0;
    /**
     * Read by the ViewHolder constructor and by binding. A null value hides the favorite view and
     * makes every row show the not-favorite text.
     */
    private PersonalDbManager manageDBPersonal;

    public JalleDexAdapter(Context context, OnStartDragListener dragListener,
                              ContentInfo contentInfo, View.OnClickListener clickListener,
                              View.OnLongClickListener longClickListener) {

        mContext = context;
        mDragStartListener = dragListener;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.contentInfo = contentInfo;

        String fullPath;
        // The font file depends only on the API level, so devices below 19 load a different asset
        // from the same fonts folder.
        if (Build.VERSION.SDK_INT >= 19) {
            fullPath = "Al Qalam Quran_2.ttf";
        } else {
            fullPath = "QuranFont.ttf";
        }

        mSureNameTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + fullPath);
    }

    public int getJhnType() {
        return jhnType;
    }

    public void setJhnType(int jhnType) {
        this.jhnType = jhnType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        public TextView numberTv;
        public TextView nameTv;
        public TextView jozTv;
        public TextView nameDetailsTV;
        public TextView favoriteIv;
        public TextView playIv;
        public TextView dragIv;
        public TextView moreIv;
        public View separatorView;


        public ViewHolder(View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.numberTv);

            nameTv = itemView.findViewById(R.id.nameTv);

            jozTv = itemView.findViewById(R.id.jozTv);

            nameDetailsTV = itemView.findViewById(R.id.nameDetailsTV);

            favoriteIv = itemView.findViewById(R.id.favoriteIv);

            playIv = itemView.findViewById(R.id.playIv);

            dragIv = itemView.findViewById(R.id.dragIv);

            moreIv = itemView.findViewById(R.id.moreIv);

            separatorView = itemView.findViewById(R.id.separatorView);

            nameTv.setOnClickListener(clickListener);
            nameDetailsTV.setOnClickListener(clickListener);
            moreIv.setOnClickListener(clickListener);
            jozTv.setOnClickListener(clickListener);

            numberTv.setOnClickListener(clickListener);
            favoriteIv.setOnClickListener(clickListener);
            playIv.setOnClickListener(clickListener);
            itemView.setOnClickListener(clickListener);

            nameTv.setOnLongClickListener(longClickListener);
            nameDetailsTV.setOnLongClickListener(longClickListener);
            jozTv.setOnLongClickListener(longClickListener);
            favoriteIv.setOnLongClickListener(longClickListener);
            playIv.setOnLongClickListener(longClickListener);
            itemView.setOnLongClickListener(longClickListener);

            nameTv.setTypeface(mSureNameTypeFace);

            // These checks run once per holder, when it is created. A PersonalDbManager set after
            // holders exist does not bring their favoriteIv back, because binding only changes its
            // text and never its visibility.
            if (manageDBPersonal == null)
                favoriteIv.setVisibility(View.GONE);
            if (contentInfo == null)
                playIv.setVisibility(View.GONE);
            if (AppConfig.getDeviceType() == 8)
                playIv.setVisibility(View.GONE);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_e3f2fd));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.drawable.recycle_row_style_background);
        }
    }

    @NonNull
    @Override
    public JalleDexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_fihrest_sure, parent, false);
        return new ViewHolder(view);
    }

    private String getArabicNumber(int number){
        return NumberConverter.getInstance().toArabicNumber(number);
    }

    private String getJozHezbNozoolNumber(SureItem sureItem){
        // With jhnType 2 and a hezb of 5, the result is the hezb_F string, a space, and 5 as an
        // Arabic numeral.
        if (getJhnType() == SHOW_JOZ_TYPE)
            return mContext.getString(R.string.joz_F) + " " + getArabicNumber(sureItem.joz);
        else if (getJhnType() == SHOW_HEZB_TYPE)
            return mContext.getString(R.string.hezb_F) + " " + getArabicNumber(sureItem.hezb);
        return mContext.getString(R.string.nozol) + " " + getArabicNumber(sureItem.nozoolOrder);
    }

    private String getDetailSure(int position) {
        String[] placeSure = mContext.getResources().getStringArray(R.array.place_sure);

        // placeSure[0] is used for Makki suras and placeSure[1] for the rest. A Makki item with 7
        // ayehs builds placeSure[0] followed by " - 7 " before the ayeh string resource is
        // appended.
        StringBuilder sureDetails = new StringBuilder((mSureItems[position].isMakki ? placeSure[0] : placeSure[1]) + " - ").append(mSureItems[position].ayehCount).append(" ");
        sureDetails = new StringBuilder(TextFormatter.appendString(mContext, R.string.ayeh
                , sureDetails));

        // Digits in the combined text, including the ayeh count, pass through convertDigits.
        return NumberConverter.getInstance().convertDigits( sureDetails.toString());
    }

    private void managePlayButton(ViewHolder holder, SureItem sureItem) {
        // Visibility is decided again on every bind from the stored font preference alone, and it
        // replaces whatever the constructor set. The icon text and the tag change only when
        // contentInfo is present.
        if (checkQuranFontType() == FontType.TEXTVIEW_FONT) {
            holder.playIv.setVisibility(View.GONE);
        } else {
            holder.playIv.setVisibility(View.VISIBLE);
            if (contentInfo != null) {
                holder.playIv.setTag(sureItem);
                if (contentInfo.isPlayed(contentID, 1, sureItem.number)) {
                    holder.playIv.setText(mContext.getString(R.string.icon_nazer));
                } else
                    holder.playIv.setText(mContext.getString(R.string.iconPlay));
            }
        }
    }

    private FontType checkQuranFontType() {

        String fontName = PreferenceStore.getInstance(mContext).getFontName();
        // The name is matched against "moshaf.ttf" in two ways, by reference and by equals. A null
        // name fails both and gives DRAWING_FONT.
        boolean useTextViewFont = fontName == "moshaf.ttf" || (fontName != null && fontName.equals("moshaf.ttf"));

        if (useTextViewFont)
            return FontType.TEXTVIEW_FONT;
        return FontType.DRAWING_FONT;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ViewHolder holder = viewHolder;

        final SureItem sureItem = mSureItems[position];

        //set number
        String numberText = String.valueOf(sureItem.number);
        // The sura number is shown through String.valueOf, so unlike the joz and name columns it
        // is not converted by NumberConverter.
        holder.numberTv.setText(numberText.trim());
        holder.numberTv.setTag(sureItem);

        //joz, hezb or nozool
        String jozHezbNozoolNumber = getJozHezbNozoolNumber(sureItem);
        holder.jozTv.setText(jozHezbNozoolNumber);
        holder.jozTv.setTag(sureItem);

        //more
        holder.moreIv.setTag(sureItem);

        //set name
        holder.nameTv.setText(NumberConverter.getInstance().convertDigits(sureItem.name).trim());
        holder.nameTv.setTag(sureItem);
        holder.nameDetailsTV.setTag(sureItem);

        //details
        holder.nameDetailsTV.setText(getDetailSure(position));
        holder.itemView.setTag(sureItem);

        //seprator
        if (position == mSureItems.length - 1 && mDratalorTypeShow != 1)
            holder.separatorView.setVisibility(View.GONE);
        else
            holder.separatorView.setVisibility(View.VISIBLE);

        if (manageDBPersonal != null && manageDBPersonal.isFavorite(sureItem.number))
            holder.favoriteIv.setText(mContext.getString(R.string.IconFeature));
        else
            holder.favoriteIv.setText(mContext.getString(R.string.iconNotFeature));

        holder.favoriteIv.setTag(sureItem);

        managePlayButton(holder, sureItem);

        // Holders are recycled, so each branch resets both the touch and long-click listeners.
        // Without that, a holder bound in the other mode would keep its old handlers.
        if (mDratalorTypeShow == 1) {
            //Start a drag whenever the handle view it touched
            holder.dragIv.setOnLongClickListener(null);
            holder.dragIv.setVisibility(View.VISIBLE);
            // mDragStartListener must be a DratalorDragController, or this cast throws on the first
            // touch.
            holder.dragIv.setOnTouchListener((v, event) -> {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    ((DratalorDragController) mDragStartListener).itemTouchHelper.startDrag(holder);
                }
                // Returning false leaves the touch unconsumed, so the handle's other touch
                // handling still runs after the drag starts.
                return false;
            });
        } else {
            holder.dragIv.setVisibility(View.GONE);
            holder.dragIv.setOnTouchListener(null);
            holder.dragIv.setOnLongClickListener(this.longClickListener);
        }

    }

    /**
     * No change notification is sent here, so the caller must notify the adapter after replacing
     * the array.
     */
    public void setList(SureItem[] sureItems) {
        this.mSureItems = sureItems;
    }

    public void setManageDBPersonal(PersonalDbManager manageDBPersonal) {
        this.manageDBPersonal = manageDBPersonal;
    }

    @Override
    public int getItemCount() {
        // Before setList is called, or after a null array is set, the list has no rows and
        // onBindViewHolder is never reached.
        return mSureItems == null ? 0 : this.mSureItems.length;
    }


    public void setDratalorTypeShow(int mDratalorTypeShow) {
        this.mDratalorTypeShow = mDratalorTypeShow;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        ((DratalorDragController) mDragStartListener).swapItems(this.mSureItems[fromPosition], this.mSureItems[toPosition]);
        // mSureItems itself is not reordered by this method. Only the controller's swapItems and
        // the move notification act on the change.
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }
}
