/*
 * Binds an array of item names into dialog rows. Depending on a style code fixed at construction,
 * each row shows a plain title, a radio button, a check box, an image or a text icon. Row clicks
 * come back through the adapter's own onClick, which records the position and then reaches into
 * the owning ListDialog through the listener reference. Dialog types that finish on one tap close
 * and report the index at once, while other types just refresh the rows. Style 2 reads and toggles
 * selectedItemsArray, which only the second constructor sets.
 */
package com.prilavel.core.dialog.adapter;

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

import app.font.FontLoader;

import com.prilavel.hablolmatin.R;
import com.prilavel.core.dialog.ListDialog;

public class DialogListCustomAdapter extends RecyclerView.Adapter<DialogListCustomAdapter.DialogListItem> implements View.OnClickListener {

    /**
     * Overwritten by each newly created row holder, so it refers to the last one inflated.
     */
    DialogListItem holder;
    private String[] itemNames;
    private Context mContext;
    private OptionListener mListener;
    /**
     * Index of the single chosen row; style 1 and 3 rows check their radio button when their
     * position equals it, and each click overwrites it.
     */
    private int selectedItem;
    /**
     * Per-row checked flags for style 2; the constructor keeps the caller's array object, so
     * clicks flip entries the caller can also see.
     */
    private boolean[] selectedItemsArray;
    /**
     * Chooses which row widgets onBindViewHolder shows: 0 title only, 1 radio, 2 check box, 3
     * radio plus image, 4 image only, 5 text icon; any other value leaves widget visibility as
     * inflated.
     */
    private int styleCode;
    /**
     * Per-row resource ids: drawable ids for styles 3 and 4, string ids for style 5.
     */
    private int[] imgId;
    /**
     * Optional per-row enabled flags for the title, set only by the first constructor; when null,
     * titles keep their default enabled state.
     */
    private boolean[] itemStatus;

    public DialogListCustomAdapter(Context context, OptionListener optionListener, String[] itemNames, int selectedItem, int styleCode, int[] imgId, boolean[] itemStatus) {
        mContext = context;
        mListener = optionListener;
        this.itemNames = itemNames;
        this.selectedItem = selectedItem;
        this.styleCode = styleCode;
        this.imgId = imgId;
        this.itemStatus = itemStatus;
    }

    public DialogListCustomAdapter(Context context, OptionListener optionListener, String[] itemNames, boolean[] selectedItemsArray, int styleCode, int[] imgId) {
        mContext = context;
        mListener = optionListener;
        this.itemNames = itemNames;
        this.styleCode = styleCode;
        this.imgId = imgId;
        this.selectedItemsArray = selectedItemsArray;
    }

    @Override
    public int getItemCount() {
        // Row count follows itemNames, so itemStatus and selectedItemsArray must be at least as
        // long wherever they are read.
        return itemNames.length;
    }

    /**
     * Stores the clicked position; under style 2 it also flips that row's flag, so a second tap on
     * the same row unchecks it.
     */
    private void setSelectedItem(int position) {
        selectedItem = position;
        if (styleCode == 2) {
            boolean[] selectedItems = selectedItemsArray;
            selectedItems[position] = !selectedItems[position];
        }
    }

    @Override
    public void onClick(View view) {
        // Each bound row view carries its holder as tag, set in onBindViewHolder, which is how a
        // click finds its position.
        DialogListItem dialogListItem = (DialogListItem) view.getTag();
        // getAdapterPosition gives the holder's current position, or -1 (RecyclerView.NO_POSITION)
        // if the holder is no longer bound.
        int selectedIndex = dialogListItem.getAdapterPosition();
        setSelectedItem(selectedIndex);
        if (mListener != null) {

            // The listener is expected to be the ListDialog itself; the cast throws
            // ClassCastException for any other OptionListener.
            ListDialog dialog = ((ListDialog) mListener);
            dialog.selectedIndex = selectedIndex;

            // Dialog types 0, 4 and 5 finish on a single tap: the dialog is destroyed first, so
            // the callback runs after it closes.
            if (dialog.type == 0 || dialog.type == 4 || dialog.type == 5) {
                dialog.destroy();
                if (dialog.listener != null) {
                    // A position of -1 falls back to the first row, so the callback receives an
                    // index of at least 0.
                    if (dialog.selectedIndex == -1)
                        dialog.selectedIndex = 0;
                    dialog.listener.selectOptionConfirmPressed(dialog.selectedIndex);
                }
            } else {
                // Other types stay open; refreshing the dialog's adapter redraws radio and check
                // marks from the updated selection.
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(DialogListCustomAdapter.DialogListItem dialogListItem, int position) {

        // Each case sets the visibility of all four selector widgets, because a recycled holder
        // keeps whatever a previous bind left.
        switch (styleCode) {
            case 0:
                dialogListItem.titleTextView.setTypeface(FontLoader.getLightTypeface());

                dialogListItem.radioButton.setVisibility(View.GONE);
                dialogListItem.checkBox.setVisibility(View.GONE);
                dialogListItem.showIcon_iv.setVisibility(View.GONE);
                dialogListItem.showIconFi.setVisibility(View.GONE);
                break;
            case 1:
                dialogListItem.titleTextView.setTypeface(FontLoader.getLightTypeface());

                dialogListItem.checkBox.setVisibility(View.GONE);
                dialogListItem.showIcon_iv.setVisibility(View.GONE);
                dialogListItem.showIconFi.setVisibility(View.GONE);
                dialogListItem.radioButton.setVisibility(View.VISIBLE);
                dialogListItem.radioButton.setChecked(selectedItem == position);
                break;
            case 3:
                dialogListItem.titleTextView.setTypeface(FontLoader.getLightTypeface());

                dialogListItem.checkBox.setVisibility(View.GONE);
                dialogListItem.radioButton.setVisibility(View.VISIBLE);
                dialogListItem.showIcon_iv.setVisibility(View.VISIBLE);
                dialogListItem.showIconFi.setVisibility(View.GONE);
                dialogListItem.radioButton.setChecked(selectedItem == position);
                // A null array or out-of-range entry is caught and logged, and the row keeps
                // whatever image it held before.
                try {
                    dialogListItem.showIcon_iv.setImageResource(imgId[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                dialogListItem.titleTextView.setTypeface(FontLoader.getLightTypeface());

                dialogListItem.checkBox.setVisibility(View.GONE);
                dialogListItem.radioButton.setVisibility(View.GONE);
                dialogListItem.showIconFi.setVisibility(View.GONE);
                dialogListItem.showIcon_iv.setVisibility(View.VISIBLE);
                try {
                    dialogListItem.showIcon_iv.setImageResource(imgId[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // Style 5 alone uses the medium typeface for the title.
                dialogListItem.titleTextView.setTypeface(FontLoader.getMediumTypeface());

                dialogListItem.checkBox.setVisibility(View.GONE);
                dialogListItem.radioButton.setVisibility(View.GONE);
                dialogListItem.showIcon_iv.setVisibility(View.GONE);
                dialogListItem.showIconFi.setVisibility(View.VISIBLE);
                try {
                    // setText with an int treats the entry as a string resource id, not as a
                    // number to display.
                    dialogListItem.showIconFi.setText(imgId[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                dialogListItem.titleTextView.setTypeface(FontLoader.getLightTypeface());

                dialogListItem.radioButton.setVisibility(View.GONE);
                dialogListItem.showIcon_iv.setVisibility(View.GONE);
                dialogListItem.showIconFi.setVisibility(View.GONE);
                dialogListItem.checkBox.setVisibility(View.VISIBLE);
                dialogListItem.checkBox.setChecked(selectedItemsArray[position]);
                break;
        }

        // Disabling dims only the title; the row view still receives clicks.
        if (itemStatus != null) {
            dialogListItem.titleTextView.setEnabled(itemStatus[position]);
        }
        dialogListItem.titleTextView.setText(itemNames[position]);
        // Tag and listener are reset on every bind, so the shared onClick reads the holder of the
        // row actually tapped.
        dialogListItem.itemView.setTag(dialogListItem);
        dialogListItem.itemView.setOnClickListener(this);
    }


    @NonNull
    @Override
    public DialogListCustomAdapter.DialogListItem onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_option_dialog, viewGroup, false);
        return new DialogListItem(view);
    }

    /**
     * Has no methods; onClick only uses the listener after casting it to ListDialog.
     */
    public interface OptionListener {
    }

    public class DialogListItem extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView titleTextView;
        TextView showIconFi;
        ImageView showIcon_iv;
        CheckBox checkBox;

        public DialogListItem(@NonNull View view) {
            super(view);

            titleTextView = (TextView) view.findViewById(R.id.item_text);
            radioButton = (RadioButton) view.findViewById(R.id.select_option);
            showIcon_iv = view.findViewById(R.id.img_item);
            showIconFi = view.findViewById(R.id.tv_item);
            checkBox = view.findViewById(R.id.check_item);

            // The radio button's typeface is set once per holder, whereas the title's is reset on
            // each bind.
            radioButton.setTypeface(FontLoader.getLightTypeface());

            holder = this;
        }
    }
}
