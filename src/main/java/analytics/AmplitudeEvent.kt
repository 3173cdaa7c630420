/*
 * Builds analytics events by passing an event name to AnalyticsEventBuilder and then filling its
 * params map. Two constructors take an integer code that picks both the event name and the
 * parameter keys. The other constructors build purchase, music creation and library launch events,
 * adding optional fields only when they are non-null. The (event, name) constructor copies an
 * existing purchase event under a new name, and AmplitudeTracker uses it before forwarding.
 */
package analytics

import app.onboarding.PurchaseEvent

internal class AmplitudeEvent : AnalyticsEventBuilder {
    // The kind selects both the event name and the key of its single parameter
    constructor(name: String, providerType: Int) : super(
        when (providerType) {
            // Example: code 28 gives random_track_description_tapped with the value stored under
            // mode. Any code not listed falls through to bottomsheet_credit_button_tapped with key
            // button_type.
            5 -> "bottomsheet_credit_imaged"
            9 -> "details_menu_action_made"
            12 -> "fullscreen_player_opened"
            16 -> "library_track_public_switcher"
            22 -> "mode_selected"
            28 -> "random_track_description_tapped"
            29 -> "random_track_lyrics_tapped"
            else -> "bottomsheet_credit_button_tapped"
        }
    ) {
        val key = when (providerType) {
            5 -> "bottomsheet_type"
            9 -> "type"
            12 -> "source"
            16 -> "direction"
            22 -> "result"
            28, 29 -> "mode"
            else -> "button_type"
        }
        params.put(key, name)
    }

    constructor(name: String) : super(name)

    /**
     * The source event must be a PurchaseEvent, or the cast throws. Its params are copied after
     * product_id, so a product_id already in those params replaces the one set here.
     */
    constructor(event: AnalyticsEventBuilder, name: String) : super(name) {
        params.put("product_id", (event as PurchaseEvent).infoData.productId)
        params.putAll(event.params)
    }

    /**
     * Price and revenue are always sent as 0.0; only the product id, currency and content type
     * come from the purchase info.
     */
    constructor(event: PurchaseEvent) : super("all_subs") {
        params.put("af_content_id", event.infoData.productId)
        params.put("af_price", 0.0)
        val info = event.infoData
        params.put("af_currency", info.priceCurrencyCode)
        params.put("af_content_type", info.type)
        params.put("af_revenue", 0.0)
    }

    /**
     * The three type fields are left out when null. generationDuration must be non-null despite
     * its type, or the !! throws.
     */
    constructor(descriptionType: String?, lyricsType: String?, musicStyle: String?, mode: String, generationDuration: Int?) : super("music_ai_created") {
        if (descriptionType != null) {
            params.put("description_type", descriptionType)
        }

        if (lyricsType != null) {
            params.put("lyrics_type", lyricsType)
        }

        if (musicStyle != null) {
            params.put("music_style", musicStyle)
        }

        params.put("mode", mode)
        params.put("generation_duration", generationDuration!!.toInt())
    }

    /**
     * Only gender is optional; the other four values are always stored.
     */
    constructor(status: String, musicStyle: String, mode: String, isInstrumental: String, gender: String?) :
            super("music_ai_create_tapped") {
        params.put("status", status)
        params.put("music_style", musicStyle)
        params.put("mode", mode)
        params.put("is_instrumental", isInstrumental)

        if (gender != null) {
            params.put("gender", gender)
        }
    }

    /**
     * source, placement, status and mode are always set; the three content fields appear only when
     * non-null.
     */
    constructor(source: String, placement: String, status: String, descriptionType: String?, lyricsType: String?, musicStyle: String?, mode: String) :
            super("library_track_launched") {
        params.put("source", source)
        params.put("placement", placement)
        params.put("status", status)

        if (descriptionType != null) {
            params.put("description_type", descriptionType)
        }

        if (lyricsType != null) {
            params.put("lyrics_type", lyricsType)
        }

        if (musicStyle != null) {
            params.put("music_style", musicStyle)
        }

        params.put("mode", mode)
    }

    /**
     * Example: type 15 gives library_track_public_popup_decision with switcher_status set to value
     * and decision set to extra. Types 11 and 15 require extra, or the !! throws, while 18 and any
     * other code store extra only when it is non-null.
     */
    constructor(type: Int, value: String, extra: String?) : super(
        when (type) {
            11 -> "error_received"
            15 -> "library_track_public_popup_decision"
            18 -> "login_screen_decision_made"
            else -> "allow_notification_result"
        }
    ) {
        when (type) {
            11 -> {
                params.put("error_detail", value)
                params.put("source", extra!!)
            }

            15 -> {
                params.put("switcher_status", value)
                params.put("decision", extra!!)
            }

            18 -> {
                params.put("button_pressed", value)

                if (extra != null) {
                    params.put("error", extra)
                }
            }

            else -> {
                params.put("variant", value)

                if (extra != null) {
                    params.put("source", extra)
                }
            }
        }
    }
}
