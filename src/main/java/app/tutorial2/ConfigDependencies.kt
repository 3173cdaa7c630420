package app.tutorial2

import dispatchers.ApplicationScope
import remoteconfig.ReminderRepository

/**
 * Bundles the application scope and reminder repository, exposed as AppStateRepository.
 */
class ConfigDependencies(
    val dispatchersProvider: ApplicationScope,
    val remoteConfigRepository: ReminderRepository,
) : AppStateRepository
