package app.flow.network

import app.domain.AccountRepository
import app.provider.ApplicationScope

/**
 * Groups the scope provider and the account repository that AudioFocusRequestFlow casts.
 */
class AudioFocusDependencies(
    val dispatchersProvider: ApplicationScope,
    val audioFocusRepository: AccountRepository
) : AudioFocusInteractor
