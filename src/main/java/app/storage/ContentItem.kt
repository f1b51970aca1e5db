package app.storage

/**
 * One downloadable content entry (ContentResource row with its title), as ContentStore.loadEntries
 * builds them per type: 1 recitation, 2 translation text, 3 tafsir text, 4 translation audio,
 * 5 tafsir audio.
 *
 * Java callers read the fields directly (id, name, title, groupId, isPlainText); Kotlin callers use
 * contentId, folder and type, which are the same values.
 */
class ContentItem {
    /** ContentResource.ContentId */
    @JvmField
    var id: Int = 0

    /** ContentResource.NameId: the folder name under Tartil/, Tarjomeh/, Tafsir/ */
    @JvmField
    var name: String = ""

    /** Title shown in lists (ContentResourceTitle.Title) */
    @JvmField
    var title: String = ""

    /** Content type (1..5) */
    @JvmField
    var groupId: Int = 0

    @JvmField
    var isTranslation: Boolean = false

    @JvmField
    var version: Int = 0

    @JvmField
    var fileSize: Int = 0

    /**
     * The text is Unicode rather than glyph bytes: set by ContentStore.hasDataFiles from the
     * content's info marker (formats 2 and 3, SQLite text).
     */
    @JvmField
    var isPlainText: Boolean = false

    /** The item's text is stored XOR-encoded (same flag as isPlainText). */
    val isEncrypted: Boolean
        get() = isPlainText

    /** What a list of items is searched by: the title and the folder name. */
    val searchText: String
        get() = "$title $name"

    var contentId: Int
        get() = id
        set(value) {
            id = value
        }

    var folder: String
        get() = title
        set(value) {
            title = value
        }

    var type: Int
        get() = groupId
        set(value) {
            groupId = value
        }
}
