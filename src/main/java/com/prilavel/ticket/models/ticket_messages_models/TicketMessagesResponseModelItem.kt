/*
 * Holds one ticket message read by Gson and turns its private createdAt timestamp into display
 * values. createdAtDate parses the timestamp and passes the calendar triple through
 * CalendarConverter. formattedTime reuses that triple and parses the timestamp a second time for
 * the clock part, so both getters fail in the same way on bad input.
 */
package com.prilavel.ticket.models.ticket_messages_models

import calendar.CalendarConverter
import com.google.gson.annotations.SerializedName
import app.coords.IntTriple
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class TicketMessagesResponseModelItem(
    @SerializedName("createdAt")
    private val createdAt: String,
    @SerializedName("files")
    val files: List<FileModel>,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: String,
) {

    /**
     * Builds "first/second/third - HH:mm" from the converter's triple plus the local hour and
     * minute; each read parses the timestamp again.
     */
    val formattedTime: String
        get() {
            val timeZone = TimeZone.getDefault()
            return with(createdAtDate) { "${first}/${second}/${third}" } + " - " +
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).let {
                        // The trailing Z becomes +0000 so the Z pattern accepts it, and the parsed
                        // Date is reduced to epoch milliseconds.
                        it.parse(createdAt.replace(Regex("Z$"), "+0000")).run {
                            if (this != null) this.time else {
                                throw Throwable(NullPointerException())
                            }
                        }
                    }.run {
                        // Putting the milliseconds into a calendar for the default time zone makes
                        // the hour and minute show local time, not UTC.
                        Calendar.getInstance(timeZone).apply { timeInMillis = this@run }
                            .run {
                                // The %02d fields pad with zeros, so hour 9 and minute 5 give
                                // "09:05".
                                String.format(
                                    Locale.getDefault(),
                                    "%02d:%02d",
                                    get(Calendar.HOUR_OF_DAY),
                                    get(Calendar.MINUTE)
                                )
                            }
                    }
        }

    /**
     * Parses createdAt the same way formattedTime does, then sends the year, month (made 1-based)
     * and day through the converter.
     */
    val createdAtDate: IntTriple
        get() {
            TimeZone.getDefault()
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)

            val c = Calendar.getInstance()
            c.time = originalFormat.parse(createdAt.replace(Regex("Z$"), "+0000")).run {
                if (this != null) this
                else {
                    throw Throwable(NullPointerException())
                }
            }

            val inputDate = IntTriple(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DATE])

            return CalendarConverter.getInstance().run {
                setDate(inputDate)
                date
            }
        }
}
