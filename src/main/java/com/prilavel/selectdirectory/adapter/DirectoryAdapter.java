/*
 * Binds a list of DirectoryEntry items into RecyclerView rows. Each row shows a name, path, size,
 * two counts and a radio button that mirrors the entry's selected flag. The adapter itself handles
 * every row click: each row view carries its holder as a tag, and onClick reads the holder's
 * position and hands it, with the whole list, to the listener. setSelect keeps at most one entry
 * selected and rebinds every row.
 */
package com.prilavel.selectdirectory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;

import java.util.List;

import model.DirectoryEntry;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<DirectoryEntry> list;
    private OnDirectSelectListener listener;

    public DirectoryAdapter(Context context,
                            List<DirectoryEntry> list,
                            OnDirectSelectListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * mehtod sazandearavaliye ViewHolder ro bar migardunamim
     * va mitunim hadesi ra roye an tarif kunim
     */
    @NonNull
    @Override
    public DirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The child
        // views are looked up once here and cached on the holder, so binding does no lookups.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_directory, parent, false);
        DirectoryViewHolder holder = new DirectoryViewHolder(itemView);
        holder.nameText = itemView.findViewById(R.id.name_item);
        holder.dateText = itemView.findViewById(R.id.date_item);
        holder.sizeText = itemView.findViewById(R.id.size_item);
        holder.typeText = itemView.findViewById(R.id.type_item);
        holder.pathText = itemView.findViewById(R.id.path_item);
        holder.checkBox = itemView.findViewById(R.id.select_imageView);
        // One listener, the adapter, serves every row; the holder stored as the tag on the next
        // line is how onClick finds which row was tapped.
        itemView.setOnClickListener(this);
        itemView.setTag(holder);
        return holder;
    }

    /**
     * method baraye tanzime vaziate entekhabe radio button
     */
    private void setDirectionSelect(@NonNull DirectoryAdapter.DirectoryViewHolder holder, boolean selected) {
        // The checked state is always set explicitly, because a recycled holder may still show the
        // previous entry's check.
        if (selected)
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
    }

    /**
     * method baraye gereftane tedade darae haye list
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * method baraye calback roye har darae
     */
    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            DirectoryViewHolder holder = (DirectoryViewHolder) v.getTag();
            int position;
            // The layout position is the row's place as currently laid out; tapping the third row
            // with no pending changes gives 2, which indexes list directly.
            position = holder.getLayoutPosition();
            this.listener.onDirectSelect(position, list);
        }
    }

    /**
     * method baraye entekhab darae ba gereftane index
     */
    public void setSelect(boolean select, int pos) {
        // Clears every flag before setting the chosen one, so one selection remains; passing
        // select false leaves none selected. A pos outside 0..size-1 throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = false;
        }
        list.get(pos).selected = select;
        // Rebinds all rows because both the old and the new selection may be on screen.
        notifyDataSetChanged();
    }

    /**
     * ViewHolder baraye negahdari item haye reycler_view
     */
    public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;
        public TextView pathText;
        public TextView sizeText;
        public TextView typeText;
        public RadioButton checkBox;

        public DirectoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryAdapter.DirectoryViewHolder holder, int position) {
        DirectoryEntry model = list.get(position);
        holder.nameText.setText(model.displayName);
        holder.dateText.setText(model.tartilCount);
        holder.pathText.setText(model.path);
        holder.sizeText.setText(model.sizeLabel);
        // Shows the two counts joined with a slash, so 3 and 5 give "3 / 5".
        holder.typeText.setText(model.tarjomehCount + " / " + model.tafsirCount);
        setDirectionSelect(holder, model.selected);
    }

    /**
     * position is the tapped row's layout position, and h_Directory is the adapter's own list
     * object, so changes made to it affect what the adapter shows.
     */
    public interface OnDirectSelectListener {
        public void onDirectSelect(int position, List<DirectoryEntry> h_Directory);
    }
}
