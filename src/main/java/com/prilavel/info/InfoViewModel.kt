/*
 * Loads a title description from the local database and publishes it, with the user's font, size,
 * color and night-mode preferences, as one LiveData state. getBundleData sets which record to read
 * and runs first, then getText builds the full state. update later swaps only the text, so it
 * relies on getText having set a value.
 */
package com.prilavel.info

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.setting.pref.AppPreferences
import database.ContentInfoManager
import database.SureListManager

class InfoViewModel(val myApplication: Application) : AndroidViewModel(myApplication) {

    private val getPreferenceDelegate = lazy {
        AppPreferences.getInstance(myApplication)
    }
    private val manageDBContentInfoDelegate = lazy {
        ContentInfoManager()
    }
    private val manageDBSureListDelegate = lazy {
        SureListManager()
    }

    private val getPreference: AppPreferences by getPreferenceDelegate
    private val manageDBContentInfo: ContentInfoManager by manageDBContentInfoDelegate
    private val manageDBSureList: SureListManager by manageDBSureListDelegate

    /**
     * -1 selects a content-resource lookup in getText; any other value is used as a sure id.
     */
    private var currentSure = 0
    private var type = 0
    private var contentName = ""

    val uiState = MutableLiveData<DescriptionUiState>()

    data class DescriptionUiState(
        @JvmField
        val text: String,
        @JvmField
        val font: Typeface,
        @JvmField
        val size: Int,
        @JvmField
        val textColor: Int,
        @JvmField
        val darkModeStatus: Boolean,
    )

    /**
     * With a null bundle the defaults stay, so getText looks up sure 0. A bundle without
     * current_sure yields -1 and the content-resource branch.
     */
    fun getBundleData(bundle: Bundle?) {
        if (bundle != null) {
            currentSure = bundle.getInt("current_sure", -1)
            type = bundle.getInt("type", 1)
            contentName = bundle.getString("content_name", "")!!
        }
    }

    fun getText() {
        val text: String = when (currentSure) {
            -1 -> {
                // Looked up by type and contentName, in the language stored in the manager's
                // preferences.
                manageDBContentInfo.first.findResource(type, contentName, manageDBContentInfo.preferences.appLanguage).contentResourceTitle.description
            }
            else -> {
                manageDBSureList.sureDao.findSure(currentSure, manageDBSureList.preferences.appLanguage).sureTitleEntity.description
            }
        }

        uiState.value = DescriptionUiState(
            text = getNonEmptyDescription(text),
            font = getTypeFontTypeFace(),
            size = getPreference.fontSize,
            textColor = getPreference.color2,
            darkModeStatus = getPreference.isNightMode
        )
    }

    fun update(surahId: Int) {
        val text = manageDBSureList.sureDao.findSure(surahId, manageDBSureList.preferences.appLanguage).sureTitleEntity.description

        // copy keeps font, size, color and night mode; the !! throws if getText has not set a
        // state yet.
        uiState.value = uiState.value!!.copy(
            text = getNonEmptyDescription(text),
        )
    }

    // Falls back to the "not found" message when there is no description.
    private fun getNonEmptyDescription(text: String): String {
        var myText = text
        // Only an exactly empty string is replaced; whitespace-only text is shown as is.
        if (text.isEmpty())
            myText = MyApplication.getAppContext().getString(R.string.desNotFound)
        return myText
    }

    private fun getTypeFontTypeFace(): Typeface {
        // The typeface preference is a file name under the assets fonts folder, so a value of
        // a.ttf loads fonts/a.ttf.
        return Typeface.createFromAsset(myApplication.assets, "fonts/" + getPreference.typeface)
    }
}
