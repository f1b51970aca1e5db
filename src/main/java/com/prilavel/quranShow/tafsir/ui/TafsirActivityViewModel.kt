/*
 * Picks which tafsir fragment to show and publishes it through a StateFlow. Launch parameters come
 * in as Bundle extras through manageExtra or as a deep-link Uri through manageUri. Both store them
 * as a TafsirFragmentData and then call switchToFragment. That method reads the current tafsir id
 * from the app config. Id 611 gets the HTML fragment built from a bundle, and any other id gets
 * the drawn fragment built from tafsirData, so tafsirData must be set before switchToFragment
 * runs.
 */
package com.prilavel.quranShow.tafsir.ui

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment
import app.config2.AppConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.di4.ComponentProvider
import app.config4.GlobalFunction

class TafsirActivityViewModel(
        application: Application,
        private val tafsirRepository: ComponentProvider
) : AndroidViewModel(application) {

    private val appConfigRepository: AppConfigRepository = AppConfigRepository.getInstance()

    /**
     * Holds null until manageExtra or manageUri has run once.
     */
    private val _fragment = MutableStateFlow<Fragment?>(null)
    val fragment: StateFlow<Fragment?> = _fragment

    /**
     * Replaced on every manage call and read only by switchToFragment.
     */
    private var tafsirData: TafsirFragmentData = TafsirFragmentData()

    /**
     * Manages the extras of Bundle for start Activity
     * @param extra Bundle
     */
    fun manageExtra(extra: Bundle?) {
        tafsirData =
                if (extra != null) {
                    val sure = extra.getInt("sure", 1)
                    val aye = extra.getInt("aye", 1)
                    val min = extra.getInt("min", 1)
                    val max = extra.getInt("max", 114)
                    val searchWord = extra.getString("searchWord", "")
                    // A missing entry, or one that is not an Array<IntArray>, becomes an empty
                    // array rather than null.
                    val searchItems = (extra.getSerializable("searchItems") as? Array<IntArray>) ?: arrayOf()
                    val modeShowList = extra.getInt("mode", 1)
                    val lastPosition = extra.getInt("lastPositionView", -1)
                    TafsirFragmentData(sure, aye, min, max, searchWord, searchItems, modeShowList, lastPosition)
                } else
                    TafsirFragmentData()

        // The raw extras are passed on for the HTML fragment, and switchToFragment turns a null
        // bundle into an empty one.
        switchToFragment(extra)
    }

    fun manageUri(uri: Uri) {
        // Parsing goes by position, not by key name: the first pair is taken as sure and the
        // second as aye. For example, "...?sure=2&aye=5" splits into ["?sure=2", "aye=5"], giving
        // sure 2 and aye 5.
        val query = uri.toString().substring(uri.toString().indexOf("?"))
        val keys = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val sure = keys[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        val aye = keys[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        val min = 1
        // Unlike the Bundle path, max here is getAyeCount(sure) rather than 114.
        val max = GlobalFunction.getGlobalFunction().getAyeCount(sure)

        // searchWord, searchItems, mode and lastPosition keep their defaults, so mModeShowList is
        // -1 here, not the 1 used for missing extras.
        tafsirData = TafsirFragmentData(sure, aye, min, max)
        val bundle = convertUriToBundle(uri)
        switchToFragment(bundle)
    }

    /**
     * convert argument of deeplink to bundle for ui serve
     * @param uri
     */
    private fun convertUriToBundle(uri: Uri): Bundle {
        val query = uri.toString().substring(uri.toString().indexOf("?"))
        val keys = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val sure = keys[0].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        val aye = keys[1].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
        val max = GlobalFunction.getGlobalFunction().getAyeCount(sure)

        return Bundle().apply {
            putInt("aye", aye)
            // current_page receives the same value as aye.
            putInt("current_page", aye)
            putInt("sure", sure)
            putInt("min", 1)
            putInt("max", max)
            putInt("lastPositionView", -1)
        }
    }

    /**
     * This reads the tafsir id from tafsirRepository's state, while switchToFragment reads it from
     * appConfigRepository.
     */
    fun getCurrentTafsirId(): Int {
        return tafsirRepository.tafsirState.value.getLanguageConfig().currentTafsir
    }

    /**
     * Sets data of the [_fragment] according to the current tafsir
     */
    private fun switchToFragment(bundle: Bundle?) {
        val contentFragment: Fragment? = appConfigRepository.getLanguageConfig().currentTafsir.let { tafsirId ->
            // tafsir 611 is shown as HTML
            if (tafsirId == 611)
                CommentHtmlFragment.newInstance(bundle ?: Bundle())
            else {
                tafsirData.run {
                    DrawTafsirFragment.newInstance(
                            sureNumber, ayeNumber, minPage, maxPage,
                            searchWord, searchItems, mModeShowList, lastPosition)
                }
            }
        }

        // Each call builds a new fragment instance, so the StateFlow value changes and collectors
        // receive it.
        _fragment.value = contentFragment
    }

    /**
     * Data class of currently shown fragment params
     */
    data class TafsirFragmentData(
            val sureNumber: Int = 0,
            val ayeNumber: Int = 1,
            val minPage: Int = 1,
            val maxPage: Int = 114,
            val searchWord: String = "",
            val searchItems: Array<IntArray>? = null,
            val mModeShowList: Int = -1,
            val lastPosition: Int = -1
    )
}
