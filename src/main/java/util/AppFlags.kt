package util

/** Flags kept for the life of the process (not stored). */
object AppFlags {
    /** The storage-permission hint on the home screen was closed by the user. */
    @JvmField
    var isSnackBarDismissed: Boolean = false
}
