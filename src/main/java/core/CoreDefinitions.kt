package core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.database.databaseDefinitions
import org.koin.core.module.Module

/**
 * The definitions both module sets (ModuleLambda 22, the full one, and 23, the light one) register
 * ahead of their own: the one preferences DataStore ("a_i_m_p", databaseDefinitions 8) that every
 * prefs data source of the two sets is built on. A single, since DataStore allows one active
 * instance per file.
 */
object CoreDefinitions {
    @Suppress("UNCHECKED_CAST")
    fun register(module: Module) {
        module.single<DataStore<Preferences>> { databaseDefinitions[8](this, it) as DataStore<Preferences> }
    }
}
