package events

import analytics.AnalyticsEventBuilder

/**
 * A tutorial choice event: kind 13 the vocal, 11 the style, 12 the mood; the chosen value is its
 * "value" parameter.
 */
class AnalyticsEvent(value: String, kind: Int) : AnalyticsEventBuilder(
    when (kind) {
        13 -> "tutorial_vocal_chosen"
        11 -> "tutorial_style_chosen"
        12 -> "tutorial_mood_chosen"
        else -> "tutorial_choice"
    }
) {
    init {
        params["value"] = value
    }
}
