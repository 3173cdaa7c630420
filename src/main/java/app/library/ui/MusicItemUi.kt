/*
 * Row model for one library track, with its texts, image, status and display flags. As a data
 * class it compares by value.
 */
package app.library.ui

import app.flow.message.ButtonIconModel
import app.compose.ComposeUtilsKt

data class MusicItemUi(
    val id: String,
    val title: ButtonIconModel,
    val desc: ButtonIconModel,
    val userName: ButtonIconModel,
    val playCount: ButtonIconModel,
    val image: ComposeUtilsKt,
    val status: LibraryItemStatus,
    val processingText: ButtonIconModel,
    val dotsVisible: Boolean,
    val hasProof: Boolean,
    val isCover: Boolean,
)
