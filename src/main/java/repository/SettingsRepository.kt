package repository

import app.repository.ChangeWatcher
import datasource.LocalDataSource
import java.util.concurrent.atomic.AtomicReference

/** Holds the settings last loaded from its source's store; explore.MultiCollector case 8 reloads them on each change. */
class SettingsRepository(override val source: LocalDataSource) : ChangeWatcher {
    val settings = AtomicReference<Any?>()
}
