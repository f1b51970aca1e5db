/*
 * Declares the hook that injects dependencies into a WebViewFragment instance.
 */
package com.prilavel.payment.webview.ui;

public interface WebViewFragment_GeneratedInjector {
    void injectWebViewFragment(WebViewFragment webViewFragment);
}
