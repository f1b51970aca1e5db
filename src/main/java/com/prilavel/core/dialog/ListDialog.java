/*
 * Shows a list of choices in a BaseDialog using the dialog_list layout. Callers fill items and
 * type (through setOptions or the public fields), plus title, initialIndex, checkedItems and
 * itemIds as needed, then call onCreateDialog. type decides which buttons appear and which adapter
 * constructor is used. Results go to SelectOptionListener: confirm passes the selected index,
 * while cancel and back call selectOptionBackPressed.
 */
package com.prilavel.core.dialog;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.font.FontLoader;

import com.prilavel.core.dialog.adapter.DialogListCustomAdapter;

@SuppressWarnings("unused")
public final class ListDialog
		extends BaseDialog implements View.OnClickListener, DialogListCustomAdapter.OptionListener {

	public SelectOptionListener listener = null;
	/**
	 * Separate from BaseDialog's flag; this one gates back handling in KeyBackPressed.
	 */
	public boolean cancelable = true;
	public int type;
	public int[] itemIds;
	public String title = null;
	/**
	 * -1 means no preselected row; it is passed to the adapter and used as the scroll target.
	 */
	public int initialIndex = -1;
	public int selectedIndex;
	public boolean[] checkedItems;
	public String[] items;
	public Button confirmButton;
	public Button cancelButton;
	public DialogListCustomAdapter adapter;
	public TextView titleView;

	public ListDialog(Context con) {
		super(con, R.layout.dialog_list);
	}

	@Override
	public void KeyBackPressed() {
		// When not cancelable, back and outside-cancel leave the dialog open and notify nobody.
		if (cancelable) {
			super.KeyBackPressed();
			destroy();
			if (listener != null) {
				listener.selectOptionBackPressed();
			}
		}
	}

	public void setOptions(SelectOptionListener listener, String[] items, int type) {
		this.listener = listener;
		this.items = items;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.but_cancel:
				destroy();
				if (listener != null) {
					listener.selectOptionBackPressed();
				}
				break;

			case R.id.but_ok:
				destroy();
				if (listener != null) {
					// An unset selection confirms the first item: -1 is sent as 0.
					if (selectedIndex == -1) {
						selectedIndex = 0;
					}
					listener.selectOptionConfirmPressed(selectedIndex);
				}
				break;

			// Neutral closes the dialog without notifying the listener.
			case R.id.but_neutral:
				destroy();
				break;
		}
	}

	@Override
	public void onCreateDialog() {
		super.onCreateDialog();
		View bottomButtons = currView.findViewById(R.id.bottom_buttons);
		titleView = currView.findViewById(R.id.titleView);
		confirmButton = currView.findViewById(R.id.but_ok);
		cancelButton = currView.findViewById(R.id.but_cancel);
		Typeface typeface = FontLoader.getLightTypeface();
		confirmButton.setTypeface(typeface);
		cancelButton.setTypeface(typeface);
		titleView.setTypeface(typeface);

		// Only radio, radio-with-icon and checkbox lists get working OK and Cancel buttons; every
		// other type hides both.
		switch (type) {
			case BaseDialog.RB_ITEMS:
			case BaseDialog.RB_IC_ITEMS:
			case BaseDialog.CB_ITEMS:
				cancelButton.setOnClickListener(this);
				confirmButton.setOnClickListener(this);
				break;
			default:
				cancelButton.setVisibility(View.GONE);
				confirmButton.setVisibility(View.GONE);
		}
		// Simple and icon-text lists also hide the whole button bar; FC_TX_ITEMS keeps the bar
		// with its buttons hidden.
		switch (type) {
			case BaseDialog.IC_TX_ITEMS:
			case BaseDialog.SIMPLE_ITEMS:
				bottomButtons.setVisibility(View.GONE);
				break;
			default:
				/* do nothing */
		}
		RecyclerView list = currView.findViewById(R.id.rv_list_custom_dialog);
		list.setLayoutManager(new LinearLayoutManager(mContext));
		list.setItemAnimator(new DefaultItemAnimator());
		// Checkbox lists are built from checkedItems; every other type uses initialIndex and
		// scrolls to it.
		if (type != BaseDialog.CB_ITEMS) {
			adapter = new
					DialogListCustomAdapter(mContext, ListDialog.this, items, initialIndex,
					type, itemIds, null);
			list.setAdapter(adapter);
			list.scrollToPosition(initialIndex);
		} else {
			adapter = new
					DialogListCustomAdapter(mContext, ListDialog.this, items, checkedItems,
					type, itemIds);
			list.setAdapter(adapter);
		}

		// Without a title, the layout's own title text stays.
		if (title != null && !title.isEmpty()) {
			titleView.setText(title);
		}

	}

	public interface SelectOptionListener {
		void selectOptionConfirmPressed(int selectedIndex);

		void selectOptionBackPressed();
	}
}
