package app.pelririx

import app.compose.ComposeUtilsKt as UiImage
import app.flow.message.ButtonIconModel as UiText

/**
 * One style tile: its raw id, remote preview image, title and selection flag.
 */
data class StyleUi(
    val id: String,
    val image: UiImage,
    val text: UiText,
    val selected: Boolean,
)
