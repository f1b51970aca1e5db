/*
 * Provides inflated Quran page layouts to a ViewPager and keeps each live page view in a
 * SparseArray keyed by position. instantiateItem adds entries to the SparseArray and destroyItem
 * removes them. clearOtherPagesExcept uses the SparseArray to detach the RecyclerView adapter of
 * every tracked page except one. The page count lives in size and changes only through updateData,
 * which notifies the pager.
 */
package com.prilavel.quranShow.quran.draw.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.prilavel.hablolmatin.R

/**
 *
 * Adapter is used to provide a View for a ViewPager for displaying different Quran pages
 *
 */
class DrawQuranPagerAdapter(
    pageCount: Int,
    private val inflater: LayoutInflater
) : PagerAdapter() {

    private val views: SparseArray<View> = SparseArray()

    private var size: Int = pageCount

    fun updateData(newSize: Int) {
        size = newSize
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val layout = obj as View
        views.remove(position)

        // The page's RecyclerView child views are removed before the page itself leaves the
        // container.
        layout.findViewById<RecyclerView>(R.id.rv_quran).removeAllViews()
        container.removeView(layout)
    }

    override fun getCount() = size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        // The tag holds the position as a string.
        val mainView = inflater.inflate(R.layout.pager_quran_layout, null).apply {
            tag = position.toString()
        }
        views.put(position, mainView)
        // Each new page is inserted at child index 0 of the container.
        collection.addView(mainView, 0)
        return mainView
    }

    fun clearOtherPagesExcept(position: Int) {

        for (index in 0 until views.size()) {

            val key = views.keyAt(index)
            if (key != position) {
                // The page view stays attached and tracked, but its RecyclerView loses its
                // adapter. The page at the given position is left untouched.
                views[key].findViewById<RecyclerView>(R.id.rv_quran).adapter = null
            }

        }

    }

}
