/*
 * Builds a two-slice pie chart dataset from two integer counts, giving each slice its own color
 * and a typeface read from the application's assets; value labels are switched off while
 * highlighting stays on.
 */
package app.telralor.range

import android.graphics.Typeface
import app.di2.HiltBaseApplication
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import javax.inject.Inject

class PieChartFactory @Inject constructor(val host: HiltBaseApplication) {

    /**
     * Replaced on every buildPieData call, so it holds only the latest entries; reading it before
     * the first call throws because it is lateinit.
     */
    lateinit var chartEntries: ArrayList<Entry>

    fun buildPieData(partTelralor: Int, allTelralor: Int): PieData {
        chartEntries = ArrayList()
        // Index 0 is partTelralor and index 1 is allTelralor. Slices are shares of their sum: 2 and 6
        // give 25% and 75%.
        chartEntries.add(Entry(partTelralor.toFloat(), 0))
        chartEntries.add(Entry((allTelralor).toFloat(), 1))

        // One empty x label per entry index, so neither slice gets a name.
        val xVals = arrayOf("", "")
        val data = PieData(xVals)
        val colors = ArrayList<Int>()
        colors.add(ColorTemplate.rgb("#FF77ba4e"))
        colors.add(ColorTemplate.rgb("#F1CB00"))

        val set = PieDataSet(chartEntries, "")
        set.selectionShift = 4f
        set.colors = colors
        val tf = Typeface.createFromAsset(host.assets, "fonts/iransans_fa_light.ttf")
        set.valueTypeface = tf

        data.setDataSet(set)
        data.setValueFormatter(PercentFormatter())
        data.setDrawValues(false)
        data.isHighlightEnabled = true
        return data
    }

}
