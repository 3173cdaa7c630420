/*
 * Builds, by kind, the Koin definitions of the data modules' helpers. Each case casts its two
 * arguments to the Scope and ParametersHolder that Koin passes, resolves any dependencies from the
 * scope, and returns a new instance. Several kinds build the same type: 13 and 9 build an
 * AssetReader, 12 and 6 a JsonHolder, and 11 and 5 a DebugOptionsProvider. Any kind not listed,
 * not only 4, falls to the else branch and builds the tracks API.
 */
package app.di

import app.debug.DebugOptionsProvider
import app.flow.prefs.Preferences
import app.media2.AssetReader
import app.media2.AudioTaggerHolder
import app.media2.BannerRenderer
import app.media2.JsonHolder
import app.media2.ZipExtractor
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.bridera.beltara.api.di.provideTracksApi
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableRepositoryDelegate
import app.tagger.DataSource

/**
 * The definitions of the data modules' own types (ModuleLambda cases 22 and 23: DebugOptionsProvider, JsonHolder,
 * AudioTaggerHolder, BannerRenderer, AssetReader, ZipExtractor; 4, the else branch as R8 laid out the merged
 * class, is ApiModuleKt's ITracksApi), split from DefinitionDispatcher. Each takes (Scope, ParametersHolder).
 */
class ApiDefinitions(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * A first argument that is not a Scope throws ClassCastException before anything is built.
     * Only the else branch passes the ParametersHolder on.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            13 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                AssetReader(scope.androidApplication())
            }

            12 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The Json mapper is resolved by class with no qualifier and no parameters, and
                // Koin throws if none is registered.
                val jsonMapper = scope.get<Json>(Json::class, null, null)
                JsonHolder(jsonMapper)
            }

            11 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val preferences = scope.get<Preferences>(Preferences::class, null, null)
                DebugOptionsProvider(preferences)
            }

            10 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The Application comes from the scope's Android set-up, so this case needs the
                // Koin application to have been started with an Android context.
                ZipExtractor(scope.androidApplication())
            }

            9 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                AssetReader(scope.androidApplication())
            }

            8 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val drawableRepository = scope.get<DrawableRepositoryDelegate>(
                    DrawableRepositoryDelegate::class, null, null
                )
                val dimenRepository = scope.get<DimenRepositoryDelegate>(
                    DimenRepositoryDelegate::class, null, null
                )
                // The banner renderer takes the drawable and dimension resource delegates, both
                // resolved from the same scope.
                BannerRenderer(drawableRepository, dimenRepository)
            }

            7 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val dataSource = scope.get<DataSource>(DataSource::class, null, null)
                // The tagger holder wraps the tagger data source resolved from the scope.
                AudioTaggerHolder(dataSource)
            }

            6 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val jsonMapper = scope.get<Json>(Json::class, null, null)
                JsonHolder(jsonMapper)
            }

            5 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val preferences = scope.get<Preferences>(Preferences::class, null, null)
                DebugOptionsProvider(preferences)
            }

            else -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // provideTracksApi receives the scope and parameters unchanged and builds the API
                // itself.
                provideTracksApi(scope, parametersHolder)
            }
        }
    }
}
