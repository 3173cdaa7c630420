/*
 * Configures dependency injection at process start and then launches the app's long-running
 * background work. onCreate plants a logging tree, initializes Song, and branches on the process
 * name: the ":light" process gets a Koin container with one module and stops there, while the main
 * process loads the full module list plus a WorkManager factory. After that the main process
 * resolves ActivityDependencies, registers the activity holder, logs a startup summary, and
 * launches many coroutines on IO scopes, applying the saved language synchronously on the way. It
 * then starts a remote config fetch whose completion sets up purchases, and finally launches the
 * ftpConfigFetcher task with the major and minor parts of the version name.
 */
package org.bridera.beltara.app

import android.app.Application
import android.os.Build
import core.AppContract
import app.activity.ActivityDependencies
import app.di5.ActivityHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.CrashlyticsTree
import app.main.AppDependencies
import app.main.AppInitializer
import app.main.AppLaunchInitializer
import app.main.AuthSessionManager
import app.main.startListening
import app.main.start
import app.main.startCollectJob
import app.main.startDebounceRefresher
import app.main.startDataFlowCollector
import app.main.requestNotificationPermissionIfNeeded
import app.main.startStateObserver
import app.main.startProofsSync
import app.main.startFlowCollector
import app.main.startLanguageSync
import app.main.proofsObserver
import app.main.startProofsObservation
import app.main.startMainFlowCollector
import app.main.startObserveQuickRefresh
import app.main.ConsentInteractor
import app.main.HomeScreenViewModel
import app.main.LanguageLocaleSync
import app.main.MusicPlayerViewModel
import app.main.ProfileFacade
import app.main.SessionLimitsManager
import app.beltara.di.ModuleLambda
import app.di2.KoinModuleLambda
import app.di3.DispatchLambda
import app.di7.KoinDefinitions
import app.main.KoinModuleLambdas
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import app.repository.ResultStatusMapper
import app.repository.collectNetworkState
import startup.Song
import timber.log.Timber

@Suppress("unused")
class BeltaRaApplication : Application(), KoinComponent, AppContract {

    override fun onCreate() {
        super.onCreate()
        // Planted first so that every later Timber call in onCreate, including the process name
        // log, goes through this tree.
        Timber.plant(CrashlyticsTree())

        val processName = getProcessName()
        Timber.i("onCreate: process=$processName")

        // Runs in every process, before Koin starts and before the process branch.
        Song.initialize(this)

        // Returning from this branch skips everything below, so the light process runs none of the
        // collectors, the startup log, or the remote config fetch.
        if (processName == "ai.music.generator.song.maker:light") {
            startKoin {
                androidContext(this@BeltaRaApplication)
                // Both containers receive the same properties from configValues.
                properties(configValues())
                modules(module(moduleDeclaration = DispatchLambda(9) as ModuleDeclaration))
            }
            return
        }

        startKoin {
            androidContext(this@BeltaRaApplication)
            // ApiModuleKt reads the base URLs and versions as Koin properties.
            properties(configValues())
            // The workers are declared with worker { }, so WorkManager builds them through Koin.
            workManagerFactory()
            // The module declarations that no other module includes; each includes the rest.
            modules(
                listOf(
                    KoinModuleLambda(8), KoinModuleLambda(14), KoinModuleLambda(26), KoinModuleLambda(27),
                    KoinModuleLambda(28), KoinModuleLambda(29),
                    DispatchLambda(0), DispatchLambda(1), DispatchLambda(2), DispatchLambda(8), DispatchLambda(12),
                    DispatchLambda(17), DispatchLambda(20),
                    KoinModuleLambdas(3), KoinModuleLambdas(4), KoinModuleLambdas(5), KoinModuleLambdas(6),
                    KoinModuleLambdas(8), KoinModuleLambdas(14), KoinModuleLambdas(15), KoinModuleLambdas(16),
                    ModuleLambda(19), ModuleLambda(20), ModuleLambda(21), ModuleLambda(25),
                    KoinDefinitions(25), KoinDefinitions(29),
                ).map { module(moduleDeclaration = it as ModuleDeclaration) }
            )
        }

        // This can only be resolved after startKoin above. The object bundles the interactors,
        // managers and scopes used in the rest of onCreate.
        val moduleDependencies = get<ActivityDependencies>()
        // The holder of the app's activity (the ActivityProvider that the navigator, the rate-review
        // launcher and AppsFlyer's start read) follows the activities from here on.
        registerActivityLifecycleCallbacks(get<ActivityHolder>())

        // Startup summary with build, database and device details
        val databaseInfoInteractor = moduleDependencies.databaseInfoInteractor
        // Apart from the database version, the database existence flag and the Build fields
        // appended below, every value in this summary is a literal string.
        val startupLog = StringBuilder(
            "->\n============================== Application is started ==============================\n" +
                    "|| Application id: ai.music.generator.song.maker\n" +
                    "|| MUSIC_AUTH_BASE_URL: https://api.music-service.example/\n" +
                    "|| MUSIC_GENERATION_BASE_URL: https://api.music-service.example/\n" +
                    "|| Version name: 1.22.2\n" +
                    "|| Version code: 180\n" +
                    "|| Database version: "
        )
            .append(databaseInfoInteractor.getVersion())
            .append("\n|| Database exist: ")
        val databaseName = databaseInfoInteractor.getName()
        // This looks for a folder named "databases" beside filesDir. If there is no parent, the
        // listing fails, or no such folder exists, the chain yields null.
        val databasesDir = filesDir.parentFile?.listFiles()?.firstOrNull { it.name == "databases" }
        // Comparing with == true turns a null anywhere in the chain into false, so a missing
        // folder logs "Database exist: false".
        val databaseExists = databasesDir?.list()?.contains(databaseName) == true
        startupLog.append(databaseExists)
            .append("\n|| Build type: Release\n|| Flavor: prod\n|| Model: ")
            .append(Build.MODEL).append("\n|| Device: ").append(Build.DEVICE)
            .append("\n|| Board: ").append(Build.BOARD)
            .append("\n|| Display: ").append(Build.DISPLAY)
            .append("\n|| Fingerprint: ").append(Build.FINGERPRINT)
            .append("\n|| id: ").append(Build.ID)
            .append("\n|| Product: ").append(Build.PRODUCT)
            .append("\n|| Tags: ").append(Build.TAGS)
            .append("\n============================== ====================== ==============================\n")
        // The whole summary goes out as a single log entry.
        Timber.i(startupLog.toString())

        with(moduleDependencies.sessionDependencies) {
            // Session initialization is launched and not awaited, so onCreate carries on while it
            // runs.
            scopesProvider.ioScope().launch {
                authSessionManager.initialize()
            }
        }

        // The cast makes start(), imported from app.main, callable on this receiver. The same
        // pattern repeats for the other casts below.
        with(moduleDependencies.appLaunchInitializer as AppLaunchInitializer) {
            scopesProvider.ioScope().launch {
                start()
            }
        }

        with(moduleDependencies.appInitializer as AppInitializer) {
            scopesProvider.ioScope().launch {
                start()
            }
        }

        // Each launch starts its own coroutine, and none is awaited. Coroutines are only started
        // in the order written, and nothing orders their work after that.
        with(moduleDependencies.appDependencies as AppDependencies) {
            scopesProvider.ioScope().launch {
                startEventObserver()
            }
            scopesProvider.ioScope().launch {
                startFlowForwarder()
            }
            scopesProvider.ioScope().launch {
                startStateSync()
            }
            scopesProvider.ioScope().launch {
                startObservePlayer()
            }
            scopesProvider.ioScope().launch {
                startObserveLoading()
            }
            scopesProvider.ioScope().launch {
                startRepositoryFlow()
            }
            scopesProvider.ioScope().launch {
                startCoverStatusObserver()
            }
            scopesProvider.ioScope().launch {
                startSingerFlowObserver()
            }
            scopesProvider.ioScope().launch {
                startObserveProofs()
            }
            scopesProvider.ioScope().launch {
                startTokenCollector()
            }
            // syncJob, observeJob, timerJob and collectJob keep their Job on the receiver, while
            // the other launches in this block keep no reference.
            syncJob = scopesProvider.ioScope().launch {
                startProofsSync()
            }
            observeJob = scopesProvider.ioScope().launch {
                startLibraryFlowCollector()
            }
            timerJob = scopesProvider.ioScope().launch {
                startProofsTimer()
            }
            collectJob = scopesProvider.ioScope().launch {
                startProofsCollector()
            }
            scopesProvider.ioScope().launch {
                startTokenBalanceCollector()
            }
            scopesProvider.ioScope().launch {
                startAuthFlowCollector()
            }
            scopesProvider.ioScope().launch {
                startPendingRequestsCollector()
            }
            scopesProvider.ioScope().launch {
                startFlowCollector()
            }
            scopesProvider.ioScope().launch {
                startPlayerStateCollector()
            }
            scopesProvider.ioScope().launch {
                startLoadingCollector()
            }
            scopesProvider.ioScope().launch {
                startDayNightStyleObserver()
            }
            scopesProvider.ioScope().launch {
                startProfileFlowCollector()
            }
            scopesProvider.ioScope().launch {
                startSelectedTabObserver()
            }
            scopesProvider.ioScope().launch {
                startNetworkCollector()
            }
        }

        // Language handling happens after all the appDependencies coroutines have been launched.
        with(moduleDependencies.languageLocaleSync as LanguageLocaleSync) {
            // runBlocking holds the calling thread until the saved language has been loaded and
            // applied, so onCreate goes no further until the locale is set.
            runBlocking {
                applyLanguage(
                    languageFlowDataSource.loadSelectedLang()
                )
            }
            // The ongoing sync is launched only after that first application has finished.
            scopesProvider.ioScope().launch {
                startLanguageSync()
            }
        }

        with(moduleDependencies.appDependencies2) {
            scopesProvider.ioScope().launch {
                startMainFlowCollector()
            }
            scopesProvider.ioScope().launch {
                startObserveQuickRefresh()
            }
        }

        // Called directly, so it runs in onCreate's own thread before the launches below.
        moduleDependencies.startupTask.execute()

        with(moduleDependencies.homeScreenViewModel as HomeScreenViewModel) {
            // The nested with makes proofsObserver the receiver for startProofsObservation, while
            // scopesProvider still resolves on the view model.
            with(proofsObserver) {
                scopesProvider.ioScope().launch {
                    startProofsObservation()
                }
            }
            // startSync is called directly rather than inside a launched coroutine.
            startSync()
        }

        with(moduleDependencies.profileFacade as ProfileFacade) {
            scopesProvider.ioScope().launch {
                startProfileObserver()
            }
        }

        // A separate launch from the initialize call near the top of onCreate, which was made
        // through sessionDependencies; the two coroutines have no ordering between them.
        with(moduleDependencies.authSessionManager as AuthSessionManager) {
            scopesProvider.ioScope().launch {
                startListening()
            }
        }

        // Three independent listeners on the same object, each in its own coroutine.
        with(moduleDependencies.sessionLimitsManager as SessionLimitsManager) {
            scopesProvider.ioScope().launch {
                startListening()
            }
            scopesProvider.ioScope().launch {
                startPlayerStateListening()
            }
            scopesProvider.ioScope().launch {
                startFlowCollector()
            }
        }

        with(moduleDependencies.musicPlayerViewModel as MusicPlayerViewModel) {
            scopesProvider.ioScope().launch {
                startFlowCollector()
            }
        }

        with(moduleDependencies.consentInteractor as ConsentInteractor) {
            // Like the appDependencies block, collectJob and dataFlowJob keep their Job on the
            // receiver, and the other three launches keep no reference.
            collectJob = scopesProvider.ioScope().launch {
                startCollectJob()
            }
            scopesProvider.ioScope().launch {
                startDebounceRefresher()
            }
            scopesProvider.ioScope().launch {
                startStateObserver()
            }
            dataFlowJob = scopesProvider.ioScope().launch {
                startDataFlowCollector()
            }
            scopesProvider.ioScope().launch {
                requestNotificationPermissionIfNeeded()
            }
        }

        // Listener chain invoked once the remote config fetch completes
        val onCompleteListener = { moduleDependencies.setupPurchaseListenerAndVerify() }
        // When the fetch completes, the chain runs in this order: ResultStatusMapper receives the
        // success flag, then network-state collection is launched, then
        // setupPurchaseListenerAndVerify runs.
        val appConfigRepository = moduleDependencies.appConfigRepository
        // Once the first fetch is done, the repository follows the network: each return of the network
        // fetches again and the config update listener is registered while it is available.
        val repositoryListener = {
            appConfigRepository.scopesProvider.scopes.ioScope().launch { appConfigRepository.collectNetworkState() }
            onCompleteListener()
        }
        // The fetch starts only after every collector above has been launched, and onCreate does
        // not wait for it to finish.
        val remoteConfigManager = appConfigRepository.remoteConfigDataSource
        // Tells the repository's collectors how the fetch ended before the purchase listener is set up.
        val remoteConfigListener = { successful: Boolean ->
            ResultStatusMapper(appConfigRepository, 0)(successful)
            repositoryListener()
        }
        // addOnCompleteListener fires on failure as well as success, so the outcome is reported and
        // purchases are set up either way.
        remoteConfigManager.remoteConfig.fetchAndActivate()
            .addOnCompleteListener { remoteConfigListener(it.isSuccessful) }

        with(moduleDependencies.startupDependencies) {
            // Major and minor parts of the version name
            val version = "1.22.2".split(".").take(2).joinToString(".")
            // This is the last task launched in onCreate. It runs on IO, and onCreate does not
            // wait for it.
            with(ftpConfigFetcher) {
                dependencies.scopesProvider.scopes.ioScope().launch {
                    runFtpConfigTask(version)
                }
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (getProcessName() == "ai.music.generator.song.maker:light") return
    }

    /**
     * Both Koin containers read these values as properties. Every key ending in "_base_url" has
     * its value passed through serverOverride, so that covers the two music service URLs, the
     * banners URL and writely_api_base_url. application_id, api_module_version_name and
     * header_routing are kept exactly as written.
     */
    companion object {
        /**
         * JvmStatic lets Java call BeltaRaApplication.configValues() without going through
         * Companion.
         */
        @JvmStatic
        fun configValues(): Map<String, String> = mapOf(
            Pair("api_module_version_name", "1.22.2"),
            Pair("application_id", "ai.music.generator.song.maker"),
            Pair("music_auth_base_url", "https://api.music-service.example/"),
            Pair("music_generation_base_url", "https://api.music-service.example/"),
            Pair(
                "html_banners_base_url",
                "https://banners.music-service.example/projects/ai_music_android/conf/release/"
            ),
            Pair("writely_api_base_url", "https://text-api.example/"),
            Pair("header_routing", "")
        ).mapValues { (key, url) -> if (key.endsWith("_base_url")) serverOverride(url) else url }
    }
}
