/*
 * Data class holding a single path string, compared by value.
 */
package org.cyridex.beltara.models.styles

data class Path(
    val path: String,
)
