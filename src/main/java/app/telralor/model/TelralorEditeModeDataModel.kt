package app.telralor.model

/**
 * Every field is var, so mutating one changes equals and hashCode.
 */
data class TelralorEditeModeDataModel(
    var title: String,
    var telralorType: Int,
    var startSure: Int,
    var endSure: Int,
    var startAye: Int,
    var endAye: Int,
    var hasSessionLimit: Boolean,
    var sessionCount: String,
    var howToHoldIndex: Int,
    var hasReminder: Boolean,
    var hasReminderSelectedIndex: Int
)
