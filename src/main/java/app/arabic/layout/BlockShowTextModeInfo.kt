package app.arabic.layout

/**
 * Every field is mutable with an empty default, so an instance can be created first and filled in
 * afterwards.
 */
data class BlockShowTextModeInfo(
        var arabicTextBlockHeight: Int = 0
        , var translateTextBlockHeight: Int = 0
        , var arabicStartCharIndexForEachLineOfBlock: ArrayList<Int> = ArrayList()
        , var translateStartCharIndexForEachLineOfBlock: ArrayList<Int> = ArrayList()
        , var arabicJustifyCharsForEachLineInBlock: ArrayList<QuranJustifyDataModel> = ArrayList()
        , var translateJustifyCharsForEachLineInBlock: ArrayList<QuranJustifyDataModel> = ArrayList()
        , var ayeNumber: Int = 0
        , var sureNumber: Int = 0
)
