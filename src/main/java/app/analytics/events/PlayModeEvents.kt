package app.analytics.events

import analytics.AmplitudeEvent
import analytics2.Analytics

class PlayModeEvents(val tracker: Analytics) : ErrorReporter {

    /**
     * The user's first own text in a mode's description (the field's fill type turns CUSTOM). The
     * tree names no such event: custom_input_used and its key are this build's own.
     */
    fun trackInputUsed(mode: ModeKey) {
        tracker.track(AmplitudeEvent("custom_input_used").apply { params.put("mode", mode.toModeName()) })
    }

    companion object {
        /**
         * This when has no else; each ModeKey maps to its lowercase label.
         */
        fun ModeKey.toModeName(): String = when (this) {
            ModeKey.SIMPLE -> "simple"
            ModeKey.CUSTOM -> "custom"
            ModeKey.VOICE -> "voice"
        }
    }
}
