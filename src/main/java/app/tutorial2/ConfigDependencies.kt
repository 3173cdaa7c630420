package app.tutorial2

import dispatchers.ApplicationScope
import app.domain.ReminderRepository

/**
 * Bundles the application scope and reminder repository, exposed as AppStateRepository.
 */
class ConfigDependencies(
    val dispatchersProvider: ApplicationScope,
    val remoteConfigRepository: ReminderRepository,
) : AppStateRepository
