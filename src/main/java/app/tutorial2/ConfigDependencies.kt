/*
 * Reads the tutorial variant from remote config on the application scope's io dispatcher. The
 * casts require the repository to be an AppConfigRepository and the supplied value to be a
 * TutorialVariant.
 */
package app.tutorial2

import app.domain.ReminderRepository
import app.repository.AppConfigRepository
import app.repository.ConfigValueSupplier
import dispatchers.ApplicationScope
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.tutorials.TutorialVariant

class ConfigDependencies(
    val dispatchersProvider: ApplicationScope,
    val remoteConfigRepository: ReminderRepository,
) : AppStateRepository {
    // The remote config's tutorial A/B group (andr_ab_track_creation_tutorial, ConfigValueSupplier 1).
    override suspend fun invoke(): TutorialVariant = withContext(dispatchersProvider.io) {
        ConfigValueSupplier(remoteConfigRepository as AppConfigRepository, 1)() as TutorialVariant
    }
}
