/*
 * Maps image and video content kinds to wildcard MIME strings that can be parceled.
 */
package org.bridera.beltara.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ContentMimeType(val type: String): Parcelable {
    IMAGE("image/*"), VIDEO("video/*")
}
