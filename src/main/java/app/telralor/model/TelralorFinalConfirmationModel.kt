package app.telralor.model

/**
 * Every field is var, so mutating one changes equals and hashCode.
 */
data class TelralorFinalConfirmationModel(
    var telralorName: String,
    var telralorPeriod: String,
    var meetingCount: String,
    var howToHld: String,
    var hasReminder: Boolean,
    var reminder: String,
    var startDate: String,
    var endDate: String
)
