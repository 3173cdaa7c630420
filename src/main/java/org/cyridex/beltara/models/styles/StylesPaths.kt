/*
 * Holds a list of Path entries in the given order, duplicates included.
 */
package org.cyridex.beltara.models.styles

data class StylesPaths(
    val paths: List<Path>,
)
