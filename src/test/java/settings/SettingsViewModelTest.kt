package settings

import android.app.Activity
import android.content.Intent
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.analytics.Indexer
import app.audio.LocaleUpdater
import app.data.AppInfoProvider
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.domain.TestBilling
import app.flow.network.AppStateDependencies
import app.flow.network.DeviceInfoProvider
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.TokensRepository
import app.html.GarmeLixInteractor
import app.main.AnalyticsInteractor
import app.main.AppLinksProvider
import app.main.ControllerMusicState
import app.main.FeatureFlagInteractor
import app.main.LanguageLocaleSync
import app.main.PermissionInteractor
import app.main.PlayerStatus
import app.main.PremiumStatusChecker
import app.main.ProfileInteractor
import app.main.ScreenStateListener
import app.main.SettingsStateLoader
import app.main.ViewEventSink
import app.main.langSyncHandler
import app.main.startLanguageSync
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.platform.ScopesProvider2
import app.player.PlayerViewModel
import app.recording.idleUntil
import app.repository.AppInfoRepository
import app.repository.DebugPrefsDelegate
import app.repository.NetworkStateRepository
import app.repository.PremiumManagerImpl
import app.repository.ResourceTextProvider
import app.repository.TokenStateRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notifications.NotificationPermissionMarkAsShown
import notifications.NotificationPermissionWasShown
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.resources.ResTextName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Job 26: the settings list for a guest, a language chosen in its dialog becoming the app's locale, the terms row opening its link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class SettingsViewModelTest {
    @Test
    fun guestListLanguageChoiceSetsTheLocaleAndTermsOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("settings_vm_test") }
        val handler = langSyncHandler(app, dataStore)
        val contexts = AndroidContextProvider().apply { context = app }
        // The Application's language step: the stored selection now, then each new one.
        val sync = LanguageLocaleSync(CoroutineScopesHolder(DispatchersImpl()), handler.langRepository, LocaleUpdater(contexts, contexts))
        runBlocking { sync.applyLanguage(sync.languageFlowDataSource.loadSelectedLang()) }
        scope.launch { sync.startLanguageSync() }

        val scopes = ScopesProvider2(CoroutineScopesHolder(DispatchersImpl()))
        val network = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(AvailableNetwork()), scopes)
        val premium = PremiumStatusChecker(DispatchersImpl(), PremiumManagerImpl(scopes, network, TokenStateRepository(TokensRepository(dataStore)),
            TestBilling(), DebugPrefsDelegate(ConsentPreferences(dataStore)), PremiumStateFetcher(dataStore)))
        val analytics = object : AnalyticsInteractor {
            override val qonversion = object : Indexer { override val stateFlow = MutableStateFlow<String?>("user") }
        }
        val texts = ResourceTextProvider(ResourcesLocalDataSource(StringResourcesDelegate(StringResources(contexts))))
        val links = AppLinksProvider(analytics, premium, AppInfoRepository(AppInfoProvider(app)),
            DeviceInfoProvider(DispatchersImpl(), object : app.provider.ClockProvider { override fun getCountryCode() = "FR" }), texts)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activities = object : ActivityProvider { override fun getActivity() = activity }
        val flags = object : FeatureFlagInteractor {
            override fun isEnabled(key: org.bridera.beltara.models.featureflag.FeatureFlagKeys) = false
            override fun isCoverActive() = false
        }
        val player = PlayerViewModel(object : ViewEventSink {
            override val uiState = MutableStateFlow(ControllerMusicState(null, PlayerStatus.STOPPED, null, null))
            override val events = MutableSharedFlow<Any?>()
            override fun onItemClicked(placement: app.main.Placement, item: app.main.PlayerMusicItem) = Unit
            override fun tileJobFlow() = emptyFlow<app.main.TileJob>()
        }, flags, object : ScreenStateListener {})
        val banners = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GarmeLixInteractor::class.java)) { _, method, _ -> if (method.name == "hasBannerContent") false else MutableStateFlow(false) } as GarmeLixInteractor
        val profiles = object : ProfileInteractor {
            override val profileState = MutableStateFlow<ProfileState>(ProfileState.Guest)
            override suspend fun fetchProfile() = Result.success(Unit)
            override suspend fun updateProfile(profileRemote: org.bridera.beltara.models.auth.ProfileRemote) = Result.success(Unit)
        }
        val prefs = OnboardingPrefs(dataStore)
        try {
            val viewModel = SettingsViewModel(
                player, Navigator(object : ScopesListener { override fun getIoScope() = scope }, activities),
                interactors.ContentDataInteractor(banners), premium, links, SettingsStateLoader(handler), activities,
                object : app.analytics.events.EventsTracker { override fun logRecordingStopped(launchSource: app.analytics.events.RecordingSource) = Unit },
                object : app.state.AnalyticUserPropertiesInteractor {
                    override suspend fun track(event: String) {}
                    override fun observeAccessToken() = emptyFlow<String?>()
                }, analytics, PermissionInteractor(app), profiles,
                NotificationPermissionMarkAsShown(prefs), NotificationPermissionWasShown(prefs), AppStateDependencies(network),
            )
            // A guest's list: the sign-in row first; the language row opens the dialog with the device's French selected.
            idleUntil { viewModel.groupsFlow.value.isNotEmpty() }
            val general = viewModel.groupsFlow.value.filterIsInstance<General>().single()
            assertEquals(listOf<SettingsItem>(GuestMarker), general.groups.first().items)
            viewModel.onItemClicked(OptionA)
            idleUntil { viewModel.dialogVisibleFlow.value is DialogState.Languages }
            val langs = (viewModel.dialogVisibleFlow.value as DialogState.Languages).langs
            assertEquals(listOf(Lang.FR), langs.filter { it.isSelected }.map { it.lang })

            // German chosen: the dialog closes, the choice is stored and the sync makes it the app's locale.
            viewModel.onLangClicked(langs.single { it.lang == Lang.DE })
            idleUntil { contexts.context.resources.configuration.locales[0].language == "de" }
            assertEquals(DialogState.None, viewModel.dialogVisibleFlow.value)
            assertEquals(Lang.DE, runBlocking { SettingsStateLoader(handler).loadState().selectedLang })

            // The terms row opens the terms link from the activity.
            viewModel.onItemClicked(MusicControllerMarker)
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(texts.getText(ResTextName.TERMS_LINK), intent.dataString)
        } finally {
            scope.cancel()
        }
    }
}
