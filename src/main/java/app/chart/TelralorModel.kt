/*
 * Holds one reading plan as plain mutable data with no logic of its own. A few @JvmField fields
 * keep the values, and many properties read and write those fields under other names, so one
 * screen can set startSure and another can read sureStart or startA and get the same value. Every
 * alias passes straight through, so writing any one name changes the field and all of its other
 * names at once. A new instance's defaults describe the range from sura 1 verse 1 to sura 114
 * verse 6.
 */
package app.chart

/**
 * One reading plan ("telralor") as the screens use it: a personal plan row of Personal_Telralor_tbl,
 * a joined group plan row of TABALE_HISTORY, or a group plan row of a server list reply
 * (id~~name~~start~~end~~total~~read~~pageCount~~status).
 *
 * The fields are named after the Personal_Telralor_tbl columns; the screens read the same values
 * under their own names, which are the properties below the fields.
 */
class TelralorModel() {

    /**
     * Sets only the id, and every other field keeps its default. A placeholder built with -1000
     * therefore has an empty title and the default whole-Quran range.
     */
    constructor(telralorId: Int) : this() {
        this.telralorId = telralorId
    }

    /** id_kh_P, TABALE_HISTORY.id, or the group plan id; -1000 marks a banner placeholder. */
    @JvmField var telralorId: Int = 0
    /**
     * Empty rather than null by default. Through any of the alias setters, Kotlin's parameter
     * check makes a null String from Java throw.
     */
    @JvmField var telralorTitle: String = ""
    /** Jalali start date "yyyy/mm/dd". */
    @JvmField var telralorStartDate: String = ""
    /**
     * sessionCount and unitCount are this same field.
     */
    @JvmField var telralorSessionCount: Int = 0
    /**
     * altUnitCount and altSessionCount read this field, not telralorSessionCount, even though
     * their names suggest sessions or units.
     */
    @JvmField var telralorTelavatCount: Int = 0
    /** 0 juz, 1 hezb, 2 page, 3 aye. */
    @JvmField var telralorTypeTelavat: Int = 0
    /**
     * Kept as an Int flag. reminder, reminderState, hasReminder, remindType and hasRemind all read
     * and write it, so a screen that sets remindType also changes hasReminder.
     */
    @JvmField var telralorReminderActive: Int = 0
    /**
     * Starts at 1, not 0. countDay, dayStep, dayCount and countDays all share it; days does not,
     * because days leads to totalCount.
     */
    @JvmField var telralorDayCount: Int = 1
    /**
     * reminderTime, timeReminder and time_Remind are this one string.
     */
    @JvmField var telralorReminderTime: String = ""
    /** metting_base: 0 counts sessions, otherwise the amount read in each session. */
    @JvmField var telralorReminderBase: Int = 0
    /** For types other than 3, telralorStartSure and telralorStartAye hold the first and last unit. */
    @JvmField var telralorStartSure: Int = 1
    /**
     * With telralorEndAye 6 this ends the default range at 114:6. GlobalFunction.ayahCounts lists
     * 6 verses for sura 114, so a fresh model spans the whole Quran.
     */
    @JvmField var telralorEndSure: Int = 114
    @JvmField var telralorStartAye: Int = 1
    @JvmField var telralorEndAye: Int = 6
    /**
     * The current position starts at 1:1, the same point as the default range start.
     */
    @JvmField var telralorCurrentSure: Int = 1
    @JvmField var telralorCurrentAye: Int = 1
    /**
     * reminderSelectedIndex is its only alias.
     */
    @JvmField var telralorSelectedIndex: Int = 0

    /** TABALE_HISTORY: the group plan this row joined, and its assigned pages. */
    @JvmField var idTelralor: Int = 0
    /**
     * Both page bounds are kept as text, not numbers. starPage and fromPage alias spage, and
     * toPage and endPage alias epage.
     */
    @JvmField var spage: String = ""
    @JvmField var epage: String = ""
    /**
     * finished and isCompleted are this flag.
     */
    @JvmField var isRead: Boolean = false
    /**
     * readCountPage, pagesRead and completedCount all share this count.
     */
    @JvmField var readCount: Int = 0

    /** Group plan list fields. */
    @JvmField var endDate: String = ""
    /**
     * The list reply's total. participantCount and days both end here, so days holds participants,
     * not a day count.
     */
    @JvmField var totalCount: Int = 0
    @JvmField var pageCount: Int = 0
    /**
     * state is its only alias.
     */
    @JvmField var status: Byte = 0
    /**
     * likeStatus and likeState alias liked. likeCount is a separate number with no alias.
     */
    @JvmField var liked: Int = 0
    @JvmField var likeCount: Int = 0
    @JvmField var suggestionName: String = ""
    /**
     * Has no alias and is read only under this name.
     */
    @JvmField var alarmId: Int = 0

    /** The group plan's participants: the list reply's total. */
    var participantCount: Int
        get() = totalCount
        set(value) { totalCount = value }

    /**
     * Both names give telralorId, including the -1000 banner marker.
     */
    var id: Int
        get() = telralorId
        set(value) { telralorId = value }
    var mId: Int
        get() = telralorId
        set(value) { telralorId = value }

    /**
     * title, titleTelralor and name are the same string.
     */
    var title: String
        get() = telralorTitle
        set(value) { telralorTitle = value }
    var titleTelralor: String
        get() = telralorTitle
        set(value) { telralorTitle = value }
    var name: String
        get() = telralorTitle
        set(value) { telralorTitle = value }

    /**
     * date and reminderDate are this same start date, not a separate reminder day.
     */
    var startDate: String
        get() = telralorStartDate
        set(value) { telralorStartDate = value }
    var date: String
        get() = telralorStartDate
        set(value) { telralorStartDate = value }
    /**
     * Writing reminderDate overwrites the plan's start date.
     */
    var reminderDate: String
        get() = telralorStartDate
        set(value) { telralorStartDate = value }

    var sessionCount: Int
        get() = telralorSessionCount
        set(value) { telralorSessionCount = value }
    var unitCount: Int
        get() = telralorSessionCount
        set(value) { telralorSessionCount = value }

    var telavatCount: Int
        get() = telralorTelavatCount
        set(value) { telralorTelavatCount = value }
    var altUnitCount: Int
        get() = telralorTelavatCount
        set(value) { telralorTelavatCount = value }

    /**
     * type and telralorType mean the recitation unit (0 juz to 3 aye). This is not personal
     * against group, which is what AlarmTelralor.type stores.
     */
    var telavatType: Int
        get() = telralorTypeTelavat
        set(value) { telralorTypeTelavat = value }
    var telralorType: Int
        get() = telralorTypeTelavat
        set(value) { telralorTypeTelavat = value }
    var type: Int
        get() = telralorTypeTelavat
        set(value) { telralorTypeTelavat = value }

    var reminder: Int
        get() = telralorReminderActive
        set(value) { telralorReminderActive = value }
    var reminderState: Int
        get() = telralorReminderActive
        set(value) { telralorReminderActive = value }
    var hasReminder: Int
        get() = telralorReminderActive
        set(value) { telralorReminderActive = value }
    var remindType: Int
        get() = telralorReminderActive
        set(value) { telralorReminderActive = value }

    var countDay: Int
        get() = telralorDayCount
        set(value) { telralorDayCount = value }
    var dayStep: Int
        get() = telralorDayCount
        set(value) { telralorDayCount = value }
    var dayCount: Int
        get() = telralorDayCount
        set(value) { telralorDayCount = value }

    var reminderTime: String
        get() = telralorReminderTime
        set(value) { telralorReminderTime = value }
    var timeReminder: String
        get() = telralorReminderTime
        set(value) { telralorReminderTime = value }

    /**
     * mode and sessionLimitFlag are metting_base itself, so a non-zero mode means a per-session
     * amount.
     */
    var mettingBase: Int
        get() = telralorReminderBase
        set(value) { telralorReminderBase = value }
    var mode: Int
        get() = telralorReminderBase
        set(value) { telralorReminderBase = value }

    /**
     * rangeStart, startA and startIndex give telralorStartSure. For types other than 3 this is the
     * first unit, such as a page, rather than a sura.
     */
    var sureStart: Int
        get() = telralorStartSure
        set(value) { telralorStartSure = value }
    var rangeStart: Int
        get() = telralorStartSure
        set(value) { telralorStartSure = value }
    var startA: Int
        get() = telralorStartSure
        set(value) { telralorStartSure = value }
    var startIndex: Int
        get() = telralorStartSure
        set(value) { telralorStartSure = value }

    /**
     * sureEnd, endSura, endSurah, endA and endSure all give telralorEndSure.
     */
    var sureEnd: Int
        get() = telralorEndSure
        set(value) { telralorEndSure = value }
    var endSura: Int
        get() = telralorEndSure
        set(value) { telralorEndSure = value }
    var endSurah: Int
        get() = telralorEndSure
        set(value) { telralorEndSure = value }
    var endA: Int
        get() = telralorEndSure
        set(value) { telralorEndSure = value }

    /**
     * rangeEnd and endIndex read telralorStartAye, which for types other than 3 holds the last
     * unit. For a page plan of pages 1 to 20, rangeStart is 1 and rangeEnd is 20, while endSure
     * and endAye keep their own values.
     */
    var ayeStart: Int
        get() = telralorStartAye
        set(value) { telralorStartAye = value }
    var rangeEnd: Int
        get() = telralorStartAye
        set(value) { telralorStartAye = value }
    var startB: Int
        get() = telralorStartAye
        set(value) { telralorStartAye = value }
    var endIndex: Int
        get() = telralorStartAye
        set(value) { telralorStartAye = value }

    /**
     * endB and the other end-verse names share telralorEndAye.
     */
    var ayeEnd: Int
        get() = telralorEndAye
        set(value) { telralorEndAye = value }
    var endAya: Int
        get() = telralorEndAye
        set(value) { telralorEndAye = value }
    var endAye: Int
        get() = telralorEndAye
        set(value) { telralorEndAye = value }
    var endB: Int
        get() = telralorEndAye
        set(value) { telralorEndAye = value }

    /**
     * Despite the name, sureCount is the current sura and not a number of suras. currentA and sure
     * are the same value.
     */
    var sureCount: Int
        get() = telralorCurrentSure
        set(value) { telralorCurrentSure = value }
    var currentSura: Int
        get() = telralorCurrentSure
        set(value) { telralorCurrentSure = value }
    var currentSure: Int
        get() = telralorCurrentSure
        set(value) { telralorCurrentSure = value }
    var currentSurah: Int
        get() = telralorCurrentSure
        set(value) { telralorCurrentSure = value }
    var currentA: Int
        get() = telralorCurrentSure
        set(value) { telralorCurrentSure = value }
    var sure: Int
        get() = telralorCurrentSure
        set(value) { telralorCurrentSure = value }

    /**
     * ayeCount is the current verse number, not a verse count. currentB, aye and currentAyeh share
     * it.
     */
    var ayeCount: Int
        get() = telralorCurrentAye
        set(value) { telralorCurrentAye = value }
    var currentAya: Int
        get() = telralorCurrentAye
        set(value) { telralorCurrentAye = value }
    var currentAye: Int
        get() = telralorCurrentAye
        set(value) { telralorCurrentAye = value }
    var currentB: Int
        get() = telralorCurrentAye
        set(value) { telralorCurrentAye = value }
    var aye: Int
        get() = telralorCurrentAye
        set(value) { telralorCurrentAye = value }

    var reminderSelectedIndex: Int
        get() = telralorSelectedIndex
        set(value) { telralorSelectedIndex = value }

    /**
     * starPage is the start page string spage.
     */
    var starPage: String
        get() = spage
        set(value) { spage = value }
    var fromPage: String
        get() = spage
        set(value) { spage = value }
    var toPage: String
        get() = epage
        set(value) { epage = value }
    var endPage: String
        get() = epage
        set(value) { epage = value }

    var finished: Boolean
        get() = isRead
        set(value) { isRead = value }
    var isCompleted: Boolean
        get() = isRead
        set(value) { isRead = value }

    var readCountPage: Int
        get() = readCount
        set(value) { readCount = value }
    var pagesRead: Int
        get() = readCount
        set(value) { readCount = value }
    var completedCount: Int
        get() = readCount
        set(value) { readCount = value }

    /**
     * Goes through participantCount to totalCount, so it holds participants; the day step is
     * countDays or dayCount instead.
     */
    var days: Int
        get() = participantCount
        set(value) { participantCount = value }

    var state: Byte
        get() = status
        set(value) { status = value }

    var likeStatus: Int
        get() = liked
        set(value) { liked = value }
    var likeState: Int
        get() = liked
        set(value) { liked = value }

    /**
     * The same field as dayCount, unlike days.
     */
    var countDays: Int
        get() = telralorDayCount
        set(value) { telralorDayCount = value }
    var sessionLimitFlag: Int
        get() = telralorReminderBase
        set(value) { telralorReminderBase = value }
    var altSessionCount: Int
        get() = telralorTelavatCount
        set(value) { telralorTelavatCount = value }
    var hasRemind: Int
        get() = telralorReminderActive
        set(value) { telralorReminderActive = value }
    var time_Remind: String
        get() = telralorReminderTime
        set(value) { telralorReminderTime = value }
    /**
     * startSure, endSure, startAyeh, endAyeh and currentAyeh repeat the sure and aye aliases above
     * under other spellings.
     */
    var startSure: Int
        get() = telralorStartSure
        set(value) { telralorStartSure = value }
    var endSure: Int
        get() = telralorEndSure
        set(value) { telralorEndSure = value }
    var startAyeh: Int
        get() = telralorStartAye
        set(value) { telralorStartAye = value }
    var endAyeh: Int
        get() = telralorEndAye
        set(value) { telralorEndAye = value }
    var currentAyeh: Int
        get() = telralorCurrentAye
        set(value) { telralorCurrentAye = value }
}
