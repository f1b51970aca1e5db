/*
 * Holds a translation block's height, the start character index of each line and each line's
 * justify data, tagged with its sura and aya.
 */
package app.translate

data class BlockShowTextModeInfo(var translateTextBlockHeight: Int = 0, var translateStartCharIndexForEachLineOfBlock: ArrayList<Int> = ArrayList(), var translateJustifyCharsForEachLineInBlock: ArrayList<TranslateJustifyData> = ArrayList(), var ayeNumber: Int = 0, var sureNumber: Int = 0)
