/*
 * Exposes an enum's constants array as a read-only list, answering membership and position by
 * ordinal lookup instead of scanning.
 */
package enums

import java.io.Serializable
import kotlin.enums.EnumEntries

@PublishedApi
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(),
    EnumEntries<T>, Serializable {

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override val size: Int get() = entries.size

    /**
     * A value whose ordinal falls outside the array, or whose slot holds a different object, gives
     * false.
     */
    override fun contains(element: T): Boolean {
        // Check by identity
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Check by identity
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
