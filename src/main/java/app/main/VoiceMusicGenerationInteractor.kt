package app.main

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.voice.VoiceItemBrief

/** The voice that voice generation sings with, as the generation screen is handed it (VoiceRecordManager's selected voice). */
interface VoiceMusicGenerationInteractor {
    val selectedVoiceBriefFlow: StateFlow<VoiceItemBrief>
}
