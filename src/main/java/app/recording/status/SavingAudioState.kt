/*
 * Status shown while audio is being saved, defaulting to the matching localized title and
 * description; toString prints the SavingAudio label.
 */
package app.recording.status

import app.flow.message.StringResource
import org.bridera.beltara.R

data class SavingAudioState(
    override val title: StringResource = StringResource(R.string.audio_saving_title),
    override val desc: StringResource = StringResource(R.string.audio_saving_desc)
) : StatusUi {
    override fun toString(): String = "SavingAudio(title=$title, desc=$desc)"
}
