/*
 * Reads the music publicity preference on the IO dispatcher. It passes itself to
 * SetMusicOptionsFalse, which takes the repository from this instance and returns the stored
 * Boolean.
 */
package app.music2

import app.di5.DispatchersProvider
import app.repository.MusicCommonOptionsRepository
import kotlinx.coroutines.withContext

/**
 * Holds the repository whose publicity prefs SetMusicOptionsFalse reads.
 */
class MusicOptionsProviderImpl(
    val dispatchersProvider: DispatchersProvider,
    val musicCommonOptionsRepository: MusicCommonOptionsRepository,
) : MusicOptionsProvider {
    override suspend fun invoke(): Boolean = withContext(dispatchersProvider.io) { SetMusicOptionsFalse(this@MusicOptionsProviderImpl)(this) }
}
