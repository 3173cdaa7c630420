package ui.deletetrack

import app.compose.ComposeUtilsKt
import app.flow.message.ButtonIconModel

/**
 * Delete track info model
 */
data class DeleteTrackConfirmationInfoUi(
    val preview: ComposeUtilsKt,
    val trackName: ButtonIconModel,
    val trackDesc: ButtonIconModel,
    val withProof: Boolean,
)
