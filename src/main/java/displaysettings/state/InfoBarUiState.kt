package displaysettings.state

/**
 * What the info bar of the text-font reader shows for the aye at the top of the page: its sura,
 * aye, juz and page, and the aye's text.
 */
data class InfoBarUiState(
    val aya: Int,
    val juz: Int,
    val text: String,
    val page: Int,
    val sura: Int,
)
