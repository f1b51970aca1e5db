/*
 * Shows a support ticket conversation in a RecyclerView. All messages live in one in-memory list
 * that callers fill through addLastMessages, addMessage and updateMessage. getItemViewType maps
 * each ChatMessage subtype to a view-type constant, onCreateViewHolder inflates the layout for
 * that constant, and onBindViewHolder casts the holder back by the same subtype, so these three
 * mappings must change together. User messages show a coloured send status and pass themselves to
 * retryToSendMessage when tapped in the Resend state. Support text is rendered from HTML, and
 * LinkMovementCheck routes tapped links through AppLinkHandler before falling back to normal link
 * handling.
 */
package com.prilavel.ticket.ui.ticketchatscreen.adapter

import com.prilavel.hablolmatin.R
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.internal.AppGlobals

import com.prilavel.core.customview.customtextview.FontIconTextView
import com.prilavel.core.customview.customtextview.IranSansLightTextView
import com.prilavel.core.customview.customtextview.IranSansMediumTextView

import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import app.ui.extensions.showLongToast

import app.download4.AppLinkHandler

import chat.ChatMessage

import model.MessageStatus

import device.DeviceUtils
/**
 * The holders call retryToSendMessage from a row click, and only for messages whose status is
 * Resend.
 */
class TicketChatAdapter(
    private val context: Context,
    val retryToSendMessage: (ChatMessage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is the only data source for the item count, the view types and binding. addMessage
     * and updateMessage re-sort it by id after appending, while addLastMessages appends the batch
     * in the order given.
     */
    private val messages = mutableListOf<ChatMessage>()

    /**
     * It is created lazily on the first support-text bind, and that one instance is then shared by
     * every SupportMessageViewHolder.
     */
    private val movementCheck by lazy {
        LinkMovementCheck(context)
    }

    /**
     * The batch is appended to whatever is already stored, without sorting.
     */
    fun addLastMessages(messages: List<ChatMessage>) {
        this.messages.addAll(messages)
        notifyItemRangeInserted(0, this.messages.size)
    }

    fun addMessage(message: ChatMessage) {
        messages.add(message)
        // A message that arrives with a smaller id than ones already shown still ends up in id
        // order.
        messages.sortWith(compareBy { it.id })
        notifyItemInserted(messages.lastIndex)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The when has no else branch, so the compiler requires every ChatMessage subtype to be
     * covered here.
     */
    override fun getItemViewType(position: Int): Int =
        when (messages[position]) {
            is ChatMessage.UserTextMessage -> USER_TEXT_MESSAGE_TYPE
            is ChatMessage.SupportTextMessage -> SUPPORT_TEXT_MESSAGE_TYPE
            is ChatMessage.UserFileMessage -> USER_FILE_MESSAGE_TYPE
            is ChatMessage.SupportFileMessage -> SUPPORT_FILE_MESSAGE_TYPE
        }

    /**
     * Returns -1 when the list is empty.
     */
    fun getLastMessageIndex(): Int {
        return messages.lastIndex
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]

        // Each cast holds only because onCreateViewHolder built the holder for the view type that
        // getItemViewType gave this same subtype.
        when (message) {
            is ChatMessage.UserTextMessage -> (holder as UserMessageViewHolder).bind(message)
            is ChatMessage.SupportTextMessage -> (holder as SupportMessageViewHolder).bind(message)
            is ChatMessage.UserFileMessage -> (holder as UserFileMessageViewHolder).bind(message)
            is ChatMessage.SupportFileMessage -> (holder as SupportFileMessageViewHolder).bind(
                message
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            USER_TEXT_MESSAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_message,
                    parent,
                    false
                )

                UserMessageViewHolder(view)
            }
            SUPPORT_TEXT_MESSAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_support_message,
                    parent,
                    false
                )
                SupportMessageViewHolder(view)
            }
            USER_FILE_MESSAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_file_message,
                    parent,
                    false
                )

                UserFileMessageViewHolder(view)
            }
            SUPPORT_FILE_MESSAGE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_support_file,
                    parent,
                    false
                )

                SupportFileMessageViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_user_message,
                    parent,
                    false
                )

                UserMessageViewHolder(view)
            }
        }
    }

    /**
     * Looks for a stored message with the same id but a different status. For example, stored id 7
     * is Sending and incoming id 7 is Sent, so it is replaced in place. If no stored message
     * matches, as with a new id 9, the message is appended and the list is re-sorted by id.
     */
    fun updateMessage(message: ChatMessage) {
        val oldMessage = messages.firstOrNull {
            it.id == message.id && it.status != message.status
        }

        if (oldMessage == null) {
            messages.add(message)
            messages.sortBy { it.id }
        } else {
            messages[messages.indexOf(oldMessage)] = message
        }

        // Sorting can move rows anywhere, so the whole list is refreshed rather than a single
        // position.
        notifyDataSetChanged()
    }

    inner class UserMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val message = itemView.findViewById<IranSansMediumTextView>(R.id.message_TV)
        private val status = itemView.findViewById<TextView>(R.id.status_TV)
        private val refresh = itemView.findViewById<FontIconTextView>(R.id.refresh_TV)

        fun bind(message: ChatMessage.UserTextMessage) {
            this.message.text = message.message

            // Each branch sets both the refresh icon visibility and the text colour, because
            // recycled views keep whatever the previous bind left. Only Sent appends the date,
            // separated by two spaces.
            status.text = when (message.status) {
                MessageStatus.Sent -> {
                    refresh.makeGone()
                    status.setTextColor(
                        ContextCompat.getColor(context, R.color.green)
                    )
                    context.resources.getString(R.string.status_sent) + "  " + message.date
                }
                MessageStatus.Sending -> {
                    refresh.makeGone()
                    status.setTextColor(
                        ContextCompat.getColor(context, R.color.green)
                    )
                    context.resources.getString(R.string.status_sending)
                }
                MessageStatus.Resend -> {
                    refresh.makeVisible()
                    status.setTextColor(
                        ContextCompat.getColor(context, R.color.red)
                    )
                    context.resources.getString(R.string.send_again)
                }
                MessageStatus.TicketClosed -> {
                    refresh.makeGone()
                    status.setTextColor(
                        ContextCompat.getColor(context, R.color.red)
                    )
                    context.resources.getString(R.string.ticket_closed)
                }
            }

            // The whole row is clickable, but only the Resend state, the one branch that shows the
            // refresh icon, triggers a retry.
            itemView.setOnClickListener {
                if (message.status == MessageStatus.Resend) retryToSendMessage(message)
            }

            // A long press copies the raw message text and confirms with a toast. It uses the
            // pressed view's context, not the adapter's.
            this.message.setOnLongClickListener { view ->
                val viewContext = view.context
                AppGlobals.copyToClipboard(
                    viewContext,
                    message.message
                )

                viewContext.showLongToast(viewContext.getString(R.string.copy_to_clipboard))
                true
            }
        }
    }

    inner class SupportMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val message = itemView.findViewById<IranSansMediumTextView>(R.id.support_message_TV)
        private val tvDateTime = itemView.findViewById<IranSansLightTextView>(R.id.tv_date_time)

        fun bind(message: ChatMessage.SupportTextMessage) {
            tvDateTime.text = message.date

            // HTML anchors in the support text become URLSpans. LinkMovementCheck later reads
            // these spans on touch.
            this.message.text = Html.fromHtml(message.message)
            // The custom movement method is what makes links in the text respond to taps.
            this.message.movementMethod = movementCheck

            this.message.setOnLongClickListener {
                AppGlobals.copyToClipboard(
                    context,
                    message.message
                )

                context.showLongToast(context.getString(R.string.copy_to_clipboard))
                true
            }

            this.message.setOnLongClickListener {
                AppGlobals.copyToClipboard(
                    context,
                    message.message
                )

                context.showLongToast(context.getString(R.string.copy_to_clipboard))
                true
            }
        }
    }

    inner class UserFileMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val status = itemView.findViewById<TextView>(R.id.status_TV)
        val fileName = itemView.findViewById<IranSansMediumTextView>(R.id.message_TV)
        private val refresh = itemView.findViewById<FontIconTextView>(R.id.refresh_TV)

        fun bind(message: ChatMessage.UserFileMessage) {
            status.text = when (message.status) {
                MessageStatus.Sent -> {
                    refresh.makeGone()
                    status.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.green)
                    )
                    // The same status rules as the text row apply here, but the Sent date is
                    // joined with " - ", and colours and strings come from the item view's
                    // context.
                    itemView.context.resources.getString(R.string.status_sent) + " - " + message.date
                }
                MessageStatus.Sending -> {
                    refresh.makeGone()
                    status.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.green)
                    )
                    itemView.context.resources.getString(R.string.status_sending)
                }
                MessageStatus.Resend -> {
                    refresh.makeVisible()
                    status.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.red)
                    )
                    itemView.context.resources.getString(R.string.send_again)
                }
                MessageStatus.TicketClosed -> {
                    refresh.makeGone()
                    status.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.red)
                    )
                    itemView.context.resources.getString(R.string.ticket_closed)
                }
            }

            // A file message with empty text shows a fixed string resource in place of the name.
            fileName.text = message.message.ifEmpty {
                itemView.context.getString(R.string.wallpaper_setting)
            }

            itemView.setOnClickListener {
                if (message.status == MessageStatus.Resend) retryToSendMessage(message)
            }

            fileName.setOnLongClickListener {
                AppGlobals.copyToClipboard(
                    context,
                    message.message
                )

                context.showLongToast(context.getString(R.string.copy_to_clipboard))
                true
            }
        }
    }

    inner class SupportFileMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDateTime = itemView.findViewById<IranSansLightTextView>(R.id.tv_date_time)
        val fileName = itemView.findViewById<IranSansMediumTextView>(R.id.file_name)

        fun bind(message: ChatMessage.SupportFileMessage) {
            tvDateTime.text = message.date
            // Shows the literal prefix "file." followed by the name taken from filePath.
            fileName.text = "file." + message.filePath.name
            // The long press copies message.message, not the file name shown on screen.
            fileName.setOnLongClickListener {
                AppGlobals.copyToClipboard(
                    context,
                    message.message
                )

                context.showLongToast(context.getString(R.string.copy_to_clipboard))
                true
            }
        }
    }

    /**
     * These values only need to be distinct. Both getItemViewType and onCreateViewHolder depend on
     * them.
     */
    companion object {
        private const val USER_TEXT_MESSAGE_TYPE = 1
        private const val SUPPORT_TEXT_MESSAGE_TYPE = 2
        private const val USER_FILE_MESSAGE_TYPE = 3
        private const val SUPPORT_FILE_MESSAGE_TYPE = 4
    }

    /**
     * Adds custom link routing to the standard link movement behaviour. Each caught exception is
     * swallowed and the touch is reported as handled.
     */
    class LinkMovementCheck(private val context: Context) : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            return try {
                // Only the finger lifting triggers custom handling. Down and move events go
                // straight to the default implementation.
                if (event.action == MotionEvent.ACTION_UP) {
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    // Converts the touch point into layout coordinates by removing padding and
                    // adding scroll. For example, a touch at x=120 with 16px left padding and
                    // scrollX 0 gives x=104.
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop

                    x += widget.scrollX
                    y += widget.scrollY

                    val layout = widget.layout
                    // Finds the text line at that height, then the character offset nearest the
                    // horizontal position on that line.
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    // An empty range at the offset returns every clickable span that covers that
                    // character.
                    val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (link.isNotEmpty()) {
                        // Only the first span is used, and it is cast to URLSpan to read its
                        // target.
                        val url = (link[0] as URLSpan).url
                        // A new handler is built on every tapped link. URLs containing an http or
                        // https scheme get device details appended, and other URLs are passed
                        // unchanged.
                        val appLinkHandler = AppLinkHandler(context)

                        // A result code of 2 falls back to the default link handling below
                        when (appLinkHandler.handleUrl(
                            context,
                            if (url.contains("http://") || url.contains("https://")) appendDeviceInfo(
                                url
                            ) else url
                        ).result) {
                            2 -> {}

                            else -> {
                                // Any result other than 2 consumes the touch, so the default link
                                // opening does not run.
                                return true
                            }
                        }
                    }
                }

                // This handles non-up events, taps that hit no span, and the result-2 fallback.
                super.onTouchEvent(widget, buffer, event)
            } catch (e: Exception) {
                // Failures such as a span that is not a URLSpan are absorbed here, and the touch
                // is reported as consumed.
                true
            }
        }

        // Appends the device brand, Android version and device id as query parameters
        private fun appendDeviceInfo(url: String): String {
            // For a URL with no query string, the result has the form
            // url?b=brand&a=version&vt=deviceId.
            var urlText = url

            val brand = Build.BRAND
            val version = Build.VERSION.RELEASE
            val deviceId = DeviceUtils.getDeviceId()

            // A "?" is added only when the URL does not already contain one.
            urlText += if (!url.contains("?")) "?" else ""

            urlText = "${urlText}b=${brand}&a=${version}"

            return "${urlText}&vt=$deviceId"
        }
    }
}
