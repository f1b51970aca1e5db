/*
 * Runs a verse text search off the main thread and publishes the matches, grouped by sura, through
 * LiveData. search calls the repository on Dispatchers.IO, getSearchResult turns the flat verse
 * list into one result per sura holding its aya numbers, and postValue hands that list to
 * observers.
 */
package com.prilavel.search.ui.searchTabs.fontQuran

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.arabic.ArabicTextEntity as ArabicVerse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.search2.FontQuranResultSearchModel as ElvoLioResult
import repository.FontQuranRepository

class FontQuranTabViewModel(
    private val repository: FontQuranRepository,
    application: Application
) : AndroidViewModel(application) {

    private val _searchTextResult = MutableLiveData<ArrayList<ElvoLioResult>>()
    val searchTextResult: LiveData<ArrayList<ElvoLioResult>> = _searchTextResult

    // Groups the found verses by sura, in the order each sura first appears
    private fun getSearchResult(ayeList: List<ArabicVerse>): ArrayList<ElvoLioResult> {
        val resultList = arrayListOf<ElvoLioResult>()
        for (aye in ayeList) {
            val result = resultList.firstOrNull { it.sureNumber == aye.sura }
            // Appends to an existing group or starts a new one; verses (2,5), (3,1), (2,7) become
            // [2: [5,7], 3: [1]].
            result?.ayeList?.add(aye.aya) ?: resultList.add(ElvoLioResult(aye.sura, arrayListOf(aye.aya)))
        }
        return resultList
    }

    fun search(searchText: String) = viewModelScope.launch(Dispatchers.IO) {
        val result = repository.searchVerses(searchText)
        // postValue is used because this coroutine runs on an IO thread.
        _searchTextResult.postValue(getSearchResult(result))
    }
}
