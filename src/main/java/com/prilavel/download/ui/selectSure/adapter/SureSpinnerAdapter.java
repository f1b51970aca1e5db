/*
 * Feeds a spinner with the titles of an array of ContentItem, using one layout for the closed
 * spinner and another for its drop-down rows. The closed view hides every text view except the
 * title and a label whose text depends on the mode. Drop-down rows add an icon taken by position
 * from one of two static icon arrays in DratalorSearchController, chosen by whether the mode is 1.
 * Both views reuse a recycled view when one is given and set its title again on each call.
 */
package com.prilavel.download.ui.selectSure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;

import app.dratalor.DratalorSearchController;
import app.storage.ContentItem;

    /*
     * this class is used for spinner in selectSureActivity
     *
     */

/*
    This class is used as a spinner in SelectSure Activity
 */
public final class SureSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    public LayoutInflater inflater;
    public final ContentItem[] items;
    public final SelectSureActivity activity;
    /**
     * The closed label acts on values 1 and 4, and the icon choice on 1; other values set no label
     * text.
     */
    public final int mode;

    /* basically, SureSpinnerAdapter adds content items to the spinner items which
        is used to choice between content items
     */
    public SureSpinnerAdapter(SelectSureActivity activity, ContentItem[] items, int mode) {
        super();
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }


    public int getCount() {
        return items.length;
    }


    /**
     * Returns the position itself as an Integer, not the ContentItem; callers read items[position]
     * for the data.
     */
    public Object getItem(int position) {
        return position;
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.sure_spinner_item, null);
        }


        TextView title = convertView.findViewById(R.id.tv_sure_name);
        TextView no_sure = convertView.findViewById(R.id.tv_no_sure);
        TextView statusSure = convertView.findViewById(R.id.status_sure);
        TextView aye = convertView.findViewById(R.id.tv_ayeh);
        TextView mosalman = convertView.findViewById(R.id.tv_mosalman);


        // These visibility settings are applied on every call because a recycled view keeps its
        // earlier state.
        no_sure.setVisibility(View.GONE);
        title.setText(items[position].title);
        statusSure.setVisibility(View.GONE);
        aye.setVisibility(View.GONE);
        aye.setVisibility(View.GONE);
        mosalman.setVisibility(View.VISIBLE);

        if (mode == 4) {
            mosalman.setText(activity.getString(R.string.arabi));
        } else if (mode == 1) {
            mosalman.setText(activity.getString(R.string.isOwghat));
        }


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // the inflater is the one created by getView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sure_spinner_drop, null);
            TextView title = convertView.findViewById(R.id.tv_drop);
            ImageView icon = convertView.findViewById(R.id.imv_drop);
            // Neither the row nor its title takes clicks or focus, so taps are left to the
            // spinner's own item selection.
            convertView.setClickable(false);
            convertView.setFocusable(false);
            title.setClickable(false);
            title.setFocusable(false);
            title.setText(items[position].title);

            if (mode == 1) {
                // Each icon array needs at least as many entries as items, since it is indexed by
                // the same position.
                icon.setImageResource(DratalorSearchController.sectionIconIds[position]);
            } else {
                icon.setImageResource(DratalorSearchController.altSureIconIds[position]);
            }
        } else {
            // A recycled drop-down row already has its click and focus flags, so only the text and
            // icon are reset.
            TextView title = convertView.findViewById(R.id.tv_drop);
            ImageView icon = convertView.findViewById(R.id.imv_drop);
            title.setText(items[position].title);

            if (mode == 1) {
                icon.setImageResource(DratalorSearchController.sectionIconIds[position]);
            } else {
                icon.setImageResource(DratalorSearchController.altSureIconIds[position]);
            }
        }

        return convertView;
    }
}
