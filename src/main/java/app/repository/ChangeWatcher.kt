package app.repository

import datasource.LocalDataSource

/** What PollingCoroutine watches: the source whose changes it hands to explore.MultiCollector case 8. */
interface ChangeWatcher {
    val source: LocalDataSource
}
