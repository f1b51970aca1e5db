/*
 * Shows translator names in a RecyclerView and reports a tapped row's position to a callback.
 * onCreateViewHolder inflates each row, and the ViewHolder finds its name TextView once.
 * onBindViewHolder fills that text, stores the position as the row's tag, and attaches a click
 * listener that reads the tag back and passes it to onTranslatorSelected. The list is held by
 * reference, so getItemCount follows its current size.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui.adapters;

import com.prilavel.hablolmatin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.ItemSelectedCallback;

import de.KotlinIntrinsics;

import java.util.List;

import kotlin.Unit;

public final class TranslatorListAdapter extends RecyclerView.Adapter<TranslatorListAdapter.ViewHolder> {
    private final List<String> translators;
    private final ItemSelectedCallback<Integer, Unit> onTranslatorSelected;

    public TranslatorListAdapter(List<String> translators, ItemSelectedCallback<? super Integer, Unit> onTranslatorSelected) {
        KotlinIntrinsics.checkNotNullParameter(translators, "translators");
        KotlinIntrinsics.checkNotNullParameter(onTranslatorSelected, "onTranslatorSelected");
        this.translators = translators;
        // The wildcard callback is narrowed to Integer; this works because the adapter only ever
        // passes Integer positions into it.
        this.onTranslatorSelected = (ItemSelectedCallback<Integer, Unit>) onTranslatorSelected;
    }

    public final ItemSelectedCallback<Integer, Unit> getOnTranslatorSelected() {
        return this.onTranslatorSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.translator_item_layout, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026_layout , parent , false)");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.translators.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        holder.getTvTranslator().setText(this.translators.get(position));
        // The tag is rewritten on every bind, so a recycled row reports the position it was last
        // bound to, not the one it first showed.
        holder.itemView.setTag(Integer.valueOf(position));
        // The tag is turned back into an int by parsing its string form: tag 3 gives "3", which
        // gives 3.
        holder.itemView.setOnClickListener(v -> onTranslatorSelected.invoke(Integer.parseInt(holder.itemView.getTag().toString())));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTranslator;

        public ViewHolder(View itemView) {
            super(itemView);
            KotlinIntrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.ismtvTranslatorName);
            KotlinIntrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ismtvTranslatorName)");
            this.tvTranslator = (TextView) findViewById;
        }

        public final TextView getTvTranslator() {
            return this.tvTranslator;
        }
    }
}
