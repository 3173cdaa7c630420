package app.music2

import app.dispatchers.DispatchersProvider
import app.repository.MusicCommonOptionsRepository

/**
 * Holds the repository whose publicityPrefs SetMusicOptionsFalse writes.
 */
class MusicOptionsProviderImpl(
    val dispatchersProvider: DispatchersProvider,
    val musicCommonOptionsRepository: MusicCommonOptionsRepository,
) : MusicOptionsProvider
