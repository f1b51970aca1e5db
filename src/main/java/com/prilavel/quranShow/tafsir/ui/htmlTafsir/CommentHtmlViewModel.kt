package com.prilavel.quranShow.tafsir.ui.htmlTafsir

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel برای مدیریت وضعیت انتخاب متن در صفحه HTML تفسیر.
 */
class CommentHtmlViewModel : ViewModel() {

    /**
     * update applies each change as an atomic read-modify-write, so fields set by other calls are
     * never lost.
     */
    private val _selectionUiState = MutableStateFlow(HtmlSelectionUiState())

    /** وضعیت فعلی انتخاب متن در صفحه تفسیر */
    val selectionUiState: StateFlow<HtmlSelectionUiState> = _selectionUiState.asStateFlow()

    /** متنی که کاربر در حال انتخاب آن در صفحه HTML است */
    fun updateSelectedText(text: String) {
        _selectionUiState.update { it.copy(selectedText = text) }
    }

    /** هنگامی که کاربر یک درگ برای انتخاب متن در صفحه HTML شروع کرده است */
    fun onSelectionDragging() {
        _selectionUiState.update { it.copy(isSelecting = true) }
    }

    /** هنگامی که کاربر انگشت خود را از درگ انتخاب متن بلند کرده است */
    fun onSelectionReleased() {
        // The selected text is kept, so it can still be used after the finger lifts.
        _selectionUiState.update {
            it.copy(
                isSelecting = false
            )
        }
    }

    /** به روز رسانی وضعیت کشوی حاوی تفسیرها */
    fun onDrawerStateChanged(isOpen: Boolean) {
        _selectionUiState.update { it.copy(isDrawerOpen = isOpen) }
    }

    /** پاک کردن تمام داده‌های مربوط به انتخاب متن و مدیریت کشوی مربوط به آن */
    fun clearSelection() {
        // Resets the drawer state to closed as well as the selection.
        _selectionUiState.value = HtmlSelectionUiState()
    }
}
