/*
 * Mutable text values summarizing a telralor, plus a reminder flag, all defaulting to empty or
 * false.
 */
package app.telralor.model

data class TelralorFinalConfirmationModel(
    var telralorName: String = "",
    var telralorPeriod: String = "",
    var meetingCount: String = "",
    var howToHold: String = "",
    var hasReminder: Boolean = false,
    var reminder: String = "",
    var startDate: String = "",
    var endDate: String = ""
)
