/*
 * Wraps a play count and renders large counts in a short thousands form.
 */
package org.bridera.beltara.models.music

import java.util.Locale

@JvmInline
value class MusicPlayCount(
    val value: Int,
) {

    fun formatToK(): String {
        return if (value >= 10_000) {
            // Locale.ROOT keeps a dot separator, so 12,345 gives "12.3k"; 9,999 falls below the
            // threshold and prints as "9999".
            String.format(Locale.ROOT, "%.1fk", value / 1_000.0)
        } else {
            value.toString()
        }
    }
}
