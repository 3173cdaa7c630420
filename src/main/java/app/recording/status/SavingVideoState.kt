/*
 * Status shown while video is being saved, defaulting to the matching localized title and
 * description; toString prints the SavingVideo label.
 */
package app.recording.status

import app.flow.message.StringResource
import org.bridera.beltara.R

data class SavingVideoState(
    override val title: StringResource = StringResource(R.string.video_saving_title),
    override val desc: StringResource = StringResource(R.string.video_saving_desc)
) : StatusUi {
    override fun toString(): String = "SavingVideo(title=$title, desc=$desc)"
}
