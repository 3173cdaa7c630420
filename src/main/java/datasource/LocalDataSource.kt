package datasource

import kotlinx.coroutines.flow.Flow

/**
 * The settings' local source of repository.SettingsRepository: the store the settings load from, and the data source
 * whose change ticks (debounced by app.repository.PollingCoroutine) make the repository load them again
 * (explore.MultiCollector case 8).
 */
interface LocalDataSource {
    val store: Store
    val dataSource: ChangeSource

    interface Store {
        fun load(): Any?
    }

    interface ChangeSource {
        fun changes(): Flow<Unit>
    }
}
