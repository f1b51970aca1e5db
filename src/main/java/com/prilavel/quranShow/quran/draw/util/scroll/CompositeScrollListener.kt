/*
 * Fans each RecyclerView scroll callback out to every listener added through addListener, in the
 * order they were added. A listener added twice sits in the list twice and gets every event twice.
 */
package com.prilavel.quranShow.quran.draw.util.scroll

import androidx.recyclerview.widget.RecyclerView

class CompositeScrollListener : RecyclerView.OnScrollListener() {
    private val listeners = mutableListOf<RecyclerView.OnScrollListener>()

    fun addListener(listener: RecyclerView.OnScrollListener) {
        listeners.add(listener)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listeners.forEach { it.onScrollStateChanged(recyclerView, newState) }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listeners.forEach { it.onScrolled(recyclerView, dx, dy) }
    }
}
