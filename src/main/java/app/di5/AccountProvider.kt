package app.di5

import app.contracts.SessionContract
import app.platform.SessionSource

/** The app data that the media classes (MediaPlayerController, VideoCreator) are handed; they name no member of it. KoinDefinitionFactory 5 builds it. */
class AccountProvider : SessionContract, SessionSource
