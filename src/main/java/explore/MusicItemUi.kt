/*
 * One feed row: its text models, image, play status, and whether the menu dots show.
 */
package explore

import app.compose.ComposeUtilsKt
import app.flow.message.ButtonIconModel

data class MusicItemUi(
    val id: String,
    val title: ButtonIconModel,
    val desc: ButtonIconModel,
    val userName: ButtonIconModel,
    val playCount: ButtonIconModel,
    val image: ComposeUtilsKt,
    val status: MusicItemStatus,
    val dotsVisible: Boolean
)
