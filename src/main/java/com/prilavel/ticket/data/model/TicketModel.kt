/*
 * Holds one ticket that Gson fills from the annotated JSON keys and works out its creation date
 * from a timestamp. The raw createdAt string is private, so callers read it only through
 * createdAtDate; hasReadMessages is the only mutable field and markMessagesRead sets it.
 */
package com.prilavel.ticket.data.model

import calendar.CalendarConverter
import com.google.gson.annotations.SerializedName
import app.coords.IntTriple
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class TicketModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("createdAt")
    private val createdAt: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("userReadNewMessage")
    var hasReadMessages: Boolean,
) {

    fun markMessagesRead() {
        hasReadMessages = true
    }

    val createdAtDate: IntTriple
        get() {
            TimeZone.getDefault()
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)

            val c = Calendar.getInstance()
            // SimpleDateFormat's Z pattern parses offsets such as +0000, not a literal trailing Z,
            // so that suffix is rewritten first; if the text still does not parse, parse throws
            // ParseException.
            c.time = originalFormat.parse(createdAt.replace(Regex("Z$"), "+0000")).run {
                if (this != null) this
                else {
                    throw Throwable(NullPointerException())
                }
            }

            // Calendar months start at zero, so one is added; January becomes 1.
            val inputDate = IntTriple(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DATE])
            TimeZone.getDefault()

            // Passes the year, month and day triple to the shared converter and returns its date
            // after setDate.
            return CalendarConverter.getInstance().run {
                setDate(inputDate)
                date
            }
        }

}
