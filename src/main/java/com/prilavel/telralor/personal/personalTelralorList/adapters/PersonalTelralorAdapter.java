/*
 * Binds PersonalTelralorItem values into RecyclerView rows through view binding and reports taps
 * back through an ItemListener. onBindViewHolder fills the title, start date, progress bar and
 * text, and the how-to-hold and type labels. It also shows the disable overlay for inactive items
 * and attaches two listeners that keep the bound position. On a tap, a listener calls back into
 * the adapter, which looks the item up in data by that position. The adapter then forwards the
 * item's id, plus its title and active flag for the menu, to itemListener when one is set.
 */
package com.prilavel.telralor.personal.personalTelralorList.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.databinding.ItemPersonalTelralorBinding;

import e9.PersonalTelralorItem;

import java.util.ArrayList;

/**
 * Shows personal telralor items and forwards row and menu clicks to ItemListener.
 */
public final class PersonalTelralorAdapter extends RecyclerView.Adapter<PersonalTelralorAdapter.ViewHolder> {

    /**
     * Starts empty and is replaced whole by setData; the list passed in is held by reference, so
     * changes the caller makes to it show up here.
     */
    private ArrayList<PersonalTelralorItem> data;
    private final Context mContext;
    public ItemListener itemListener;

    public PersonalTelralorAdapter(@NonNull Context context) {
        mContext = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and without attaching to the parent, as RecyclerView
        // attaches the row itself.
        ItemPersonalTelralorBinding binding =
                ItemPersonalTelralorBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getMBinding().tvTitle.setText(data.get(position).title);
        holder.getMBinding().tvStartDate.setText(data.get(position).startDate);
        holder.getMBinding().progressBar.setProgress(data.get(position).progress);
        // Both label texts come from string resources with the item's value passed as a format
        // argument.
        holder.getMBinding().tvCompletedTelralorProgress.setText(mContext.getResources()
                .getString(2131821678, data.get(position).progress));
        holder.getMBinding().tvHowToHold.setText(data.get(position).howToHold);
        holder.getMBinding().tvTelralorLeft.setText(mContext.getResources()
                .getString(2131821407, data.get(position).telralorType));
        // Listeners are rebuilt on every bind, so a recycled holder always carries the position of
        // its latest item.
        setOnClickListener(holder, position);

        // Inactive items (progress 100 in the view model) show the vDisable overlay; active ones
        // hide it with GONE so it takes no space.
        holder.getMBinding().vDisable.setVisibility(
                data.get(position).isActive
                        ? View.GONE
                        : View.VISIBLE
        );
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void setOnClickListener(ViewHolder holder, int position) {
        holder.getMBinding().clMain.setOnClickListener(new MainClickListener(this, position));
        holder.getMBinding().fitMenu.setOnClickListener(new MenuClickListener(this, position));
    }

    /**
     * Keeps the adapter and the position from bind time; the item is looked up only on click, so
     * it reads whatever data holds at that index then.
     */
    private static class MainClickListener implements View.OnClickListener {

        PersonalTelralorAdapter adapter;
        int position;

        MainClickListener(PersonalTelralorAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.onItemClick(position);
        }
    }

    /**
     * Same pattern as MainClickListener, but for the row's menu view.
     */
    private static class MenuClickListener implements View.OnClickListener {

        PersonalTelralorAdapter adapter;
        int position;

        MenuClickListener(PersonalTelralorAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            adapter.onMenuClick(position);
        }
    }

    private void onItemClick(int position) {
        // Taps are dropped silently when no listener has been set.
        if (itemListener != null) {
            itemListener.onItemClickListener(data.get(position).idTelralor);
        }
    }

    private void onMenuClick(int position) {
        if (itemListener != null) {
            // Passes the active flag along with the id and title, so the handler knows the telralor's
            // state.
            itemListener.onMenuItemClick(data.get(position).idTelralor, data.get(position).title, data.get(position).isActive);
        }
    }

    /**
     * Only swaps the list reference; rows already on screen keep their old values until the
     * adapter is notified of a change.
     */
    public void setData(@NonNull ArrayList<PersonalTelralorItem> data) {
        this.data = data;
    }

    public void setListener(@NonNull ItemListener listener) {
        setItemListener(listener);
    }

    //================================= Getter/Setter
    public ArrayList<PersonalTelralorItem> getData() {
        return data;
    }

    public Context getMContext() {
        return mContext;
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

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

    /**
     * onItemClickListener receives the row's id on a row tap; onMenuItemClick receives the id,
     * title and active flag on a menu tap.
     */
    public interface ItemListener {
        void onItemClickListener(int idTelralor);
        void onMenuItemClick(int idTelralor, String title, boolean activeTelralor);
    }
}
