/*
 * Holds the selection sheet's state: the search type read from the arguments, the title resource
 * and the loaded content list, the last two exposed as LiveData. It forwards availability checks
 * to a use case and stores the chosen item through the repository.
 */
package com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavel.hablolmatin.R
import app.config4.FontConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.TarjomeTafsirRepository
import app.storage.ContentItem
import usecase.CheckIsContentAllSureUseCase
import usecase.GetContentInfoUseCase
import app.collections.ArrayUtils

@HiltViewModel
class SelectTranslatorCommentatorViewModel
  @Inject
  constructor(
    application: Application,
    private val getContentInfoUseCase: GetContentInfoUseCase,
    private val checkIsContentAllSureUseCase: CheckIsContentAllSureUseCase,
  ) : AndroidViewModel(application) {
    @Inject
    lateinit var tarjomeTafsirRepositoryImpl: TarjomeTafsirRepository

    private val _contentInfo = MutableLiveData<List<ContentItem>>()
    val contentInfo: LiveData<List<ContentItem>>
      get() = _contentInfo

    private val _title = MutableLiveData<Int>()
    val title: LiveData<Int>
      get() = _title

    var searchType: Int = 2

    fun handleBundle(bundle: Bundle?) {
      // A missing "type" key falls back to 2, and a null bundle makes the !! throw. Type 3 gets
      // the commentator title, any other value the translator title.
      searchType = bundle?.getInt("type", 2)!!
      if (searchType == 3) {
        _title.postValue(R.string.selectCommentator)
      } else {
        _title.postValue(R.string.selectTranslator)
      }
      getContentInfo(searchType)
    }

    private fun getContentInfo(searchType: Int) =
      viewModelScope.launch {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; postValue
        // hands the list to observers on the main thread.
        _contentInfo.postValue(ArrayUtils.toList(getContentInfoUseCase.getAllItem(searchType)))
      }

    fun checkIsContentAllSure(
      selectedItem: Int,
      searchType: Int,
    ): Boolean = checkIsContentAllSureUseCase.checkIsContentAllSure(selectedItem, searchType)

    fun saveSelectedItem(selectedItem: Int) =
      viewModelScope.launch {
        // Type 2 stores the item as translator and also writes it to FontConfig.marginLeft; every
        // other type stores it as commentator.
        if (searchType == 2) {
          FontConfig.marginLeft = selectedItem
          tarjomeTafsirRepositoryImpl.setTranslator(itemNumber = selectedItem)
        } else {
          tarjomeTafsirRepositoryImpl.setCommentator(itemNumber = selectedItem)
        }
      }
  }
