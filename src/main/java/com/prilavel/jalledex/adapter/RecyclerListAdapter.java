/*
 * Binds an array of SureItem rows into a RecyclerView using image-based favorite and play icons, a
 * separate nozool column, and a joz or hezb column. Each ItemViewHolder builds a Holder, and
 * initListItem fills it with the row's views, attaches the caller's listeners, sets fonts and
 * hides the favorite and play areas when their sources are missing. Binding fills the texts and
 * icons and tags the clickable views. In drag mode a touch on the whole row starts a drag through
 * the DratalorDragController, and onItemMove hands the swap to it. The list, contentID, isJozShow,
 * the PersonalDbManager and the drag mode are set through setters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import aj.AppConfig;

import c5.TextFormatter;

import k6.DratalorDragController;

import m6.PersonalDbManager;

import n6.ItemTouchHelperAdapter;
import n6.ItemTouchViewHolder;
import n6.OnStartDragListener;

import o6.SureItem;

import pf.ContentInfo;

import q7.NumberConverter;

import z7.FontManager;

/**
 * Adapter for the image-based sure list. Tags hold the sure number as a String, not the SureItem,
 * so listeners shared with JalleDexAdapter must handle both. isJozShow picks the joz or hezb
 * column, while the nozool order is always shown.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    private final Context mContext;
    private final OnStartDragListener mDragStartListener;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final ContentInfo contentInfo;
    /**
     * Created once in the constructor and applied to each holder's nameTv. The asset is chosen by
     * API level, with 19 as the threshold.
     */
    private final Typeface mSureNameTypeFace;
    private final Typeface mSubTitleTypeFace;
    private SureItem[] mSureItems = null;
    private int mDratalorTypeShow = 0;
    /**
     * Defaults to false, so the hezb value shows until setIsJozShow(true) is called.
     */
    private boolean isJozShow;
    private int contentID;
    /**
     * Checked by initListItem when each holder is created and again on every bind. When it is null
     * the favorite area is hidden and every row gets the not-favorite icon.
     */
    private PersonalDbManager manageDBPersonal;

    public RecyclerListAdapter(Context context, OnStartDragListener dragStartListener, ContentInfo contentInfo, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        mContext = context;
        mDragStartListener = dragStartListener;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.contentInfo = contentInfo;
        if (Build.VERSION.SDK_INT >= 19)
            mSureNameTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Al Qalam Quran_2.ttf");
        else
            mSureNameTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/QuranFont.ttf");

        mSubTitleTypeFace = FontManager.getSubtitleFont();
    }

    /**
     * Runs once per holder, from the ItemViewHolder constructor, so the fonts and listeners set
     * here persist across rebinds. Listeners go on the enclosing layouts rather than on the icons.
     * jozTv and nozoolTv get a long-click listener only.
     */
    private void initListItem(View view, Holder item) {
        item.itemLayout = view.findViewById(R.id.layoutDetail);
        item.rootLayout = view.findViewById(R.id.layoutRow);
        item.numberTv = view.findViewById(R.id.numberTv);
        item.nameTv = view.findViewById(R.id.nameTv);
        item.jozTv = view.findViewById(R.id.jozTv);
        item.nozoolTv = view.findViewById(R.id.nozoolTv);
        item.nameDetailsTv = view.findViewById(R.id.nameDetailsTV);
        item.favoriteIv = view.findViewById(R.id.favoriteIv);
        item.favoriteLayout = view.findViewById(R.id.layoutfavorite);
        item.playIv = view.findViewById(R.id.playIv);
        item.playLayout = view.findViewById(R.id.layoutPlay);
        item.dragIv = view.findViewById(R.id.dragIv);

        //listeners
        item.itemLayout.setOnClickListener(clickListener);
        item.itemLayout.setOnLongClickListener(longClickListener);
        item.rootLayout.setOnClickListener(clickListener);
        item.jozTv.setOnLongClickListener(longClickListener);
        item.nozoolTv.setOnLongClickListener(longClickListener);
        item.favoriteLayout.setOnClickListener(clickListener);
        item.favoriteLayout.setOnLongClickListener(longClickListener);
        item.playLayout.setOnClickListener(clickListener);
        item.playLayout.setOnLongClickListener(longClickListener);

        //Font family
        item.numberTv.setTypeface(FontManager.getDigitsFont());
        item.nameTv.setTypeface(mSureNameTypeFace);
        item.jozTv.setTypeface(FontManager.getDigitsFont());
        item.nozoolTv.setTypeface(FontManager.getDigitsFont());
        item.nameDetailsTv.setTypeface(mSubTitleTypeFace);

        // Visibility is fixed here at creation, and binding never shows these layouts again. A
        // PersonalDbManager or ContentInfo that is absent when the holder is built keeps that area
        // hidden for the holder's lifetime.
        if (manageDBPersonal == null)
            item.favoriteLayout.setVisibility(View.GONE);
        if (contentInfo == null)
            item.playLayout.setVisibility(View.GONE);
        if (AppConfig.getDeviceType() == 8)
            item.playLayout.setVisibility(View.GONE);
    }

    private String getDetailSure(int position) {
        String[] placeSure = mContext.getResources().getStringArray(R.array.place_sure);

        // placeSure[0] is used for Makki suras and placeSure[1] otherwise. A non-Makki item with
        // 12 ayehs starts as placeSure[1] followed by " - 12 " before the ayeh string resource is
        // appended and the digits are converted.
        StringBuilder sureDetails = new StringBuilder((mSureItems[position].isMakki ? placeSure[0] : placeSure[1]) + " - ").append(mSureItems[position].ayehCount).append(" ");
        sureDetails = new StringBuilder(TextFormatter.appendString(mContext, R.string.ayeh
                , sureDetails));

        return NumberConverter.getInstance().convertDigits(sureDetails.toString());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_list_fihrest_sure, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {
        final ItemViewHolder holder = viewHolder;
        Holder item = holder.item;

        // The number column is converted to Arabic digits, while the tags keep the plain decimal
        // number. A sura numbered 2 gets the tag "2".
        item.numberTv.setText("" + NumberConverter.getInstance().toArabicNumber(mSureItems[position].number));
        item.numberTv.setTag("" + mSureItems[position].number);
        item.rootLayout.setTag("" + mSureItems[position].number);

        item.nozoolTv.setText("" + NumberConverter.getInstance().toArabicNumber(mSureItems[position].nozoolOrder));
        item.nozoolTv.setTag("" + mSureItems[position].number);

        // nozoolTv always gets nozoolOrder, and only this column switches between joz and hezb.
        int subNumber;
        if (isJozShow)
            subNumber = mSureItems[position].joz;
        else subNumber = mSureItems[position].hezb;

        item.jozTv.setText("" + NumberConverter.getInstance().toArabicNumber(subNumber));
        item.jozTv.setTag("" + mSureItems[position].number);

        item.nameTv.setText(NumberConverter.getInstance().convertDigits(mSureItems[position].name));
        item.itemLayout.setTag("" + mSureItems[position].number);

        item.nameDetailsTv.setText(getDetailSure(position));

        //Set favoriteIv
        if (manageDBPersonal != null && manageDBPersonal.isFavorite(mSureItems[position].number))
            item.favoriteIv.setImageResource(R.drawable.ic_favorite);
        else
            item.favoriteIv.setImageResource(R.drawable.ic_not_favorite);

        item.favoriteLayout.setTag("" + mSureItems[position].number);

        // The play icon and its tag are updated only when contentInfo exists. contentID stays 0
        // until setContentID is called.
        if (contentInfo != null) {
            item.playLayout.setTag("" + mSureItems[position].number);
            if (contentInfo.isPlayed(contentID, 1, mSureItems[position].number)) {
                item.playIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_green_list));
            } else
                item.playIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_list));
        }


        // Here a touch anywhere on the row, not just on a handle, starts the drag. Each branch
        // resets both the touch and long-click listeners because holders are recycled between
        // modes.
        if (mDratalorTypeShow == 1) {
            //Start a drag whenever the handle view it touched
            item.rootLayout.setOnLongClickListener(null);
            item.dragIv.setVisibility(View.VISIBLE);
            item.rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) ==
                            MotionEvent.ACTION_DOWN) {
                        ((DratalorDragController) mDragStartListener).itemTouchHelper.startDrag(viewHolder);
                    }
                    // Returning false lets the row still handle the touch, so the click listener
                    // on rootLayout can still fire.
                    return false;
                }
            });
        } else {
            item.dragIv.setVisibility(View.GONE);
            item.rootLayout.setOnTouchListener(null);
            item.rootLayout.setOnLongClickListener(this.longClickListener);
        }
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public void setIsJozShow(boolean isJozShow) {
        this.isJozShow = isJozShow;
    }

    /**
     * Replacing the array sends no change notification, so the caller must notify the adapter
     * afterwards.
     */
    public void setList(SureItem[] sureItems) {
        this.mSureItems = sureItems;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so binding never runs before setList.
        return mSureItems == null ? 0 : mSureItems.length;
    }

    public void setDratalorTypeShow(int mDratalorTypeShow) {
        this.mDratalorTypeShow = mDratalorTypeShow;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        ((DratalorDragController) mDragStartListener).swapItems(mSureItems[fromPosition],
                mSureItems[toPosition]);
        // This method does not reorder mSureItems. Only the controller's swapItems and the move
        // notification act on the change.
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    public void setManageDBPersonal(PersonalDbManager manageDBPersonal) {
        this.manageDBPersonal = manageDBPersonal;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Holds one Holder, filled once in the constructor, and changes the row background when the
     * drag highlight is applied or cleared.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        public Holder item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = new Holder();
            initListItem(itemView, item);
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

    /**
     * A plain set of view references from one row, filled by initListItem and read by
     * onBindViewHolder.
     */
    public final class Holder {
        public LinearLayout itemLayout;
        public RelativeLayout rootLayout;
        public TextView numberTv;
        public TextView nameTv;
        public TextView jozTv;
        public TextView nozoolTv;
        public TextView nameDetailsTv;
        public ImageView favoriteIv;
        public LinearLayout favoriteLayout;
        public ImageView playIv;
        public LinearLayout playLayout;
        public ImageView dragIv;
    }
}
