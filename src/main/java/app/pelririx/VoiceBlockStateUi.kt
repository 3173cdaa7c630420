package app.pelririx

import app.main.RecordMarker

/**
 * Voices shown in the voice block; an empty list blocks VOICE generation with MandatoryFieldEmpty.
 */
data class VoiceBlockStateUi(
    val voices: List<RecordMarker>
)
