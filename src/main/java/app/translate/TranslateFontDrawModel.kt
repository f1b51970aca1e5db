/*
 * Mutable drawing state for one translation item: text direction, search hits, baseline, line data
 * and height, stretch range, x origin, sura, aya and the ayat on each line.
 */
package app.translate

import app.search.model.SearchWordPosition
import app.model.AyeModel

/**
 * pageNumber, hezbNumber and startPositionInPageData are val and are fixed at construction; every
 * other field can be reassigned.
 */
data class TranslateFontDrawModel(var isRtlContent: Boolean = false, var searchWord: ArrayList<SearchWordPosition> = ArrayList(),
                                  var baseLine: Int = 0, var textLineData: ArrayList<Int> = ArrayList(), var lineHeight: Int = 0,
                                  var stretchPosition: Int = 0, var stretchLength: Int = 0,
                                  var mainX: Int = 0, var sureNumber: Int = 0, var ayeNumber: Int = 0,
                                  val pageNumber: Int = 0, val hezbNumber: Int = 0, val startPositionInPageData: Int = 0,
                                  var lineAyeData: ArrayList<AyeModel> = ArrayList())
