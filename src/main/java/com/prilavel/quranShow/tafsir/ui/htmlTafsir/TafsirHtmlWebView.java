/*
 * Makes the WebView's text-selection menu react to the finger instead of staying on screen. While
 * a finger is down or moving, it tells the selection handler that a drag is under way and
 * dismisses the floating menu. After the finger lifts, it posts a runnable 150 ms later that
 * reports the release, hands over the action mode, requests the selected text and shows the menu
 * at contentRect. Every started ActionMode callback is wrapped with this view, using one wrapper
 * class from API 23 (M) onward and another below it. The listener that is set must be a
 * ReviewCommentHtml.SelectionHandler, because both paths cast it to that type.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TafsirHtmlWebView extends WebView {

    // ─────────────────────────────────────────────────────────────────────
    //  Inner listener interface
    // ─────────────────────────────────────────────────────────────────────
    public interface SelectionListener {
    }


    // ─────────────────────────────────────────────────────────────────────
    //  State fields
    // ─────────────────────────────────────────────────────────────────────
    public SelectionListener cancelPendingSelection;
    /**
     * Read as the active selection mode. While it is null, touches neither dismiss the menu nor
     * schedule the re-show.
     */
    public ActionMode currentActionMode;
    /**
     * True from DOWN/MOVE until UP/CANCEL. The runnable refuses to run while it is true.
     */
    public boolean touchActive = false;
    /**
     * Final and reused, so callers of getLastContentRect see later updates. A zero width means no
     * known selection bounds, and no re-show is posted.
     */
    public final Rect contentRect = new Rect();

    // Delay before re-showing the selection menu after a touch ends.
    private static final int SELECTION_REFRESH_DELAY_MS = 150;

    public final Runnable selectionRunnable = new Runnable() {
        @Override
        public void run() {
            // Every condition is checked again at run time because the mode, touch state or
            // listener may have changed during the 150 ms delay.
            if (!touchActive && currentActionMode != null && contentRect.width() > 0
                    && cancelPendingSelection != null) {
                ReviewCommentHtml.SelectionHandler selectionHandler = (ReviewCommentHtml.SelectionHandler) cancelPendingSelection;
                ReviewCommentHtml reviewCommentHtml = selectionHandler.reviewCommentHtml;
                if (ReviewCommentHtml.getViewModel(reviewCommentHtml) != null) {
                    ReviewCommentHtml.getViewModel(reviewCommentHtml).onSelectionReleased();
                }
                // The mode is handed to ReviewCommentHtml before the text is requested and the
                // menu is shown, so both act on the current selection.
                ReviewCommentHtml.setCurrentActionMode(reviewCommentHtml, currentActionMode);
                // Fetch the selection, then show the floating menu
                reviewCommentHtml.getSelectedTextFromWebView(
                        selectionHandler::onTextSelected);
                // Called right after the text request, not from inside its callback, so the menu
                // is placed at contentRect whatever the callback does.
                ReviewCommentHtml.showFloatingMenuFor(reviewCommentHtml, contentRect);
            }
        }
    };


    // ─────────────────────────────────────────────────────────────────────
    //  Constructor
    // ─────────────────────────────────────────────────────────────────────
    public TafsirHtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ─────────────────────────────────────────────────────────────────────
    //  Public accessors (contract with parent code)
    // ─────────────────────────────────────────────────────────────────────
    /** Drops a queued re-show of the selection menu. */
    public void cancelPendingSelection() {
        cancelSelectionRunnable();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.cancelPendingSelection = listener;
    }

    public ActionMode getCurrentActiveMode() {
        return currentActionMode;
    }

    public Rect getLastContentRect() {
        return contentRect;
    }


    // ─────────────────────────────────────────────────────────────────────
    //  Internal helpers
    // ─────────────────────────────────────────────────────────────────────

    // Cancels any pending selection runnable without triggering it.
    public final void cancelSelectionRunnable() {
        removeCallbacks(selectionRunnable);
    }


    // ─────────────────────────────────────────────────────────────────────
    //  ActionMode creation — wrap callbacks
    // ─────────────────────────────────────────────────────────────────────
    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        // SDK 23 (M) and above get WebViewActionModeWrapper, and older versions get
        // WebViewActionCallbackWrapper. Both receive this view along with the original callback.
        ActionMode.Callback wrappedCallback = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? new WebViewActionModeWrapper(this, callback)
                : new WebViewActionCallbackWrapper(this, callback);

        return super.startActionMode(wrappedCallback);
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode.Callback wrappedCallback = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? new WebViewActionModeWrapper(this, callback)
                : new WebViewActionCallbackWrapper(this, callback);

        return super.startActionMode(wrappedCallback, type);
    }


    // ─────────────────────────────────────────────────────────────────────
    //  Touch handling — detect drag gestures to re-show selection menu
    // ─────────────────────────────────────────────────────────────────────
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Events are never consumed here. Each one still reaches super at the end, so WebView's
        // own selection-handle dragging keeps working.
        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
            // MOVE arrives many times per gesture. Each one cancels the pending re-show again and
            // dismisses the menu again.
            case MotionEvent.ACTION_MOVE:
                // Finger is on the screen — hide the menu and cancel any
                // pending re-show.
                touchActive = true;
                cancelSelectionRunnable();
                if (cancelPendingSelection != null && currentActionMode != null) {
                    ReviewCommentHtml.SelectionHandler selectionHandler = (ReviewCommentHtml.SelectionHandler) cancelPendingSelection;
                    ReviewCommentHtml reviewCommentHtml = selectionHandler.reviewCommentHtml;
                    if (ReviewCommentHtml.getViewModel(reviewCommentHtml) != null) {
                        ReviewCommentHtml.getViewModel(reviewCommentHtml).onSelectionDragging();
                    }
                    reviewCommentHtml.dismissFloatingMenu();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finger lifted — re-show the menu after a short delay.
                touchActive = false;
                cancelSelectionRunnable();

                if (currentActionMode != null && contentRect.width() > 0 && cancelPendingSelection != null) {
                    removeCallbacks(selectionRunnable);
                    // Example: a finger lifted at time t brings the menu back at t+150 ms, unless
                    // a DOWN arrives first and cancels it.
                    postDelayed(selectionRunnable, SELECTION_REFRESH_DELAY_MS);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
