/*
 * Selection ActionMode callback of the Callback2 kind, so unlike WebViewActionCallbackWrapper it
 * also receives content-rect queries. Create, prepare and destroy behave the same way: the mode is
 * tracked on TafsirHtmlWebView, the menu is kept empty, and teardown clears the view's selection
 * state and the ReviewCommentHtml selection. Each time the system asks for the selection's
 * rectangle, that is treated as the user dragging the handles: the view model is told, the
 * floating menu is hidden and the web view's selectionRunnable is rescheduled.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class WebViewActionModeWrapper
extends ActionMode.Callback2 {
    public final TafsirHtmlWebView webView;
    public final ActionMode.Callback callback;

    public WebViewActionModeWrapper(TafsirHtmlWebView tafsirHtmlWebView, ActionMode.Callback callback) {
        this.webView = tafsirHtmlWebView;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.webView.currentActionMode = actionMode;
        return this.callback.onCreateActionMode(actionMode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Teardown mirrors WebViewActionCallbackWrapper; the listener cast requires a
        // ReviewCommentHtml.SelectionHandler.
        this.callback.onDestroyActionMode(actionMode);
        this.webView.cancelPendingSelection();
        this.webView.currentActionMode = null;
        this.webView.contentRect.setEmpty();
        TafsirHtmlWebView.SelectionListener selectionListener = this.webView.cancelPendingSelection;
        if (selectionListener != null) {
            ReviewCommentHtml reviewCommentHtml = ((ReviewCommentHtml.SelectionHandler)selectionListener).reviewCommentHtml;
            if (ReviewCommentHtml.getViewModel(reviewCommentHtml) != null) {
                ReviewCommentHtml.getViewModel(reviewCommentHtml).clearSelection();
            }
            ReviewCommentHtml.setCurrentActionMode(reviewCommentHtml, null);
            reviewCommentHtml.dismissFloatingMenu();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        this.webView.currentActionMode = actionMode;
        menu.clear();
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    /**
     * The wrapped callback fills rect first when it can, and a null or zero-width rect is ignored.
     * The remove-then-post pair debounces: with rect updates at 0, 100 and 200 ms, the runnable
     * runs once, at 450 ms, which is 250 ms after the last update.
     */
    @Override
    public void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        if (this.callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2)this.callback).onGetContentRect(actionMode, view, rect);
        }
        if (rect != null && rect.width() > 0) {
            this.webView.currentActionMode = actionMode;
            this.webView.contentRect.set(rect);
            TafsirHtmlWebView.SelectionListener selectionListener = this.webView.cancelPendingSelection;
            if (selectionListener != null) {
                ReviewCommentHtml reviewCommentHtml = ((ReviewCommentHtml.SelectionHandler)selectionListener).reviewCommentHtml;
                if (ReviewCommentHtml.getViewModel(reviewCommentHtml) != null) {
                    ReviewCommentHtml.getViewModel(reviewCommentHtml).onSelectionDragging();
                }
                reviewCommentHtml.dismissFloatingMenu();
                Runnable selectionRunnable = this.webView.selectionRunnable;
                this.webView.removeCallbacks(selectionRunnable);
                this.webView.postDelayed(selectionRunnable, 250L);
            }
        }
    }
}
