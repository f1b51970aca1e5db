/*
 * Opens the translation screen. It reads the surah, ayah, display mode and related values either
 * from a link's query string or from intent extras, then shows a DrawTranslateFragment built from
 * them in R.id.translate_current. When the extras are missing or reject search mode, it starts
 * HomeActivity, finishes, and adds no fragment. Back presses go to the current fragment's own
 * handler when it is a DrawTranslateFragment or FontQuranFragment; otherwise the callback briefly
 * disables itself so the default back action runs.
 */
package com.prilavel.quranShow.translate.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityQuranBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment
import com.prilavel.searchquran.ui.activity.T9ResultSearch
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceUtils

/**
 * اکتیویتی نمایش ترجمه
 */
@AndroidEntryPoint
class TranslateActivity : Hilt_TranslateActivity() {

    /**
     * Stays -1 until parsed. Links set it to 1, and 2 is search mode, which needs a search word or
     * T9ResultSearch.menuItems.
     */
    private var mModeShowList: Int = -1
    private var sureNumber: Int = 0
    private var ayeNumber: Int = 1
    private var isPlay = false
    private lateinit var binding: ActivityQuranBinding
    private var isLoading = false

    private var arrayListIndex: IntArray? = null

    /**
     * Links reset these four to -1, while extras default them to 0 for the last position and -1
     * for type and ID.
     */
    private var lastTelralorSure: Int = -1
    private var lastTelralorAye: Int = -1
    private var telralorType: Int = 0
    private var telralorID: Int = 0
    private var searchWord: String = ""

    // مدیریت دکمه بازگشت بر اساس Fragment فعلی
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (val current = supportFragmentManager.findFragmentById(R.id.translate_current)) {
                is DrawTranslateFragment -> current.onBackPressed()
                is FontQuranFragment -> current.onBackPressed()
                else -> handleDefaultBack()
            }
        }
    }

    private fun initViews() {
        prepare()
        // prepare may already have called finish() through backToMainPage, and this check stops
        // the fragment from being added then.
        if (isFinishing) return
        openQuranFragmentConsiderFontType()
    }

    private fun prepare() {
        if (prepareBundle()) {
            isLoading = false
        }
    }

    private fun prepareBundle(): Boolean {
        return if (hasBundle()) {
            true
        } else {
            backToMainPage()
            false
        }
    }

    private fun backToMainPage() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun handleDefaultBack() {
        // Disabling the callback before re-dispatching keeps it from catching its own back event
        // in a loop; it is re-enabled afterwards.
        backCallback.isEnabled = false
        @Suppress("DEPRECATION")
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    private fun hasBundle(): Boolean {
        val intent = intent

        // A link takes priority over extras and always counts as valid, even with no usable
        // parameters, in which case sure stays 0 and aye stays 1.
        return if (intent.data != null) {
            manageUri(intent.data!!)
            true
        } else {
            manageExtra(intent)
        }
    }

    private fun manageExtra(intent: Intent): Boolean {
        val extras = intent.extras

        if (null != extras) {
            // Defaults used when a key is absent: aye 0, sure 1, mode 1.
            ayeNumber = extras.getInt(KEY_AYE, 0)
            sureNumber = extras.getInt(KEY_SURE, 1)
            mModeShowList = extras.getInt(KEY_MODE, 1)
            searchWord = extras.getString(KEY_SEARCH_WORD, "")
            // Search mode with an empty word and null menuItems is rejected before the remaining
            // extras are read, which sends the user home.
            if (mModeShowList == 2 && T9ResultSearch.menuItems == null
                && searchWord.isEmpty()
            ) return false
            arrayListIndex = extras.getIntArray(KEY_ARRAY)
            isPlay = extras.getBoolean(KEY_PLAY, false)

            // روی این نوع دستگاه پخش خودکار غیرفعال است
            if (DeviceUtils.deviceType() == 8)
                isPlay = false

            lastTelralorSure = extras.getInt(KEY_TELRALOR_LAST_SURE, 0)
            lastTelralorAye = extras.getInt(KEY_TELRALOR_LAST_AYE, 0)

            telralorType = extras.getInt(KEY_TELRALOR_TYPE, -1)
            telralorID = extras.getInt(KEY_TELRALOR_ID, -1)

            return true
        }
        return false
    }

    private fun manageUri(data: Uri) {
        val uri = data.toString()
        // Parameters are taken by position, not by name: the first value becomes sureNumber and
        // the second ayeNumber. For example, "?s=2&a=255" gives sure 2 and aye 255, while a
        // non-integer value leaves the current field unchanged.
        val queryStart = uri.indexOf("?")
        val processing = if (queryStart >= 0) uri.substring(queryStart) else ""
        val extras = processing.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        extras.getOrNull(0)?.let { paramIntValue(it) }?.let { sureNumber = it }

        extras.getOrNull(1)?.let { paramIntValue(it) }?.let { ayeNumber = it }

        // Links never autoplay and always open in mode 1.
        isPlay = false

        telralorType = -1
        telralorID = -1
        lastTelralorSure = -1
        lastTelralorAye = -1

        mModeShowList = 1
    }

    /**
     * Returns the text after the first "=" as an Int, or null when it is missing or not numeric.
     * For example, "a=1=2" yields 1.
     */
    private fun paramIntValue(param: String): Int? =
        param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            .getOrNull(1)?.toIntOrNull()

    private fun manageSearch() {
        // Search mode without a word falls back to mode 1 here, even when manageExtra accepted it
        // because menuItems was set.
        if (mModeShowList == 2 && searchWord.isEmpty())
            mModeShowList = 1
    }

    private fun openQuranFragmentConsiderFontType() {
        manageSearch()
        openDrawingQuranFragment()
    }


    private fun openDrawingQuranFragment() {
        navigate(
            DrawTranslateFragment.newInstance(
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
            ),
            R.id.translate_current,
            false,
            null,
            false
        )
    }

    /**
     * This is valid only while a DrawTranslateFragment occupies the container; otherwise the cast
     * throws.
     */
    val isPlayingSound: Boolean
        get() = (supportFragmentManager.findFragmentById(R.id.translate_current) as DrawTranslateFragment).isPlayingSound()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuranBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.activity_translate, "View_Translate")

        // Setup runs before the back callback is registered, so the fragment is already in place
        // when back handling starts.
        initViews()

        // ثبت Back کشی
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    companion object {

        /**
         * These keys name the intent extras read in manageExtra; callers must use the same
         * strings.
         */
        const val KEY_SURE: String = "current"
        const val KEY_AYE: String = "aye"
        const val KEY_MODE: String = "mode"
        const val KEY_PLAY: String = "isPlay"
        const val KEY_ARRAY: String = "arrayList"

        const val UPDATE_QURAN_DISPLAY: String = "update_quran_display"
        const val UPDATE_QURAN_SOUND: String = "update_quran_sound"

        const val KEY_SEARCH_WORD: String = "searchWord"

        const val KEY_TELRALOR_ID = "telralorID"
        const val KEY_TELRALOR_TYPE = "telralorType"
        const val KEY_TELRALOR_LAST_SURE = "sureTelralor"
        const val KEY_TELRALOR_LAST_AYE = "ayeTelralor"
    }
}
