package app.analytics.events

import analytics2.Analytics

class PlayModeEvents(val tracker: Analytics) : ErrorReporter {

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
