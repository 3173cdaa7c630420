/*
 * Collects factory lambdas that each take a Koin Scope and ParametersHolder and return a built
 * object typed as Any. The first nineteen entries hand both arguments on to provide functions from
 * the beltara api di package. The remaining eleven construct app classes directly, ignoring the
 * parameters and filling every constructor argument with scope.get(), whose type comes from the
 * parameter or an explicit type argument. Nothing is created until a lambda is invoked, and at
 * that moment every type it asks the scope for must already be resolvable or the call fails.
 */
package app.di.api

import app.coroutine.flow.LanguageRepository
import app.data.AppInfoProvider
import app.data.AuthTokenHolder
import app.data.DatePrefsDefaults
import app.files.FileStorage
import app.flow.prefs.ChatDataSource
import app.database.dao.DatePrefsDataSource
import app.database.dao.ItemStatusQuery
import app.database.dao.ProofItemDao
import app.flow2.StyleRepository
import app.media2.AssetReader
import app.resources.ResourcesLocalDataSource
import app.assets.AssetsLocalDataSource
import app.tutorial.TutorialMusicSource
import app.proof.ProofLocalDataSource
import beltara.coroutines.MusicItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.bridera.beltara.api.di.provideAiGenerationApi
import org.bridera.beltara.api.di.provideAuthApi
import org.bridera.beltara.api.di.provideContentRemoteManager
import org.bridera.beltara.api.di.provideCoverApi
import org.bridera.beltara.api.di.provideCoverSingerApi
import org.bridera.beltara.api.di.provideDownloadFileClient
import org.bridera.beltara.api.di.provideFileDownloader
import org.bridera.beltara.api.di.provideFtpConfigRemoteManager
import org.bridera.beltara.api.di.provideHtmlBannersApi
import org.bridera.beltara.api.di.provideHtmlBannersClient
import org.bridera.beltara.api.di.provideJsonConverterFactory
import org.bridera.beltara.api.di.provideJsonConverterFactoryFromKoin
import org.bridera.beltara.api.di.provideMainHttpClient
import org.bridera.beltara.api.di.provideMetaKeyRequestEncryptionManager
import org.bridera.beltara.api.di.provideTokenStorage
import org.bridera.beltara.api.di.provideVocalApi
import org.bridera.beltara.api.di.provideWritelyApi
import org.bridera.beltara.api.di.provideWritelyApiRemoteManager
import org.bridera.beltara.api.di.provideWritelyClient

/**
 * Each element is typed (Scope, ParametersHolder) -> Any, so a caller gets no concrete type back
 * and must know from the entry what it builds. The directly built entries call their constructor
 * on every invocation, so two invocations give two separate objects. LanguageRepository here is
 * the app.coroutine.flow class, fed by an explicitly resolved ChatDataSource. The
 * ProofLocalDataSource entry resolves an ItemStatusQuery and casts it with as, so the object the
 * scope holds for that type must really be a ProofItemDao or the call throws ClassCastException.
 */
internal val apiDefinitions =
    listOf<(Scope, ParametersHolder) -> Any>(
        { scope, params -> provideJsonConverterFactoryFromKoin(scope, params) },
        { scope, params -> provideJsonConverterFactory(scope, params) },
        { scope, params -> provideAiGenerationApi(scope, params) },
        { scope, params -> provideCoverSingerApi(scope, params) },
        { scope, params -> provideHtmlBannersApi(scope, params) },
        { scope, params -> provideFileDownloader(scope, params) },
        { scope, params -> provideFtpConfigRemoteManager(scope, params) },
        { scope, params -> provideMetaKeyRequestEncryptionManager(scope, params) },
        { scope, params -> provideContentRemoteManager(scope, params) },
        { scope, params -> provideWritelyApiRemoteManager(scope, params) },
        { scope, params -> provideCoverApi(scope, params) },
        { scope, params -> provideVocalApi(scope, params) },
        { scope, params -> provideWritelyApi(scope, params) },
        { scope, params -> provideAuthApi(scope, params) },
        { scope, params -> provideMainHttpClient(scope, params) },
        { scope, params -> provideDownloadFileClient(scope, params) },
        { scope, params -> provideHtmlBannersClient(scope, params) },
        { scope, params -> provideWritelyClient(scope, params) },
        { scope, params -> provideTokenStorage(scope, params) },
        { scope, _ -> AppInfoProvider(scope.get()) },
        { scope, _ ->
            LanguageRepository(
                langPrefsDataSource = scope.get<ChatDataSource>(),
                stringsResourcesProvider = scope.get(),
            )
        },
        { scope, _ ->
            ResourcesLocalDataSource(
                stringRepositoryDelegate = scope.get(),
                dimenRepositoryDelegate = scope.get(),
                drawableRepositoryDelegate = scope.get(),
            )
        },
        { scope, _ ->
            AssetsLocalDataSource(
                assetReader = scope.get<AssetReader>(),
            )
        },
        { scope, _ ->
            FileStorage(
                context = scope.get(),
                bannerRenderer = scope.get(),
                audioTagger = scope.get(),
            )
        },
        { scope, _ ->
            StyleRepository(
                styleDao = scope.get(),
                assetsManager = scope.get(),
                jsonMapper = scope.get(),
            )
        },
        { scope, _ ->
            TutorialMusicSource(
                assetsManager = scope.get(),
                jsonMapper = scope.get(),
            )
        },
        { scope, _ ->
            MusicItemRepository(
                dao = scope.get(),
            )
        },
        { scope, _ ->
            AuthTokenHolder(
                tokenStorage = scope.get(),
            )
        },
        { scope, _ ->
            // The data source is resolved but not passed on.
            scope.get<DatePrefsDataSource>()
            // The lambda's result is a DatePrefsDefaults made with no arguments. The preceding get
            // call still runs first, so if no DatePrefsDataSource can be resolved this entry
            // throws before the defaults object is created.
            DatePrefsDefaults()
        },
        { scope, _ ->
            ProofLocalDataSource(
                dao = scope.get<ItemStatusQuery>() as ProofItemDao,
            )
        },
    )
