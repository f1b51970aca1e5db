package model

/** Kind of a file attached to a ticket message, named by its extension. */
@Suppress("EnumEntryName")
enum class FileType {
    gif, jpg, jpeg, png, mkv, mp4, rar, zip
}
