/*
 * Function value that delivers a list of translation results to the fragment's setTranslateData.
 */
package com.prilavel.quranShow.translate.ui.fragment

import app.translate.TranslateItemAdapter

class SetTranslateDataFunction(
    private val fragment: DrawTranslateFragment
) : (ArrayList<TranslateItemAdapter>) -> Unit {
    override fun invoke(translateResultList: ArrayList<TranslateItemAdapter>) = fragment.setTranslateData(translateResultList)
}
