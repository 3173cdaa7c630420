package app.pelririx

import app.flow.message.StringResource
import org.bridera.beltara.R

/**
 * Shown during random or improve processing; it overrides every other sheet.
 */
data class RandomProcessing(
    override val toastText: StringResource = StringResource(R.string.music_generation_random_processing)
): BottomSheetContent
