/*
 * Maps banner kinds and source kinds to fixed lowercase names through companion extension
 * functions, so callers import them without building an instance.
 */
package app.analytics.events

import analytics2.Analytics

class BannerEvents(val tracker: Analytics) {

    companion object {
        /**
         * An expression when with no else branch, so every BannerKind must be listed and a new one
         * fails to compile until named; for example PLAYER_PROOF yields banner_proof_under_player.
         */
        fun BannerKind.toBannerName(): String = when (this) {
            BannerKind.START_BANNER -> "start_banner"
            BannerKind.CREATE_PROOF -> "banner_proof"
            BannerKind.PLAYER_FULLSCREEN_PROOF -> "banner_proof_fullscreen_player"
            BannerKind.VOICE_MODE -> "voice_mode"
            BannerKind.COVER -> "cover"
            BannerKind.WHATS_NEW -> "whats_new"
            BannerKind.SHOW_ONBOARDING -> "show_onboarding"
            BannerKind.ONBOARDING -> "banner_onboarding"
            BannerKind.PRO -> "banner_pro"
            BannerKind.LIMITS -> "banner_limits"
            BannerKind.SETTINGS -> "banner_settings"
            BannerKind.PLAYER_PROOF -> "banner_proof_under_player"
        }

        /**
         * Also lists each SourceKind with no else, so EMBEDDED becomes embedded.
         */
        fun SourceKind.toSourceLabel(): String = when (this) {
            SourceKind.SN -> "sn"
            SourceKind.EMBEDDED -> "embedded"
            SourceKind.NATIVE -> "native"
        }
    }
}
