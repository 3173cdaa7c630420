package org.bridera.beltara.models

import java.io.File

/**
 * Represents a local image asset.
 *
 * @property id The ID of the source.
 * @property name The name of the image.
 * @property filePath The file path of the image.
 * @property sourceType The type of the source.
 * @property mimeType The MIME type of the image.
 */
data class ImageSourceFile(
    val id: Long = 0L,
    val name: String,
    val filePath: String,
    val sourceType: SourceType,
    val mimeType: String
) {
    /**
     * Both factories leave id at its default 0L, so a Local built from one carries id "0", not
     * null. Camera captures are always tagged "image/jpeg" whatever the file holds.
     */
    companion object {
        /**
         * Creates an [ImageSourceFile] from a camera capture.
         *
         * @param file The file of the image.
         * @return The [ImageSourceFile].
         */
        fun createByCamera(file: File) = ImageSourceFile(
            name = file.name,
            filePath = file.absolutePath,
            sourceType = SourceType.CAMERA,
            mimeType = "image/jpeg"
        )

        /**
         * Creates an [ImageSourceFile] from a gallery selection.
         *
         * @param file The file of the image.
         * @param mimeType The MIME type of the image.
         * @return The [ImageSourceFile].
         */
        fun createByGallery(file: File, mimeType: String) = ImageSourceFile(
            name = file.name,
            filePath = file.absolutePath,
            sourceType = SourceType.GALLERY,
            mimeType = mimeType
        )
    }
}
