/*
 * Data class whose id and isChecked can change; JvmOverloads gives Java a constructor without
 * isChecked, which defaults to false.
 */
package search

data class SearchModel @JvmOverloads constructor(
    var id: Int,
    val word: String,
    val fontWord: String,
    var isChecked: Boolean = false
)
