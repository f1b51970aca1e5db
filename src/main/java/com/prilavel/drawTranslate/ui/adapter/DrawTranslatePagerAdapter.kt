/*
 * Supplies ViewPager pages by inflating the same page layout for every position. Each live page is
 * kept in a SparseArray keyed by position until destroyItem removes it. The page count is just the
 * stored size, which updateData changes. clearOtherPagesExcept reaches into the stored pages and
 * drops the adapter of every page's RecyclerView except the one at the given index.
 */
package com.prilavel.drawTranslate.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.prilavel.hablolmatin.R

class DrawTranslatePagerAdapter(private var size: Int, private val inflater: LayoutInflater) : PagerAdapter() {
    private val views: SparseArray<View> = SparseArray()

    fun clearOtherPagesExcept(index: Int) {
        val size: Int = views.size()
        for (i in 0 until size) {
            val key: Int = views.keyAt(i)
            if (key != index) {
                val recyclerView =
                    views.get(key).findViewById(R.id.rc_fragmentQuran) as RecyclerView
                recyclerView.adapter = null
            }
        }
    }

    /**
     * The page is dropped from the map before it is torn down, so clearOtherPagesExcept can no
     * longer reach it.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        val view = view as View
        views.remove(position)
        val recyclerView = view.findViewById(R.id.rc_fragmentQuran) as RecyclerView
        recyclerView.removeAllViews()
        collection.removeView(view)
    }

    override fun getCount(): Int {
        return size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view: View = inflater.inflate(R.layout.quran_main_part, null)
        view.tag = position.toString() + ""
        views.put(position, view)
        // The page is inserted at index 0 of the container. instantiateItem returns the view
        // itself, which is why isViewFromObject compares by identity.
        collection.addView(view, 0)
        return view
    }

    fun updateData(size: Int) {
        this.size = size
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
