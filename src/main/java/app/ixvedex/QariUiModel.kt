/*
 * Holds one list item's image, two names, selection, playing and lock flags, and downloaded count.
 */
package app.ixvedex

data class QariUiModel(
    val imageResourcesId: Int,
    val qariName: String,
    val qariEnglishName: String,
    var isSelected: Boolean,
    var isPlaying: Boolean = false,
    val isLock: Boolean,
    val downloadedSureCount: Int
)
