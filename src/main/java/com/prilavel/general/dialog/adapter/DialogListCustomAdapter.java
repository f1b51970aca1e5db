/*
 * Backs a dialog's choice list: each entry of a string array becomes a row, and a style code fixed
 * at construction picks which extra controls the row shows (radio button, check box, image or icon
 * text). onCreateViewHolder inflates one row layout, and onBindViewHolder shows or hides those
 * controls and fills the title, mark and icon for a position. onClick turns a tap into a
 * selection. It updates the adapter's own selection state, then writes the position into the
 * DialogController the listener must be, which either refreshes its list or closes and reports the
 * choice. The two constructors fill different state, so each style depends on which one built the
 * adapter.
 */
package com.prilavel.general.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dialog.DialogController;
import font.FontHelper;

public class DialogListCustomAdapter
    extends RecyclerView.Adapter<DialogListCustomAdapter.DialogListItem>
    implements View.OnClickListener {

    public class DialogListItem extends RecyclerView.ViewHolder {
        TextView titleTextView;
        RadioButton radioButton;
        CheckBox checkBox;
        ImageView showIcon_iv;
        TextView showIconFi;


        public DialogListItem(View view) {
            super(view);
            titleTextView = view.findViewById(2131363865);
            radioButton = view.findViewById(2131363416);
            showIcon_iv = view.findViewById(2131363707);
            showIconFi = view.findViewById(2131363706);
            checkBox = view.findViewById(2131363524);
            // Only the radio button's typeface is set here; the title's typeface is set on each
            // bind because style 5 uses a different one.
            radioButton.setTypeface(FontHelper.getDefaultTypeface());
            holder = this;
        }
    }


    /**
     * Has no methods; it only types the listener, which onClick casts to DialogController, so a
     * non-null listener of any other type fails that cast on the first tap.
     */
    public interface OnItemSelectListener {

    }


    private final Context mContext;
    private final OnItemSelectListener mListener;
    private final String[] itemNames;
    DialogListItem holder;
    private final int styleCode;
    /**
     * Row whose radio button is checked in styles 1 and 3; the second constructor leaves it at 0.
     */
    private int selectedItem;
    /*0 --> default
    1 --> Radio Button
    2 --> Checked Box
    3 --> Show Icon And Radio Button
    4 --> Show Icon
    5 --> Show Icon FontIcon
    */
    private final int[] imgId;
    /**
     * Per-row enabled flags, set only by the first constructor; when null no title is disabled,
     * otherwise it must be at least as long as itemNames.
     */
    private boolean[] itemStatus;
    /**
     * Per-row check marks for style 2, set only by the second constructor and flipped in place by
     * taps, so the array the caller passed in reflects the choices.
     */
    private boolean[] selectedItemsArray;


    /**
     * Single-choice form: selected is the row marked at start, icon holds per-row drawable ids for
     * styles 3 and 4 or string ids for style 5, and enable may be null.
     */
    public DialogListCustomAdapter(Context context, OnItemSelectListener listener, String[] itemList, int selected,
                                   int style, int[] icon, boolean[] enable) {
        mContext = context;
        mListener = listener;
        itemNames = itemList;
        selectedItem = selected;
        styleCode = style;
        imgId = icon;
        itemStatus = enable;
    }


    /**
     * Multi-choice form for style 2: list carries the starting check state per row; itemStatus
     * stays null here, so no title is disabled.
     */
    public DialogListCustomAdapter(Context context, OnItemSelectListener listener, String[] itemList, boolean[] list,
                                   int style, int[] icon) {
        mContext = context;
        mListener = listener;
        itemNames = itemList;
        styleCode = style;
        imgId = icon;
        selectedItemsArray = list;
    }


    @Override
    public DialogListItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(2131558507, parent, false);
        return new DialogListItem(itemView);
    }


    @Override
    public void onBindViewHolder(DialogListItem itemViewHolder, int position) {

        // Each style sets the visibility of all four extra controls because a recycled row may
        // still show another row's state; a style code outside 0 to 5 matches no case and leaves
        // visibilities and typeface as they were.
        switch (styleCode) {
            case 1:
                itemViewHolder.titleTextView.setTypeface(FontHelper.getDefaultTypeface());
                itemViewHolder.checkBox.setVisibility(View.GONE);
                itemViewHolder.showIcon_iv.setVisibility(View.GONE);
                itemViewHolder.showIconFi.setVisibility(View.GONE);
                itemViewHolder.radioButton.setVisibility(View.VISIBLE);
                // Example: with selectedItem 2, only the row bound at position 2 shows a checked
                // radio button, and every other row is explicitly unchecked.
                itemViewHolder.radioButton.setChecked(selectedItem == position);
                break;

            case 2:
                itemViewHolder.titleTextView.setTypeface(FontHelper.getDefaultTypeface());
                itemViewHolder.checkBox.setVisibility(View.VISIBLE);
                itemViewHolder.radioButton.setVisibility(View.GONE);
                itemViewHolder.showIcon_iv.setVisibility(View.GONE);
                itemViewHolder.showIconFi.setVisibility(View.GONE);
                // Reads the multi-choice array, so style 2 needs the second constructor;
                // setChecked runs on both branches so a recycled row never keeps an old mark.
                if (selectedItemsArray[position])
                    itemViewHolder.checkBox.setChecked(true);
                else
                    itemViewHolder.checkBox.setChecked(false);
                break;
            case 3:
                itemViewHolder.titleTextView.setTypeface(FontHelper.getDefaultTypeface());
                itemViewHolder.checkBox.setVisibility(View.GONE);
                itemViewHolder.radioButton.setVisibility(View.VISIBLE);
                itemViewHolder.showIcon_iv.setVisibility(View.VISIBLE);
                itemViewHolder.showIconFi.setVisibility(View.GONE);
                itemViewHolder.radioButton.setChecked(selectedItem == position);
                // A null or too-short icon array or an unknown resource id is logged and skipped,
                // leaving whatever image the recycled row last showed.
                try {
                    itemViewHolder.showIcon_iv.setImageResource(imgId[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                itemViewHolder.titleTextView.setTypeface(FontHelper.getDefaultTypeface());
                itemViewHolder.checkBox.setVisibility(View.GONE);
                itemViewHolder.radioButton.setVisibility(View.GONE);
                itemViewHolder.showIconFi.setVisibility(View.GONE); //FI
                itemViewHolder.showIcon_iv.setVisibility(View.VISIBLE);
                try {
                    itemViewHolder.showIcon_iv.setImageResource(imgId[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The title takes the secondary typeface, and imgId entries are used as string
            // resource ids for the icon text.
            case 5:
                itemViewHolder.titleTextView.setTypeface(FontHelper.getSecondaryTypeface());
                itemViewHolder.checkBox.setVisibility(View.GONE);
                itemViewHolder.radioButton.setVisibility(View.GONE);
                itemViewHolder.showIcon_iv.setVisibility(View.GONE);
                itemViewHolder.showIconFi.setVisibility(View.VISIBLE);
                try {
                    itemViewHolder.showIconFi.setText(imgId[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                itemViewHolder.titleTextView.setTypeface(FontHelper.getDefaultTypeface());
                itemViewHolder.radioButton.setVisibility(View.GONE);
                itemViewHolder.checkBox.setVisibility(View.GONE);
                itemViewHolder.showIcon_iv.setVisibility(View.GONE);
                itemViewHolder.showIconFi.setVisibility(View.GONE);
                break;
        }

        // call check status for enable or disable
        if (itemStatus != null) itemViewHolder.titleTextView.setEnabled(itemStatus[position]);

        itemViewHolder.titleTextView.setText(itemNames[position]);
        // The holder is stored as the row's tag so onClick can recover it from the tapped view;
        // the adapter itself is the one click listener shared by all rows.
        itemViewHolder.itemView.setTag(itemViewHolder);
        itemViewHolder.itemView.setOnClickListener(this);

    }


    @Override
    public int getItemCount() {
        // Row count comes only from itemNames; the icon, enabled and check arrays are indexed by
        // the same positions and must be at least that long for the styles that read them.
        return itemNames.length;
    }


    @Override
    public void onClick(View v) {
        DialogListItem itemViewHolder = (DialogListItem) v.getTag();

        // Uses the holder's current adapter position rather than the one it had at bind time.
        int position = itemViewHolder.getAdapterPosition();
        setSelectedItem(position);

        if (mListener != null) {
            DialogController controller = (DialogController) mListener;
            controller.selectedPosition = position;
            int listType = controller.listType;
            // these list types confirm the choice right away, the others only refresh the list
            if (listType != 0 && listType != 4 && listType != 5) {
                // Example: listType 1, tap on row 3: selectedItem and selectedPosition become 3
                // and controller.adapter is told to rebind, while the dialog stays open.
                controller.adapter.notifyDataSetChanged();
            } else {
                // Closes first, then reports; for listType 4 a tap on row 3 closes the dialog and
                // passes 3 to selectOptionConfirmPressed.
                controller.close();
                DialogController.OnOptionSelectListener selectListener = controller.selectListener;
                if (selectListener != null) {
                    // selectedPosition was just set from position, so it is -1 only when the
                    // tapped row had no adapter position; that case reports row 0.
                    if (controller.selectedPosition == -1) {
                        controller.selectedPosition = 0;
                    }
                    selectListener.selectOptionConfirmPressed(controller.selectedPosition);
                }
            }
        }
    }


    /**
     * Always records the tapped row; only style 2 also flips that row's check flag, so a second
     * tap on the same row clears it.
     */
    private void setSelectedItem(int position) {
        selectedItem = position;
        if (styleCode == 2) {
            selectedItemsArray[position] = !selectedItemsArray[position];
        }
    }

}
