/*
 * Writes true to the music publicity preference on the IO dispatcher. It does this by passing
 * itself to SetMusicOptionsTrue, which takes the repository from this instance.
 */
package app.music2

import app.di5.DispatchersProvider
import app.repository.MusicCommonOptionsRepository
import kotlinx.coroutines.withContext

/**
 * Holds the repository whose publicity prefs SetMusicOptionsTrue writes.
 */
class MusicOptionsEditorImpl(
    val dispatchersProvider: DispatchersProvider,
    val musicCommonOptionsRepository: MusicCommonOptionsRepository,
) : MusicOptionsEditor {
    override suspend fun invoke() = withContext(dispatchersProvider.io) { SetMusicOptionsTrue(this@MusicOptionsEditorImpl)(this) }
}
