/*
 * Fans each scroll callback out to every listener added through addListener, in the order they
 * were added, so one RecyclerView can drive several scroll listeners.
 */
package com.prilavel.quran.drawQuran.util.scroll

import androidx.recyclerview.widget.RecyclerView

class CompositeScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    private val listeners = mutableListOf<RecyclerView.OnScrollListener>()

    fun addListener(listener: RecyclerView.OnScrollListener) {
        listeners.add(listener)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listeners.forEach {
            it.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listeners.forEach {
            it.onScrolled(recyclerView, dx, dy)
        }
    }
}
