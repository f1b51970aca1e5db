/*
 * Exposes an enum's constants as a read-only list in which each constant's ordinal is its index,
 * so lookups check one array slot instead of scanning.
 */
package app.enums

import app.collections.BaseList
import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    val entries: Array<T>,
) : BaseList<T>(0), EnumEntries<T>, Serializable {


    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean =
        element.ordinal.let { ordinal -> entries.getOrNull(ordinal) == element }

    override fun get(index: Int): T {
        val length = entries.size
        if (index !in 0 until length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    /**
     * A match needs the slot at the element's ordinal to hold that same constant; an ordinal past
     * the end or a different constant gives -1.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Each constant sits at exactly one slot, so its last index equals its first.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    // Serialized through a proxy that keeps only the enum class.
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

}
