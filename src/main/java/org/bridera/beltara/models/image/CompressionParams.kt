/*
 * Pairs each Android bitmap compression format with the media type string that describes its
 * encoded output.
 */
package org.bridera.beltara.models.image

import android.graphics.Bitmap

enum class CompressionParams(
    val compressFormat: Bitmap.CompressFormat,
    val mediaType: String,
) {
    /**
     * Uses the lossy WebP variant, so quality below full drops detail.
     */
    WEBP(
        compressFormat = Bitmap.CompressFormat.WEBP_LOSSY,
        mediaType = "image/webp",
    ),
    JPEG(
        compressFormat = Bitmap.CompressFormat.JPEG,
        mediaType = "image/jpeg",
    ),
    PNG(
        compressFormat = Bitmap.CompressFormat.PNG,
        mediaType = "image/png",
    ),
}
