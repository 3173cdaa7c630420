/*
 * Builds the Koin graph for the networking layer: shared cryptography and token storage, the
 * interceptor provider, four named OkHttp clients, Retrofit service interfaces, remote managers,
 * and the kotlinx Json instances with their Retrofit converter factories. apiModule includes
 * apiModuleLight and adds factories for the downloader and several managers, so loading apiModule
 * brings in both. Each Retrofit service is built from a base-URL Koin property, the DEFAULT
 * converter factory and a client picked by a string qualifier, so qualifier strings and property
 * keys must match exactly. Singles are created lazily on first resolution, so the order of the
 * helper calls does not decide construction order.
 */
package org.cyridex.beltara.api.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.time.Period
import java.util.Date

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import org.cyridex.beltara.api.IFirebaseTokenProvider
import org.cyridex.beltara.api.IResponseErrorLogger
import org.cyridex.beltara.api.InterceptorProvider
import org.cyridex.beltara.api.downloader.FileDownloader
import org.cyridex.beltara.api.downloader.IFileDownloader
import org.cyridex.beltara.api.firebase.FirebaseTokenProviderImpl
import org.cyridex.beltara.api.managers.AuthRemoteManager
import org.cyridex.beltara.api.managers.ContentRemoteManager
import org.cyridex.beltara.api.managers.DateRemoteManager
import org.cyridex.beltara.api.managers.ExploreRemoteManager
import org.cyridex.beltara.api.managers.GenerationRemoteManager
import org.cyridex.beltara.api.managers.HtmlBannersRemoteManager
import org.cyridex.beltara.api.managers.IAuthRemoteManager
import org.cyridex.beltara.api.managers.IContentRemoteManager
import org.cyridex.beltara.api.managers.IDateRemoteManager
import org.cyridex.beltara.api.managers.IExploreRemoteManager
import org.cyridex.beltara.api.managers.IGenerationRemoteManager
import org.cyridex.beltara.api.managers.IHtmlBannersRemoteManager
import org.cyridex.beltara.api.managers.IMetaKeyRequestEncryptionManager
import org.cyridex.beltara.api.managers.IWritelyApiRemoteManager
import org.cyridex.beltara.api.managers.MetaKeyRequestEncryptionManager
import org.cyridex.beltara.api.managers.WritelyApiRemoteManager
import org.cyridex.beltara.api.model.LangData
import org.cyridex.beltara.api.request.AuthServerRequest
import org.cyridex.beltara.api.response.PremiumType
import org.cyridex.beltara.api.response.tracks.TrackResponse
import org.cyridex.beltara.api.serializer.LangDataSerializer
import org.cyridex.beltara.api.serializer.PremiumTypeSerializer
import org.cyridex.beltara.api.serializer.PurchaseTypeSerializer
import org.cyridex.beltara.api.serializer.ServerDateSerializer
import org.cyridex.beltara.api.serializer.TrackResponseStatusSerializer
import org.cyridex.beltara.api.serializer.base.InstantDateTimeSerializer
import org.cyridex.beltara.api.serializer.base.PeriodSerializer
import org.cyridex.beltara.api.services.AiGenerationApi
import org.cyridex.beltara.api.services.ExploreApi
import org.cyridex.beltara.api.services.IAuthApi
import org.cyridex.beltara.api.services.IDateApi
import org.cyridex.beltara.api.services.IHtmlBannersConfigApi
import org.cyridex.beltara.api.services.WritelyApi
import org.cyridex.beltara.api.utils.ClientBuildStrategyDownloadFile
import org.cyridex.beltara.api.utils.ClientBuildStrategyHtmlBanners
import org.cyridex.beltara.api.utils.ClientBuildStrategyHttpMain
import org.cyridex.beltara.api.utils.ClientBuildStrategyWritely
import org.cyridex.beltara.api.utils.CryptographyImpl
import org.cyridex.beltara.api.utils.ICryptography
import org.cyridex.beltara.api.utils.ITokenStorage
import org.cyridex.beltara.api.utils.TokenStorageImpl
import org.cyridex.beltara.api.utils.TokenUpdateController
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

private const val DEFAULT_BASE_URL = "https://localhost/"
/**
 * Both converter factories convert this through toMediaType(), so the default and explicit-null
 * variants use the same media type.
 */
private const val CONTENT_TYPE_JSON = "application/json"

/**
 * Because this is a getter, each read builds a new Module object rather than returning a cached
 * one.
 */
val apiModule: Module
    get() = module {
        includes(apiModuleLight)

        // Every injection gets a new FileDownloader, but the OkHttpClient it receives is the
        // shared single registered under CLIENT_DOWNLOAD_FILES in mainOkHttpClients.
        factory<IFileDownloader> { FileDownloader(get(named("CLIENT_DOWNLOAD_FILES"))) }

        // These managers are factories, unlike the singles in apiBaseDependencies, so each
        // consumer receives a fresh instance and any state it holds is not shared.
        factory<IHtmlBannersRemoteManager> {
            HtmlBannersRemoteManager(get(), get())
        }

        factory<IMetaKeyRequestEncryptionManager> {
            MetaKeyRequestEncryptionManager(get())
        }

        factory<IContentRemoteManager> {
            ContentRemoteManager(get())
        }

        factory<IWritelyApiRemoteManager> {
            WritelyApiRemoteManager(get(), get())
        }
    }

val apiModuleLight: Module
    get() = module {
        apiBaseDependencies()
        mainOkHttpClients()

        apiServiceAuth()
        apiServiceDate()
        apiServiceGeneration()
        apiServiceExplorer()

        apiHtmlBanners()

        jsonAndJsonConverterFactories()
        apiServiceWritely()
    }

private fun Module.apiBaseDependencies() {
    // A single, so token storage and any other consumer share one cryptography instance.
    single<ICryptography> { CryptographyImpl() }
    single<ITokenStorage> {

        // androidContext() works only if Koin was started with an Android context; otherwise
        // resolving ITokenStorage fails.
        TokenStorageImpl(
            context = androidContext(),
            cryptography = get(),
        )
    }

    single<InterceptorProvider> {
        // getProperty reads Koin properties, so api_module_version_name, header_routing and the
        // four base URL keys must be supplied at startup before this single is first resolved. The
        // URL list repeats the keys that the Retrofit definitions below use for auth, generation,
        // banners and Writely.
        InterceptorProvider(
            apiModuleVersionName = getProperty("api_module_version_name"),
            tokenStorage = get(),
            errorLogger = get(),
            baseUrlsContainer = InterceptorProvider.BaseUrlsContainer(
                listOf(
                    getProperty("music_auth_base_url"),
                    getProperty("music_generation_base_url"),
                    getProperty("html_banners_base_url"),
                    getProperty("writely_api_base_url")
                ), getProperty("header_routing")
            )
        )
    }
    single<IFirebaseTokenProvider> { FirebaseTokenProviderImpl(get()) }

    single {
        // One TokenUpdateController is shared by all four remote managers below, so they see the
        // same Firebase token provider and token storage.
        TokenUpdateController(
            firebaseTokenProvider = get(),
            tokenStorage = get(),
        )
    }

    // Each manager resolves its Retrofit service by interface type; for example, AuthRemoteManager
    // gets the IAuthApi single built in apiServiceAuth.
    single<IAuthRemoteManager> {
        AuthRemoteManager(
            tokenUpdateController = get(),
            errorLogger = get(),
            authApi = get(),
        )
    }

    single<IDateRemoteManager> {
        DateRemoteManager(
            tokenUpdateController = get(),
            errorLogger = get(),
            dateApi = get()
        )
    }

    single<IGenerationRemoteManager> {
        GenerationRemoteManager(
            tokenUpdateController = get(),
            errorLogger = get(),
            generationApi = get()
        )
    }

    single<IExploreRemoteManager> {
        ExploreRemoteManager(
            tokenUpdateController = get(),
            errorLogger = get(),
            exploreApi = get()
        )
    }
}

private fun Module.apiHtmlBanners() {
    // Banners use their own base URL property and the CLIENT_HTML_BANNERS client, but share the
    // DEFAULT converter factory with the other services.
    single<IHtmlBannersConfigApi> {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("html_banners_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named("CLIENT_HTML_BANNERS")))
            .build()
            .create(IHtmlBannersConfigApi::class.java)
    }
}

private fun Module.apiServiceAuth() {
    single<IAuthApi> {
        // Retrofit requires the base URL to end with a slash, so the property value must carry a
        // trailing slash or build() throws.
        Retrofit.Builder()
            .baseUrl(getProperty<String>("music_auth_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(IAuthApi::class.java)
    }
}

private fun Module.apiServiceDate() {
    single<IDateApi> {
        // IDateApi, ExploreApi and AiGenerationApi all use music_generation_base_url and
        // CLIENT_HTTP_MAIN, but each definition builds its own Retrofit instance over the same
        // OkHttpClient single.
        Retrofit.Builder()
            .baseUrl(getProperty<String>("music_generation_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(IDateApi::class.java)
    }
}

private fun Module.apiServiceExplorer() {
    single<ExploreApi> {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("music_generation_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(ExploreApi::class.java)
    }
}

private fun Module.apiServiceGeneration() {
    single<AiGenerationApi> {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("music_generation_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(AiGenerationApi::class.java)
    }
}

private fun Module.apiServiceWritely() {
    // Writely gets its own base URL property and the CLIENT_WRITELY client; its converter is
    // DEFAULT, not EXPLICIT_NULLS.
    single<WritelyApi> {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("writely_api_base_url"))
            .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            .client(get(named("CLIENT_WRITELY")))
            .build()
            .create(WritelyApi::class.java)
    }
}

/**
 * Qualifiers are plain strings, so a mismatch between a name here and a consumer's named(...)
 * fails only when the definition is resolved, not at compile time.
 */
private fun Module.mainOkHttpClients() {
    single<OkHttpClient>(named("CLIENT_HTTP_MAIN")) {
        ClientBuildStrategyHttpMain(get()).build()
    }
    single<OkHttpClient>(named("CLIENT_DOWNLOAD_FILES")) {
        ClientBuildStrategyDownloadFile(get()).build()
    }
    single<OkHttpClient>(named("CLIENT_HTML_BANNERS")) {
        ClientBuildStrategyHtmlBanners(get()).build()
    }
    single<OkHttpClient>(named("CLIENT_WRITELY")) {
        ClientBuildStrategyWritely(get()).build()
    }
}

private fun Module.jsonAndJsonConverterFactories() {
    // One shared Json backs every DEFAULT converter and anything that injects Json directly.
    single<Json> {
        Json {
            // Response fields with no matching model property are skipped instead of throwing.
            ignoreUnknownKeys = true
            // Lenient mode accepts input such as unquoted keys and string values, which strict
            // mode rejects.
            isLenient = true

            // With explicitNulls false, null properties are left out of encoded JSON, and a
            // missing nullable field decodes as null.
            explicitNulls = false
            // Properties still at their default value are written anyway. Combined with the line
            // above, a property Int = 0 is sent as 0, while a property String? = null is omitted.
            encodeDefaults = true

            // Contextual serializers apply only where a property is marked @Contextual or its type
            // is resolved contextually.
            serializersModule = SerializersModule {
                contextual(Date::class, ServerDateSerializer())
                contextual(LangData::class, LangDataSerializer())
                contextual(z9.c_2::class, InstantDateTimeSerializer())

                contextual(Period::class, PeriodSerializer())
                contextual(PremiumType::class, PremiumTypeSerializer())
                // PurchaseType and TrackResponse.Status, like PremiumType above, use these custom
                // serializers whenever they are referenced contextually.
                contextual(
                    AuthServerRequest.PurchaseType::class,
                    PurchaseTypeSerializer()
                )
                contextual(
                    TrackResponse.Status::class,
                    TrackResponseStatusSerializer()
                )
            }
        }
    }

    // Each resolution wraps the shared Json in a new converter factory; the Json itself is not
    // rebuilt.
    factory(named(JsonConverterFactoryType.DEFAULT)) {
        get<Json>()
            .asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
    }

    // Separate Json instance that writes nulls explicitly and has no contextual serializers
    factory(named(JsonConverterFactoryType.EXPLICIT_NULLS)) {
        // Unlike DEFAULT, this builds a new Json on every resolution. A model that relies on the
        // contextual Date, Period or other serializers registered above fails to serialize through
        // it.
        Json {
            ignoreUnknownKeys = true
            isLenient = true

            // Here a property String? = null is written as "field": null instead of being omitted.
            explicitNulls = true
            encodeDefaults = true
        }.asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
    }
}
