package app.analytics.events

/** Where the login screen was opened from, as the login_screen_imaged event reports it. */
enum class LoginSource {
    PUBLIC_TOGGLE, LIBRARY, SETTINGS, PROOF_OF_CREATION, PROOF_MINI_PLAYER, PROOF_FULLSCREEN_PLAYER,
    ONBOARDING, COVER, COVER_CREATE, REPORT
}
