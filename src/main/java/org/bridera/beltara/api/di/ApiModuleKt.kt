/*
 * Builds the Koin dependency graph for the network layer: JSON settings, four named OkHttp
 * clients, the Retrofit service interfaces and the remote managers built on top of them.
 * apiModuleLight holds the singletons. apiModule includes it and adds per-request factories. Every
 * definition delegates to a top-level provide function taking a Scope and ParametersHolder, so the
 * same builders can be called from outside the module DSL. Services resolve a converter factory
 * and a named client from the scope, so those definitions must be in the same Koin graph.
 */
package org.bridera.beltara.api.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.time.Period
import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module
import org.bridera.beltara.api.IFirebaseTokenProvider
import org.bridera.beltara.api.InterceptorProvider
import org.bridera.beltara.api.downloader.FileDownloader
import org.bridera.beltara.api.downloader.IFileDownloader
import org.bridera.beltara.api.firebase.FirebaseTokenProviderImpl
import org.bridera.beltara.api.managers.AuthRemoteManager
import org.bridera.beltara.api.managers.ContentRemoteManager
import org.bridera.beltara.api.managers.CoverRemoteManager
import org.bridera.beltara.api.managers.DateRemoteManager
import org.bridera.beltara.api.managers.FtpConfigRemoteManager
import org.bridera.beltara.api.managers.GenerationRemoteManager
import org.bridera.beltara.api.managers.IAuthRemoteManager
import org.bridera.beltara.api.managers.IContentRemoteManager
import org.bridera.beltara.api.managers.ICoverRemoteManager
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.api.managers.IFtpConfigRemoteManager
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.IMetaKeyRequestEncryptionManager
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.managers.IProofRemoteManager
import org.bridera.beltara.api.managers.ISingerRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.managers.IVocalRemoteManager
import org.bridera.beltara.api.managers.IWritelyApiRemoteManager
import org.bridera.beltara.api.managers.MetaKeyRequestEncryptionManager
import org.bridera.beltara.api.managers.ProofRemoteManager
import org.bridera.beltara.api.managers.SingerRemoteManager
import org.bridera.beltara.api.managers.TracksRemoteManager
import org.bridera.beltara.api.managers.VocalRemoteManager
import org.bridera.beltara.api.managers.WritelyApiRemoteManager
import org.bridera.beltara.api.model.LangData
import org.bridera.beltara.api.request.AuthServerRequest
import org.bridera.beltara.api.response.PremiumType
import org.bridera.beltara.api.response.tracks.TrackResponse
import org.bridera.beltara.api.serializer.LangDataSerializer
import org.bridera.beltara.api.serializer.PremiumTypeSerializer
import org.bridera.beltara.api.serializer.PurchaseTypeSerializer
import org.bridera.beltara.api.serializer.ServerDateSerializer
import org.bridera.beltara.api.serializer.TrackResponseStatusSerializer
import org.bridera.beltara.api.serializer.base.InstantDateTimeSerializer
import org.bridera.beltara.api.serializer.base.PeriodSerializer
import org.bridera.beltara.api.services.AiGenerationApi
import org.bridera.beltara.api.services.IAuthApi
import org.bridera.beltara.api.services.ICoverApi
import org.bridera.beltara.api.services.ICoverSingerApi
import org.bridera.beltara.api.services.IDateApi
import org.bridera.beltara.api.services.IFtpConfigApi
import org.bridera.beltara.api.services.IProofApi
import org.bridera.beltara.api.services.ITracksApi
import org.bridera.beltara.api.services.IVocalApi
import org.bridera.beltara.api.services.WritelyApi
import org.bridera.beltara.api.utils.ClientBuildStrategyDownloadFile
import org.bridera.beltara.api.utils.ClientBuildStrategyHtmlBanners
import org.bridera.beltara.api.utils.ClientBuildStrategyHttpMain
import org.bridera.beltara.api.utils.ClientBuildStrategyWritely
import org.bridera.beltara.api.utils.DeviceUuidStorage
import org.bridera.beltara.api.utils.IDeviceUuidStorage
import org.bridera.beltara.api.utils.ITokenStorage
import org.bridera.beltara.api.utils.TokenStorageImpl
import org.bridera.beltara.api.utils.TokenUpdateController
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Media type handed to both converter factories, so Retrofit bodies are encoded and decoded as
 * JSON.
 */
private const val CONTENT_TYPE_JSON = "application/json"
private const val DEFAULT_BASE_URL = "https://localhost/"

/**
 * The getter runs module { } on every access, so each read of apiModule returns a new Module
 * object rather than a cached one.
 */
@Suppress("unused")
val apiModule: Module
    get() = module {
        // Required because the factories below resolve the download client and other dependencies
        // that only apiModuleLight defines.
        includes(apiModuleLight)

        // factory, not single: every injection gets a new FileDownloader, but all of them share
        // the one CLIENT_DOWNLOAD_FILES client singleton.
        factory<IFileDownloader> { provideFileDownloader(this, it) }

        factory<IFtpConfigRemoteManager> { provideFtpConfigRemoteManager(this, it) }

        factory<IMetaKeyRequestEncryptionManager> { provideMetaKeyRequestEncryptionManager(this, it) }

        factory<IContentRemoteManager> { provideContentRemoteManager(this, it) }

        factory<IWritelyApiRemoteManager> { provideWritelyApiRemoteManager(this, it) }
    }

/**
 * Holds only single definitions. Koin creates each one lazily on first resolution and returns that
 * same instance afterwards, so the clients and Retrofit proxies are built once per Koin
 * application.
 */
val apiModuleLight: Module
    get() = module {
        single<ITokenStorage> { provideTokenStorage(this, it) }
        single<IDeviceUuidStorage> { provideDeviceUuidStorage(this, it) }

        // Built from Koin properties, so those properties must be loaded before anything first
        // resolves this or a client that depends on it.
        single<InterceptorProvider> { provideInterceptorProvider(this, it) }

        single<IFirebaseTokenProvider> { provideFirebaseTokenProvider(this, it) }

        single<TokenUpdateController> { provideTokenUpdateController(this, it) }

        // Registered under the concrete class and bound to both interfaces, so resolving
        // IAuthRemoteManager or IProfileRemoteManager returns the same instance.
        single<AuthRemoteManager> { provideAuthRemoteManager(this, it) } binds arrayOf(IAuthRemoteManager::class, IProfileRemoteManager::class)
        single<IDateRemoteManager> { provideDateRemoteManager(this, it) }

        single<IProofRemoteManager> { provideProofRemoteManager(this, it) }

        single<IGenerationRemoteManager> { provideGenerationRemoteManager(this, it) }

        single<ITracksRemoteManager> { provideTracksRemoteManager(this, it) }

        single<IVocalRemoteManager> { provideVocalRemoteManager(this, it) }

        single<ICoverRemoteManager> { provideCoverRemoteManager(this, it) }

        single<ISingerRemoteManager> { provideSingerRemoteManager(this, it) }

        // These qualifier strings must match the named(...) lookups in the provide functions
        // exactly; a mismatch is only found at runtime, when Koin cannot find a definition.
        single<OkHttpClient>(named("CLIENT_HTTP_MAIN")) { provideMainHttpClient(this, it) }
        single<OkHttpClient>(named("CLIENT_DOWNLOAD_FILES")) { provideDownloadFileClient(this, it) }
        single<OkHttpClient>(named("CLIENT_HTML_BANNERS")) { provideHtmlBannersClient(this, it) }
        single<OkHttpClient>(named("CLIENT_WRITELY")) { provideWritelyClient(this, it) }

        // Each service interface is a single, so its Retrofit instance and proxy are built once
        // and reused.
        single<IAuthApi> { provideAuthApi(this, it) }

        single<IDateApi> { provideDateApi(this, it) }

        single<AiGenerationApi> { provideAiGenerationApi(this, it) }

        single<ITracksApi> { provideTracksApi(this, it) }

        single<IProofApi> { provideProofApi(this, it) }

        single<IVocalApi> { provideVocalApi(this, it) }
        single<ICoverApi> { provideCoverApi(this, it) }

        single<ICoverSingerApi> { provideCoverSingerApi(this, it) }

        // IFtpConfigApi is built by provideHtmlBannersApi, so it uses the HTML banners base URL
        // and client rather than the main ones.
        single<IFtpConfigApi> { provideHtmlBannersApi(this, it) }

        // One shared Json instance; the DEFAULT converter factory wraps it, so its settings and
        // contextual serializers apply to every service.
        single<Json> { provideJson(this, it) }
        // factory, so each service gets its own converter factory object, but every one of them
        // delegates to the singleton Json above.
        factory<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)) { provideJsonConverterFactoryFromKoin(this, it) }
        // Separate Json instance that writes nulls and has no contextual serializers
        factory<Converter.Factory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)) { provideJsonConverterFactory(this, it) }

        // Declared after the converter factories, but order does not matter because Koin resolves
        // definitions lazily.
        single<WritelyApi> { provideWritelyApi(this, it) }
    }

// The definitions of apiModule and apiModuleLight, one function each; the modules' DSL and the
// merged definition tables (app.beltara.di.DefinitionDispatcher, app.di.api.apiDefinitions) call them.

fun provideFileDownloader(scope: Scope, params: ParametersHolder): IFileDownloader =
    FileDownloader(scope.get(named("CLIENT_DOWNLOAD_FILES")))

fun provideFtpConfigRemoteManager(scope: Scope, params: ParametersHolder): IFtpConfigRemoteManager = FtpConfigRemoteManager(scope.get())

fun provideMetaKeyRequestEncryptionManager(scope: Scope, params: ParametersHolder): IMetaKeyRequestEncryptionManager = MetaKeyRequestEncryptionManager(scope.get())

/**
 * Takes nothing from the scope, so it can be created without any other definition being present.
 */
fun provideContentRemoteManager(scope: Scope, params: ParametersHolder): IContentRemoteManager = ContentRemoteManager()

fun provideWritelyApiRemoteManager(scope: Scope, params: ParametersHolder): IWritelyApiRemoteManager = WritelyApiRemoteManager(scope.get())

fun provideTokenStorage(scope: Scope, params: ParametersHolder): ITokenStorage = TokenStorageImpl()

/**
 * androidContext() only works if Koin was started with an Android context; otherwise resolving
 * this storage fails.
 */
fun provideDeviceUuidStorage(scope: Scope, params: ParametersHolder): IDeviceUuidStorage = DeviceUuidStorage(scope.androidContext())

/**
 * Reads the version name and four base URLs from Koin properties at creation time, so later
 * property changes do not reach this singleton. The two untyped get() calls are resolved by the
 * constructor's parameter types.
 */
fun provideInterceptorProvider(scope: Scope, params: ParametersHolder): InterceptorProvider = with(scope) {
    // The URL list order is auth, generation, banners, writely, which matches the base URLs given
    // to the Retrofit builders below.
    InterceptorProvider(
        getProperty<String>("api_module_version_name"),
        get(),
        get(),
        InterceptorProvider.BaseUrlsContainer(
            listOf(
                getProperty<String>("music_auth_base_url"),
                getProperty<String>("music_generation_base_url"),
                getProperty<String>("html_banners_base_url"),
                getProperty<String>("writely_api_base_url"),
            ),
            getProperty<String>("header_routing"),
        ),
    )
}

fun provideFirebaseTokenProvider(scope: Scope, params: ParametersHolder): IFirebaseTokenProvider = FirebaseTokenProviderImpl()

/**
 * Each argument is resolved by its constructor parameter type, so each needs exactly one matching
 * definition in scope.
 */
fun provideTokenUpdateController(scope: Scope, params: ParametersHolder): TokenUpdateController =
    TokenUpdateController(
    scope.get(),
    scope.get(),
    scope.get(),
    )

/**
 * Returns the concrete AuthRemoteManager, not an interface, so the binds in the module can expose
 * it as both manager interfaces.
 */
fun provideAuthRemoteManager(scope: Scope, params: ParametersHolder): AuthRemoteManager =
    AuthRemoteManager(
    scope.get(),
    scope.get(),
    )

/**
 * Each of these managers takes two dependencies, resolved by type from the same scope.
 */
fun provideDateRemoteManager(scope: Scope, params: ParametersHolder): IDateRemoteManager = DateRemoteManager(scope.get(), scope.get())

fun provideProofRemoteManager(scope: Scope, params: ParametersHolder): IProofRemoteManager = ProofRemoteManager(scope.get(), scope.get())

fun provideGenerationRemoteManager(scope: Scope, params: ParametersHolder): IGenerationRemoteManager = GenerationRemoteManager(scope.get(), scope.get())

fun provideTracksRemoteManager(scope: Scope, params: ParametersHolder): ITracksRemoteManager = TracksRemoteManager(scope.get(), scope.get())

fun provideVocalRemoteManager(scope: Scope, params: ParametersHolder): IVocalRemoteManager = VocalRemoteManager(scope.get(), scope.get())

fun provideCoverRemoteManager(scope: Scope, params: ParametersHolder): ICoverRemoteManager = CoverRemoteManager(scope.get(), scope.get())

fun provideSingerRemoteManager(scope: Scope, params: ParametersHolder): ISingerRemoteManager = SingerRemoteManager(scope.get(), scope.get())

/**
 * Each strategy gets one dependency by type and build() is called once, because the definition is
 * a single.
 */
fun provideMainHttpClient(scope: Scope, params: ParametersHolder): OkHttpClient = ClientBuildStrategyHttpMain(scope.get()).build()

fun provideDownloadFileClient(scope: Scope, params: ParametersHolder): OkHttpClient = ClientBuildStrategyDownloadFile(scope.get()).build()

fun provideHtmlBannersClient(scope: Scope, params: ParametersHolder): OkHttpClient = ClientBuildStrategyHtmlBanners(scope.get()).build()

fun provideWritelyClient(scope: Scope, params: ParametersHolder): OkHttpClient = ClientBuildStrategyWritely(scope.get()).build()

/**
 * Each service below follows the same recipe: base URL from a Koin property, the DEFAULT JSON
 * converter and a named client. Retrofit requires a base URL that ends with "/", so a property
 * value with a path but no trailing slash makes this builder throw.
 */
fun provideAuthApi(scope: Scope, params: ParametersHolder): IAuthApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_auth_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(IAuthApi::class.java)
}

fun provideDateApi(scope: Scope, params: ParametersHolder): IDateApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(IDateApi::class.java)
}

/**
 * music_generation_base_url is shared by the date, generation, tracks, proof, vocal, cover and
 * cover-singer services, so changing that property moves all seven together.
 */
fun provideAiGenerationApi(scope: Scope, params: ParametersHolder): AiGenerationApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(AiGenerationApi::class.java)
}

fun provideTracksApi(scope: Scope, params: ParametersHolder): ITracksApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(ITracksApi::class.java)
}

fun provideProofApi(scope: Scope, params: ParametersHolder): IProofApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(IProofApi::class.java)
}

fun provideVocalApi(scope: Scope, params: ParametersHolder): IVocalApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(IVocalApi::class.java)
}

fun provideCoverApi(scope: Scope, params: ParametersHolder): ICoverApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(ICoverApi::class.java)
}

fun provideCoverSingerApi(scope: Scope, params: ParametersHolder): ICoverSingerApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("music_generation_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTTP_MAIN")))
        .build()
        .create(ICoverSingerApi::class.java)
}

/**
 * Uses the banners URL and CLIENT_HTML_BANNERS, so requests through IFtpConfigApi go through that
 * client's setup, not the main client's.
 */
fun provideHtmlBannersApi(scope: Scope, params: ParametersHolder): IFtpConfigApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("html_banners_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_HTML_BANNERS")))
        .build()
        .create(IFtpConfigApi::class.java)
}

/**
 * Pairs the writely base URL with its own client, the only service besides banners that does not
 * use CLIENT_HTTP_MAIN.
 */
fun provideWritelyApi(scope: Scope, params: ParametersHolder): WritelyApi = with(scope) {
    Retrofit.Builder()
        .baseUrl(getProperty<String>("writely_api_base_url"))
        .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
        .client(get(named("CLIENT_WRITELY")))
        .build()
        .create(WritelyApi::class.java)
}

/**
 * Lenient decoding: unknown keys are skipped, so a response {"id":1,"extra":2} still decodes into
 * a class with only id. coerceInputValues swaps a null or unknown enum value for the property's
 * default when one exists. explicitNulls = false leaves null properties out when encoding and lets
 * missing nullable fields decode as null.
 */
fun provideJson(scope: Scope, params: ParametersHolder): Json = run {
    Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
        // Contextual serializers are used only where a property or type is marked for contextual
        // lookup; plain Date or Instant fields without that marking do not go through this module.
        serializersModule = SerializersModule {
            contextual(Date::class, ServerDateSerializer())
            contextual(LangData::class, LangDataSerializer())
            contextual(Instant::class, InstantDateTimeSerializer())
            contextual(Period::class, PeriodSerializer())
            contextual(PremiumType::class, PremiumTypeSerializer())
            contextual(AuthServerRequest.PurchaseType::class, PurchaseTypeSerializer())
            contextual(TrackResponse.Status::class, TrackResponseStatusSerializer())
        }
    }
}

/**
 * Wraps the singleton Json, so this factory decodes with the same contextual serializers as
 * everything else on the DEFAULT qualifier.
 */
fun provideJsonConverterFactoryFromKoin(scope: Scope, params: ParametersHolder): Converter.Factory =
    scope.get<Json>().asConverterFactory(CONTENT_TYPE_JSON.toMediaType())

/**
 * Builds a new Json on every resolution with explicitNulls = true, so a null property is written
 * as "field": null instead of being left out. It has no serializers module, so none of the
 * contextual serializers registered in provideJson are available through this factory.
 */
fun provideJsonConverterFactory(scope: Scope, params: ParametersHolder): Converter.Factory = run {
    Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = true
    }.asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
}
