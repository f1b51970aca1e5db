/*
 * Shows a list of telralor entries in a RecyclerView and puts an ad banner row wherever an entry
 * has id -1000. The view type picks the holder. Telralor rows are filled on every bind from the
 * shared data list: title, date, page progress and like state. A banner holder starts loading its
 * ad as soon as it is created, using whatever structAdsData holds at that moment. Taps go to the
 * ItemActionListener with the holder's position at tap time, and a like tap also flips the entry's
 * liked flag and redraws the row. If the banner fails to load, the ads data is cleared and the
 * entry at index 1 is removed.
 */
package com.prilavel.telralor.group.groupTelralorList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.ads.model.AdsBannerModel;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.AdsBannerBinding;
import com.prilavel.hablolmatin.databinding.ItemGroupTelralorBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import m8.TelralorModel;

import kotlin.text.StringsKt;

import x4.AdsBannerLoader;
import x4.AdsBannerLoader.AdsBannerCallback;

public final class AdapterTelralorList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Stays null until a setter runs. Every tap handler checks it first, so taps do nothing before
     * a listener is set.
     */
    public ItemActionListener itemListener;
    /**
     * This one list drives the count, the view types and every bind. The banner holder's error
     * callback also removes an entry from it.
     */
    private ArrayList<TelralorModel> data;
    /**
     * Read only when a banner holder is built, so it must be set before the first banner row is
     * created.
     */
    private AdsBannerModel structAdsData;

    public AdapterTelralorList(Context mContext) {
        this.mContext = mContext;

        data = new ArrayList<>();
    }

    /**
     * Does the same as setItemListener and writes the same field.
     */
    public void setListener(ItemActionListener itemListener) {
        setItemListener(itemListener);
    }

    public AdsBannerModel getStructAdsData() {
        return structAdsData;
    }

    public void setStructAdsData(AdsBannerModel structAdsData) {
        this.structAdsData = structAdsData;
    }

    public Context getMContext() {
        return mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder;
        // View type 0 is a telralor row. Any other type, which in practice is -1000 from
        // getItemViewType, gets a banner row.
        if (viewType == 0) {
            ItemGroupTelralorBinding itemBinding = ItemGroupTelralorBinding.inflate(LayoutInflater.from(this.mContext), parent, false);
            itemHolder = new ViewHolderPublicItem(itemBinding);
        } else {
            AdsBannerBinding bannerBinding = AdsBannerBinding.inflate(LayoutInflater.from(this.mContext), parent, false);
            itemHolder = new ViewHolderAdsItem(bannerBinding);
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only telralor rows are bound here. A banner row is filled once, when its holder is created.
        if (holder instanceof ViewHolderPublicItem) {
            setTelralorItemView((ViewHolderPublicItem) holder, position);
        }
    }

    public ArrayList<TelralorModel> getData() {
        return data;
    }

    /**
     * Swaps the list reference without sending any change notification, so the shown rows only
     * update when the caller notifies the adapter.
     */
    public void setData(ArrayList<TelralorModel> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A list entry whose id is -1000 marks the place of the ad banner, not a real telralor.
     */
    @Override
    public int getItemViewType(int position) {
        // Every id other than -1000, negative ones included, gives the telralor row type 0.
        int type = 0;
        if (data.get(position).id == -1000) {
            type = -1000;
        }
        return type;
    }

    /**
     * Holders are reused, so every field, the like state and the click handlers are set again on
     * each bind. This keeps a recycled row from showing its previous entry.
     */
    private void setTelralorItemView(ViewHolderPublicItem viewHolderItem, int position) {
        ItemGroupTelralorBinding binding = viewHolderItem.getMBinding();
        String titleTelralor = data.get(position).title;

        // If either the index call or substring throws, the whole title is shown instead of the
        // cut-down part.
        try {
            int index = StringsKt.t(titleTelralor, '-');
            binding.tvTitle.setText(titleTelralor.substring(0, index));
        } catch (Exception e) {
            binding.tvTitle.setText(titleTelralor);
        }
        binding.tvDate.setText(data.get(position).date);
        // Integer division floors the percentage; for example 302 completed pages gives 30200 /
        // 604 = 50, and 603 pages gives 99.
        int percentProgress = (data.get(position).completedPages * 100) / 604;
        binding.progressBar.setProgress(percentProgress);
        binding.tvCompletedTelralorProgress.setText(mContext.getResources().getString(R.string.group_telralor_completed_telralor_progress, percentProgress));
        binding.tvSuggestionName.setText(data.get(position).suggestionName);
        // The remaining count is 604 minus completedPages, so 302 completed pages shows 302 left.
        binding.tvTelralorLeft.setText(mContext.getResources().getString(R.string.group_telralor_no_telralor_left, 604 - data.get(position).completedPages));
        binding.tvLikeCount.setText(String.valueOf(data.get(position).likeCount));
        setLikeView(viewHolderItem, position);
        setOnClickListener(viewHolderItem, position);
    }

    private void setLikeView(ViewHolderPublicItem itemHolder, int position) {
        // Only the value 1 counts as liked; 0 or any other value shows the like label in
        // color_878787.
        boolean isFilled = data.get(position).liked == 1;
        ItemGroupTelralorBinding binding = itemHolder.getMBinding();
        binding.fitLike.setText(mContext.getResources().getString(isFilled ? R.string.unlike : R.string.like));
        binding.fitLike.setTextColor(ContextCompat.getColor(mContext, isFilled ? R.color.color_2579a1 : R.color.color_878787));
    }

    public ItemActionListener getItemListener() {
        return this.itemListener;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    private void setOnClickListener(ViewHolderPublicItem itemHolder, int position) {
        ItemGroupTelralorBinding mBinding = itemHolder.getMBinding();
        // The handlers read the holder's current position when tapped, and every bind replaces them.
        mBinding.clMain.setOnClickListener(v -> {
            // A position of NO_POSITION means the row is no longer bound to an item, for example
            // during removal, so the tap is ignored.
            int currentPosition = itemHolder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return;
            onItemClick(AdapterTelralorList.this, currentPosition, v);
        });
        mBinding.fitMenu.setOnClickListener(v -> {
            int currentPosition = itemHolder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return;
            onMenuClick(AdapterTelralorList.this, currentPosition, v);
        });
        mBinding.fitLike.setOnClickListener(view -> {
            int currentPosition = itemHolder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return;
            if (itemListener != null) {
                // The second argument is true when the entry was liked before this tap, so the
                // listener learns that the tap is an unlike.
                getItemListener().onItemLike(data.get(currentPosition).id, data.get(currentPosition).liked == 1);
                // The flag is flipped locally only when a listener exists. notifyItemChanged then
                // rebinds the row, and setLikeView redraws the label and color from the new value.
                data.get(currentPosition).liked = data.get(currentPosition).liked == 1 ? 0 : 1;
                notifyItemChanged(currentPosition);
            }
        });
    }

    /**
     * Declared static with the adapter passed in as this$0. The view argument is not used.
     */
    private static void onItemClick(AdapterTelralorList this$0, int position, View view) {
        if (this$0.itemListener != null) {
            this$0.getItemListener().onItemClickListener(this$0.data.get(position));
        }
    }

    private static void onMenuClick(AdapterTelralorList this$0, int position, View view) {
        if (this$0.itemListener != null) {
            this$0.getItemListener().onMenuItemClick(this$0.data.get(position));
        }
    }

    /**
     * onItemLike receives the entry's id and whether it was liked before the tap.
     */
    public interface ItemActionListener {
        void onItemClickListener(TelralorModel telralorModel);

        void onMenuItemClick(TelralorModel telralorModel);

        void onItemLike(int syncCode, boolean unlike);
    }

    public final class ViewHolderAdsItem extends RecyclerView.ViewHolder implements AdsBannerCallback {
        private AdsBannerBinding mBinding;

        /**
         * Each banner holder makes and starts its own loader and registers itself as the callback.
         * Rebinding never reloads the banner.
         */
        public ViewHolderAdsItem(@NotNull AdsBannerBinding bannerBinding) {
            super(bannerBinding.getRoot());
            mBinding = bannerBinding;

            AdsBannerLoader bannerLoader = new AdsBannerLoader(getMContext(), bannerBinding.getRoot(), getStructAdsData());
            bannerLoader.adsBannerCallback = this;
            bannerLoader.load();
        }

        public AdsBannerBinding getMBinding() {
            return this.mBinding;
        }


        public void setMBinding(@NotNull AdsBannerBinding mBinding) {
            this.mBinding = mBinding;
        }

        /**
         * Clears the ads data, so later banner holders are built with null ads data. It then
         * removes the entry at index 1 and reports that same index removed, keeping the list and
         * the RecyclerView in step.
         */
        @Override
        public void onErrorBannerImage() {
            setStructAdsData(null);
            getData().remove(1);
            notifyItemRemoved(1);
        }
    }

    public final class ViewHolderPublicItem extends RecyclerView.ViewHolder {
        private ItemGroupTelralorBinding mBinding;

        public ViewHolderPublicItem(@NotNull ItemGroupTelralorBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public final ItemGroupTelralorBinding getMBinding() {
            return mBinding;
        }

        public final void setMBinding(@NotNull ItemGroupTelralorBinding mBinding) {
            this.mBinding = mBinding;
        }
    }
}
