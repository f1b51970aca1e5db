/*
 * Builds the free sounds screen state from stored preference data, the download queue and the
 * content store, and exposes it as a StateFlow. On creation, getData runs the free sound use case
 * on the IO dispatcher, waits for it, and then calls fetchData. The fragment also calls fetchData
 * on each start. fetchData resolves the selected reciter into a QariInfo and maps each sura id to
 * a FreeSound, then replaces both in a single state update. If there is no stored status or no
 * contentId, the state has no reciter and an empty list.
 */
package com.prilavel.download.ui.freeSounds

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ContentRepository
import downloadmodel.DownloadItem
import freesound.CallFreeSoundDataUseCase
import app.download3.DownloadQueueStore
import app.storage.ContentStore
import app.dratalor.DratalorSearchController
import app.quran.usecase.ContextHolder
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto
import com.prilavel.serviceAndWorker.DownloadService
import com.prilavel.setting.pref.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FreeSoundsViewModel @Inject constructor(
    val applicationContext: Application,
    val getFreeSoundsStatusUseCase: ContextHolder,
    val callFreeSoundDataUseCase: CallFreeSoundDataUseCase,
    val contentRepository: ContentRepository
) : AndroidViewModel(applicationContext) {

    private val _uiState = MutableStateFlow(FreeSoundsUiState())
    /**
     * A read-only view of the mutable flow. Collectors see the default FreeSoundsUiState until the
     * first fetchData update.
     */
    val uiState: StateFlow<FreeSoundsUiState>
        get() = _uiState

    /**
     * Looked up once per view model; its current list is read again on every fetchData.
     */
    private val downloadTable = DownloadQueueStore.getInstance(this.applicationContext)

    init {
        getData()
    }

    private fun getData() = viewModelScope.launch {
        // join makes the preference read in fetchData happen only after the use case call has
        // returned.
        callFreeSoundData().join()
        fetchData()
    }

    private fun callFreeSoundData() = viewModelScope.launch(Dispatchers.IO) {
        callFreeSoundDataUseCase()
    }

    /**
     * Each call replaces the reciter and the whole list. If the init call and an onStart call
     * overlap, whichever update runs last decides the state.
     */
    fun fetchData() = viewModelScope.launch(Dispatchers.IO) {
        val data = AppPreferences.getInstance(getFreeSoundsStatusUseCase.context).freeSoundStatus

        val downloadItems = downloadTable.all

        // Looks up the selected reciter among the content entries
        val qariInfo = data
            ?.takeIf { it.contentId != null }
            ?.run {
                val content = ContentStore.getInstance(applicationContext)
                // The record's position in entries[1] picks its icon from altSureIconIds, so the
                // icon array must follow the same order and be at least as long. For example, a
                // record at position 3 gets altSureIconIds[3].
                content.entries[1]
                    .firstOrNull { it.id == contentId }
                    ?.let { record ->
                        val index = content.entries[1].indexOf(record)
                        QariInfo(
                            name = record.title,
                            image = DratalorSearchController.altSureIconIds[index],
                            id = record.id,
                        )
                    }
            }

        _uiState.update { state ->
            val freeSounds = data?.takeIf { it.contentId != null }?.let { dto ->
                data.sureIds?.let { sureIds ->
                    sureIds.map { getFreeSoundInfo(it, dto, downloadItems) }
                }
            }
            state.copy(qariInfo = qariInfo, freeSounds = freeSounds.orEmpty())
        }
    }

    private fun getFreeSoundInfo(sureId: Int, data: FreeSoundDataDto, downloadItems: List<DownloadItem>?): FreeSound {
        // Only reached from fetchData after its contentId non-null check, so the 0 fallback and
        // the !! below never take effect from that caller.
        val contentId = data.contentId ?: 0
        val content = ContentStore.getInstance(applicationContext)
        val isAvailable = content.getAvailability(contentId, 1)
        // For example, sura 2 with content 15 gives "2_15_1", and a queued download matches only
        // if its fileName is exactly that.
        val downloadedItemKey = "${sureId}_${data.contentId}_1"
        val downloadedItem = downloadItems?.firstOrNull { it.fileName == downloadedItemKey }
        val downloadedItemSize = when (downloadedItem) {
            // The size is null when no queued download matches the key.
            null -> null
            else -> DownloadService.formatSize(downloadedItem.fileSize.toLong())
        }

        return FreeSound(
            size = downloadedItemSize,
            suraId = sureId,
            qaruId = data.contentId!!,
            isDownloaded = isAvailable.getOrElse(sureId - 1) { false }
        )
    }
}
