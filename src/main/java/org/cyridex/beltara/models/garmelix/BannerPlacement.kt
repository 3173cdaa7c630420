/*
 * Pairs each banner placement with the event name used for it, and turns an incoming event name
 * back into its placement.
 */
package org.cyridex.beltara.models.garmelix

enum class BannerPlacement(
    val snEventName: String,
) {
    ONBOARDING("show_onboarding"),

    /**
     * Onboarding banner
     */
    ONBOARDING_BANNER("banner_onboarding"),

    LIMITS("banner_limits"),

    /**
     * Pro banner
     */
    PRO("banner_pro"),

    /**
     * Settings banner
     */
    SETTINGS("banner_settings"),

    /**
     * Start banner
     */
    START("start_banner"),

    /**
     * Main screen opened
     */
    MAIN_SCREEN_OPENED("main_screen_opened");

    companion object {
        /**
         * Builds a fresh name-to-entry map on each call, so an unknown name returns null rather
         * than throwing.
         */
        fun fromEventName(name: String) = entries
            .associateBy(BannerPlacement::snEventName)[name]
    }
}
