/*
 * Binds an array of PersonalItem rows into a RecyclerView list. Each row gets number, name, count
 * and page text, plus tags holding the row's displayNumber so the shared click and long-click
 * listeners can tell rows apart. The setters store the state that binding reads.
 * onCreateViewHolder builds a holder, whose constructor runs initListItem to look up views and
 * attach listeners; onBindViewHolder then fills those views for each position. In drag mode a
 * touch-down on a row starts a drag through the listener cast to SureListHolder, and onItemMove
 * swaps two entries and asks that holder to save the new order.
 */
package com.prilavel.jalledex.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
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

import device.DeviceUtils;

import app.dratalor.SureListHolder;

import itemtouch.ItemDragStartListener;
import itemtouch.ItemMoveAdapter;
import itemtouch.ItemTouchViewHolder;

import sorting.DatabaseHelper;

import app.storage.ContentStore;

import app.valrolix.PersonalItem;

import app.font.FontLoader;

import app.config4.GlobalFunction;
import com.prilavel.hablolmatin.R;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder> implements ItemMoveAdapter {
    private final Context mContext;
    private final ItemDragStartListener mDragStartListener;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    /**
     * Null until setList is called, and getItemCount treats null as an empty list; onItemMove
     * reorders this array in place.
     */
    private PersonalItem[] mSureItems = null;
    private final Typeface mSureNameTypeFace;
    private final Typeface mSubTitleTypeFace;

    /**
     * Only the value 1 turns on drag-to-reorder in onBindViewHolder; every other value gives the
     * normal long-click behaviour.
     */
    private int mDratalorTypeShow = 0;
    /**
     * Chooses whether the page column shows juzStart (true) or pageStart (false).
     */
    private boolean isJozShow;
    /**
     * Only whether this is null is read here; the query itself goes through the static
     * DatabaseHelper.getDatabase().
     */
    private DatabaseHelper manageDBPersonal;
    private final ContentStore contentInfo;
    /**
     * Passed as the first argument of contentInfo.isDownloaded and stays 0 until setContentID is
     * called.
     */
    private int contentID;

    public RecyclerListAdapter(Context mContext, ItemDragStartListener dragListener
            , ContentStore contentInfo, View.OnClickListener clickListener,
                               View.OnLongClickListener longClickListener) {
        this.mContext = mContext;
        mDragStartListener = dragListener;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.contentInfo = contentInfo;

        mSureNameTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Al Qalam Quran_2.ttf");
        mSubTitleTypeFace = FontLoader.getLightTypeface();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_list, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        final SureItemViews mSureItemViews = holder.item;

        // Displayed text goes through toPersianNumber, but every tag keeps the plain displayNumber
        // string, so listeners can parse it back as an ordinary number.
        mSureItemViews.numberText.setText(GlobalFunction.getInstance().toPersianNumber(mSureItems[position].displayNumber) + "");
        mSureItemViews.numberText.setTag(mSureItems[position].displayNumber + "");
        mSureItemViews.rowLayout.setTag(mSureItems[position].displayNumber + "");
        mSureItemViews.verseText.setText(GlobalFunction.getInstance().toPersianNumber(mSureItems[position].ayahCount) + "");
        mSureItemViews.verseText.setTag(mSureItems[position].displayNumber + "");
        int pageNumber;
        if (isJozShow)
            pageNumber = mSureItems[position].juzStart;
        else
            pageNumber = mSureItems[position].pageStart;

        mSureItemViews.pageText.setText(GlobalFunction.getInstance().toPersianNumber(pageNumber) + "");
        mSureItemViews.pageText.setTag(mSureItems[position].displayNumber + "");
        mSureItemViews.nameText.setText(GlobalFunction.getInstance().toPersian(mSureItems[position].name));
        mSureItemViews.rootLayout.setTag(mSureItems[position].displayNumber + "");
        mSureItemViews.detailText.setText(getDetailSure(position));

        //set image for personal layout
        if (manageDBPersonal != null) {
            int sureId = mSureItems[position].displayNumber;

            // Runs one query per bound row and uses only the row count: two Personal_tbl rows with
            // a matching sure give the enabled icon, none gives the disabled one. The cursor is
            // closed straight after counting.
            Cursor cursor = DatabaseHelper.getDatabase().query("Personal_tbl", new String[]{"id"},
                    "sure =" + sureId, null, null, null, null);
            int numberPadasht = cursor.getCount();
            cursor.close();

            if (numberPadasht > 0)
                mSureItemViews.personalIcon.setImageResource(R.drawable.ic_sura_list_enable_favorite);
            else
                mSureItemViews.personalIcon.setImageResource(R.drawable.ic_sura_list_disable_favorite);
        } else
            mSureItemViews.personalIcon.setImageResource(R.drawable.ic_sura_list_disable_favorite);

        mSureItemViews.personalLayout.setTag(mSureItems[position].displayNumber + "");


        // When contentInfo is null, initListItem has already hidden contentLayout, so the icon
        // update is skipped.
        if (this.contentInfo != null) {
            mSureItemViews.contentLayout.setTag(mSureItems[position].displayNumber + "");
            if (contentInfo.isDownloaded(contentID, 1, mSureItems[position].displayNumber))
                mSureItemViews.contentIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_download_play));
            else
                mSureItemViews.contentIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_sura_list_download));
        }

        //نمایش آیکن حرکت به بالا و پایین برای چینش سوره های شخصی
        if (mDratalorTypeShow == 1) {
            // remove long click listener
            mSureItemViews.rowLayout.setOnLongClickListener(null);

            mSureItemViews.dragIcon.setVisibility(View.VISIBLE);
            // On ACTION_DOWN the drag starts at once through touchHelper. Returning false lets the
            // same event go on to the row's own click handling.
            mSureItemViews.rowLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)
                        ((SureListHolder) getDragStartListener(RecyclerListAdapter.this)).touchHelper.startDrag(holder);

                    return false;
                }
            });
        } else {
            // Each branch sets the drag icon, the touch listener and the long-click listener,
            // because a recycled holder may still carry the other mode's settings.
            mSureItemViews.dragIcon.setVisibility(View.GONE);
            mSureItemViews.rowLayout.setOnTouchListener(null);

            // set long click listener
            mSureItemViews.rowLayout.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (mSureItems == null)
            return 0;
        else
            return mSureItems.length;
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries instead of shifting everything between them. A move from 2 to 3
        // exchanges just those two items, and the order is saved on every swap before
        // notifyItemMoved.
        PersonalItem fromItem = mSureItems[fromPosition];
        PersonalItem toItem = mSureItems[toPosition];
        mSureItems[fromPosition] = toItem;
        mSureItems[toPosition] = fromItem;
        ((SureListHolder) mDragStartListener).savePersonalOrder();
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Holds each row's views, looked up once per holder so binding needs no findViewById calls.
     */
    public static final class SureItemViews {
        public LinearLayout rootLayout;
        public RelativeLayout rowLayout;
        public TextView numberText;
        public TextView nameText;
        public TextView pageText;
        public TextView verseText;
        public TextView detailText;
        public ImageView personalIcon;
        public LinearLayout personalLayout;
        public ImageView contentIcon;
        public LinearLayout contentLayout;
        public ImageView dragIcon;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public SureItemViews item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // initListItem runs during holder construction, so the listeners and visibility set
            // there stay for the holder's whole life.
            bindItemViews(RecyclerListAdapter.this, itemView, item = new SureItemViews());
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(getAdapterContext(RecyclerListAdapter.this).getResources().getColor(R.color.recycler_list_item_view_background_color));
        }

        @Override
        public void onItemClear() {
            // Restores the selector background that onItemSelected replaced with a solid colour
            // while the row was dragged.
            itemView.setBackgroundResource(R.drawable.selector_dratalor_sure);
        }
    }

    /**
     * These static accessors let the inner holder and the anonymous touch listener reach adapter
     * fields.
     */
    public static Context getAdapterContext(RecyclerListAdapter adapter) {
        return adapter.mContext;
    }

    public static ItemDragStartListener getDragStartListener(RecyclerListAdapter adapter) {
        return adapter.mDragStartListener;
    }

    public static void bindItemViews(RecyclerListAdapter adapter, View itemView, SureItemViews itemViews) {
        adapter.initListItem(itemView, itemViews);
    }

    /**
     * Stores the array reference without notifying observers.
     */
    public void setList(PersonalItem[] sureItems) {
        this.mSureItems = sureItems;
    }

    public void setDratalorTypeShow(int typeShow) {
        this.mDratalorTypeShow = typeShow;
    }

    public void setIsJozShow(boolean isShow) {
        this.isJozShow = isShow;
    }

    /**
     * Uses the first string of the array when isMeccan is true, otherwise the second. It then
     * appends " - ", ayahCount and a resource string and converts the result: ayahCount 7 gives
     * "<entry> - 7 <string>" before toPersian.
     */
    private String getDetailSure(int position) {

        String[] detailSurehArray = mContext.getResources().getStringArray(R.array.recycler_list_detail_sureh_array);

        String detail = mSureItems[position].isMeccan ? detailSurehArray[0] : detailSurehArray[1];
        detail += " - " + mSureItems[position].ayahCount + " " + mContext.getString(R.string.telralor_widget_builder_set_text_view_text_2);

        return GlobalFunction.getInstance().toPersian(detail);
    }

    private void initListItem(View view, SureItemViews itemViews) {
        itemViews.rootLayout = view.findViewById(R.id.rootLayout);
        itemViews.rowLayout = view.findViewById(R.id.rowLayout);
        itemViews.numberText = view.findViewById(R.id.numberText);
        itemViews.nameText = view.findViewById(R.id.nameText);
        itemViews.pageText = view.findViewById(R.id.pageText);
        itemViews.verseText = view.findViewById(R.id.verseText);
        itemViews.detailText = view.findViewById(R.id.detailText);
        itemViews.personalIcon = view.findViewById(R.id.personalIcon);
        itemViews.personalLayout = view.findViewById(R.id.personalLayout);
        itemViews.contentIcon = view.findViewById(R.id.contentIcon);
        itemViews.contentLayout = view.findViewById(R.id.contentLayout);
        itemViews.dragIcon = view.findViewById(R.id.dragIcon);

        // rowLayout gets only a click listener here; its long-click listener is set or removed on
        // each bind.
        itemViews.rootLayout.setOnClickListener(clickListener);
        itemViews.rootLayout.setOnLongClickListener(longClickListener);
        itemViews.rowLayout.setOnClickListener(clickListener);
        itemViews.pageText.setOnLongClickListener(longClickListener);
        itemViews.verseText.setOnLongClickListener(longClickListener);
        itemViews.personalLayout.setOnClickListener(clickListener);
        itemViews.personalLayout.setOnLongClickListener(longClickListener);
        itemViews.contentLayout.setOnClickListener(clickListener);
        itemViews.contentLayout.setOnLongClickListener(longClickListener);

        itemViews.numberText.setTypeface(FontLoader.getRegularTypeface());
        itemViews.nameText.setTypeface(mSureNameTypeFace);
        itemViews.pageText.setTypeface(FontLoader.getRegularTypeface());
        itemViews.verseText.setTypeface(FontLoader.getRegularTypeface());
        itemViews.detailText.setTypeface(mSubTitleTypeFace);


        // These checks only ever hide layouts and never show them again.
        if (manageDBPersonal == null) {
            itemViews.personalLayout.setVisibility(View.GONE);
        }
        if (contentInfo == null) {
            //hide layout
            itemViews.contentLayout.setVisibility(View.GONE);
        }
        // Screen type 8 hides contentLayout even when contentInfo is set, though onBindViewHolder
        // still updates the hidden icon.
        if (DeviceUtils.getScreenType() == 8) {
            itemViews.contentLayout.setVisibility(View.GONE);
        }
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    /**
     * Shows the personal column and its icon. initListItem reads it once per created view, so it
     * must be set before rows are created.
     */
    public void setManageDBPersonal(DatabaseHelper manageDBPersonal) {
        this.manageDBPersonal = manageDBPersonal;
    }
}
