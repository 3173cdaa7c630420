/*
 * Lists banner placements with their event names, marks six of them as rate-review placements and
 * finds a placement from its event name.
 */
package org.bridera.beltara.models.garmelix

enum class BannerPlacement(val snEventName: String) {
    ONBOARDING("show_onboarding"),
    ONBOARDING_BANNER("banner_onboarding"),
    LIMITS("banner_limits"),
    PRO("banner_pro"),
    SETTINGS("banner_settings"),
    START("start_banner"),
    WHATS_NEW("whats_new"),

    PROOF("banner_proof"),
    PROOF_MINI_PLAYER("banner_proof_under_player"),
    PROOF_FULLSCREEN_PLAYER("banner_proof_fullscreen_player"),

    VOICE("voice_mode"),
    COVER("cover"),
    MAIN_SCREEN_OPENED("main_screen_opened"),
    SECOND_GENERATION("andr_rate_us_source_second_generation"),
    SECOND_SESSION("andr_rate_us_source_second_session"),
    SAVE("andr_rate_us_source_save"),
    SHARE("andr_rate_us_source_share"),
    SEND("andr_rate_us_source_send");

    companion object {
        val rateReviewPlacements = listOf(
            MAIN_SCREEN_OPENED,
            SECOND_GENERATION,
            SECOND_SESSION,
            SAVE,
            SHARE,
            SEND
        )

        /**
         * Builds a new name-to-entry map on every call, so "cover" gives COVER and an unknown name
         * gives null; every event name is distinct, so no entry is lost.
         */
        fun fromEventName(name: String): BannerPlacement? = entries.associateBy { it.snEventName }[name]
    }
}

/**
 * True for exactly the same placements as isRateReview.
 */
val BannerPlacement.isDialog: Boolean
    get() = isRateReview

val BannerPlacement.isRateReview: Boolean
    get() = this in BannerPlacement.rateReviewPlacements
