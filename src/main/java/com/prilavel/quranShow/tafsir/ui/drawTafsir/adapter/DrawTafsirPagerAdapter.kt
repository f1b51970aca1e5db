/*
 * Backs a ViewPager by inflating one page_tafsir_draw view per position and tracking the live
 * pages by position. A RecyclerView adapter can be attached to a page only while that page is
 * instantiated. setupPageRecyclerView returns silently for any page that is not live, so it must
 * run after instantiateItem for that position. destroyItem removes the page from tracking and
 * detaches its adapter.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.adapter

import tafsirfont.TafsirFontView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.prilavel.hablolmatin.R
import tafsir2.TafsirAdapterModel
import tafsir2.TafsirItemAdapter

class DrawTafsirPagerAdapter(
    private var size: Int,
    private val inflater: LayoutInflater
) : PagerAdapter() {

    /**
     * Holds only the pages currently in the container, keyed by pager position.
     */
    private val views = SparseArray<View>()

    override fun getCount(): Int = size

    /**
     * The page object returned by instantiateItem is the view itself, so identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.page_tafsir_draw, container, false)
        view.tag = position.toString()
        views.put(position, view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        views.remove(position)
        val rv = view.findViewById<RecyclerView>(R.id.rvTafsirLine)
        // Clears the adapter before the page is removed, so the RecyclerView detaches its rows.
        rv?.adapter = null
        container.removeView(view)
    }

    fun setupPageRecyclerView(
        position: Int,
        tafsirTextDraw: TafsirFontView,
        tafsirAdapterModel: TafsirAdapterModel,
        data: ArrayList<TafsirItemAdapter>
    ) {
        val pageView = views[position] ?: return
        val rvLine = pageView.findViewById<RecyclerView>(R.id.rvTafsirLine) ?: return
        // Each call installs a fresh layout manager and adapter, replacing any earlier ones on
        // that page.
        rvLine.layoutManager = LinearLayoutManager(pageView.context)
        rvLine.adapter = DrawTafsirAdapter(tafsirTextDraw, tafsirAdapterModel, data)
    }

    fun getViewAt(position: Int): View? = views[position]
}
