/*
 * Carries the preview, the title and the checked flag that the sheet displays.
 */
package app.ui3

import app.compose.ComposeUtilsKt
import app.flow.message.ButtonIconModel

data class PublicityExplanationInfoUi(
    val preview: ComposeUtilsKt,
    val trackName: ButtonIconModel,
    val checked: Boolean,
)
