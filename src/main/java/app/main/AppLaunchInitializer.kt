package app.main

import app.analytics.events.AnalyticsGateway
import app.platform.ScopesProvider
import app.repository.FirstLaunchMarker
import app.repository.SessionPrefsRepository

/**
 * Exposes the four dependencies it is built with; the Application runs its start.
 */
class AppLaunchInitializer(
    val scopesProvider: ScopesProvider,
    val appSessionRepository: SessionPrefsRepository,
    val firstLaunchRepository: FirstLaunchMarker,
    val trackerAppLaunch : AnalyticsGateway
) : SettingsRepository {

    /** The Application's start: the stored session count begins again at zero. */
    suspend fun start() = StartupConfigSync(this).sync()
}
