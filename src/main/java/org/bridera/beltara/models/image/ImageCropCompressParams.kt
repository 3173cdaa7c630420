/*
 * Bundles target size, output format and a quality value for one crop-and-compress operation.
 */
package org.bridera.beltara.models.image

data class ImageCropCompressParams(
    val resizeParams: SizeParams,
    val compressionParams: CompressionParams,
    val quality: Int
)
