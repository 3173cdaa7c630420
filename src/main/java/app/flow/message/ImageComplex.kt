/*
 * Wraps a remote image source as a ComposeUtilsKt value.
 */
package app.flow.message

import app.compose.ComposeUtilsKt
import org.bridera.beltara.models.ImageSource

data class ImageComplex(
    val imageSource: ImageSource.Remote,
) : ComposeUtilsKt()
