/*
 * Hosts one Quran page fragment in fl_host_fragment, either DrawQuranFragment or
 * FontQuranFragment, picked by the FontType that the view model publishes. onCreate reads the
 * start position from a data URI, whose first two query values are the sure and the aye, or else
 * from intent extras. If neither gives valid input, it opens HomeActivity and finishes. Valid
 * input leads to checkQuranFontType, and the observer opens the fragment. Before each swap, the
 * sure and aye shown so far are copied from the current fragment, so a font change keeps the
 * reader's place. Back presses go to the fragment's own onBackPressed when one of the two types is
 * shown.
 */
package com.prilavel.quranShow.quran

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityQuranBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment
import com.prilavel.searchquran.ui.activity.T9ResultSearch
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceUtils
import app.text.arabic.FontType

/**
 * Palgah Safhe Quran
 * @see BaseActivity
 */
@AndroidEntryPoint
class QuranActivity : Hilt_QuranActivity() {

    //view Part
    private lateinit var binding: ActivityQuranBinding
    /**
     * Set only when a fragment is opened, so isPlayingSound must not run before the first FontType
     * reaches the observer.
     */
    private lateinit var currentFragment: Fragment

    //logical Part
    private var ayeNumber = 1
    private var sureNumber = 0

    private var isPlay = false
    private var telralorID = 0
    private var telralorType = 0
    /**
     * Stays -1 until a URI or extras set it; manageSearch treats value 2 as needing search data.
     */
    private var mModeShowList = -1
    private var lastTelralorSure = -1
    private var lastTelralorAye = -1
    private var arrayListIndex: IntArray? = null
    private var searchWord = ""

    private val _viewModel: QuranActivityViewModel by viewModels()

    private var isLoading = false

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The shared flag is cleared on every back press, before the press is routed.
            active = false
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_host_fragment)

            when (fragment) {
                is DrawQuranFragment -> fragment.onBackPressed()
                is FontQuranFragment -> fragment.onBackPressed()
                else -> handleDefaultBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuranBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.activity_quran, "View_Quran")

        initViews()
        setupObservers()
        // Registered with this activity as lifecycle owner, so the callback goes away when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        // The font is checked again on each resume; any FontType the view model then publishes
        // goes through the observer and may replace the fragment.
        _viewModel.checkFontNameIsChanged()
    }

    // -------------------------------- | Initialization | --------------------------------

    private fun initViews() {
        preparePublicVar()
        prepare()
    }

    private fun preparePublicVar() {
        active = true
    }

    private fun prepare() {
        // isLoading is cleared only for valid input; invalid input has already finished the
        // activity.
        if (prepareBundle()) isLoading = false
    }

    private fun setupObservers() {
        _viewModel.showFragmentConsiderByFontType.observe(this) { fontType ->
            openQuranFragmentConsiderFontType(fontType)
        }
    }

    // -------------------------------- | Navigation & Flow | --------------------------------

    private fun prepareBundle(): Boolean = if (hasBundle()) true else {
        // Without a usable position there is no page to show, so the user goes back home.
        backToMainPage()
        false
    }

    private fun backToMainPage() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun openFontQuranFragment() {
        currentFragment = FontQuranFragment.newInstance(
            mModeShowList,
            sureNumber,
            ayeNumber,
            arrayListIndex,
            isPlay,
            lastTelralorSure,
            lastTelralorAye,
            telralorID,
            telralorType,
            searchWord
        )
        changeFragment()
    }

    private fun openDrawingQuranFragment() {
        currentFragment = DrawQuranFragment.newInstance(
            mModeShowList,
            sureNumber,
            ayeNumber,
            arrayListIndex,
            isPlay,
            lastTelralorSure,
            lastTelralorAye,
            telralorID,
            telralorType
        )
        changeFragment()
    }

    private fun changeFragment() {
        navigate(currentFragment, R.id.fl_host_fragment, false, null, false)
    }

    fun isPlayingSound(): Boolean = when (currentFragment) {
        is DrawQuranFragment -> (currentFragment as DrawQuranFragment).isPlayingSound()
        is FontQuranFragment -> (currentFragment as FontQuranFragment).isPlayingSound
        else -> false
    }

    // -------------------------------- | Helpers & Logic | --------------------------------

    private fun hasBundle(): Boolean {
        val intent = intent
        val uri = intent.data
        // A data URI takes precedence over extras and is valid input when its values parse.
        return if (uri != null) {
            try {
                manageUri(uri)
            } catch (e: IndexOutOfBoundsException) {
                // A link with no '?' or with fewer than two parameters throws here, since indexOf
                // gives -1 and substring(-1) throws; that counts as invalid input.
                return false
            } catch (e: NumberFormatException) {
                // A parameter value that is not numeric, such as "x", is also invalid input.
                return false
            }
            true
        } else {
            manageExtra(intent)
        }
    }

    private fun manageSearch(fontType: FontType) {
        // Mode 2 falls back to 1 when the data the chosen font needs is missing. Drawing needs
        // T9ResultSearch.menuItems and text needs searchWord; for example, mode 2 with
        // TEXTVIEW_FONT and an empty searchWord becomes mode 1.
        if (mModeShowList == 2) {
            mModeShowList = when (fontType) {
                FontType.DRAWING_FONT -> if (T9ResultSearch.menuItems == null) 1 else mModeShowList
                FontType.TEXTVIEW_FONT -> if (searchWord.isEmpty()) 1 else mModeShowList
            }
        }
    }

    private fun manageUri(uri: Uri) {
        // The query part keeps its leading '?'. Only each value after '=' is used, so "?s=2&a=5"
        // gives sure 2 and aye 5 whatever the names are.
        val queryPart = uri.toString().substring(uri.toString().indexOf("?"))
        // dropLastWhile drops empty trailing pieces, such as the one after a final '&'.
        val params = queryPart.split("&".toRegex()).dropLastWhile { it.isEmpty() }

        sureNumber = params[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }[1].toInt()
        ayeNumber = params[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }[1].toInt()

        // A link always opens in mode 1, with no playback and no telralor. The -1 values mark telralor
        // as unset.
        isPlay = false
        mModeShowList = 1
        telralorType = -1
        telralorID = -1
        lastTelralorSure = -1
        lastTelralorAye = -1

        // The fragment is not opened here; it opens when the FontType result reaches the observer.
        _viewModel.checkQuranFontType()
    }

    private fun manageExtra(intent: Intent): Boolean {
        val bundle = intent.extras ?: return false

        // Missing extras default to aye 0, sure 1 and mode 1.
        ayeNumber = bundle.getInt(KEY_AYE, 0)
        sureNumber = bundle.getInt(KEY_SURE, 1)
        mModeShowList = bundle.getInt(KEY_MODE, 1)
        searchWord = bundle.getString(KEY_SEARCH_WORD, "")

        // Mode 2 needs menuItems or a search word; with neither, the extras are rejected.
        if (mModeShowList == 2 && T9ResultSearch.menuItems == null && searchWord.isEmpty()) {
            return false
        }

        arrayListIndex = bundle.getIntArray(KEY_ARRAY)
        isPlay = bundle.getBoolean(KEY_PLAY, false)
        if (DeviceUtils.getDeviceType() == 8) isPlay = false

        // Missing last-telralor extras default to 0, while a URI sets them to -1.
        lastTelralorSure = bundle.getInt(KEY_TELRALOR_LAST_SURE, 0)
        lastTelralorAye = bundle.getInt(KEY_TELRALOR_LAST_AYE, 0)
        telralorType = bundle.getInt(KEY_TELRALOR_TYPE, -1)
        telralorID = bundle.getInt(KEY_TELRALOR_ID, -1)

        _viewModel.checkQuranFontType()
        return true
    }

    internal fun openQuranFragmentConsiderFontType(fontType: FontType) {
        // On the first emission no fragment is hosted yet, so the position parsed from the input
        // is kept.
        updateCurrentPositionFromFragment()

        manageSearch(fontType)

        if (fontType == FontType.DRAWING_FONT) {
            openDrawingQuranFragment()
        } else {
            openFontQuranFragment()
        }
    }

    private fun handleDefaultBack() {
        // Turning this callback off lets the next callback or the activity's default back handling
        // run. Turning it back on makes later presses reach the fragment again.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    private fun updateCurrentPositionFromFragment() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_host_fragment)

        when (currentFragment) {
            is DrawQuranFragment -> {
                sureNumber = currentFragment.currentSureNumber
                ayeNumber = currentFragment.currentAyeNumber
            }

            is FontQuranFragment -> {
                sureNumber = currentFragment.currentSureNumber
                ayeNumber = currentFragment.currentAyeNumber
            }
        }
    }

    companion object {
        @JvmField
        var active = false
        @JvmField
        var callSettingPlayer = false

        /**
         * Extra keys that manageExtra reads when the activity starts without a data URI.
         */
        const val KEY_AYE = "aye"
        const val KEY_SURE = "current"
        const val KEY_MODE = "mode"
        const val KEY_SEARCH_WORD = "searchWord"
        const val KEY_ARRAY = "arrayList"
        const val KEY_PLAY = "isPlay"
        const val KEY_POSITION = "position"
        const val KEY_TELRALOR_ID = "telralorID"
        const val KEY_TELRALOR_TYPE = "telralorType"
        const val KEY_TELRALOR_LAST_SURE = "sureTelralor"
        const val KEY_TELRALOR_LAST_AYE = "ayeTelralor"
    }
}
