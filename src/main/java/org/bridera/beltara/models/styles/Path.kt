/*
 * Wraps one path string; toString prints it as Path(path=...).
 */
package org.bridera.beltara.models.styles

data class Path(
    val path: String,
) {
    override fun toString(): String {
        return "Path(" +
            "path=$path" +
            ")"
    }
}
