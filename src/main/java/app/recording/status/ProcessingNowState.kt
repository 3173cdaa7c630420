/*
 * Status shown while voice input is being processed, defaulting to the matching localized title
 * and description; toString prints the ProcessingNow label.
 */
package app.recording.status

import app.flow.message.StringResource
import org.bridera.beltara.R

data class ProcessingNowState(
    override val title: StringResource = StringResource(R.string.voice_processing_now_title),
    override val desc: StringResource = StringResource(R.string.voice_processing_now_desc)
) : StatusUi {
    override fun toString(): String = "ProcessingNow(title=$title, desc=$desc)"
}
