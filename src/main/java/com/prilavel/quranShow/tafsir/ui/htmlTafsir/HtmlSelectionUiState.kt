package com.prilavel.quranShow.tafsir.ui.htmlTafsir

/**
 * وضعیت برای انتخاب متن در صفحه HTML تفسیر.
 * استفاده: در CommentHtmlViewModel برای مدیریت انتخاب متن.
 */
data class HtmlSelectionUiState(
    val selectedText: String = "",
    val isSelecting: Boolean = false,
    val isDrawerOpen: Boolean = false
)
