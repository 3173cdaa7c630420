/*
 * Holds named image bytes with their media type, and bases equality, hashing and text on the
 * array's content.
 */
package org.bridera.beltara.models

import java.util.Objects

data class CompressedImage(
    val name: String,
    val data: ByteArray,
    val mediaType: String
) {
    // Byte arrays are compared by content
    override fun equals(other: Any?): Boolean {
        return other is CompressedImage &&
            name == other.name &&
            data.contentEquals(other.data) &&
            mediaType == other.mediaType
    }

    override fun hashCode(): Int {
        // Uses the content hash so that arrays with equal content give equal hashes, matching
        // equals.
        return Objects.hash(name, data.contentHashCode(), mediaType)
    }

    override fun toString(): String {
        return "CompressedImage(name=$name, data=${data.contentToString()}, mediaType=$mediaType)"
    }
}
