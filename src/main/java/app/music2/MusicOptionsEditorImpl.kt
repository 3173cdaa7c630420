package app.music2

import app.dispatchers.DispatchersProvider
import app.repository.MusicCommonOptionsRepository

/**
 * Holds the repository whose publicityPrefs SetMusicOptionsTrue writes.
 */
class MusicOptionsEditorImpl(
    val dispatchersProvider: DispatchersProvider,
    val musicCommonOptionsRepository: MusicCommonOptionsRepository,
) : MusicOptionsEditor
