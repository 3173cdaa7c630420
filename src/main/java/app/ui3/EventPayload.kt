package app.ui3

import app.compose.ComposeUtilsKt
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyImage
import app.flow.message.EmptyText
import org.bridera.beltara.models.music.MusicItem

/**
 * What the track details sheet shows: the cover, the names, the description and lyrics, and how
 * the track was made. The defaults are the empty sheet.
 */
data class EventPayload(
    val state: ComposeUtilsKt = EmptyImage,
    val visualName: ButtonIconModel = EmptyText,
    val uiName: ButtonIconModel = EmptyText,
    val desc: ButtonIconModel = EmptyText,
    val lyrics: ButtonIconModel = EmptyText,
    val generationMode: MusicItem.GenerationMode? = null,
)
