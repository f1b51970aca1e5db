package groups

/**
 * One row of Group_Tbl (g_id, title, type): a note/bookmark group (types 0..2) or a personal sura
 * list group (type 3).
 */
class GroupItem {
    @JvmField
    var id: Int = 0

    @JvmField
    var title: String = ""

    @JvmField
    var type: Int = 0

    val groupId: Int
        get() = id
}
