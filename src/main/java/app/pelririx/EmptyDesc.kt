/*
 * Hint sheet for a blank description; its non-null toast text blocks the generate button.
 */
package app.pelririx

import app.flow.message.StringResource
import org.bridera.beltara.R

data class EmptyDesc(
    override val toastText: StringResource = StringResource(R.string.music_generation_empty_description)
) : BottomSheetContent
