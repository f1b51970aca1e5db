/*
 * Pairs a sureNumber with its aye numbers; isOpen starts false and can change.
 */
package app.search2

data class FontQuranResultSearchModel(
    val sureNumber: Int,
    val ayeList: ArrayList<Int>,
    var isOpen: Boolean = false
)
