package app.pelririx

import app.flow.message.UiText
import app.images.UiImage

/**
 * One row of the styles menu; id is the raw StyleId value.
 */
data class StyleUi(
    val id: String,
    val image: UiImage,
    val text: UiText,
    val selected: Boolean,
)
