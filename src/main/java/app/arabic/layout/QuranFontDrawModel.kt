/*
 * Carries the inputs for drawing one text line: baseline, line height, x origin, stretch position
 * and length, search word positions, and sure, aye, page and hezb numbers; only stretchLength can
 * change.
 */
package app.arabic.layout

import app.model.AyeModel
import app.search.model.SearchWordPosition

data class QuranFontDrawModel(
        val isRtlContent: Boolean = true,
        val searchWord: ArrayList<SearchWordPosition>?,
        val baseLine: Int,
        val textLineData: ArrayList<Int>,
        val lineHeight: Int,
        val stretchPosition: Int,
        var stretchLength: Int,
        val mainX: Int,
        val sureNumber: Int,
        val ayeNumber: Int,
        val pageNumber: Int = 0,
        val hezbNumber: Int = 0,
        val startPositionInPageData: Int = 0,
        val lineAyeData: ArrayList<AyeModel> = ArrayList<AyeModel>()
)
