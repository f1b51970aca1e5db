/*
 * Function object that passes an ArrayList of items to the fragment's setTranslateData.
 */
package com.prilavel.drawTranslate.ui.fragment

class SetTranslateDataReference(private val receiver: DrawTranslateFragment) :
    (ArrayList<Any>) -> Unit {

    override fun invoke(p1: ArrayList<Any>) {
        receiver.setTranslateData(p1)
    }
}
