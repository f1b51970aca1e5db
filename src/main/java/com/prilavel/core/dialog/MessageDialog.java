/*
 * Message dialog with confirm and cancel buttons, built on BaseDialog with the dialog_message
 * layout. Callers set the texts, type and flags, then call onCreateDialog. type picks which
 * buttons and hint show and how the confirm button is styled. Results go to
 * BehaviorDialogListener: confirm passes type back, and cancel passes whether it came from the
 * back key.
 */
package com.prilavel.core.dialog;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;


import app.font.FontLoader;

@SuppressWarnings("unused")
public final class MessageDialog
		extends BaseDialog implements View.OnClickListener {

	/**
	 * Loaded once in the constructor and applied to every text view in onCreateDialog.
	 */
	public final Typeface typeface;
	public BehaviorDialogListener listener = null;
	public boolean cancelable = true;
	public int type;
	public String title = null;
	public String message = null;
	public String confirmText = null;
	public String cancelText = null;
	public TextView messageView;
	public boolean justifyMessage = false;
	public Button confirmButton;
	public Button cancelButton;
	public Button neutralButton;
	/**
	 * Back closes the dialog only when both this and cancelable are true.
	 */
	public boolean backEnabled = true;
	public boolean hasTitle = false;
	public TextView titleView;
	public TextView hintView;
	public CheckBox checkBox;
	
	public MessageDialog(Context con) {
		super(con, R.layout.dialog_message);
		typeface = FontLoader.getLightTypeface();
	}

	@Override
	public void KeyBackPressed() {
		if (cancelable && backEnabled) {
			super.KeyBackPressed();
			destroy();
			// true tells the listener the dialog closed by back or outside cancel, not by the
			// Cancel button.
			listener.behaviorDialogCancelPressed(true);
		}
	}

	public void setTexts(String title, String message) {
		this.title = title;
		// hasTitle only ever becomes true here; an empty or null title leaves its current value.
		if (this.title != null && !this.title.equals("")) hasTitle = true;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.but_cancel:
				destroy();
				// false marks a press of the Cancel button.
				listener.behaviorDialogCancelPressed(false);
				break;

			case R.id.but_ok:
				destroy();
				// Returns type so one listener can tell several dialogs apart.
				listener.behaviorDialogConfirmPressed(type);
				break;

			case R.id.cb_prohibited:
				throw null;
		}
	}

	@Override
	public void onCreateDialog() {
		// super must run first: currView exists only after the base class inflates the layout.
		super.onCreateDialog();
        titleView = currView.findViewById(R.id.titleView);
        messageView = currView.findViewById(R.id.messageView);
		TextView labelView = currView.findViewById(R.id.prohibited_label);
        hintView = currView.findViewById(R.id.hintView);
        checkBox = currView.findViewById(R.id.cb_prohibited);
        confirmButton = currView.findViewById(R.id.but_ok);
        cancelButton = currView.findViewById(R.id.but_cancel);
        neutralButton = currView.findViewById(R.id.but_neutral);

		confirmButton.setTypeface(typeface);
		cancelButton.setTypeface(typeface);
		messageView.setTypeface(typeface);
		titleView.setTypeface(typeface);
		hintView.setTypeface(typeface);
		checkBox.setTypeface(typeface);
		neutralButton.setTypeface(typeface);

		// Inter-word justification exists only on API 26+, so older releases keep default
		// alignment.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (justifyMessage) {
				messageView.setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
			}
		}

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// RB_ITEMS and CB_ITEMS show only confirm, and CB_ITEMS also shows the hint. RB_IC_ITEMS
		// and IC_TX_ITEMS restyle confirm with their own text and background. SIMPLE_ITEMS shows
		// both buttons. Other values keep the layout defaults.
		switch (type) {
			case BaseDialog.RB_ITEMS:
				cancelButton.setVisibility(View.GONE);
				hintView.setVisibility(View.GONE);
				break;

			case BaseDialog.RB_IC_ITEMS:
				cancelButton.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.GONE);
				confirmButton.setText(mContext.getResources().getString(R.string.pronun));
				confirmButton.setTextColor(mContext.getResources().getColor(R.color.white));
				confirmButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rounded_orange));
				cancelButton.setTextColor(mContext.getResources().getColor(R.color.black));
				break;

			case BaseDialog.IC_TX_ITEMS:
				cancelButton.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.GONE);
				confirmButton.setTextColor(mContext.getResources().getColor(R.color.dialogMessageConfirmColor));
				confirmButton.setText(mContext.getResources().getString(R.string.download));
				confirmButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rounded_confirm_record));
				cancelButton.setTextColor(mContext.getResources().getColor(R.color.black));
				break;

			case BaseDialog.CB_ITEMS:
				cancelButton.setVisibility(View.GONE);
				hintView.setVisibility(View.VISIBLE);
				break;
			case BaseDialog.SIMPLE_ITEMS:
				cancelButton.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.GONE);
				break;
		}
        // The checkbox and its click handling stay hidden for every type.
        checkBox.setVisibility(View.GONE);

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}

		// Custom button texts replace the layout or type defaults only when non-empty.
		if (cancelText != null && !cancelText.equals("")) {
			cancelButton.setText(cancelText);
		}

		if (confirmText != null && !confirmText.equals("")) {
			confirmButton.setText(confirmText);
		}

		if (title != null && !title.equals("")) {
			titleView.setText(title);
		}

		if (message != null && !message.equals("")) {
			// The message is parsed as HTML, so tags in it format the text.
			messageView.setText(Html.fromHtml(message));
		}
		// The neutral button is always hidden and has no click handling here.
		neutralButton.setVisibility(View.GONE);
		neutralButton.setOnClickListener(null);
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public interface BehaviorDialogListener {
		void behaviorDialogConfirmPressed(int type);

		void behaviorDialogCancelPressed(boolean backPressed);
	}

}
