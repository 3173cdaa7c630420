/*
 * Hint sheet for VOICE mode when the lyrics are blank or there are no voices; its text blocks
 * generation.
 */
package app.pelririx

import app.flow.message.StringResource
import org.bridera.beltara.R

data class MandatoryFieldEmpty(
    override val toastText: StringResource = StringResource(R.string.music_generation_mandatory_fields_empty)
): BottomSheetContent
