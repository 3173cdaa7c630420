package app.analytics

import analytics.AnalyticsEventBuilder

/**
 * The second merged event class beside analytics.AmplitudeEvent: its numbered kinds are the
 * recorded-voice and HTML-banner events. The banner names are the banner page's own statistic
 * event names; the tree names no recording event, so record_started and its keys are this
 * build's own, written from the loggers' method names.
 */
class AnalyticsEvent2 : AnalyticsEventBuilder {
    constructor(name: String) : super(name)

    constructor(value: String, kind: Int) : super(
        when (kind) {
            15 -> "action_custom_rate_closed"
            16 -> "action_custom_rate_send"
            19 -> "onboarding_goals_chosen"
            21 -> "onboarding_tap_skip"
            else -> "show_custom_rate"
        }
    ) {
        val key = when (kind) {
            19 -> "goals"
            21 -> "onboarding_step"
            else -> "banner_id"
        }
        params.put(key, value)
    }

    constructor(kind: Int, value: String, extra: String) : super(
        when (kind) {
            14 -> "record_started"
            else -> "show_banner"
        }
    ) {
        when (kind) {
            14 -> {
                params.put("record_source", value)
                params.put("source", extra)
            }

            else -> {
                params.put("banner_id", value)
                params.put("placement", extra)
            }
        }
    }

    constructor(bannerId: String, placement: String, bannerType: String, kind: Int) : super("tap_close_banner") {
        params.put("banner_id", bannerId)
        params.put("placement", placement)
        params.put("banner_type", bannerType)
    }
}
