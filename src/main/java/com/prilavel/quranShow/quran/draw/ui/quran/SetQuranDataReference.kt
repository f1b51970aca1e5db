package com.prilavel.quranShow.quran.draw.ui.quran

import java.util.ArrayList

/**
 * Adapts setQuranData to a Function1 and holds the fragment strongly.
 */
class SetQuranDataReference(private val receiver: DrawQuranFragment) :
    Function1<ArrayList<QuranRow<QuranCharacter<DrawQuranDao.QuranMeaning>>>, Unit> {
    override fun invoke(
        p1: ArrayList<QuranRow<QuranCharacter<DrawQuranDao.QuranMeaning>>>
    ) = receiver.setQuranData(p1)
}
