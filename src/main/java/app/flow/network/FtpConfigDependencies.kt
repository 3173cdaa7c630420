package app.flow.network

import app.provider.AppDataInteractorsProvider
import app.repository.StartupDependencies

/**
 * Groups the startup dependencies with the app data interactors provider.
 */
class FtpConfigDependencies(
    val ftpConfigRepository: StartupDependencies,
    val appDataInteractorsProvider: AppDataInteractorsProvider
    )
