/*
 * Holds the values for drawing tafsir text: search word positions, baseline, line data, line
 * height, stretch position and length, mainX, sureNumber, ayeNumber and the line's AyeModel list.
 * pageNumber and hezbNumber default to 0 and are its only vals.
 */
package tafsir2

import app.search.model.SearchWordPosition
import app.model.AyeModel

data class TafsirFontDrawModel(
    var searchWord: ArrayList<SearchWordPosition>,
    var baseLine: Int,
    var textLineData: ArrayList<Int>,
    var lineHeight: Int,
    var stretchPosition: Int,
    var stretchLength: Int,
    var mainX: Int,
    var sureNumber: Int,
    var ayeNumber: Int,
    val pageNumber: Int = 0,
    val hezbNumber: Int = 0,
    var startPositionInPageData: Int,
    var lineAyeData: ArrayList<AyeModel>
)
