package app.flow.network

import app.domain.AccountRepository
import app.di5.DispatchersProvider

/**
 * Groups the scope provider and the account repository that AudioFocusRequestFlow casts; requesting the focus
 * runs that body.
 */
class AudioFocusDependencies(
    val dispatchersProvider: DispatchersProvider,
    val audioFocusRepository: AccountRepository
) : AudioFocusInteractor {
    override suspend fun requestAudioFocus() = AudioFocusRequestFlow(this)()
}
