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
import org.koin.core.qualifier.named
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
 * Media type used by every JSON converter factory in this file.
 */
private const val CONTENT_TYPE_JSON = "application/json"
private const val DEFAULT_BASE_URL = "https://localhost/"

@Suppress("unused")
val apiModule: Module
    get() = module {
        // Every read of apiModuleLight builds a new Module, so this property also returns a fresh
        // module each time it is read. The download client that FileDownloader needs is defined
        // only in apiModuleLight, which is why that module is included here.
        includes(apiModuleLight)

        factory<IFileDownloader> {
            // The name must match the CLIENT_DOWNLOAD_FILES definition exactly. A mismatch only
            // shows up when FileDownloader is first resolved.
            FileDownloader(get(named("CLIENT_DOWNLOAD_FILES")))
        }

        factory<IFtpConfigRemoteManager> { FtpConfigRemoteManager(get()) }

        factory<IMetaKeyRequestEncryptionManager> { MetaKeyRequestEncryptionManager(get()) }

        factory<IContentRemoteManager> { ContentRemoteManager() }

        factory<IWritelyApiRemoteManager> { WritelyApiRemoteManager(get()) }
    }

val apiModuleLight: Module
    get() = module {
        // Singletons, so every consumer reads and writes the same token and device UUID storage.
        single<ITokenStorage> { TokenStorageImpl() }
        single<IDeviceUuidStorage> { DeviceUuidStorage(androidContext()) }

        single<InterceptorProvider> {
            // The four base URLs are passed in this order. Each key is read through getProperty
            // without a default, so every key must be registered as a Koin property or resolving
            // InterceptorProvider fails.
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

        single<IFirebaseTokenProvider> { FirebaseTokenProviderImpl() }

        single<TokenUpdateController> {
            TokenUpdateController(
                get(),
                get(),
                get(),
            )
        }

        // One AuthRemoteManager instance is registered under both interfaces. Auth and profile
        // callers therefore share the same object and any state it holds.
        single<AuthRemoteManager> {
            AuthRemoteManager(
                get(),
                get(),
            )
        } binds arrayOf(IAuthRemoteManager::class, IProfileRemoteManager::class)
        single<IDateRemoteManager> {
            DateRemoteManager(get(), get())
        }

        single<IProofRemoteManager> { ProofRemoteManager(get(), get()) }

        single<IGenerationRemoteManager> { GenerationRemoteManager(get(), get()) }

        single<ITracksRemoteManager> { TracksRemoteManager(get(), get()) }

        single<IVocalRemoteManager> { VocalRemoteManager(get(), get()) }

        single<ICoverRemoteManager> { CoverRemoteManager(get(), get()) }

        single<ISingerRemoteManager> { SingerRemoteManager(get(), get()) }

        // Each named client is a singleton, so every Retrofit or downloader that resolves the same
        // name gets the same OkHttpClient.
        single<OkHttpClient>(named("CLIENT_HTTP_MAIN")) {
            ClientBuildStrategyHttpMain(get()).build()
        }
        single<OkHttpClient>(named("CLIENT_DOWNLOAD_FILES")) {
            ClientBuildStrategyDownloadFile(get()).build()
        }
        single<OkHttpClient>(named("CLIENT_HTML_BANNERS")) {
            ClientBuildStrategyHtmlBanners(get()).build()
        }
        single<OkHttpClient>(named("CLIENT_WRITELY")) { ClientBuildStrategyWritely(get()).build() }

        // Retrofit rejects a base URL that does not end with "/". Auth calls go to their own host,
        // while the other music services share the generation host.
        single<IAuthApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_auth_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(IAuthApi::class.java)
        }

        // Each API builds its own Retrofit instance, but they all reuse the singleton
        // CLIENT_HTTP_MAIN. Connection pools and interceptors are therefore shared.
        single<IDateApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(IDateApi::class.java)
        }

        single<AiGenerationApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(AiGenerationApi::class.java)
        }

        single<ITracksApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(ITracksApi::class.java)
        }

        single<IProofApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(IProofApi::class.java)
        }

        single<IVocalApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(IVocalApi::class.java)
        }
        single<ICoverApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(ICoverApi::class.java)
        }

        single<ICoverSingerApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("music_generation_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTTP_MAIN")))
                .build()
                .create(ICoverSingerApi::class.java)
        }

        // The FTP config API uses the banners host and client, not the main client. Changes to
        // CLIENT_HTTP_MAIN do not reach these calls.
        single<IFtpConfigApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("html_banners_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_HTML_BANNERS")))
                .build()
                .create(IFtpConfigApi::class.java)
        }

        // ignoreUnknownKeys lets responses carry fields the models lack. coerceInputValues
        // replaces a null for a non-null property, or an unknown enum value, with the property's
        // default. With explicitNulls off, null properties are left out when encoding, and a
        // missing nullable field decodes as null.
        single<Json> {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                explicitNulls = false
                // These serializers apply only to properties marked @Contextual (or looked up
                // contextually) for these exact types.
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
        // Each lookup returns a new converter factory, but all of them wrap the single shared Json
        // above.
        factory<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)) {
            get<Json>().asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
        }
        // Separate Json instance that writes nulls and has no contextual serializers
        factory<Converter.Factory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)) {
            // A new Json is built on every resolution because this is a factory. With no
            // serializersModule, @Contextual types such as Date or Instant fail to serialize
            // through this converter.
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
                explicitNulls = true
            }.asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
        }

        // Writely calls have their own host and client. Settings on the main client do not apply
        // here.
        single<WritelyApi> {
            Retrofit.Builder()
                .baseUrl(getProperty<String>("writely_api_base_url"))
                .addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
                .client(get(named("CLIENT_WRITELY")))
                .build()
                .create(WritelyApi::class.java)
        }
    }
