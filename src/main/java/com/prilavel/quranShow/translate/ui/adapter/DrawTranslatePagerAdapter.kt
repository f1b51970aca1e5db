/*
 * Supplies ViewPager pages inflated from draw_translate_page_layout, each holding an rv_translate
 * RecyclerView. Pages are kept in views by position from instantiateItem until destroyItem removes
 * them.
 */
package com.prilavel.quranShow.translate.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.prilavel.hablolmatin.R

class DrawTranslatePagerAdapter(
    private var size: Int,
    private val inflater: LayoutInflater
) : PagerAdapter() {

    private val views = SparseArray<View>()

    /**
     * Detaches the adapter from the RecyclerView of every live page except currentPage, and leaves
     * the page views in place.
     */
    fun clearOtherPagesExcept(currentPage: Int) {
        for (i in 0 until views.size()) {
            val key = views.keyAt(i)
            if (key != currentPage) {
                views[key].findViewById<RecyclerView>(R.id.rv_translate).adapter =
                    null
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity works here because instantiateItem returns the inflated view itself as the page
        // key.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        views.remove(position)
        (`object` as View).findViewById<RecyclerView>(R.id.rv_translate)
            .removeAllViews()
        container.removeView(`object`)
    }

    override fun getCount(): Int {
        return size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflate = inflater.inflate(R.layout.draw_translate_page_layout, null)
        inflate.tag = position.toString()
        views.put(position, inflate)
        collection.addView(inflate, 0)
        return inflate
    }

    /**
     * Replaces the count that getCount reports, then asks the pager to refresh.
     */
    fun updateData(size: Int) {
        this.size = size
        notifyDataSetChanged()
    }
}
