/*
 * Sits between the web view and the system's text-selection ActionMode. It records the active mode
 * on TafsirHtmlWebView and empties the menu so the selection bar shows no items. When the mode
 * ends, it resets the web view's selection state and tells the owning ReviewCommentHtml to clear
 * its selection and hide the floating menu.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Wraps the standard {@link ActionMode.Callback} to detect when selection
 * ends, so the host fragment can hide its floating menu.
 */
public final class WebViewActionCallbackWrapper
        implements ActionMode.Callback {
    public final TafsirHtmlWebView webView;
    public final ActionMode.Callback callback;

    public WebViewActionCallbackWrapper(TafsirHtmlWebView webView, ActionMode.Callback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        webView.currentActionMode = mode;
        return callback.onCreateActionMode(mode, menu);
    }

    /**
     * Runs after creation and again on each invalidate, so the menu is emptied every time; the
     * wrapped callback's prepare is not called here.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        webView.currentActionMode = mode;
        // هیچ آیتمی برای نمایش وجود ندارد
        menu.clear();
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    /**
     * Delegates first, then clears the view's mode and rect; the listener cast requires a
     * ReviewCommentHtml.SelectionHandler, otherwise a ClassCastException is thrown.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        callback.onDestroyActionMode(mode);

        webView.cancelPendingSelection();
        webView.currentActionMode = null;
        webView.contentRect.setEmpty();

        TafsirHtmlWebView.SelectionListener listener = webView.cancelPendingSelection;
        if (listener != null) {
            ReviewCommentHtml fragment = ((ReviewCommentHtml.SelectionHandler) listener).reviewCommentHtml;
            if (ReviewCommentHtml.getViewModel(fragment) != null) {
                ReviewCommentHtml.getViewModel(fragment).clearSelection();
            }
            ReviewCommentHtml.setCurrentActionMode(fragment, null);
            fragment.dismissFloatingMenu();
        }
    }
}
