/*
 * Screen that hosts the sure list, its search header and its navigation drawer, all built over the
 * same content view with this activity as their listener. onCreate reads the launch intent (a URI
 * query or extras) into pageMode and currentTab before building the list holder, search controller
 * and menu controller, and applies those values only afterwards, so prepareBundle must run first.
 * Controller callbacks such as search text, sort order, qari change and category switch are
 * forwarded to the list holder. Back and menu key presses check the drawer first, and onResume
 * refreshes the list, header icon, free-sounds hint and storage snackbar.
 */
package com.prilavel.jalledex.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import app.ads.AdsBannerView
import com.prilavel.hablolmatin.R
import com.prilavel.quranShow.quran.QuranActivity
import app.config4.FontConfig
import dagger.hilt.android.AndroidEntryPoint
import app.dratalor.DratalorMenuController
import app.dratalor.DratalorSearchController
import app.dratalor.SureListHolder
import io.sentry.android.replay.capture.FreeSoundsHintPanel
import app.permission.request.PermissionChecker
import app.storage2.StorageAccessSnackbar

@AndroidEntryPoint
class JalleDexActivity : Hilt_JalleDexActivity(),
    DratalorSearchController.SearchListener,
    DratalorMenuController.MenuActions {
    private var manageListItem: SureListHolder? = null
    private var manageListHeader: DratalorSearchController? = null
    private var manageNavigationAndHeader: DratalorMenuController? = null
    /**
     * Starting tab from the URI or extras; 1 makes onCreate switch the list mode once, unless
     * pageMode is 1.
     */
    private var currentTab = 0
    /**
     * 1 opens the screen locked to the personal list: the category is toggled at startup and back
     * leaves the screen directly.
     */
    var pageMode = 0
    private var isItOnlyInPersonalListMode = false
    /**
     * Last storage snackbar shown, kept so a later onResume can dismiss it once permission is no
     * longer needed.
     */
    private var builder: StorageAccessSnackbar? = null

    private lateinit var backCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayoutView(R.layout.jalledex_content, "View_JalleDex")
        prepareBundle()
        initAdsBanner()
        manageShowFreeSoundHint()

        manageListItem = SureListHolder(this, currView, this)
        manageListHeader = DratalorSearchController(this, currView!!, this).apply { setupSearchHeader() }
        manageListItem?.setupList()
        manageNavigationAndHeader = DratalorMenuController(this, currView!!, this).apply { setupNavigation() }

        if (pageMode == 1) {
            isItOnlyInPersonalListMode = true
            manageNavigationAndHeader!!.switchCategory()
            manageNavigationAndHeader!!.refreshCategoryLabels()
        } else {
            if (currentTab == 1) {
                changeFavorite()
            }
        }

        // Back handling order: an open drawer is closed first; in personal-only mode the screen is
        // left; otherwise the personal list (mode 1) is switched back before the screen is left.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (manageNavigationAndHeader != null && manageNavigationAndHeader!!.closeDrawerIfOpen()) {
                    return
                }

                if (isItOnlyInPersonalListMode) {
                    handleDefaultBack()
                    return
                }

                // in the personal list, back returns to the full sure list
                if (SureListHolder.getPersonalMode() == 1) {
                    manageListItem?.toggleListMode()
                    manageNavigationAndHeader?.refreshCategoryLabels()
                } else {
                    handleDefaultBack()
                }
            }
        }

        this.onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * Disables this callback so the dispatcher passes the press to the next handler, by default
     * finishing the activity, instead of calling handleOnBackPressed again; it is re-enabled for
     * later presses.
     */
    private fun handleDefaultBack() {
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        manageListItem?.cancelPendingRequest()
    }

    override fun switchCategory() {
        manageListItem?.toggleListMode()
    }

    override fun playPersonalList() {
        manageListItem?.playPersonalItems()
    }

    fun changeFavorite() {
        manageListItem?.toggleListMode()
        manageNavigationAndHeader?.refreshCategoryLabels()
    }

    /**
     * Types 1 and 3 only redraw with the new order; other types also persist the sort mode and
     * reload the list, e.g. changeOrder(2, 0) saves and reloads while changeOrder(1, 0) only calls
     * updateUI.
     */
    override fun changeOrder(typeOrder: Int, sortOrder: Int) {
        manageListItem?.setOrderType(typeOrder)
        manageListItem?.setOrderSort(sortOrder)
        manageListItem?.updateUI()
        if (typeOrder != 1 && typeOrder != 3) {
            manageListItem?.saveSortMode()
            manageListItem?.updateList()
        }
    }

    override fun changeQari() {
        manageListItem?.updateList()
    }

    override fun updateListWithSearchText(searchText: String) {
        manageListItem?.setFilterText(searchText)
        manageListItem?.updateUI()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The menu key toggles the drawer: an open drawer is closed, otherwise it opens from the
        // start edge and theme colors are reapplied; every path still returns the default result
        // from super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (manageNavigationAndHeader != null) {
                if (manageNavigationAndHeader!!.closeDrawerIfOpen()) {
                    return super.onKeyDown(keyCode, event)
                }

                manageNavigationAndHeader?.drawerLayout?.openDrawer(GravityCompat.START)
                manageNavigationAndHeader?.applyThemeColors()
            }

            return super.onKeyDown(keyCode, event)
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Clears the shared QuranActivity flag each time this screen comes to the front.
        QuranActivity.active = false
        manageShowFreeSoundHint()
        manageListItem?.updateList()
        manageListHeader?.updateIcon()
        checkAndShowSnackBar()
    }

    private fun checkAndShowSnackBar() {
        // Permission is requested only while FontConfig.isFontEnabled is false; on Android 11 (R)
        // and later it is also needed only if the app is not the external storage manager, while
        // below that the missing write permission alone decides.
        val needsPermission = !FontConfig.isFontEnabled && run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionChecker.isAnyPermissionMissing(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) &&
                    !Environment.isExternalStorageManager()
            } else {
                PermissionChecker.isAnyPermissionMissing(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        }

        if (needsPermission) {
            val anchor = findViewById<View>(R.id.nestedScrollView)
            builder = StorageAccessSnackbar().apply {
                context = this@JalleDexActivity
                message = getString(R.string.storage_permission_for_auto_download_text)
                parentView = anchor
                showSnackbar()
            }
        } else {
            builder?.dismissSnackbar()
        }
    }

    private fun initAdsBanner() {
        val adsBannerView = currView?.findViewById<View?>(R.id.adsBanner)
        if (adsBannerView != null) {
            val bannerView = AdsBannerView(this, adsBannerView)
            bannerView.requestAds("2")
        }
    }

    private fun manageShowFreeSoundHint() {
        // Returns without doing anything when the layout has no free-sounds hint view.
        val includeFreeSoundHint = currView?.findViewById<View?>(R.id.lytFreeSounds) ?: return
        val freeSoundsBinding = com.prilavel.hablolmatin.databinding.LayoutFreeSoundsHintBinding.bind(includeFreeSoundHint)
        FreeSoundsHintPanel(this, freeSoundsBinding).update()
    }

    /**
     * A URI in the intent takes priority and extras are read only when there is none, so a deep
     * link leaves pageMode at 0.
     */
    private fun prepareBundle() {
        val tempIntent = getIntent()
        val tempData = tempIntent.getData()

        if (tempData != null) {
            manageUri(tempData)
        } else {
            manageExtra(tempIntent)
        }
    }

    private fun manageUri(data: Uri) {
        try {
            val subStr = data.toString()
            // Reads the value after the first "?" and "=": "...?tab=1" gives params "?tab=1",
            // which splits to ["?tab", "1"], so currentTab is 1. Input without "=", or with more
            // parameters such as "?tab=1&x=2" (giving "1&x"), throws and is caught, and currentTab
            // is reset to 0.
            val index: Int = subStr.indexOf("?")
            if (index != -1) {
                val params: String = subStr.substring(index)

                currentTab = params.split("=")[1].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            currentTab = 0
        }
    }

    private fun manageExtra(intent: Intent) {
        val extras = intent.getExtras()
        if (extras != null) {
            // Missing keys default to 0, the normal mode on the first tab.
            pageMode = extras.getInt(DRATALOR_PAGE_MODE, 0)
            currentTab = extras.getInt(DRATALOR_PAGE_TAG, 0)
        }
    }

    companion object {
        const val DRATALOR_PAGE_MODE: String = "DRATALOR_PAGE_MODE"
        const val DRATALOR_PAGE_TAG: String = "dratalorPage"
    }
}
