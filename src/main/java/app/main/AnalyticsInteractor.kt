package app.main

import app.analytics.Indexer

/**
 * The analytics start-up interactor as the DI hands it on (ActivityDependencies' appDependencies,
 * ConsentInteractor): AppDependencies implements it; its Qonversion analytics holds the analytics
 * user id (AppLinksProvider's support link reads it).
 */
interface AnalyticsInteractor {
    val qonversion: Indexer
}
