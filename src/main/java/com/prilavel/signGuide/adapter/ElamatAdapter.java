/*
 * Binds the StringPair list to item_elamat rows, each holding a heading, a title, a details text
 * and a divider. Positions 0 and 7 show only the heading, with fixed strings. Every other position
 * shows its pair's title and HTML-rendered details, coloured by whether the position is even or
 * odd. statusComponent sets all four views' visibility on every bind, because RecyclerView reuses
 * holders between heading rows and normal rows.
 */
package com.prilavel.signGuide.adapter;

import app.font.FontLoader;
import app.model3.StringPair;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.prilavel.hablolmatin.R;

import java.util.ArrayList;

public class ElamatAdapter extends RecyclerView.Adapter<ElamatAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<StringPair> arraylist;
    /**
     * Reversed against position: index 1 heads position 0 and index 0 heads position 7.
     */
    private final String[] defineHeader_text;
    private final Typeface font;

    public ElamatAdapter(Context mContext, ArrayList<StringPair> arraylist) {
        this.mContext = mContext;
        this.arraylist = arraylist;
        // Loaded once per adapter and applied to each holder's three text views in the ViewHolder
        // constructor.
        font = FontLoader.getLightTypeface();
        defineHeader_text = new String[2];
        defineHeader_text[0] = mContext.getString(R.string.elamat_define_header_text_2);
        defineHeader_text[1] = mContext.getString(R.string.elamat_define_header_text);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_elamat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Positions 0 and 7 are headings whatever the list holds, so the pairs at those indices
        // are never displayed.
        switch (position) {
            case 0:
                // Called in each branch because a reused holder keeps the previous row's
                // visibility; skipping it would leave a heading row's title hidden when that
                // holder is reused for an item.
                statusComponent(viewHolder, View.GONE);
                viewHolder.headerPart.setText(defineHeader_text[1]);
                viewHolder.headerPart.setTextColor(mContext.getResources().getColor(R.color.elamat_header_part_text_color));
                break;
            case 7:
                statusComponent(viewHolder, View.GONE);
                viewHolder.headerPart.setText(defineHeader_text[0]);
                viewHolder.headerPart.setTextColor(mContext.getResources().getColor(R.color.elamat_header_part_text_color));
                break;
            default:
                statusComponent(viewHolder, View.VISIBLE);

                viewHolder.details_text.setTextColor(mContext.getResources().getColor(R.color.groupTelralorBackGround));
                // The second string of the pair is parsed as HTML; the first is set as plain text.
                viewHolder.details_text.setText(Html.fromHtml(arraylist.get(position).second));

                viewHolder.title_text.setText(arraylist.get(position).first);
                // Position 2 takes elamat_title_text_text_color for title and divider, and
                // position 3 the _2 colour. Position 8, the first item after the second heading,
                // starts again on the first colour.
                if (position % 2 == 0) {
                    viewHolder.title_text.setTextColor(mContext.getResources().getColor(R.color.elamat_title_text_text_color));
                    viewHolder.viewDivider.setBackgroundResource(R.color.elamat_title_text_text_color);
                } else {
                    viewHolder.title_text.setTextColor(mContext.getResources().getColor(R.color.elamat_title_text_text_color_2));
                    viewHolder.viewDivider.setBackgroundResource(R.color.elamat_title_text_text_color_2);
                }
                break;
        }
    }

    /**
     * Divider, title and details get the given status, and the heading gets the opposite. Any
     * status other than GONE, such as INVISIBLE, hides the heading.
     */
    public void statusComponent(ViewHolder viewHolder, int status) {
        viewHolder.viewDivider.setVisibility(status);
        viewHolder.title_text.setVisibility(status);
        viewHolder.details_text.setVisibility(status);

        if (status == View.GONE)
            viewHolder.headerPart.setVisibility(View.VISIBLE);
        else
            viewHolder.headerPart.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Headings occupy list slots, so fourteen pairs give fourteen rows, two of them headings.
        return arraylist.size();
    }

    /**
     * Non-static so the constructor can read the adapter's font field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title_text;
        private final TextView details_text;
        private final TextView headerPart;
        private final View viewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            title_text = itemView.findViewById(R.id.title_text);
            details_text = itemView.findViewById(R.id.details_text);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            headerPart = itemView.findViewById(R.id.headerPart);
            headerPart.setTypeface(font);
            title_text.setTypeface(font);
            details_text.setTypeface(font);
        }
    }
}
