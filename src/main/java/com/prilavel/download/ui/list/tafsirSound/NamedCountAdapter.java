/*
 * Spinner adapter over a names array paired with a per-index counts array. The closed view shows
 * the name and a found-count line and hides the number and the downloaded count. The drop-down row
 * shows a 1-based number, the name and a downloaded count, sets the found text but keeps it
 * invisible, and hides the extra view. setCounts must be given an array at least as long as names
 * before any row is drawn, because both views index mCounts with the row position.
 */
package com.prilavel.download.ui.list.tafsirSound;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public final class NamedCountAdapter extends BaseAdapter implements SpinnerAdapter {

    public String[] names;
    public Context context;

    /**
     * Null until setCounts is called, and read at the same index as names.
     */
    public int[] mCounts;

    public NamedCountAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    public final void setCounts(int[] counts) {
        this.mCounts = counts;
    }

    @Override
    public final int getCount() {
        return names.length;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Context context = this.context;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_named_count, (ViewGroup) null);
        }
        TextView numberTv = (TextView) view.findViewById(R.id.numberTv);
        TextView nameTv = (TextView) view.findViewById(R.id.nameTv);
        TextView downloadedTv = (TextView) view.findViewById(R.id.downloadedTv);
        TextView foundTv = (TextView) view.findViewById(R.id.foundTv);
        TextView extraTv = (TextView) view.findViewById(R.id.extraTv);
        // The number is 1-based, so position 0 shows "1".
        numberTv.setText(String.valueOf(i + 1));
        nameTv.setText(names[i]);
        // The downloaded line and the found line format the same count with different string
        // resources.
        downloadedTv.setText(context.getString(R.string.downloaded_bookmarks, Integer.valueOf(mCounts[i])));
        foundTv.setText(context.getString(R.string.tafsirdownload_founded_bookmarks, Integer.valueOf(mCounts[i])));
        // INVISIBLE rather than GONE, so the found line still takes up space in the drop-down row.
        foundTv.setVisibility(View.INVISIBLE);
        extraTv.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, boxed, rather than a name or count.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Context context = this.context;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_named_count, (ViewGroup) null);
        }
        TextView numberTv = (TextView) view.findViewById(R.id.numberTv);
        TextView nameTv = (TextView) view.findViewById(R.id.nameTv);
        TextView downloadedTv = (TextView) view.findViewById(R.id.downloadedTv);
        TextView foundTv = (TextView) view.findViewById(R.id.foundTv);
        TextView extraTv = (TextView) view.findViewById(R.id.extraTv);
        // The closed view hides the number and the downloaded line and shows only the name, the
        // found count and the extra view.
        numberTv.setVisibility(View.GONE);
        nameTv.setText(names[i]);
        downloadedTv.setVisibility(View.GONE);
        foundTv.setText(context.getString(R.string.tafsirdownload_founded_bookmarks, Integer.valueOf(mCounts[i])));
        foundTv.setVisibility(View.VISIBLE);
        extraTv.setVisibility(View.VISIBLE);
        return view;
    }
}
