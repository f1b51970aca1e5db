/*
 * Hosts the tafsir screen. It hands the launching intent's URI or extras to the view model, then
 * shows whatever fragment the view model emits in R.id.fl_host_fragment. It returns to the home
 * screen when there is no input or the emitted value is null. Back presses are routed to the
 * hosted tafsir fragment, and each resume checks whether the current tafsir is fully downloaded.
 */
package com.prilavel.quranShow.tafsir.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.google.gson.internal.AppGlobals
import com.prilavel.base.BaseActivity
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityTafsirBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import app.storage.ContentStore

@AndroidEntryPoint
class TafsirActivity : Hilt_TafsirActivity() {

    private lateinit var binding: ActivityTafsirBinding
    private val viewModel: TafsirActivityViewModel by viewModels()

    private fun backToMainPage() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Enabled from the start, so it intercepts every back press while the activity is started; the
     * two known fragment types handle back themselves.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_host_fragment)
            when (fragment) {
                is DrawTafsirFragment -> {
                    fragment.onBackPressed()
                }
                is CommentHtmlFragment -> {
                    fragment.onBackPressed()
                }
                else -> handleDefaultBack()
            }
        }
    }

    private fun handleDefaultBack() {
        // Disabling first lets the dispatcher skip this callback and fall through to the default
        // behaviour, which usually finishes the activity; without it the call would re-enter
        // handleOnBackPressed. Re-enabling keeps later presses routed here.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    private fun hasBundle(): Boolean {
        val intent = intent
        // A data URI wins over extras; only one of the two is passed to the view model.
        intent.data?.let { uri ->
            viewModel.manageUri(uri)
            return true
        }
        intent.extras?.let { bundle ->
            viewModel.manageExtra(bundle)
            return true
        }
        return false
    }

    private fun initObservers() {
        collectWithLifecycle(viewModel.fragment) { fragmentInfo ->
            if (fragmentInfo == null) {
                // A null emission means there is nothing to show, so the screen is replaced by the
                // home activity.
                backToMainPage()
                return@collectWithLifecycle
            }

            navigate(
                fragmentInfo,
                R.id.fl_host_fragment,
                false,
                AppGlobals.fragmentTag(this@TafsirActivity),
                false
            )
        }
    }

    fun manageOpenFragment(): Boolean {
        // With neither a URI nor extras, the activity finishes and opens home; onCreate still goes
        // on to register observers and the back callback.
        if (!hasBundle()) {
            this.backToMainPage()
            return false
        }

        return true
    }

    fun manageOpenTafsirFragment(bundle: Bundle) {
        viewModel.manageExtra(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        active = true
        binding = ActivityTafsirBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.activity_tafsir, "View_Tafsir")

        manageOpenFragment()
        initObservers()

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDestroy() {
        // Back and finish both end here: the Quran page shows its share row again.
        active = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val isDownloaded: Boolean = ContentStore.getInstance(this)
            .isFullyDownloaded(viewModel.getCurrentTafsirId(), 3)
        if (!isDownloaded) {
            showMessageDownload(viewModel.getCurrentTafsirId())
        }
    }

    fun showMessageDownload(msgId: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_host_fragment)
        if (fragment is DrawTafsirFragment) {
            fragment.showMessageDownload(msgId)
        } else {
            (fragment as CommentHtmlFragment).showMessageDownload(msgId)
        }
    }

    companion object {
        /** True while the tafsir screen is open (DrawQuranFragment.preparePublicVar reads it). */
        @JvmField
        var active = false

        const val KEY_MODE = "mode"

        const val KEY_CURRENT_PAGE = "current_page"

        const val KEY_SURE = "sure"

        const val KEY_AYE = "aye"

        const val KEY_LAST_VIEW = "lastPositionView"

        const val KEY_SEARCH_WORD = "searchWord"

        const val KEY_IS_SEARCH = "isSearch"

        const val KEY_SEARCH_ITEMS = "searchItems"

        const val KEY_MIN = "min"

        const val KEY_MAX = "max"

        const val UPDATE_QURAN_DISPLAY = "update_quran_display"
    }
}
