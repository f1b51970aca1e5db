/*
 * Builds and shows an android Dialog from a layout resource. Callers set the options (gravity,
 * margins, full page, cancel flags) first, then call onCreateDialog, which measures the screen,
 * creates or reuses the Dialog, inflates the layout, sizes it and shows it. The back key and
 * cancel events both go to KeyBackPressed, which subclasses override. destroy dismisses the dialog
 * and drops it; hideDialog and unHideDialog keep it.
 */
package com.prilavel.core.dialog;

import com.prilavel.hablolmatin.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

@SuppressWarnings("unused")
public class BaseDialog implements DialogInterface.OnKeyListener,
		DialogInterface.OnCancelListener {

	/**
	 * Fraction of dimming applied behind the window: 0 is none and 1 is fully dark.
	 */
	private static final float DIM_AMOUNT = 0.7f;

	/**
	 * Variant codes that ListDialog and MessageDialog switch on to pick buttons and list style.
	 */
	public static final int SIMPLE_ITEMS = 0;
	public static final int RB_ITEMS = 1;
	public static final int CB_ITEMS = 2;
	public static final int RB_IC_ITEMS = 3;
	public static final int IC_TX_ITEMS = 4;
	public static final int FC_TX_ITEMS = 5;

	protected Context mContext;
	protected View currView;
	private Dialog dialog = null;
	private int layoutID;
	private int gravity = Gravity.CENTER;
	private boolean cancelableOutSide = true;
	private boolean cancelable = true;
	private int screenW;
	private int screenH;
	/**
	 * -1 means unset: getParam then falls back to dimension resources.
	 */
	private float margin = -1;
	private float marginTopBottom = -1;
	private boolean isFullPage = false;

	public BaseDialog(Context con, int resID) {
		mContext = con;
		layoutID = resID;
	}

	private View getLayoutView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's own layout params are ignored and getParam
		// supplies the size.
		return inflater.inflate(layoutID, null);
	}

	private Dialog getNewDialog() {
		return new Dialog(mContext, R.style.base);
	}

	/**
	 * Width is the smaller screen side minus the side margin. Example: on a 1080x2340 screen with
	 * margin 200, width is 1080 - 200 = 880 px and height wraps its content. Full page fills both
	 * directions instead.
	 */
	private FrameLayout.LayoutParams getParam() {
		float res;
		if (getMargin() != -1) {
			res = getMargin();
		} else {
			res = mContext.getResources().getDimension(R.dimen
					.dialog_minimum_width);
		}
		int minScreen = Math.min(screenW, screenH);
		int width = minScreen - (int) res;
		FrameLayout.LayoutParams params;
		if (isFullPage) {
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
					.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		} else {
			params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		params.gravity = gravity;

		params.topMargin = (int) mContext.getResources().getDimension(R.dimen
				.space_1x);
		params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen
				.space_1x);

		// marginTopBottom, when set, overrides the space_1x default for both the top and bottom
		// margins.
		if (getMarginTopBottom() != -1) {
			params.topMargin = (int) marginTopBottom;
			params.bottomMargin = (int) marginTopBottom;
		} else {
			params.topMargin = (int) mContext.getResources().getDimension(R.dimen
					.space_1x);
			params.bottomMargin = (int) mContext.getResources().getDimension(R.dimen
					.space_1x);
		}

		return params;
	}

	/**
	 * FLAG_DIM_BEHIND must be set for dimAmount to take effect. Failures are printed and the
	 * dialog shows without dim.
	 */
	private void setDimAmount(Dialog targetDialog) {
		WindowManager.LayoutParams params =
				targetDialog.getWindow().getAttributes();
		params.dimAmount = DIM_AMOUNT;
		Window window = targetDialog.getWindow();
		if (window != null) {
			try {
				window.setAttributes(params);
				window.addFlags(WindowManager.LayoutParams
						.FLAG_DIM_BEHIND);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * On API 30+ the current window bounds are used; older releases read the default display
	 * metrics. Both give pixels.
	 */
	private void setScreenSize() {
		WindowManager wm = (WindowManager) mContext.getSystemService
				(Context.WINDOW_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Rect size = wm.getCurrentWindowMetrics().getBounds();
			screenW = size.width();
			screenH = size.height();
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			screenW = dm.widthPixels;
			screenH = dm.heightPixels;
		}
	}

	/**
	 * dialog is cleared in finally even if dismiss throws, so the next onCreateDialog builds a
	 * fresh Dialog.
	 */
	public void destroy() {
		try {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dialog = null;
		}
	}

	/**
	 * Shared target of the back key and cancel events; empty here, so subclasses decide what back
	 * does.
	 */
	public void KeyBackPressed() {
		/* do nothing */
	}

	public Dialog getDialog() {
		return dialog;
	}

	public float getMargin() {
		return margin;
	}

	public float getMarginTopBottom() {
		return marginTopBottom;
	}

	/**
	 * hide keeps the Dialog and its views, so unHideDialog can show it again.
	 */
	public void hideDialog() {
		try {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.hide();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShow() {
		return dialog != null && dialog.isShowing();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		KeyBackPressed();
	}

	/**
	 * Leaves mContext and layoutID unset; both must be assigned before onCreateDialog.
	 */
	public BaseDialog() {
	}

	@CallSuper
	public void onCreateDialog() {
		// Must run before getParam, which sizes the dialog from screenW and screenH.
		setScreenSize();
		// An existing Dialog is reused; only destroy clears it.
		if (dialog == null) {
			dialog = getNewDialog();
		}
		// The dialog's key and cancel events are routed to this object's onKey and onCancel.
		dialog.setOnKeyListener(this);
		dialog.setOnCancelListener(this);
		currView = getLayoutView();
		setDimAmount(dialog);
		// The view is inflated anew on each call, so currView always points at the content
		// currently shown.
		dialog.setContentView(currView, getParam());
		dialog.setCanceledOnTouchOutside(cancelableOutSide);
		dialog.setCancelable(cancelable);
		try {
			// Casts the context to Activity. A non-Activity context throws ClassCastException,
			// which is swallowed, and nothing is shown. A finishing activity is skipped to avoid
			// showing into a closing window.
			if (!((Activity) mContext).isFinishing()) {
				dialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// MotionEvent.ACTION_UP has the same value, 1, as KeyEvent.ACTION_UP. Back is consumed on
		// release; other keys go to the Dialog's normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == MotionEvent
				.ACTION_UP) {
			KeyBackPressed();
			return true;
		} else return this.dialog != null && this.dialog.onKeyDown(keyCode, event);
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setCanceledOnTouchOutside(boolean cancelableOutSide) {
		this.cancelableOutSide = cancelableOutSide;
	}

	public void setFullPage(boolean fullPage) {
		isFullPage = fullPage;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setLayoutID(int layoutID) {
		this.layoutID = layoutID;
	}

	public void setMargin(float margin) {
		this.margin = margin;
	}

	/**
	 * Sets the shared top and bottom margin, not only the top.
	 */
	public void setTopMargin(float topMargin) {
		marginTopBottom = topMargin;
	}

	/**
	 * Shows the dialog again after hideDialog. It does nothing after destroy, because the dialog
	 * is then null.
	 */
	public void unHideDialog() {
		try {
			if (dialog != null) {
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Action of a dialog's confirm button. */
	public interface ConfirmListener {
		void onConfirm();
	}

	/** Action of a dialog's cancel button. */
	public interface CancelListener {
		void onCancel();
	}

	/** The builder of the message dialogs (dialog.InfoDialog, ErrorDialog, ...), under this name. */
	public static class DialogBuilder extends dialog.DialogFactory.DialogBuilder {
	}
}
