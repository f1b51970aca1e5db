/*
 * Binds a list of TelralorModel entries to a RecyclerView. The entry whose id is -1000 is shown as
 * an ad banner, and every other entry is shown as a row with status text, title, date, reading
 * progress, suggester name, and like and menu buttons. getItemViewType picks the row kind from the
 * id, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills only telralor
 * rows, enabling or disabling their controls by status. Row taps go to an ItemActionListener, and
 * a like tap also flips the cached liked flag and rebinds that row. Callers share the list, ad
 * data and listener with the adapter through its accessors.
 */
package com.prilavel.telralor.group.suggestNewTelralor.mySuggestionTelralorList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.ads.model.AdsBannerModel;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.AdsBannerBinding;
import com.prilavel.hablolmatin.databinding.ItemGroupTelralorBinding;

import java.util.ArrayList;

import ads.AdsBannerLoader;

import telralor.TelralorModel;

public final class AdapterMySuggestionTelralorList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Every bind and click reads this list by position, so its contents must match what the
     * RecyclerView was last notified of.
     */
    private ArrayList<TelralorModel> data = new ArrayList<>();
    /**
     * Passed to each ad holder's loader when that holder is created, and set to null when a banner
     * image fails.
     */
    private AdsBannerModel structAdsData;
    /**
     * Also set through setItemListener and setListener; while it is null, taps do nothing.
     */
    public ItemActionListener itemListener;

    public AdapterMySuggestionTelralorList(@NonNull Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Status 2 and 3 count as published and get enabled controls; every other status gets disabled
     * controls before the shared fields below are written.
     */
    private void setTelralorItemView(@NonNull ViewHolderPublicItem viewHolder, int position) {

        if (data.get(position).status == 2 || data.get(position).status == 3)
            setPublishedView(viewHolder, position);
        else
            setUnPublishView(viewHolder, position);

        // Status is a 1-based index into the my_telralor_menu array, so status 1 reads element 0,
        // and a status below 1 or past the array length throws.
        ItemGroupTelralorBinding mBinding = viewHolder.getMBinding();

        // recive telralor status
        mBinding.tvTelralorLeft.setText(mContext.getResources().getStringArray(R.array.my_telralor_menu)[data.get(position).status - 1]);
        // Status 2 replaces that label with the remaining-page text, so pagesRead 150 passes 604 -
        // 150 = 454 to remains_telralor.
        if (data.get(position).status == 1)
            setTvTelralorLeftTextColor(viewHolder, R.color.groupTelralorBackGround);
        else if (data.get(position).status == 4)
            setTvTelralorLeftTextColor(viewHolder, 2131099807);
        else if (data.get(position).status == 2) {
            // 604 is the total page count of the Quran
            int remainsPage = 604 - data.get(position).pagesRead;
            String text = mContext.getResources().getString(R.string.remains_telralor, remainsPage);
            mBinding.tvTelralorLeft.setText(text);
            setTvTelralorLeftTextColor(viewHolder, R.color.text_common);
        } else if (data.get(position).status == 3)
            setTvTelralorLeftTextColor(viewHolder, R.color.text_common);

        // recive telralor title
        String titleTelralor = data.get(position).titleTelralor;
        // Shows the text before the first '-', so "Khatm-7" shows "Khatm". With no '-', indexOf
        // returns -1 and substring throws, so the catch shows the whole title; a null title also
        // lands in the catch.
        try {
            int index = titleTelralor.indexOf('-');
            mBinding.tvTitle.setText(titleTelralor.substring(0, index));
        } catch (Exception e) {
            mBinding.tvTitle.setText(titleTelralor);
        }

        // recive telralor date
        mBinding.tvDate.setText(data.get(position).date);

        // recive telralor progress status
        int progress = (int) ((data.get(position).pagesRead * 100) / 604);
        // The percent above uses integer division, so pagesRead 302 gives 30200 / 604 = 50 and 151
        // gives 25.
        mBinding.progressBar.setProgress(progress);
        mBinding.tvCompletedTelralorProgress.setText(mContext.getResources().getString(R.string.progress_completed_telralor, progress));

        // recive telralor assigner name
        mBinding.tvSuggestionName.setText(data.get(position).suggestionName);

        // on click listener
        setOnClickListener(viewHolder, position);
    }

    /**
     * Only liked == 1 counts as liked and gets the solid glyph in the accent color; any other
     * value gets the light glyph in text_common.
     */
    private void setLikeView(@NonNull ViewHolderPublicItem viewHolder, int position) {
        boolean isLiked = data.get(position).liked == 1;
        ItemGroupTelralorBinding mBinding = viewHolder.getMBinding();
        mBinding.fitLike.setText(mContext.getResources().getString(isLiked ? R.string.fa_thumb_up_solid : R.string.fa_thumb_up_light));
        mBinding.fitLike.setTextColor(ContextCompat.getColor(mContext, isLiked ? R.color.accentColor : R.color.text_common));
    }

    private void setOnClickListener(@NonNull ViewHolderPublicItem viewHolder, int position) {
        final ItemGroupTelralorBinding mBinding = viewHolder.getMBinding();

        // The listeners read the holder's current adapter position at click time and are replaced on every rebind.
        mBinding.clMain.setOnClickListener(view -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (itemListener != null)
                itemListener.onItemClickListener(data.get(pos));
        });

        mBinding.fitMenu.setOnClickListener(view -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (itemListener != null)
                itemListener.onMenuItemClick(data.get(pos));
        });

        mBinding.fitLike.setOnClickListener(view -> {
            int pos = viewHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // The listener receives the state from before the toggle. The model then flips between
            // 1 and 0, and notifyItemChanged rebinds the row so setLikeView draws the new glyph.
            // With no listener, neither the model nor the view changes.
            if (itemListener != null) {
                itemListener.onItemLike(data.get(pos).id, data.get(pos).liked == 1);
                // refresh model
                data.get(pos).liked = data.get(pos).liked == 1? 0 : 1;
                // refresh view
                notifyItemChanged(pos);
            }
        });
    }

    /**
     * setLikeView runs last, so when the item is liked, its accent color overrides the text_common
     * color set here on fitLike.
     */
    private void setPublishedView(@NonNull ViewHolderPublicItem viewHolder, int position) {
        ItemGroupTelralorBinding mBinding = viewHolder.getMBinding();
        mBinding.fitLike.setEnabled(true);
        mBinding.fitMenu.setEnabled(true);
        mBinding.clMain.setEnabled(true);

        mBinding.fitMenu.setTextColor(ContextCompat.getColor(mContext, R.color.text_common));
        mBinding.fitLike.setTextColor(ContextCompat.getColor(mContext, R.color.text_common));

        String like = String.valueOf(data.get(position).likeCount);
        mBinding.tvLikeCount.setText(like);

        setLikeView(viewHolder, position);
    }

    private void setTvTelralorLeftTextColor(@NonNull ViewHolderPublicItem viewHolder, @ColorRes int id) {
        viewHolder.getMBinding().tvTelralorLeft.setTextColor(ContextCompat.getColor(mContext, id));
    }

    /**
     * Unpublished rows get a fixed color resource on both icons and a like count of "0", and their
     * three views are disabled, so they do not fire the click listeners that setTelralorItemView
     * attaches afterward.
     */
    private void setUnPublishView(@NonNull ViewHolderPublicItem viewHolder, int position) {
        ItemGroupTelralorBinding mBinding = viewHolder.getMBinding();
        mBinding.fitMenu.setTextColor(ContextCompat.getColor(mContext, 2131100495));
        mBinding.fitLike.setTextColor(ContextCompat.getColor(mContext, 2131100495));

        mBinding.fitLike.setEnabled(false);
        mBinding.fitMenu.setEnabled(false);
        mBinding.clMain.setEnabled(false);

        mBinding.tvLikeCount.setText("0");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is a telralor row. Any other type, which is -1000 from getItemViewType, becomes an
        // ad banner.
        if (viewType == 0) {
            ItemGroupTelralorBinding itemView = ItemGroupTelralorBinding.inflate(LayoutInflater.from(mContext), parent, false);
            viewHolder = new ViewHolderPublicItem(itemView);
        } else {
            AdsBannerBinding itemView = AdsBannerBinding.inflate(LayoutInflater.from(mContext), parent, false);
            viewHolder = new ViewHolderAdsItem(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderPublicItem) {
            setTelralorItemView((ViewHolderPublicItem) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose id is -1000 marks the ad slot. Every other id is a telralor row.
        int id = data.get(position).id;
        int type = -1000;
        if (id != -1000)
            type = 0;
        return type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemActionListener {
        void onItemClickListener(TelralorModel telralorModel);

        void onMenuItemClick(TelralorModel telralorModel);

        void onItemLike(int id, boolean likeStatus);
    }

    /**
     * Inner class holding the row binding that every setter above reads through getMBinding at
     * bind time.
     */
    public class ViewHolderPublicItem extends RecyclerView.ViewHolder {
        private ItemGroupTelralorBinding mBinding;

        public ViewHolderPublicItem(@NonNull ItemGroupTelralorBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public ItemGroupTelralorBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(@NonNull ItemGroupTelralorBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    public class ViewHolderAdsItem extends RecyclerView.ViewHolder implements AdsBannerLoader.AdsBannerCallback {
        private AdsBannerBinding mBinding;

        public ViewHolderAdsItem(@NonNull AdsBannerBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

            // Loading starts as soon as the holder is created, using whatever ad data the adapter
            // holds at that moment; a later setStructAdsData call does not reach this loader.
            AdsBannerLoader adsBannerLoader = new AdsBannerLoader(mContext, mBinding.getRoot(), getStructAdsData());
            adsBannerLoader.callback = this;
            adsBannerLoader.load();
        }

        public AdsBannerBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(@NonNull AdsBannerBinding mBinding) {
            this.mBinding = mBinding;
        }

        @Override
        public void onErrorBannerImage() {
            setStructAdsData(null);
            getData().remove(1);
            notifyItemRemoved(1);
        }
    }

    /**
     * Returns the live list, not a copy, so structural changes made through it need a matching
     * notify call.
     */
    public ArrayList<TelralorModel> getData() {
        return data;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller has to trigger
     * the refresh.
     */
    public void setData(@NonNull ArrayList<TelralorModel> data) {
        this.data = data;
    }

    public Context getMContext() {
        return mContext;
    }

    public AdsBannerModel getStructAdsData() {
        return structAdsData;
    }

    public void setStructAdsData(AdsBannerModel structAdsData) {
        this.structAdsData = structAdsData;
    }

    public ItemActionListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(@NonNull ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Only delegates, so both setter names write the same field that the click handlers read.
     */
    public void setListener(@NonNull ItemActionListener listener) {
        setItemListener(listener);
    }
}
