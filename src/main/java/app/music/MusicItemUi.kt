/*
 * Immutable UI model of a single music item. Because every field has a default, MusicItemUi()
 * gives an empty item: empty text and image, all options off, proof unavailable, simple mode,
 * library source.
 */
package app.music

import app.flow.message.EmptyImage
import app.flow.message.EmptyText
import app.compose.ComposeUtilsKt as Image
import app.flow.message.ButtonIconModel as TextModel
import org.bridera.beltara.models.music.MusicItem

data class MusicItemUi(
	val title: TextModel = EmptyText,
	val desc: TextModel = EmptyText,
	val image: Image = EmptyImage,
	val optionsAvailable: OptionsAvailable = OptionsAvailable(
		proofOfCreation = ProofUnavailable,
		share = false,
		delete = false,
		copyLyrics = false,
		copyTrackId = false,
		report = false,
	),
	val withProof: Boolean = false,
	val generationMode: MusicItem.GenerationMode = MusicItem.GenerationMode.SIMPLE,
	val source: MusicItem.Source = MusicItem.Source.LIBRARY,
)
