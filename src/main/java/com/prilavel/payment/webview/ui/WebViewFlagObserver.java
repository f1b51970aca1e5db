/*
 * Passes a LiveData Boolean to one of two WebViewFragment static entry points, chosen by the kind
 * given at construction.
 */
package com.prilavel.payment.webview.ui;

import androidx.lifecycle.Observer;

public final class WebViewFlagObserver implements Observer {
    public final int kind;
    public final WebViewFragment fragment;

    public WebViewFlagObserver(WebViewFragment webViewFragment, int n) {
        this.kind = n;
        this.fragment = webViewFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 sets the first-activation flag; every other kind forwards the no-internet flag.
        switch (this.kind) {
            default:
                boolean bl = (Boolean) object;
                WebViewFragment.forwardInternetError(this.fragment, bl);
                return;
            case 0: 
                WebViewFragment.onFirstTimeChanged(this.fragment, (Boolean) object);
        }
    }
}
