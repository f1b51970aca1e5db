/*
 * Holds the sound-tab settings, namely mix mode, repeat count and repeat flag, as a StateFlow of
 * SoundSettingsUiState. Each setter writes to storage on Dispatchers.IO and then calls
 * updateUiState. That call launches a new coroutine in viewModelScope that rebuilds the whole
 * state from settingsPref.
 */
package com.prilavel.quickSettingBottomSheet.sound

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.config4.FontConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.di.DependencyHolder
import app.ui.tabs.SoundSettingsUiState

/**
 * Inclusive bounds for setRepeatCount; values outside them are clamped rather than rejected.
 */
private const val MINIMUM_REPEAT_COUNT = 2
private const val MAXIMUM_REPEAT_COUNT = 20

/**
 * This class manage business operations for sound setting tab
 */
class BaseSoundSettingTabViewModel(
    application: Application,
    val repository: DependencyHolder
) : AndroidViewModel(application) {

    private val _uiState: MutableStateFlow<SoundSettingsUiState> =
        MutableStateFlow(SoundSettingsUiState())
    val uiState: StateFlow<SoundSettingsUiState> = _uiState.asStateFlow()

    init {
        updateUiState()
    }

    private fun updateUiState() {
        viewModelScope.launch {
            _uiState.update {
                // Arguments are positional, so their order must match SoundSettingsUiState's
                // constructor; while FontConfig.isFontEnabled is true, the mix mode shown is 0
                // whatever is stored.
                SoundSettingsUiState(
                    if (FontConfig.isFontEnabled) 0 else repository.settingsPref.mixed,
                    repository.settingsPref.repeatCount,
                    repository.settingsPref.sharedPreferences.getBoolean("spRepeat", false)
                )
            }
        }
    }

    fun setPlayMixMode(playMixMode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val sharedPreferences = repository.settingsPref.sharedPreferences
            val editor = sharedPreferences.edit()
            editor.putInt("mixed", playMixMode)
            // apply updates the in-memory preferences at once and saves to disk later, so the
            // re-read that follows already sees the new value.
            editor.apply()
            updateUiState()
        }
    }

    fun setRepeatCount(count: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Examples: 1 becomes 2, 25 becomes 20, and 7 stays 7.
            val realValue =
                if (count >= MINIMUM_REPEAT_COUNT) {
                    if (count > MAXIMUM_REPEAT_COUNT) MAXIMUM_REPEAT_COUNT else count
                } else {
                    MINIMUM_REPEAT_COUNT
                }

            repository.settingsPref.setRepeatCount(realValue)
            updateUiState()
        }
    }

    fun setRepeatStatus(status: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.settingsPref.setRepeatEnabled(status)
            updateUiState()
        }
    }
}
