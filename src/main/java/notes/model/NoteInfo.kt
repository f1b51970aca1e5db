package notes.model

/**
 * One row of Re_Pe_tbl (group_id, sure, aye, indexPage, FA_Name, EN_Path, comment) as
 * NotesDatabase.loadNotes reads it.
 */
class NoteInfo {
    @JvmField
    var groupId: Int = 0

    @JvmField
    var sure: Int = 0

    @JvmField
    var aye: Int = 0

    /** Position of the note's view in its page (indexPage) */
    @JvmField
    var indexPage: Int = 0

    @JvmField
    var faName: String? = null

    @JvmField
    var enPath: String? = null

    @JvmField
    var comment: String = ""

    val lastPosition: Int
        get() = indexPage
}
