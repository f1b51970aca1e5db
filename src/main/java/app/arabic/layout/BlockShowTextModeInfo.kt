/*
 * Holds the mutable layout results for one verse block: the Arabic and translation block heights,
 * their start character index lists and justify data, and the aye and sure numbers.
 */
package app.arabic.layout

data class BlockShowTextModeInfo(
        var arabicTextBlockHeight: Int = 0
        , var translateTextBlockHeight: Int = 0
        , var arabicStartCharIndexes: ArrayList<Int> = ArrayList()
        , var translateStartCharIndexes: ArrayList<Int> = ArrayList()
        , var arabicJustifyChars: ArrayList<QuranJustifyDataModel> = ArrayList()
        , var translateJustifyChars: ArrayList<QuranJustifyDataModel> = ArrayList()
        , var ayeNumber: Int = 0
        , var sureNumber: Int = 0
)
