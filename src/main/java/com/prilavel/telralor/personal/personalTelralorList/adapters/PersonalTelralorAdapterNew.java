/*
 * Binds a list of TelralorListItem rows into RecyclerView item views inflated from
 * ItemPersonalTelralorBinding, and routes row, menu and report taps to an ItemListener. The
 * adapter holds the list by reference: setData swaps it, and getItemCount, binding and the click
 * handlers all read whatever list is current. Each bind fills the texts and the progress from the
 * item at that position and installs the three click handlers again. Those handlers look the item
 * up once more when a tap happens.
 */
package com.prilavel.telralor.personal.personalTelralorList.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.ItemPersonalTelralorBinding;

import r7.TelralorListItem;

import java.util.ArrayList;

/**
 * Shows one TelralorListItem per row and forwards clicks as telralor ids. If itemListener is null,
 * clicks do nothing.
 */
public final class PersonalTelralorAdapterNew extends
        androidx.recyclerview.widget.RecyclerView.Adapter<com.prilavel.telralor.personal.personalTelralorList.adapters.PersonalTelralorAdapterNew.ViewHolder> {
    private final Context mContext;
    public ItemListener itemListener;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called. getData returns this same
     * list, so changes made through it show on the next bind.
     */
    private ArrayList<TelralorListItem> data = new ArrayList<>();

    public PersonalTelralorAdapterNew(Context mContext) {
        super();
        this.mContext = mContext;
    }

    public interface ItemListener {

        void onItemClickListener(int telralorId);

        void onReportItemClick(int telralorId);

        void onMenuItemClick(int telralorId, String title, boolean isEnabled);
    }

    public ArrayList<TelralorListItem> getData() {
        return data;
    }

    public void setData(ArrayList<TelralorListItem> data) {
        this.data = data;
    }

    public static final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private ItemPersonalTelralorBinding mBinding;

        public ViewHolder(ItemPersonalTelralorBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ItemPersonalTelralorBinding getMBinding() {
            return mBinding;
        }

        public void setMBinding(ItemPersonalTelralorBinding mBinding) {
            this.mBinding = mBinding;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's. Passing false lets
        // RecyclerView, not the inflater, attach the row to the parent.
        ItemPersonalTelralorBinding privateBinding = ItemPersonalTelralorBinding.inflate(LayoutInflater.from(mContext),
                parent, false);
        return new ViewHolder(privateBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getMBinding().tvTitle.setText(data.get(position).title);
        holder.getMBinding().tvStartDate.setText(data.get(position).startDate);
        // The bar and the formatted percent label both use the same progress value, so after a
        // bind they agree.
        holder.getMBinding().progressBar.setProgress(data.get(position).progress);
        holder.getMBinding().tvCompletedTelralorProgress.setText(
                mContext.getResources().getString(R.string.telralor_completed_percent, data.get(position).progress));
        holder.getMBinding().tvHowToHold.setText(data.get(position).howToHold);
        holder.getMBinding().tvTelralorLeft.setText(mContext.getResources().getString(R.string.number_days_left,
                data.get(position).remaining));
        setOnClickListener(holder, position);
        // The vDisable view is shown only for items whose isEnabled is false. Both states are set
        // because a recycled row may still hold the previous item's visibility.
        holder.getMBinding().vDisable.setVisibility(data.get(position).isEnabled ? View.GONE : View.VISIBLE);
    }

    private void setOnClickListener(ViewHolder holder, int position) {
        // Each handler checks itemListener at tap time, so a listener set after binding still gets
        // taps. The position captured here is looked up in data only when the tap happens.
        holder.getMBinding().clMain.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemClickListener(data.get(position).telralorId);
            }
        });
        holder.getMBinding().fitMenu
                .setOnClickListener(view -> {
                    if (itemListener != null) {
                        // Unlike the other two callbacks, the menu callback also passes the item's
                        // title and isEnabled flag.
                        itemListener.onMenuItemClick(data.get(position).telralorId, data.get(position).title,
                                data.get(position).isEnabled);
                    }
                });
        holder.getMBinding().fitReport.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onReportItemClick(data.get(position).telralorId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public Context getMContext() {
        return mContext;
    }

    /**
     * Has the same effect as setItemListener: either one replaces any previous listener.
     */
    public void setListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
