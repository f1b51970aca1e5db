/*
 * Turns a long-press menu position into a navigation or shortcut event for one sure. The position
 * indexes one of two item tables, chosen by DeviceUtils.getStoreType() (8 selects the Play Store
 * table). The item code stored at that position, not the position itself, picks the DratalorAction
 * that is emitted on _uiEvent from viewModelScope.
 */
package com.prilavel.jalledex.ui.activity

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.prilavel.hablolmatin.R
import app.config4.GlobalFunction
import app.config4.LocaleUtil
import device.DeviceUtils
import dratalor.ui.DratalorAction
import kotlinx.coroutines.launch

/**
 * Handles a long-press menu choice for a sure and emits the matching [DratalorAction].
 */
fun JalleDexViewModel.onOptionMenuSelected(
    position: Int,
    sureNo: Int
) {
    viewModelScope.launch {
        val items = if (DeviceUtils.getStoreType() == 8)
            JalleDexViewModel.LONG_PRESS_ITEMS_PLAY_STORE
        else
            JalleDexViewModel.LONG_PRESS_ITEMS_BASE

        // Out-of-range positions emit nothing, and codes other than 0 to 5 also fall through the
        // when without an event.
        if (position < 0 || position >= items.size) return@launch

        when (items[position]) {
            0 -> {
                _uiEvent.emit(DratalorAction.NavigateToQuran(sureNo, isPlay = false, isPersonalMode = false, personalSureNos = null))
            }

            1 -> {
                _uiEvent.emit(DratalorAction.NavigateToTranslate(sureNo))
            }

            2 -> {
                // The sure's ayah count is passed as maxAye for the tafsir screen.
                val tafsirPage = GlobalFunction.getInstance().getAyahCount(sureNo)
                _uiEvent.emit(DratalorAction.NavigateToTafsir(sureNo, maxAye = tafsirPage))
            }

            3 -> {
                _uiEvent.emit(DratalorAction.NavigateToDictionary(sureNo))
            }

            4 -> {
                val localeResources = LocaleUtil.getLocalizedResources(getApplication<Application>())
                val sureNames = localeResources.getStringArray(R.array.sure_names)
                // Sure numbers are 1-based, so sureNo 2 reads sureNames[1]; a number outside the
                // array gives an empty name and the label ends with " : ".
                val sureName = if (sureNo in 1..sureNames.size) sureNames[sureNo - 1] else ""
                val shortcutName = localeResources.getString(R.string.shortcut) + " : " + sureName
                _uiEvent.emit(DratalorAction.CreateShortcut(sureNo,  shortcutName))
            }

            5 -> {
                _uiEvent.emit(DratalorAction.NoOp)
            }
        }
    }
}
