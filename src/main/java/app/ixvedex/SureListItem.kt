package app.ixvedex

import app.valrolix.PersonalItem

/**
 * One row of the sura index (JalleDexAdapter): the sura behind it and the texts and flags the row
 * shows - number, name, Meccan/Medinan and aye-count line, page/juz line, star (in the personal
 * list), play-or-download icon (recitation downloaded) and the bottom divider.
 * Java readers use the fields (personalItem, number, name, nameDetails, jozText, favorite,
 * downloaded, showSeparator); Kotlin builders name the constructor arguments.
 */
class SureListItem(
    surahInfo: PersonalItem?,
    sureShowNum: String,
    sureShowName: String,
    sureShowMeccanMedinan: String,
    pageJuzAyeVal: String,
    bookmarked: Boolean,
    downloaded: Boolean,
    showBottomDivider: Boolean,
) {
    @JvmField
    val personalItem: PersonalItem? = surahInfo

    @JvmField
    val number: String = sureShowNum

    @JvmField
    val name: String = sureShowName

    @JvmField
    val nameDetails: String = sureShowMeccanMedinan

    @JvmField
    val jozText: String = pageJuzAyeVal

    @JvmField
    val favorite: Boolean = bookmarked

    @JvmField
    val downloaded: Boolean = downloaded

    @JvmField
    val showSeparator: Boolean = showBottomDivider
}
