/*
 * Binds each ticket to a row showing its title, creation date, open or closed look and an unread
 * marker, and reports a tapped ticket's id and status to the caller. onBindViewHolder runs the
 * unread, status, text and click steps in turn for the ticket at that position. On a tap the
 * adapter marks that entry's messages read and rebinds the row, so the unread marker is
 * recalculated. handleTicketClick in the companion repeats the row listener's three steps for a
 * given adapter.
 */
package com.prilavel.ticket.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemTicketBinding
import com.prilavel.ticket.data.model.TicketModel
import item.status.ItemStatus

class TicketListAdapter(

    var ticketList: List<TicketModel>,
    private val onSelectedTicket: (ticketId: Int, status: String) -> Unit

) : RecyclerView.Adapter<TicketListAdapter.TicketListViewHolder>() {

    class TicketListViewHolder(val binding: ItemTicketBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /** Entry point of the shared click dispatcher (PositionClickListener): a ticket row's click. */
        @JvmStatic
        fun handleTicketClick(adapter: TicketListAdapter, ticket: TicketModel, position: Int, view: View) {
            adapter.onSelectedTicket(ticket.id, ticket.status)
            // Marks the entry at position in ticketList, not the passed ticket object, then
            // rebinds that row.
            adapter.ticketList[position].markMessagesRead()
            adapter.notifyItemChanged(position)
        }

        /**
         * Closed tickets draw their title at half opacity, open ones at full.
         */
        private const val TICKET_TITLE_CLOSE_ALPHA = 0.5F
        private const val TICKET_TITLE_OPEN_ALPHA = 1.0F

    }

    override fun getItemCount(): Int = ticketList.size

    private fun setOnClickListeners(holder: TicketListViewHolder, ticket: TicketModel, position: Int) {

        holder.binding.apply {

            root.setOnClickListener {

                onSelectedTicket(ticket.id, ticket.status)

                // The callback gets the status before the ticket is marked read. Rebinding the row
                // then recomputes ivUnreadMark from hasReadMessages.
                ticketList[position].markMessagesRead()
                notifyItemChanged(position)


            }
        }

    }

    private fun setTexts(holder: TicketListViewHolder, ticket: TicketModel) {

        holder.binding.apply {
            val context = MyApplication.getAppContext()

            tvTicketTitle.text = ticket.title

            // createdAtDate is read as year, month, day. Month is 1-based, so month 3 takes its
            // name from index 2 of month_name.
            val day = ticket.createdAtDate.third
            val month = context.resources.getStringArray(R.array.month_name)[ticket.createdAtDate.second - 1]
            val year = ticket.createdAtDate.first

            // Joined with single spaces as label, day, month name and year, for example the label,
            // 14, the month name, then the year.
            tvTicketDate.text = context.resources.getString(R.string.ticket_sent_date) + " " + day + " " + month + " " + year

        }

    }

    /**
     * Any status other than the CLOSED value, not only OPEN, gets the open icon.
     */
    private fun setTicketStatusImage(holder: TicketListViewHolder, ticket: TicketModel) {

        holder.binding.apply {
            // Drawable resource for the closed or open status icon
            Glide.with(root).`as`(Drawable::class.java)
                .load(if (ticket.status == ItemStatus.CLOSED.value) R.drawable.ic_closed_ticket else R.drawable.ic_open_ticket)
                .into(ivTicketStatus)
        }



    }

    private fun setUiAccordingToStatus(holder: TicketListViewHolder, ticket: TicketModel) {
        holder.binding.apply {

            tvTicketTitle.alpha =
                if (ticket.status == ItemStatus.CLOSED.value) TICKET_TITLE_CLOSE_ALPHA else TICKET_TITLE_OPEN_ALPHA

            setTicketStatusImage(holder, ticket)
        }


    }

    override fun onBindViewHolder(holder: TicketListViewHolder, position: Int) {

        val ticket = ticketList[position]

        holder.binding.apply {

            // The marker shows whenever hasReadMessages is false.
            ivUnreadMark.isVisible = ticket.hasReadMessages.not()

        }

        setUiAccordingToStatus(holder, ticket)
        setTexts(holder, ticket)
        setOnClickListeners(holder, ticket, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketListViewHolder {

        val binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TicketListViewHolder(binding)

    }

}
