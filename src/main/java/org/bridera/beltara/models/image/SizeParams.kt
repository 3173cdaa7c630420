/*
 * Holds one side length for resizing and an upscale flag that defaults to false.
 */
package org.bridera.beltara.models.image

data class SizeParams(
    val imageSide: Int,
    val upscale: Boolean = false
)
