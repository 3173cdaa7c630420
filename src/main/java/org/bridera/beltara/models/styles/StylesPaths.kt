/*
 * Holds a list of Path values; toString prints the list through each Path's own toString.
 */
package org.bridera.beltara.models.styles

data class StylesPaths(
    val paths: List<Path>,
) {
    override fun toString(): String {
        return "StylesPaths(" +
            "paths=$paths" +
            ")"
    }
}
