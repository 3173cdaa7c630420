package app.support2

import app.data.AuthLocalSource
import app.data.DateLocalSource
import app.di.api.apiDefinitions
import app.di.database.databaseDefinitions
import app.flow.prefs.NotificationSource
import org.koin.core.module.Module

/**
 * The local sources that both data sets (ModuleLambda 22 and 23) register beside their preference
 * sources: no other module registers them, while the auth repository takes the stored token
 * (AuthLocalSource), the date repository the stored date (DateLocalSource) and the notification
 * repository its preferences (NotificationSource).
 */
object CommonUtils {
    @Suppress("UNCHECKED_CAST")
    fun registerDefinitions(module: Module) {
        module.factory<AuthLocalSource> { apiDefinitions[27](this, it) as AuthLocalSource }
        module.factory<DateLocalSource> { apiDefinitions[28](this, it) as DateLocalSource }
        module.factory<NotificationSource> { databaseDefinitions[19](this, it) as NotificationSource }
    }
}
