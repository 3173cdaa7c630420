package app.di5

/** The app data that the media classes (MediaPlayerController, VideoCreator) are handed; they name no member of it. */
interface AccountProvider
