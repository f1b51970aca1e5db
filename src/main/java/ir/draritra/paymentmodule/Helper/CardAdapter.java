/*
 * Backs a card-number autocomplete list. The constructor copies the caller's cards into a private
 * master list, while the adapter's own displayed items start empty and are filled only by the
 * filter. Typed text, with dashes stripped, is matched as a substring of each stored number. The
 * matches replace the displayed items, and each row shows the logo from CardUtils.getBankInfo
 * beside the number in groups of four.
 */
package ir.draritra.paymentmodule.Helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;
import ir.draritra.paymentmodule.Model.card.CardInfo;
import ir.draritra.paymentmodule.Screen.CardToCard.CardBankInfo;

import java.util.ArrayList;
import java.util.List;

public final class CardAdapter extends ArrayAdapter<CardInfo> implements Filterable {
    Filter filter = new Filter() {
        @Override
        public final FilterResults performFiltering(final CharSequence charSequence) {
            if (charSequence != null) {
                final ArrayList<CardInfo> list = new ArrayList<CardInfo>();
                for (final CardInfo info : CardAdapter.this.cards) {
                    // Dashes are removed so that a query typed in the grouped 1234-5678 form still
                    // matches the raw stored digits. An empty query matches every card, since
                    // every string contains the empty string.
                    if (info.primaryAccNo.contains(charSequence.toString().replaceAll("-", ""))) {
                        list.add(info);
                    }
                }
                final FilterResults filterResults = new FilterResults();
                filterResults.values = list;
                filterResults.count = list.size();
                return filterResults;
            }
            // A null query yields results with a count of 0, which publishResults treats as no
            // match.
            return new FilterResults();
        }
        
        @Override
        public final void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
            // The displayed items are cleared first, so an empty result leaves the list empty. The
            // master list in cards is not touched here.
            CardAdapter.this.clear();
            if (filterResults != null && filterResults.count > 0) {
                CardAdapter.this.addAll((ArrayList<? extends CardInfo>)filterResults.values);
                CardAdapter.this.notifyDataSetChanged();
                return;
            }
            CardAdapter.this.notifyDataSetInvalidated();
        }
        
        @Override
        public final CharSequence convertResultToString(final Object o) {
            // The autocomplete view writes this text into the field when a suggestion is picked,
            // so the chosen number appears in dashed form.
            return formatCardNumber(((CardInfo)o).primaryAccNo);
        }
    };
    private Context context;
    private List<CardInfo> cards;
    
    public CardAdapter(final Context context, final List<CardInfo> list) {
        super(context, R.layout.item_card);
        this.context = context;
        // The master list is a separate list, so later adds or removes on the caller's list do not
        // reach it. A null or empty list leaves it empty.
        this.cards = new ArrayList<CardInfo>();
        if (list != null && list.size() > 0) {
            this.cards.addAll(list);
        }
    }
    
    public static String formatCardNumber(final String s) {
        return splitCardNumberGroups(s);
    }
    
    private static String splitCardNumberGroups(final String s) {
        // Needs at least 16 characters: a shorter number throws StringIndexOutOfBoundsException,
        // and characters past the 16th are dropped. Example: "1234567812345678" gives
        // "1234-5678-1234-5678".
        return s.substring(0, 4) + "-" + s.substring(4, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12, 16);
    }
    
    @Override
    public final Filter getFilter() {
        return this.filter;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        // The service string is the standard layout-inflater key. The parent is passed only for
        // layout parameters, and the row is not attached to it.
        final View inflate = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.item_card, viewGroup, false);
        final TextView textView = (TextView)inflate.findViewById(R.id.tv_item_card_no);
        final CardBankInfo bankInfo = CardUtils.getBankInfo(this.getItem(position).primaryAccNo, this.context);
        ((ImageView)inflate.findViewById(R.id.iv_item_card)).setImageResource(bankInfo.logoRes);
        textView.setText((CharSequence)splitCardNumberGroups(this.getItem(position).primaryAccNo));
        textView.setTypeface(FontHelper.getTypeface(this.context));
        return inflate;
    }
}
