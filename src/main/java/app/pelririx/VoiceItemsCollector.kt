/*
 * Turns each selected voice brief into the view model's voice block, which holds at most one item.
 * The style list is then rebuilt.
 */
package app.pelririx

import app.flow.message.TextFactory
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.voice.VoiceItemBrief

class VoiceItemsCollector(
    private val viewModel: MusicGenerationViewModel,
) : FlowCollector<VoiceItemBrief> {

    override suspend fun emit(value: VoiceItemBrief) {
        mapVoiceItems(value)
    }


    suspend fun mapVoiceItems(voiceItem: VoiceItemBrief) {
        viewModel.voicesState.value =
            VoiceBlockStateUi(
                when {
                    // An Undefined id means no voice is selected, so the block is emptied.
                    voiceItem.id == RecordId.Undefined -> emptyList()
                    else -> {
                        listOf(voiceItem).map {
                            AddVoiceItemUi(
                                title = TextFactory.fromString(it.name.value),
                                id = it.id
                            )
                        }
                    }
                }
            )
        // The style list is rebuilt after every voice change, including a cleared voice.
        viewModel.updateStyleList()
    }

}
