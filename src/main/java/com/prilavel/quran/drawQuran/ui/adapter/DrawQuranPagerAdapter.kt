/*
 * Supplies ViewPager pages by inflating quran_page_row for each position. Each page is tagged with
 * its position as a string and kept in a SparseArray keyed by position until the pager destroys
 * it. clearOtherPagesExcept walks that map and detaches the adapter from the RecyclerView of every
 * other live page.
 */
package com.prilavel.quran.drawQuran.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.prilavel.hablolmatin.R

class DrawQuranPagerAdapter(private var size: Int, private val inflater: LayoutInflater) :
    PagerAdapter() {
    private val views = SparseArray<View>()
    override fun getCount(): Int {
        return size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Dropping the map entry first means clearOtherPagesExcept only reaches pages still attached.
     * The RecyclerView's children are removed before the page leaves the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        views.remove(position)
        val list =
            view.findViewById<RecyclerView>(R.id.recyclerView)
        list.removeAllViews()
        container.removeView(view)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view: View = inflater.inflate(R.layout.quran_page_row, null)
        view.tag = position.toString()
        views.put(position, view)
        collection.addView(view, 0)
        return view
    }

    /**
     * Only the page count changes. notifyDataSetChanged makes the pager read getCount again.
     */
    fun updateData(size: Int) {
        this.size = size
        notifyDataSetChanged()
    }

    fun clearOtherPagesExcept(position: Int) {
        val l = views.size()
        for (i in 0 until l) {
            val key = views.keyAt(i)
            if (key != position) {
                val viewPager =
                    views[key].findViewById<RecyclerView>(R.id.recyclerView)
                viewPager.adapter = null
            }
        }
    }
}
