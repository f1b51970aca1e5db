/*
 * Mutable editing state for a telralor, covering sure and aye bounds, session limit, hold index
 * and reminder choice, with zero, empty or false defaults.
 */
package app.telralor.model

data class TelralorEditeModeDataModel(
    var title: String = "",
    var telralorType: Int = 0,
    var startSure: Int = 0,
    var endSure: Int = 0,
    var startAye: Int = 0,
    var endAye: Int = 0,
    var hasSessionLimit: Boolean = false,
    var sessionCount: String = "",
    var howToHoldIndex: Int = 0,
    var hasReminder: Boolean = false,
    var hasReminderSelectedIndex: Int = 0
)
