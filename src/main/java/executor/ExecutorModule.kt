package executor

import app.data.DatabaseInfoLocalDataSource
import app.data.DatabaseInfoSource
import app.di.database.ScopedDefinitionFactory
import app.remote.DateRemoteRepository
import app.remote.IAuthRepository
import app.remote.RemoteConfigManager
import org.koin.core.module.Module

/**
 * The remote repositories and the database info source that both data sets (ModuleLambda 22, the
 * full one, and 23, the light one) register, beside their database-backed repositories: no other
 * module registers them, while the auth repository takes IAuthRepository, the date repository
 * DateRemoteRepository, the config repository RemoteConfigManager and DatabaseInfoWrapper the
 * DatabaseInfoSource (app/di4 DefinitionDispatcher 8, 16, 7 and 6).
 */
object ExecutorModule {
    @Suppress("UNCHECKED_CAST")
    fun register(module: Module) {
        module.factory<IAuthRepository> { ScopedDefinitionFactory(6)(this, it) as IAuthRepository }
        module.factory<DateRemoteRepository> { ScopedDefinitionFactory(7)(this, it) as DateRemoteRepository }
        module.factory<RemoteConfigManager> { ScopedDefinitionFactory(8)(this, it) as RemoteConfigManager }
        module.factory<DatabaseInfoSource> { DatabaseInfoLocalDataSource(get()) }
    }
}
