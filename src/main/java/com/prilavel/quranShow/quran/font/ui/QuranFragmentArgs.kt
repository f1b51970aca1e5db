package com.prilavel.quranShow.quran.font.ui

/**
 * The extras FontQuranFragment was opened with (QuranActivity: mode, current, aye, arrayList,
 * isPlay, sureTelralor, ayeTelralor, telralorID, telralorType, searchWord). mode 2 marks the
 * searched word, mode 3 pages through pageList only.
 */
data class QuranFragmentArgs(
    val mode: Int,
    val sura: Int,
    val aya: Int,
    val pageList: IntArray?,
    val isPlay: Boolean,
    val sureTelralor: Int,
    val ayeTelralor: Int,
    val telralorId: Int,
    val telralorMode: Int,
    val searchWord: String,
)

/**
 * Which page the text-font reader shows and in which page mode (PageMode) it was laid out;
 * listType 3 is a personal list that keeps its own pages.
 */
class ShowInfo(
    var pageMode: Int,
    var listType: Int,
    var pageNumber: Int,
)
