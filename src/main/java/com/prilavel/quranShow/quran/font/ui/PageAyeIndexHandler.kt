/*
 * Function object forwarding each page aye index, which may be null, to the fragment's
 * updatePageAyeIndex.
 */
package com.prilavel.quranShow.quran.font.ui

import app.arabic.layout.PageAyeIndex

class PageAyeIndexHandler(private val fragment: FontQuranFragment) : (PageAyeIndex?) -> Unit {
    override fun invoke(pageAyeIndex: PageAyeIndex?) = fragment.updatePageAyeIndex(pageAyeIndex)
}
