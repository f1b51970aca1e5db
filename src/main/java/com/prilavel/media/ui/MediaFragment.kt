/*
 * Shows the media page either inside the app's web view or in browser mode, depending on the
 * inherited okWebView flag. setupView builds the toolbar, subscribes to the view model's two URL
 * streams and then captures the flag, handler and toolbar in a FlagPair. loadUrl asks the view
 * model to push the page URL into one of those streams, and the matching observer loads it in the
 * web view or passes it to openInBrowser. URL interception sends video deep links to another
 * screen and other non-http links to AppLinkHandler. Back navigation uses the FlagPair.
 */
package com.prilavel.media.ui

import com.prilavel.hablolmatin.R

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.download4.AppLinkHandler
import com.bumptech.glide.FragmentHelper
import com.prilavel.core.BaseWebView
import io.sentry.config.ScreenHelper
import mediahandler.MediaHandler
import app.model.holder.FlagPair
import ui.showcase.ShowcaseClickListener

class MediaFragment : BaseWebView() {

    /**
     * ViewModelProvider scoped to this fragment, created on first access, so loadUrl and setupView
     * share one instance.
     */
    private val _viewModel: MediaViewModel by lazy {
        ViewModelProvider(this)[MediaViewModel::class.java]
    }
    /**
     * Assigned only at the end of setupView; handleWebViewBack reads it, so back handling before
     * setupView throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaViewHelper: FlagPair
    /**
     * Stays null in browser mode, because setupToolbar builds it only when okWebView is true.
     */
    private var toolbar: ShowcaseClickListener? = null

    /**
     * Read once, when setupView builds mediaViewHelper; a later assignment does not change the
     * value already passed in.
     */
    var handler: MediaHandler? = null

    override fun loadUrl() {
        // Does not load anything directly: the view model sets one of its LiveData values, and the
        // observers registered in setupView act on it.
        _viewModel.loadPage(okWebView)
    }

    override fun onWebPageStarted() {}

    override fun onWebPageFinished() {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun getLayoutIdBrowser(): Int {
        return R.layout.fragment_browser
    }

    override fun getBindView(): ViewBinding? {
        return null
    }

    override fun setupView() {
        setupToolbar()
        observeOpenWebView()
        observeOpenBrowser()
        // Built last so it captures the toolbar setupToolbar just created, or null in browser
        // mode.
        mediaViewHelper = FlagPair(okWebView, handler, toolbar)
    }

    private fun setupToolbar() {
        if (okWebView) {
            toolbar = ShowcaseClickListener.Builder()
                .setView(currView)
                .setTitle(getString(R.string.txtMedia))
                .setShowBackButton(false)
                .setBackListener { handleWebViewBack() }
                .build()
        } else {
            setTitleInChromeMode(getString(R.string.txtMedia))
            hideBackIcon()
        }
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        val appName = getString(R.string.hb_schema)
        var finishHostName = false

        try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            val host = uri.host

            // Because && binds tighter than ||, the parenthesised part accepts either scheme, and
            // the host must also be "video". All three comparisons ignore case.
            finishHostName =
                (scheme != null && scheme.equals("hablolmatin", ignoreCase = true) || scheme != null && scheme.equals(
                    appName,
                    ignoreCase = true
                )) && host != null && host.equals("video", ignoreCase = true)

            if (!finishHostName) {
                finishHostName = url.regionMatches(0, "hablolmatin://video", 0, 19, ignoreCase = true)
            }
        } catch (e: Exception) {
        }

        var bRet = false
        if (finishHostName) {
            val uri = Uri.parse(url)
            (requireActivity() as? app.config4.FragmentSwitchListener)?.onSwitch(ScreenHelper.videoScreenForLink(uri), true, "", false)
            bRet = true
        } else if (!url.startsWith(
                "http",
                false
            )
        ) {
            // Only URLs not starting with "http" reach here, which covers both http and https.
            val appLinkHandler = AppLinkHandler(mContext)

            val pair = appLinkHandler.handleUrl(mContext, url)
            if (pair.result == 1) {
                bRet = true
            }
        }
        return bRet
    }

    override fun handleWebViewBack(): Boolean {
        webView?.let {
            // Captured before goBack, because afterwards canGoBack describes the new page.
            val bRet = it.canGoBack()
            if (it.canGoBack()) {
                it.goBack()
                // Runs only when this step back emptied the history. If the pair's flag is
                // enabled, the layout is reset and first is told to show.
                if (!it.canGoBack()) {
                    if (mediaViewHelper.enabled) {
                        mediaViewHelper.second?.resetLayout()
                        mediaViewHelper.first?.onShow()
                    }
                }
            }
            return bRet
        }
        return false
    }

    private fun observeOpenWebView() {
        _viewModel.openWeb()
            .observe(this) { url ->
                loadWebView(url)
            }
    }


    private fun observeOpenBrowser() {
        _viewModel.openBrowser()
            .observe(this) { url ->
                openInBrowser(url)
            }
    }

    companion object
}
