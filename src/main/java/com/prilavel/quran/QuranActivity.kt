/*
 * Hosts a Quran reading screen whose fragment depends on the chosen Arabic font. setupView reads
 * the launch intent into fields, either from a link whose query gives sure and aye or from a
 * bundle of extras, and then asks the view model for the font type. If neither source is usable,
 * the user is sent back to the home screen. The view model's LiveData then picks the drawing or
 * the font fragment, and both are built from the same fields. onResume rebuilds the fragment when
 * the font name has changed, and back presses go to whichever of the two fragments is shown.
 */
package com.prilavel.quran

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import cb.QuranFontType

import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityQuranBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.quran.drawQuran.ui.quran.DrawQuranFragment
import com.prilavel.quran.fontQuran.ui.FontQuranFragment
import com.prilavel.searchquran.ui.activity.T9ResultSearch

import q6.DeviceHelper
import q6.FragmentUtils

class QuranActivity : Hilt_QuranActivity<QuranActivityViewModel>() {

    /**
     * Display mode from KEY_MODE. Mode 2 needs search results, and checkSearch drops it to 1 when
     * they are absent.
     */
    private var mModeShowList = -1
    /**
     * Set only by the two open methods. Reading it before a fragment has been opened, as
     * isPlayingSound does, throws.
     */
    private lateinit var currentFragment: Fragment
    private lateinit var binding: ActivityQuranBinding
    private val _viewModel: QuranActivityViewModel by viewModels()
    /**
     * Stays -1 until the intent is read. A bundle defaults it to 0 and a link sets it to -1.
     */
    private var lastTelralorSure = -1
    private var lastTelralorAye = -1
    private var ayeNumber = 1
    private var sureNumber = 0
    private var telralorType = 0
    private var telralorID = 0
    private var isPlay: Boolean = false
    private var arrayListIndex: IntArray? = null
    private var isLoading = false

    private var searchWord = ""

    private fun backToMainPage() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun changeFragment() {
        navigate(
            currentFragment,
            R.id.div_parent_fragment,
            false,
            FragmentUtils.shouldAddFragment(this),
            false
        )
    }

    /**
     * Returns false when there are no extras, or for mode 2 when there are neither
     * T9ResultSearch.menuItems nor a search word; either case sends the user home. Missing keys
     * default to aye 0, sure 1 and mode 1.
     */
    private fun checkBundle(extras: Bundle?): Boolean {
        if (extras != null) {
            ayeNumber = extras.getInt(KEY_AYE, 0)
            sureNumber = extras.getInt(KEY_SURE, 1)
            mModeShowList = extras.getInt(KEY_MODE, 1)
            searchWord = extras.getString(KEY_SEARCH_WORD, "")
            if (mModeShowList == 2 && (T9ResultSearch.menuItems == null && searchWord.isEmpty())) return false

            arrayListIndex = extras.getIntArray(KEY_ARRAY)
            isPlay = extras.getBoolean(KEY_PLAY, false)
            // Playback is turned off whenever the device type is 8, even if the caller asked for
            // it.
            if (DeviceHelper.getDeviceType() == 8)
                isPlay = false

            lastTelralorSure = extras.getInt(KEY_TELRALOR_LAST_SURE, 0)
            lastTelralorAye = extras.getInt(KEY_TELRALOR_LAST_AYE, 0)
            telralorType = extras.getInt(KEY_TELRALOR_TYPE, -1)
            telralorID = extras.getInt(KEY_TELRALOR_ID, -1)
            // This call comes last because the font type it emits makes the observer build the
            // fragment from the fields set above.
            _viewModel.checkQuranFontType()
            return true
        }

        return false
    }

    /**
     * A link takes priority over extras, and a malformed link makes this return false instead of
     * crashing.
     */
    private fun checkHasBundle(intent: Intent): Boolean {
        val uri = intent.data
        return if (uri != null) {
            try {
                manageUri(uri)
                true
            } catch (e: IndexOutOfBoundsException) {
                false
            } catch (e: NumberFormatException) {
                false
            }
        } else {
            checkBundle(intent.extras)
        }
    }

    /**
     * Mode 2 is kept for the drawing font only when T9ResultSearch.menuItems exists, and for the
     * text view font only when searchWord is non-empty; otherwise it drops to 1.
     */
    private fun checkSearch(quranFontType: QuranFontType) {
        if (mModeShowList == 2) {
            if (
                (quranFontType == QuranFontType.DRAWING_FONT && T9ResultSearch.menuItems == null) ||
                (quranFontType == QuranFontType.TEXTVIEW_FONT && searchWord.isEmpty())
            ) mModeShowList = 1

        }
    }

    private fun initViews() {
        preparePublicVar()
        prepare()
    }

    // Reads the sure and aye numbers from the first two query parameters
    private fun manageUri(uri: Uri) {
        val data = uri.toString()
        // The substring keeps the '?', so for '...?sure=2&aye=5' the parts are '?sure=2' and
        // 'aye=5'. Splitting each on '=' and taking index 1 gives 2 and 5.
        val value = data.substring(data.indexOf("?"))
        val values = value.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        sureNumber = values[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        ayeNumber = values[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        // A link always opens in mode 1 without playback, with the telralor fields reset to -1
        // whatever the earlier state.
        isPlay = false
        telralorType = -1
        telralorID = -1
        lastTelralorSure = -1
        lastTelralorAye = -1
        mModeShowList = 1
        _viewModel.checkQuranFontType()
    }

    private fun openDrawingQuranFragment() {
        currentFragment =
            DrawQuranFragment.create(
                mModeShowList,
                sureNumber,
                ayeNumber,
                arrayListIndex,
                isPlay,
                lastTelralorSure, lastTelralorAye, telralorID, telralorType
            )
        changeFragment()
    }

    private fun openFontQuranFragment() {
        currentFragment =
            FontQuranFragment.createFragment(
                mModeShowList,
                sureNumber,
                ayeNumber,
                arrayListIndex,
                isPlay,
                lastTelralorSure, lastTelralorAye, telralorID, telralorType, searchWord
            )
        changeFragment()
    }

    private fun openQuranFragmentConsiderFontType(quranFontType: QuranFontType) {
        checkSearch(quranFontType)
        if (quranFontType == QuranFontType.DRAWING_FONT)
            openDrawingQuranFragment()
        else
            openFontQuranFragment()
    }

    private fun prepare() {
        // isLoading is cleared only when the intent was usable; otherwise the activity has already
        // been finished.
        if (prepareBundle()) isLoading = false
    }

    private fun prepareBundle(): Boolean {
        return if (checkHasBundle(intent))
            true
        else {
            backToMainPage()
            false
        }
    }

    private fun preparePublicVar() {
        active = true
    }

    private fun setupObservers() {
        // The value may be set during initViews, before this observer exists. LiveData delivers
        // the latest value once the observer is active, so the fragment still opens.
        _viewModel.showFragmentConsiderByFontType.observe(this) {
            openQuranFragmentConsiderFontType(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quran
    }

    override fun getLayoutName(): String {
        return "View_Quran"
    }

    override fun getStyleId(): Int {
        return 0
    }

    override fun getViewBinding(): ViewBinding {
        binding = ActivityQuranBinding.inflate(layoutInflater)

        return binding
    }

    override fun getViewModel(): QuranActivityViewModel {
        return _viewModel
    }

    /**
     * Asks the last opened fragment whether it is playing sound, and returns false for any other
     * fragment.
     */
    val isPlayingSound: Boolean
        get() = when (currentFragment) {
            is DrawQuranFragment -> (currentFragment as DrawQuranFragment).isPlayingSound
            is FontQuranFragment -> (currentFragment as FontQuranFragment).isPlayingSound
            else -> false
        }

    override fun onBackPressed() {
        // The active flag is cleared on every back press, including those the fragments handle
        // themselves.
        active = false
        val currentFragment = supportFragmentManager.findFragmentById(R.id.div_parent_fragment)
        if (currentFragment is DrawQuranFragment)
            currentFragment.onBackPressed()
        else if (currentFragment is FontQuranFragment)
            currentFragment.onBackPressed()
        else
            super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // A font name that changed since the last check makes the view model re-emit, which
        // rebuilds the fragment.
        _viewModel.checkFontNameIsChanged()
    }

    override fun setupView() {
        // The order matters: the lifecycle is passed first, then the intent is read and the font
        // type requested, and only then is the observer registered.
        _viewModel.setLifeCycle(lifecycle)
        initViews()
        setupObservers()
    }

    companion object {
        @JvmField
        var active: Boolean = false

        @JvmField
        var callSettingPlayer: Boolean = false

        const val KEY_ARRAY = "arrayList"

        const val KEY_AYE = "aye"

        const val KEY_TELRALOR_ID = "telralorID"

        const val KEY_TELRALOR_LAST_AYE = "ayeTelralor"

        const val KEY_TELRALOR_LAST_SURE = "sureTelralor"

        const val KEY_TELRALOR_TYPE = "telralorType"

        const val KEY_MODE = "mode"

        const val KEY_PAGE_NUMBER = "pageNumber"

        const val KEY_PLAY = "isPlay"

        const val KEY_POSITION = "position"

        const val KEY_SEARCH_WORD = "searchWord"

        /**
         * The sure number is passed under the key 'current'.
         */
        const val KEY_SURE = "current"
    }
}
