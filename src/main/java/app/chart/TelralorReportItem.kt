package app.chart

/**
 * One session row of a personal telralor report: its date, the units it covers, and whether it has
 * been read and is the last read one.
 */
class TelralorReportItem(
    val date: String,
    val title: String,
    var isRead: Boolean,
    var isCurrent: Boolean
)
