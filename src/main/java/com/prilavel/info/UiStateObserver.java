/*
 * LiveData observer that forwards each change to a static handler chosen by kind. Kind 0 sends an
 * InfoViewModel.DescriptionUiState to InfoActivity. Any other kind sends a String to
 * WebViewFragment's browser-opening handler. The target must match the kind, or the cast fails
 * when a value is delivered.
 */
package com.prilavel.info;

import androidx.lifecycle.Observer;

import com.prilavel.payment.webview.ui.WebViewFragment;

/**
 * Forwards an observed value to a callback of {@code target}, chosen by {@code kind}.
 */
public final class UiStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public UiStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object p1) {
        switch (this.kind){
            case 0:
                InfoActivity.onUiStateChanged((InfoActivity) this.target, (InfoViewModel.DescriptionUiState) p1);
                return;
            default:
                WebViewFragment.forwardOpenBrowser((WebViewFragment) this.target, (String) p1);
                return;
        }
    }

}
