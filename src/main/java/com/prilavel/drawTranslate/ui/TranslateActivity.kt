/*
 * Hosts the translation reading screen. Setup reads where to start from either a link URI or
 * intent extras, then places a DrawTranslateFragment in main_container. Control runs setupView →
 * initViews → prepare → prepareBundle → hasBundle, which fills the fields through manageUri or
 * manageExtra. If neither yields usable input, the activity starts HomeActivity and finishes, and
 * initViews stops. Otherwise manageSearch may lower the mode before the fragment is built. Back
 * presses go to the current fragment when it is a DrawTranslateFragment or a FontQuranFragment.
 */
package com.prilavel.drawTranslate.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.prilavel.drawTranslate.ui.fragment.DrawTranslateFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityQuranBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.quran.fontQuran.ui.FontQuranFragment
import com.prilavel.searchquran.ui.activity.T9ResultSearch
import dagger.hilt.android.AndroidEntryPoint
import q6.DeviceHelper
import q6.ZipExtractor

@AndroidEntryPoint
class TranslateActivity:
    Hilt_TranslateActivity<TranslateActivityViewModel>()  {

    private lateinit var binding: ActivityQuranBinding

    /**
     * These fields hold the start state passed to DrawTranslateFragment.newInstance and are filled
     * before the fragment is created.
     */
    private var arrayListIndex: IntArray? = null
    private var isLoading: Boolean = false
    private var isPlay = false
    private var telralorID = 0
    private var telralorType = 0
    private var sureNumber: Int = 0
    /**
     * The mode stays -1 until parsed. The value 2 is the search mode, which manageSearch turns
     * into 1 when searchWord is empty.
     */
    private var mModeShowList = -1
    private var lastTelralorSure = -1
    private var lastTelralorAye = -1
    private var ayeNumber: Int = 1

    private var searchWord = ""

    private val _viewModel : TranslateActivityViewModel by viewModels()

    /**
     * Only when main_container holds neither Quran fragment, or nothing, does the default back
     * behaviour run.
     */
    override fun onBackPressed() {
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)) {
            is DrawTranslateFragment -> {
                currentFragment.onBackPressed()
            }
            is FontQuranFragment -> {
                currentFragment.onBackPressed()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun setupView() {
        // The view model receives the lifecycle before initViews, which may finish the activity.
        _viewModel.lifeCycle = lifecycle
        initViews()
    }

    override fun getViewModel(): TranslateActivityViewModel = _viewModel

    override fun getLayoutId(): Int = R.layout.activity_quran

    override fun getLayoutName(): String = "View_Translate"

    override fun getStyleId(): Int = 0

    /**
     * Inflating here also assigns binding, so binding is usable only after this method has run.
     */
    override fun getViewBinding(): ViewBinding {
        binding = ActivityQuranBinding.inflate(layoutInflater)
        return binding
    }

    private fun backToMainPage() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * A data URI takes precedence over extras and counts as success when it parses; extras may fail.
     */
    private fun hasBundle(): Boolean {
        val intent = intent
        val data = intent.data

        return if (data != null) {
            try {
                manageUri(data)
                true
            } catch (e: IndexOutOfBoundsException) {
                false
            } catch (e: NumberFormatException) {
                false
            }
        } else {
            manageExtra(intent)
        }

    }

    /**
     * isFinishing is true once backToMainPage has called finish(), so no fragment is attached to a
     * closing activity.
     */
    private fun initViews() {
        prepare()
        if (isFinishing) return
        openQuranFragmentConsiderFontType()
    }

    /**
     * Missing keys default to aye 0, sure 1 and mode 1. In mode 2, when T9ResultSearch.menuItems
     * is null and no search word came in, it returns false before reading the remaining extras.
     */
    private fun manageExtra(intent: Intent): Boolean {
        val bundle = intent.extras
        if (bundle != null) {
            ayeNumber = bundle.getInt(KEY_AYE, 0)
            sureNumber = bundle.getInt(KEY_SURE, 1)
            mModeShowList = bundle.getInt(KEY_MODE, 1)
            searchWord = bundle.getString(KEY_SEARCH_WORD, "")
            if (mModeShowList == 2) {
                if (T9ResultSearch.menuItems == null && searchWord.isEmpty()) {
                    return false
                }
            }
            arrayListIndex = bundle.getIntArray(KEY_ARRAY)
            isPlay = bundle.getBoolean(KEY_PLAY, false)

            // Screen type 8 turns off playback whatever the extra says.
            if (DeviceHelper.getScreenType() == 8)
                isPlay = false

            // The last sure and aye default to 0 here, but type and id default to -1. The URI path
            // sets all four to -1.
            lastTelralorSure = bundle.getInt(KEY_TELRALOR_LAST_SURE, 0)
            lastTelralorAye = bundle.getInt(KEY_TELRALOR_LAST_AYE, 0)
            telralorType = bundle.getInt(KEY_TELRALOR_TYPE, -1)
            telralorID = bundle.getInt(KEY_TELRALOR_ID, -1)
        } else
            return false

        return true
    }

    private fun manageSearch() {
        if (mModeShowList == 2) {
            if (searchWord.isEmpty()) {
                mModeShowList = 1
            }
        }
    }

    /**
     * Reads sure and aye from the first two query parameters by position, not by name. For
     * example, "…?s=2&a=255" gives firstArray ["?s=2", "a=255"], so sureNumber is 2 and ayeNumber
     * is 255. A missing '?' or a missing parameter or value throws IndexOutOfBoundsException, and
     * a non-number throws NumberFormatException; hasBundle catches both.
     */
    private fun manageUri(url: Uri) {

        val firstArray: Array<String>
        val numbers: String
        var secondArray = url.toString()
        // The leading '?' stays on the first piece, but it sits before '=', so the parsed value is
        // unaffected.
        secondArray = secondArray.substring(secondArray.indexOf("?"))
        firstArray = secondArray.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val numberStringSure = firstArray[0]
        val numbersSure =
            numberStringSure.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        sureNumber = numbersSure[1].toInt()

        val numbersSecondString = firstArray[1]
        numbers = numbersSecondString.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        ayeNumber = numbers.toInt()

        // A link always opens in mode 1, without playback or telralor context.
        isPlay = false

        telralorType = -1
        telralorID = -1
        lastTelralorSure = -1
        lastTelralorAye = -1

        mModeShowList = 1

    }

    /**
     * Requires main_container to hold a DrawTranslateFragment at that moment; otherwise the cast
     * throws.
     */
    fun isPlayingSound(): Boolean {
        val test: DrawTranslateFragment =
            supportFragmentManager.findFragmentById(R.id.main_container) as DrawTranslateFragment
        return test.isPlayingSound
    }

    private fun openDrawingQuranFragment() {

        val direction = DrawTranslateFragment.newInstance(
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

        navigate(
            direction,
            R.id.main_container,
            false,
            ZipExtractor.navOptions(this),
            false
        )

    }

    /**
     * manageSearch must run before the fragment is built so that the adjusted mode is the one
     * passed on.
     */
    private fun openQuranFragmentConsiderFontType() {
        manageSearch()
        openDrawingQuranFragment()
    }

    /**
     * On failure nothing is set here, because prepareBundle has already sent the user home.
     */
    private fun prepare() {
        if (prepareBundle())
            isLoading = false
    }

    /**
     * Navigation home happens inside this method, so callers only need to check isFinishing.
     */
    private fun prepareBundle(): Boolean {
        return if (hasBundle()) {
            true
        } else {
            backToMainPage()
            false
        }
    }

    /**
     * These are the extra keys manageExtra reads, and senders must use exactly these names.
     */
    companion object {
        const val KEY_SURE = "current"
        const val KEY_PLAY = "isPlay"
        const val KEY_ARRAY = "arrayList"
        const val KEY_AYE = "aye"
        const val KEY_MODE = "mode"
        const val UPDATE_QURAN_SOUND =
            "update_quran_sound"
        const val UPDATE_QURAN_DISPLAY =
            "update_quran_display"
        const val KEY_TELRALOR_LAST_SURE = "sureTelralor"
        const val KEY_TELRALOR_LAST_AYE = "ayeTelralor"
        const val KEY_TELRALOR_TYPE = "telralorType"
        const val KEY_TELRALOR_ID = "telralorID"

        const val KEY_SEARCH_WORD = "searchWord"
    }
}
