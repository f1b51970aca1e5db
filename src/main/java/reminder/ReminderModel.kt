package reminder

/**
 * One bookmark/note group (Group_Tbl row) offered when saving a note at an aye; enabled marks the
 * groups that hold (or are to hold) the note (NotesDatabase.loadGroupsChecked / replaceNotes).
 * A new group not yet stored has id -1.
 */
class ReminderModel(
    @JvmField var title: String,
    @JvmField var id: Int,
    @JvmField var enabled: Boolean,
) {
    /** Group_Tbl g_id of the group (same value as id). */
    var groupId: Int
        get() = id
        set(value) {
            id = value
        }
}
