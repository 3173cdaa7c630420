package app.analytics.common

import analytics.AnalyticsEventBuilder

/** Events the screens share. */
object CommonEvents {
    /** The toast after the full-screen player's lyrics copy (LoadLyricsAndShowEvent); its name is this build's own. */
    val honorableMentionToast get() = AnalyticsEventBuilder("honorable_mention_toast")
}
