/*
 * Shows a list of SureListItem rows in a RecyclerView. Each row gets its texts, favorite label and
 * play/download label. Every clickable view is tagged with the row's PersonalItem, so the shared
 * click and long-click listeners can tell which row was used. When the show type is SHOW_JOZ_TYPE,
 * touching the drag handle or the number starts a drag through the SureListHolder's touch helper.
 * onItemMove then reorders the list with adjacent swaps, notifies the RecyclerView and asks the
 * holder to save the personal order. setList and setDratalorTypeShow only store values and never
 * notify, so visible rows change only when they are rebound.
 */
package com.prilavel.jalledex.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.ListSuRow2Binding;

import app.dratalor.SureListHolder;
import app.valrolix.PersonalItem;
import app.ixvedex.SureListItem;

import device.DeviceUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import itemtouch.ItemDragStartListener;
import itemtouch.ItemMoveAdapter;
import itemtouch.ItemTouchViewHolder;

public class JalleDexAdapter extends RecyclerView.Adapter<JalleDexAdapter.ViewHolder>
        implements ItemMoveAdapter {

    /**
     * Values for setDratalorTypeShow. Only SHOW_JOZ_TYPE changes how bind behaves.
     */
    public static final int SHOW_JOZ_TYPE = 1;
    public static final int SHOW_HEZB_TYPE = 2;
    public static final int SHOW_NOZOOL_TYPE = 3;
    /**
     * Loaded once from the app assets and shared by every row's name text.
     */
    private final Typeface mSureNameTypeFace;
    /**
     * These label strings are resolved once, so bind only chooses between them: the filled star
     * for favorites, play for downloaded items, download otherwise.
     */
    private final String mStarFilledString;
    private final String mStarString;
    private final String mPlayString;
    private final String mDownloadString;
    /**
     * Cast to SureListHolder in onItemMove and in the row touch listener to reach
     * savePersonalOrder and touchHelper.
     */
    private final ItemDragStartListener mDragStartListener;
    private final View.OnClickListener mClickListener;
    private final View.OnLongClickListener mLongClickListener;
    private static final String SURE_NAME_FONT = "Al Qalam Quran_2.ttf";
    /**
     * getList returns this same instance, and setList stores the caller's list as is, so the
     * adapter and its caller share one list.
     */
    private List<SureListItem> mSureItems;
    private int mDratalorTypeShow;

    public JalleDexAdapter(Context context, ItemDragStartListener dragStartListener,
                              View.OnClickListener clickListener, View.OnLongClickListener longClickListener
    ) {
        this.mSureItems = new ArrayList<>();
        // 0 matches no SHOW_* constant, so rows bind without a drag handle until SHOW_JOZ_TYPE is
        // set and the rows are rebound.
        mDratalorTypeShow = 0;

        this.mDragStartListener = dragStartListener;
        this.mClickListener = clickListener;
        this.mLongClickListener = longClickListener;
        this.mSureNameTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + SURE_NAME_FONT);
        this.mStarFilledString = context.getString(R.string.star_filled);
        this.mStarString = context.getString(R.string.star);
        this.mPlayString = context.getString(R.string.play);
        this.mDownloadString = context.getString(R.string.download3);

    }

    @Override
    public int getItemCount() {
        return mSureItems.size();
    }

    public List<SureListItem> getList() {
        return mSureItems;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // An out-of-range position returns false and leaves the list as it was, e.g. a move from 3
        // to 5 in a list of 5 items.
        if (fromPosition < 0
                || fromPosition >= mSureItems.size()
                || toPosition < 0
                || toPosition >= mSureItems.size()) {
            return false;
        }

        // Moves the item one slot at a time, so the items in between shift by one. Moving 1 to 4
        // in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving [A,C,D,E,B].
        if (fromPosition < toPosition) {
            for (int sureNumber = fromPosition; sureNumber < toPosition; sureNumber++) {
                Collections.swap(mSureItems, sureNumber, sureNumber + 1);
            }
        } else {
            // The mirror case: moving 4 to 1 swaps (4,3), (3,2) and (2,1), so [A,B,C,D,E] becomes
            // [A,E,B,C,D]. When fromPosition equals toPosition, neither loop runs.
            for (int sureNumber = fromPosition; sureNumber > toPosition; sureNumber--) {
                Collections.swap(mSureItems, sureNumber, sureNumber - 1);
            }
        }
        // One notifyItemMoved matches the net effect of all the swaps, so the RecyclerView moves
        // one row and shifts the others.
        notifyItemMoved(fromPosition, toPosition);

        // The order is saved after each successful move, so the stored order follows every
        // reorder.
        if (mDragStartListener != null) {
            PersonalItem secondSureItem = mSureItems.get(toPosition).personalItem;
            PersonalItem firstSureItem = mSureItems.get(fromPosition).personalItem;
            ((SureListHolder) mDragStartListener).savePersonalOrder();
        }
        return true;
    }


    public void setDratalorTypeShow(int fetSelectedType) {
        this.mDratalorTypeShow = fetSelectedType;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * A null list is replaced by an empty one, so getItemCount and onBindViewHolder never see
     * null.
     */
    public void setList(List<SureListItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        mSureItems = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position must be within mSureItems. Because setList does not notify, a shorter list
        // set without a refresh can break this.
        SureListItem item = mSureItems.get(position);
        holder.bind(item, mDratalorTypeShow);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        ListSuRow2Binding binding = ListSuRow2Binding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private final ListSuRow2Binding mBinding;

        public ViewHolder(@NonNull ListSuRow2Binding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The typeface and listeners are set once per holder. bind only updates data and the
            // drag handling, which depend on the item and the show type.
            setupViews();
            setupListeners();
        }

        /**
         * The same two listeners are shared by every row, so rows are told apart only by the tags
         * bind sets. downloadItemMoreFi and dratalorItemNumberText get a click listener but no
         * long-click listener.
         */
        private void setupListeners() {
            mBinding.dratalorItemNameText.setOnClickListener(mClickListener);
            mBinding.dratalorItemNameDetailsText.setOnClickListener(mClickListener);
            mBinding.downloadItemMoreFi.setOnClickListener(mClickListener);
            mBinding.dratalorItemJozText.setOnClickListener(mClickListener);
            mBinding.dratalorItemNumberText.setOnClickListener(mClickListener);

            mBinding.dratalorItemFavoriteIcon.setOnClickListener(mClickListener);
            mBinding.dratalorItemPlayIcon.setOnClickListener(mClickListener);
            mBinding.getRoot().setOnClickListener(mClickListener);

            mBinding.dratalorItemNameText.setOnLongClickListener(mLongClickListener);
            mBinding.dratalorItemNameDetailsText.setOnLongClickListener(mLongClickListener);
            mBinding.dratalorItemJozText.setOnLongClickListener(mLongClickListener);

            mBinding.dratalorItemFavoriteIcon.setOnLongClickListener(mLongClickListener);
            mBinding.dratalorItemPlayIcon.setOnLongClickListener(mLongClickListener);
            mBinding.getRoot().setOnLongClickListener(mLongClickListener);
        }

        private void setupViews() {
            mBinding.dratalorItemNameText.setTypeface(mSureNameTypeFace);

            // The play icon is hidden only on API level 8 (FROYO).
            if (DeviceUtils.getApiLevel() == Build.VERSION_CODES.FROYO) {
                mBinding.dratalorItemPlayIcon.setVisibility(View.GONE);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(SureListItem sureItem, int dratalor_type_show) {

            PersonalItem personalItem = sureItem.personalItem;
            mBinding.dratalorItemNumberText.setText(sureItem.number);
            // Tags are reset on each bind because holders are recycled; otherwise the listeners
            // would receive the previous row's PersonalItem.
            mBinding.dratalorItemNumberText.setTag(personalItem);
            mBinding.dratalorItemJozText.setText(sureItem.jozText);
            mBinding.dratalorItemJozText.setTag(personalItem);
            mBinding.downloadItemMoreFi.setTag(personalItem);
            mBinding.dratalorItemNameText.setText(sureItem.name);
            mBinding.dratalorItemNameText.setTag(personalItem);
            mBinding.dratalorItemNameDetailsText.setText(sureItem.nameDetails);
            mBinding.dratalorItemNameDetailsText.setTag(personalItem);
            mBinding.getRoot().setTag(personalItem);
            mBinding.separatorView.setVisibility(sureItem.showSeparator ? View.VISIBLE : View.GONE);
            mBinding.dratalorItemFavoriteIcon.setText(sureItem.favorite ? mStarFilledString : mStarString);
            mBinding.dratalorItemFavoriteIcon.setTag(personalItem);
            mBinding.dratalorItemPlayIcon.setText(sureItem.downloaded ? mPlayString : mDownloadString);
            mBinding.dratalorItemPlayIcon.setTag(personalItem);

            // Both branches set every listener they touch, so a recycled holder never keeps the
            // drag setup of the show type it last showed.
            if (dratalor_type_show == SHOW_JOZ_TYPE) {
                // The long-click listener is removed from the handle so that pressing it only
                // starts a drag.
                mBinding.dratalorItemDragImage.setOnLongClickListener(null);
                mBinding.dratalorItemDragImage.setVisibility(View.VISIBLE);
                View.OnTouchListener onTouchListener = (v, event) -> {
                    // The drag starts on finger down, with no long-press delay. Returning false
                    // leaves the touch unconsumed, so the number text's click listener still
                    // works.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        ((SureListHolder) mDragStartListener).touchHelper.startDrag(ViewHolder.this);
                    }
                    return false;
                };
                mBinding.dratalorItemDragImage.setOnTouchListener(onTouchListener);
                mBinding.dratalorItemNumberText.setOnTouchListener(onTouchListener);
            } else {
                // The handle is hidden, and the number text's touch listener is removed so that
                // tapping the number no longer starts a drag.
                mBinding.dratalorItemDragImage.setVisibility(View.GONE);
                mBinding.dratalorItemDragImage.setOnTouchListener(null);
                mBinding.dratalorItemDragImage.setOnLongClickListener(mLongClickListener);
                mBinding.dratalorItemNumberText.setOnTouchListener(null);
            }
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is dragged; onItemClear swaps in the select_list
            // drawable.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_100));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.drawable.select_list);
        }
    }
}
