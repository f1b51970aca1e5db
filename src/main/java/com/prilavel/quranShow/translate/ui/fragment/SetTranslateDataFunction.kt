package com.prilavel.quranShow.translate.ui.fragment

/**
 * Keeps the fragment reachable for as long as this object is held.
 */
class SetTranslateDataFunction(
    private val fragment: DrawTranslateFragment
) : (ArrayList<Any>) -> Unit {
    override fun invoke(translateResultList: ArrayList<Any>) = fragment.setTranslateData(translateResultList)
}
