/*
 * Holds a 128-bit identifier as two longs, compares them as unsigned values (high half first) and
 * prints the usual 36-character dashed hex form. Equality and hashing use both halves, in step
 * with compareTo.
 */
package app.uuid

import app.database.dao.ComposedModifiers
import app.util.FileSystemUtils
import java.io.Serializable

class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) : Comparable<Uuid>, Serializable {

    companion object {

        @JvmField
        val DEFAULT_FORMAT = FileSystemUtils(6, false)
        @JvmField
        val NIL = Uuid(0, 0)
    }

    /**
     * Unsigned compare keeps the order of the hex text, e.g. a high half of 0x8000000000000000
     * sorts after 0x1 even though it is negative as a signed long.
     */
    override fun compareTo(other: Uuid): Int {

        return if (mostSignificantBits != other.mostSignificantBits) {
            java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        } else {
            java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Uuid) {
            return false
        }

        // Equality uses both halves, so it agrees with compareTo returning 0.
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode(): Int {
        // XORs the halves and then applies Long.hashCode, which folds the upper 32 bits into the
        // lower 32.
        return (mostSignificantBits xor leastSignificantBits).hashCode()
    }

    override fun toString(): String {
        // Thirty-six bytes: 32 hex digits plus dashes at 8, 13, 18 and 23, with the five groups
        // starting at offsets 0, 9, 14, 19 and 24.
        val data = ByteArray(36)
        ComposedModifiers.writeHexDigits(mostSignificantBits, data, 0, 0, 4)
        data[8] = '-'.code.toByte()
        ComposedModifiers.writeHexDigits(mostSignificantBits, data, 9, 4, 6)
        data[13] = '-'.code.toByte()
        ComposedModifiers.writeHexDigits(mostSignificantBits, data, 14, 6, 8)
        data[18] = '-'.code.toByte()
        ComposedModifiers.writeHexDigits(leastSignificantBits, data, 19, 0, 2)
        data[23] = '-'.code.toByte()
        ComposedModifiers.writeHexDigits(leastSignificantBits, data, 24, 2, 8)
        // Every byte is ASCII, so decoding as UTF-8 gives one character per byte.
        return String(data, Charsets.UTF_8)
    }

}
