package org.bridera.beltara.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the source of an image.
 */
sealed class ImageSource : Parcelable {
    /**
     * Represents a remote image source.
     *
     * @property urlPath The URL path of the image.
     */
    @Parcelize
    data class Remote(val urlPath: String) : ImageSource()

    /**
     * Represents a local image source.
     *
     * @property id The ID of the source.
     * @property localPath The local path of the image.
     */
    @Parcelize
    data class Local(val localPath: String, val id: String? = null) : ImageSource() {
        /**
         * Constructs a [Local] instance from an [ImageSourceFile].
         *
         * @param image The [ImageSourceFile].
         */
        constructor(image: ImageSourceFile) : this(image.filePath, image.id.toString())
    }
}
