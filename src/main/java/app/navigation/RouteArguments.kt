package app.navigation

/** SOURCE_LAUNCH of LOGIN: where the sign-in was asked for (LoginViewModel maps it by position). */
enum class SourceLaunch {
    PUBLIC_TOGGLE, LIBRARY, SETTINGS, PROOF_OF_CREATION, PROOF_MINI_PLAYER, PROOF_FULLSCREEN_PLAYER, ONBOARDING, COVER,
    COVER_CREATE, REPORT,
}

/** SOURCE_DATA of MUSIC_LIBRARY_ITEM: the list the track was opened from. */
enum class PlaySource { LIBRARY, EXPLORE }

/** SOURCE_LAUNCH of MUSIC_LIBRARY_ITEM: how the track was opened. */
enum class PlayLaunchSource { FROM_FULLSCREEN, FROM_TILE }

/** SOURCE_LAUNCH of PROOF_OF_CREATION: where the proof was asked for. */
enum class MusicItemSource { MUSIC_ITEM, PROFILE, MINI_PLAYER, PLAYER }

/** Where the full-screen player was shown from. */
enum class BannerSource { BANNER, WIDGET, TUTORIAL }

/** SOURCE_LAUNCH of VOICE_CREATE: what the recording is for. */
enum class SourceType { VOICE, COVER }
