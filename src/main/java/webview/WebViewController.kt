/*
 * Holds a WebView and an inner WebViewClient that reports loading state to a listener. A failed
 * main-frame load is turned into an error model shown by the profile fragment. An error flag is
 * cleared when a page starts, set by the error callbacks and checked when the page finishes, so
 * only errors between start and finish count. Intercepted URLs go to an app link handler;
 * otherwise the fragment decides. webViewListener is lateinit and must be set before the client
 * gets its first callback.
 */
package webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import app.download4.AppLinkHandler
import com.prilavel.hablolmatin.R
import com.prilavel.profile.ui.ProfileFragment
import com.prilavel.profile.ui.ProfileViewModel

class WebViewController(val context: Context) {
    var webView: WebView? = null
    var interceptUrls: Boolean = true
    lateinit var webViewListener: ProfileFragment.WebViewListener

    inner class WebViewClientImpl : WebViewClient() {
        var hasError = false

        override fun onPageStarted(
            view: android.webkit.WebView, url: String,
            favicon: android.graphics.Bitmap?
        ) {
            hasError = false
            webViewListener.setLoading(true)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: android.webkit.WebView, url: String) {
            webViewListener.setLoading(false)
            if (hasError) {
                // The blank page replaces the failed one before the error model is shown. Its own
                // onPageStarted clears the flag again.
                view.loadUrl("about:blank")
                val listener = webViewListener
                try {
                    listener
                        .getFragment()
                        .manageSubscriptionError(
                            ProfileViewModel.ErrorModel(
                                R.string.web_view_string,
                                R.string.web_view_string_2,
                                true
                            )
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: android.webkit.WebView,
            request: android.webkit.WebResourceRequest,
            error: android.webkit.WebResourceError
        ) {
            // Failures of subresources are ignored; only a main-frame failure marks the page as
            // failed.
            if (request.isForMainFrame) {
                hasError = true
            }
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: android.webkit.WebView,
            request: android.webkit.WebResourceRequest,
            errorResponse: android.webkit.WebResourceResponse
        ) {
            if (request.isForMainFrame) {
                hasError = true
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedError(
            view: android.webkit.WebView, errorCode: Int,
            description: String, failingUrl: String
        ) {
            // The older callback carries no request, so every error it reports sets the flag.
            hasError = true
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun shouldOverrideUrlLoading(
            view: android.webkit.WebView,
            url: String
        ): Boolean {
            if (interceptUrls) {
                // The URL counts as handled, which stops the WebView loading it, only when the
                // handler's result equals 1.
                return AppLinkHandler(context).handleUrl(context, url).result == 1
            } else {
                val profileFragment = webViewListener.getFragment()
                val viewModel: ProfileViewModel = profileFragment.mViewModel
                // The last update time is cleared before the fragment decides whether it handles
                // the URL. Its answer is returned as is.
                viewModel.clearLastTimeUpdate()
                return profileFragment.manageUri(
                    url
                )
            }
        }
    }
}
