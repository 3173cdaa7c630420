package app.main

import app.analytics.events.AnalyticsGateway
import app.providers.ScopesProvider
import app.repository.FirstLaunchMarker
import app.repository.SessionPrefsRepository

/**
 * The body is empty; this class only exposes the four dependencies it is built with.
 */
class AppLaunchInitializer(
    val scopesProvider: ScopesProvider,
    val appSessionRepository: SessionPrefsRepository,
    val firstLaunchRepository: FirstLaunchMarker,
    val trackerAppLaunch : AnalyticsGateway
) : AppInitializer, SettingsRepository {
}
