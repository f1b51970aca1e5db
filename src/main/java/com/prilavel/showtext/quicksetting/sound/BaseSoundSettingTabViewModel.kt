/*
 * Exposes the sound tab's play-mix mode, repeat count and repeat switch as one state flow rebuilt
 * from the repository's preferences. Each setter writes on the IO dispatcher and then calls
 * updateUiState. That launches another coroutine in viewModelScope, which reads all three values
 * back into a new SoundUiState.
 */
package com.prilavel.showtext.quicksetting.sound

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.prilavel.base.mvvm.BaseViewModel
import h6.FeatureFlags
import jb.QuranRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pd.SoundUiState

class BaseSoundSettingTabViewModel(application: Application, private val repository: QuranRepository) : BaseViewModel<QuranRepository>(application) {

    private val _uiState = MutableStateFlow(SoundUiState())
    val uiState = _uiState.asStateFlow()

    init {
        updateUiState()
    }

    private fun updateUiState() {
        viewModelScope.launch {
            _uiState.update {
                SoundUiState(
                    when (FeatureFlags.isPlayMixDisabled) {
                        true -> 0
                        false -> repository.configPref.playMixMode
                    },
                    repository.configPref.repeatCount,
                    repository.configPref.preferences.getBoolean("spRepeat", false)
                )
            }
        }
    }

    fun setPlayMixMode(mode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // apply updates the in-memory preferences at once, so the read in updateUiState sees
            // the new mode.
            repository.configPref.preferences.edit().putInt("mixed", mode).apply()
            updateUiState()
        }
    }

    /*
    * set repeat status
    */
    fun setRepeatStatus(repeatStatus: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.configPref.setRepeatStatus(repeatStatus)
            updateUiState()
        }
    }

    /*
    * set repeat count
    * max - 20, min - 2
    */
    fun setRepeatCount(repeatCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clamps to 2..20: 25 becomes 20 and 0 becomes 2.
            val sureRepeatCount = repeatCount
                .coerceAtMost(20)
                .coerceAtLeast(2)
            repository.configPref.setRepeatCount(sureRepeatCount)
            updateUiState()
        }
    }
}
