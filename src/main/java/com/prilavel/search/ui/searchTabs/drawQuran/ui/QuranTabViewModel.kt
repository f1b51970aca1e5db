/*
 * Wraps ElvoLioDao for the search tab. Filtered searches are published through LiveData, which the
 * fragment observes, while the full list and per-item records are returned directly. All database
 * reads run on the calling thread.
 */
package com.prilavel.search.ui.searchTabs.drawQuran.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.elvolio.ElvoLioDao
import search.SearchModel
import kotlin.math.abs

class QuranTabViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned through value, so searchInQuran must be called on the main thread.
     */
    private val _searchInQuranPassage = MutableLiveData<Array<SearchModel>>()
    val searchInQuranPassage: LiveData<Array<SearchModel>> = _searchInQuranPassage


    private var manageDBElvoLio =
        ElvoLioDao(application)

    /**
     * Reads the wordFont column of row id + 1, so id 0 reads row 1, and expects that row to exist.
     */
    fun getRecordItem(id: Int): IntArray {
        val fieldType = arrayOf("wordFont")
        val cursor = manageDBElvoLio.db.query(
            "elvolio_tbl",
            fieldType,
            "id=" + (id + 1),
            null,
            null,
            null,
            null
        )
        cursor.moveToFirst()
        val column = cursor.getString(0)
        val size = column.length
        val recordItem = IntArray(size)
        for (j in 0 until size) {
            // Subtracts 10000 from each character code and truncates the result to a signed 16-bit
            // value; negatives get 65536 added, so every entry lies in 0..65535. For example, code
            // 9000 gives -1000, which becomes 64536.
            recordItem[j] = (column[j].toInt() - 10000).toShort().toInt()
            if (recordItem[j] < 0) recordItem[j] += abs(Short.MIN_VALUE.toInt() * 2)
        }
        cursor.close()
        return recordItem
    }

    fun getSearchData(): Array<SearchModel> {
        return manageDBElvoLio.search("")
    }

    fun searchInQuran(searchWord: String) {
        _searchInQuranPassage.value = manageDBElvoLio.search(searchWord)
    }

}
