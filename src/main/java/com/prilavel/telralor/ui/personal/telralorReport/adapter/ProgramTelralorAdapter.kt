/*
 * Displays a report as a RecyclerView list made of one header row followed by one row per report
 * item. The header is always at adapter position 0, and the item at index i sits at position i+1.
 * The header shows an optional title, start date, end date and a pie chart of read versus not-read
 * counts. Each item row shows its title, date and row number, and its read and current flags
 * decide the colours and the connecting lines above and below it. The data and header fields are
 * read on every bind and nothing here calls notify, so callers must do so after changing them.
 */
package com.prilavel.telralor.ui.personal.telralorReport.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartEntry
import app.chart.TelralorReportItem
import app.telralor.model.TelralorChartData
import app.telralor.range.PieChartFactory
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemTelralorReportBinding
import com.prilavel.hablolmatin.databinding.LayoutTelralorReportHeaderBinding

class ProgramTelralorAdapter(
    private val mContext: Context,
    val chartUtil: PieChartFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the item rows only. getItemCount adds one for the header, so an empty list still
     * shows the header alone.
     */
    var data: List<TelralorReportItem> = listOf()
    /**
     * When this is null, or one of its fields is null, the matching header views are not set. A
     * reused header keeps whatever text or chart it last had.
     */
    var header: ChartEntry? = null
    /**
     * Both circle drawables are resolved once, at construction, and the same instances are
     * assigned to every row's number background.
     */
    private val greenCircleDrawable =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.green_circle, mContext.theme)
    private val dashCircleDrawable =
        ResourcesCompat.getDrawable(mContext.resources, R.drawable.dash_circle, mContext.theme)

    /**
     * Only position 0 is the header. For example, with three items, positions 1 to 3 are item
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    /**
     * Any view type other than TYPE_ITEM inflates the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val binding = ItemTelralorReportBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolder(binding)
            }

            else -> {
                val binding = LayoutTelralorReportHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_ITEM -> {
                // position 0 is taken by the header
                val pos = position - 1
                val dataHolder = (holder as ViewHolder)
                dataHolder.mBinding.tvTitle.text = data[pos].title
                dataHolder.mBinding.tvTitle.isSelected = true
                dataHolder.mBinding.tvDate.text = data[pos].date
                // The displayed number is the adapter position, which is pos + 1, so the first
                // item reads "1".
                dataHolder.mBinding.tvRowNumber.text = position.toString()
                // Every visual state is set again on each bind because recycled holders keep the
                // state of the previous row.
                manageIsRead(dataHolder, pos)
                manageTopLine(dataHolder, pos)
                manageBottomLine(dataHolder, pos)
            }

            TYPE_HEADER -> {
                val headerViewHolder = holder as HeaderViewHolder
                header?.title?.let { setTitle(headerViewHolder.mBinding, it) }
                header?.subtitle?.let { setStartDate(headerViewHolder.mBinding, it) }
                header?.endDate?.let { setEndDate(headerViewHolder.mBinding, it) }
                header?.chart?.let { setUpChart(headerViewHolder.mBinding, it) }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size + 1
    }

    /**
     * A read row gets the green circle, a white number, and a green title and date. An unread row
     * gets the dashed circle and gray for all three texts.
     */
    private fun manageIsRead(viewHolder: ViewHolder, pos: Int) {
        if (data[pos].isRead) {
            setItemReadOrNotReadView(
                viewHolder,
                greenCircleDrawable,
                R.color.white,
                R.color.green
            )
        } else {
            setItemReadOrNotReadView(
                viewHolder,
                dashCircleDrawable,
                R.color.gray
            )
        }
    }

    /**
     * titleColorId defaults to circleNumberColorId, so a single colour argument colours the
     * number, the title and the date.
     */
    private fun setItemReadOrNotReadView(
        viewHolder: ViewHolder,
        drawable: Drawable?,
        circleNumberColorId: Int,
        titleColorId: Int = circleNumberColorId
    ) {
        viewHolder.mBinding.tvRowNumber.background = drawable
        viewHolder.mBinding.tvRowNumber.setTextColor(
            ResourcesCompat.getColor(
                mContext.resources,
                circleNumberColorId, mContext.theme
            )
        )
        viewHolder.mBinding.tvTitle.setTextColor(
            ResourcesCompat.getColor(
                mContext.resources,
                titleColorId, mContext.theme
            )
        )
        viewHolder.mBinding.tvDate.setTextColor(
            ResourcesCompat.getColor(
                mContext.resources,
                titleColorId, mContext.theme
            )
        )
    }

    /**
     * Exactly one of the two top lines is visible, except on the first item, where both are hidden
     * so that no line runs above the list. A read item continues with the green line; any other
     * item shows the plain line.
     */
    private fun manageTopLine(viewHolder: ViewHolder, pos: Int) {
        when {
            pos == 0 -> {
                viewHolder.mBinding.greenLineTop.visibility = View.INVISIBLE
                viewHolder.mBinding.lineTop.visibility = View.INVISIBLE
            }

            data[pos].isRead -> {
                viewHolder.mBinding.greenLineTop.visibility = View.VISIBLE
                viewHolder.mBinding.lineTop.visibility = View.INVISIBLE
            }

            else -> {
                viewHolder.mBinding.greenLineTop.visibility = View.INVISIBLE
                viewHolder.mBinding.lineTop.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The last item hides both bottom lines. A read item that is not current shows the green line
     * below it. A current item shows the plain line even when it is read. For example, a list of
     * read, current-and-read, unread gives the rows green, plain, and none.
     */
    private fun manageBottomLine(viewHolder: ViewHolder, pos: Int) {
        when {
            pos == data.size - 1 -> {
                viewHolder.mBinding.greenLineBottom.visibility = View.INVISIBLE
                viewHolder.mBinding.lineBottom.visibility = View.INVISIBLE
            }

            data[pos].isRead && !data[pos].isCurrent -> {
                viewHolder.mBinding.greenLineBottom.visibility = View.VISIBLE
                viewHolder.mBinding.lineBottom.visibility = View.INVISIBLE
            }

            else -> {
                viewHolder.mBinding.greenLineBottom.visibility = View.INVISIBLE
                viewHolder.mBinding.lineBottom.visibility = View.VISIBLE
            }
        }
    }

    private fun setTitle(binding: LayoutTelralorReportHeaderBinding, title: String) {
        binding.tvTelralorName.text = mContext.getString(R.string.personalTelralorName, title)
    }

    private fun setStartDate(binding: LayoutTelralorReportHeaderBinding, startDate: String) {
        binding.tvStartDate.text = mContext.getString(R.string.personalTelralorStartDate, startDate)
    }

    private fun setEndDate(binding: LayoutTelralorReportHeaderBinding, endDate: String) {
        binding.tvEndDate.text = mContext.getString(R.string.personalTelralorEndDate, endDate)
    }

    /**
     * The chart options are applied again on every header bind. The pie data comes from
     * buildPieData called with the read count first and the not-read count second.
     */
    private fun setUpChart(binding: LayoutTelralorReportHeaderBinding, chart: TelralorChartData) {
        binding.chart.apply {
            isDrawHoleEnabled = false
            setUsePercentValues(false)
            description = null
            legend.isEnabled = false
        }
        binding.chart.data = chartUtil.buildPieData(chart.read, chart.notRead)
        // Each label is formatted with a count and with the type name resolved from
        // telralorTypeStringId.
        binding.tvRemaining.text = mContext.getString(
            R.string.personalTelralorRemaining,
            chart.notRead,
            mContext.getString(chart.telralorTypeStringId)
        )
        binding.tvPassed.text = mContext.getString(
            R.string.personalTelralorPassed,
            chart.read,
            mContext.getString(chart.telralorTypeStringId)
        )
    }

    inner class HeaderViewHolder(val mBinding: LayoutTelralorReportHeaderBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    inner class ViewHolder(val mBinding: ItemTelralorReportBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Only the distinctness of these values matters. getItemViewType and onCreateViewHolder must
     * agree on them.
     */
    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }
}
