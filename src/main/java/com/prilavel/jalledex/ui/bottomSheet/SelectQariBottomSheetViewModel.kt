/*
 * Loads the reciter list on the IO dispatcher and publishes it through a StateFlow that the bottom
 * sheet collects. Each load maps the source models to QariUiModel entries and swaps them into the
 * state.
 */
package com.prilavel.jalledex.ui.bottomSheet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ixvedex.QariUiModel
import state.SelectQariUiState
import app.quran.usecase.SoundListBuilder

class SelectQariBottomSheetViewModel(
	application: Application,
	private val getAllQariListUseCases: SoundListBuilder,
) : AndroidViewModel(application){
	
	private val _uiState = MutableStateFlow(SelectQariUiState())
	val uiState:StateFlow<SelectQariUiState> = _uiState
	
	
	/**
	 * Each call starts a new coroutine. Every completed call replaces qariList, and copy keeps the
	 * other state fields as they were.
	 */
	fun getAllQari() = viewModelScope.launch(Dispatchers.IO) {
		
		// update may run this block again if it races with another write; the reciter list is
		// built once, before it.
		val qariModels = getAllQariListUseCases()
		_uiState.update { current ->
			
			val qariList = arrayListOf<QariUiModel>()
			
			// Source fields are renamed on the way: downloadedSound becomes downloadedSureCount
			// and qariEnName becomes qariEnglishName.
			qariModels.forEach { qari ->
				qariList.add(
					QariUiModel(
						imageResourcesId = qari.imageResourcesId,
						downloadedSureCount = qari.downloadedSound,
						qariName = qari.qariName,
						qariEnglishName = qari.qariEnName,
						isSelected = qari.isSelected,
						isLock = qari.isLock
					)
				)
			}
			
			current.copy(qariList = qariList)
		}
	}
}
