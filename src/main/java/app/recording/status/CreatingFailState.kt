/*
 * Status shown when video creation fails, defaulting to the matching localized title and
 * description; toString prints the shorter CreatingFail label.
 */
package app.recording.status

import app.flow.message.StringResource
import org.bridera.beltara.R

data class CreatingFailState(
    override val title: StringResource = StringResource(R.string.video_creating_fail_title),
    override val desc: StringResource = StringResource(R.string.video_creating_fail_desc)
) : StatusUi {
    override fun toString(): String = "CreatingFail(title=$title, desc=$desc)"
}
