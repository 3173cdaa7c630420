package app.executor

import app.audio.AlarmManagerHolder
import app.compose.content.KoinDefinitionFactory
import app.di4.DefinitionFactory2
import org.koin.core.module.Module
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableRepositoryDelegate
import resources.delegates.StringRepositoryDelegate

/**
 * The definitions both outer module sets (DispatchLambda 8, the full process, and 9, the light
 * one) install ahead of their data set: the string, dimen and drawable delegates that the banner
 * renderer and the resources data source take, and the alarm manager holder of the reminder
 * scheduler; no module registers them otherwise. KoinDefinitionFactory's else case (29) is the
 * dimen delegate.
 */
object ExecutorModule {
    @Suppress("UNCHECKED_CAST")
    fun install(module: Module) {
        module.factory<StringRepositoryDelegate> { KoinDefinitionFactory(28)(this, it) as StringRepositoryDelegate }
        module.factory<DimenRepositoryDelegate> { KoinDefinitionFactory(29)(this, it) as DimenRepositoryDelegate }
        module.factory<DrawableRepositoryDelegate> { DefinitionFactory2(0, 0)(this, it) as DrawableRepositoryDelegate }
        module.factory<AlarmManagerHolder> { KoinDefinitionFactory(1)(this, it) as AlarmManagerHolder }
    }
}
