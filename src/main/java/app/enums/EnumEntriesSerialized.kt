package app.enums

import app.enumutil.enumEntriesOf
import java.io.Serializable

@PublishedApi
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    /**
     * Uses the array's component type, so the class is known even when the array is empty.
     */
    @Suppress("UNCHECKED_CAST")
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    // Rebuilds the entries list from the enum class after deserialization.
    private fun readResolve(): Any = enumEntriesOf(enumClass.enumConstants)

}
