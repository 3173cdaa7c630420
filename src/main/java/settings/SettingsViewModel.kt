/*
 * Holds the settings screen's state as read-only StateFlows backed by mutable ones. On creation it
 * starts the observers and a first load. refreshGroups replaces any running load, and loadGroups
 * reads settings and passes them to buildGroups to emit the section list. Click handlers launch
 * their work in viewModelScope. The dialog and launch-request values are reset directly by the
 * close and activity-result handlers.
 */
package settings

import app.state.AnalyticUserPropertiesInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.network.AppStateDependencies
import app.main.AnalyticsInteractor
import interactors.ContentDataInteractor
import app.navigation.GarmeLixRoute
import org.bridera.beltara.models.garmelix.BannerPlacement
import app.main.SettingsSource
import app.main.PermissionInteractor
import app.main.PremiumStatusChecker
import app.main.ProfileInteractor
import app.main.SettingsData
import app.main.SettingsStateLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.navigation.Navigator
import notifications.NotificationPermissionMarkAsShown
import notifications.NotificationPermissionWasShown
import org.bridera.beltara.models.auth.ProfileState
import app.player.PlayerViewModel
import app.navigation.ActivityProvider
import app.flow.message.TextFactory
import app.analytics.events.EventsTracker

class SettingsViewModel(
    val playerControllerViewModel: PlayerViewModel,
    val navigator: Navigator,
    val contentDataInteractor: ContentDataInteractor,
    val premiumInteractor: PremiumStatusChecker,
    val linkInteractor: SettingsSource,
    val settingsScreenInteractor: SettingsStateLoader,
    val activityProvider: ActivityProvider,
    val eventsTracker: EventsTracker,
    val analyticUserPropertiesInteractor: AnalyticUserPropertiesInteractor,
    val analyticsInteractor: AnalyticsInteractor,
    val permissionInteractor: PermissionInteractor,
    val profileInteractor: ProfileInteractor,
    val notificationPermissionMarkAsShown: NotificationPermissionMarkAsShown,
    val notificationPermissionWasShown: NotificationPermissionWasShown,
    val appStateIsForegroundUseCase: AppStateDependencies
) : ViewModel() {
    /**
     * Tracks the running load so refreshGroups can cancel it; it is null only before init's first
     * refresh.
     */
    var loadJob: Job? = null
    /**
     * Starts empty, so the list shows nothing until the first load emits.
     */
    val groupsState = MutableStateFlow<List<SettingsSection>>(emptyList())
    val groupsFlow: StateFlow<List<SettingsSection>> = groupsState.asStateFlow()
    val showBannerState = MutableStateFlow(false)
    val showBannerFlow = showBannerState.asStateFlow()
    /**
     * Holds the pending launch request, or null when there is none; onActivityResult resets it.
     */
    val launchRequestState = MutableStateFlow<String?>(null)
    val launchRequestFlow = launchRequestState.asStateFlow()
    val dialogVisibleState = MutableStateFlow<DialogState>(DialogState.None)
    val dialogVisibleFlow: StateFlow<DialogState> = dialogVisibleState.asStateFlow()
    init {
        // The observers start before the first refresh. observeGroups ignores the first foreground
        // emission, so the refreshGroups call below supplies the initial load.
        viewModelScope.launch(block = ObserveEventsLambda(this))
        viewModelScope.launch { observeGroups(this@SettingsViewModel) }
        refreshGroups()

    }
    /**
     * Always yields two sections: the marker first, then one General with four or five groups. For
     * example, with notifications available and the user outside the GDPR geography, the groups
     * hold 1, 2, 3 and 1 rows.
     */
    fun buildGroups(settings: SettingsData): List<SettingsSection> = buildList {
        add(GeneralSectionMarker)
        add(General(groups = buildList {
            // The profile is read once per build, so this row reflects the profile state at load
            // time.
            val profileItem = when (val profile = profileInteractor.profileState.value) {
                is ProfileState.Profile -> Profile(userName = TextFactory.fromText(profile.username?.value))
                ProfileState.Guest -> GuestMarker
            }
            add(Group(items = listOf(profileItem)))
            add(Group(items = listOf(OptionA, OptionB)))
            // The two controller rows are always present; the action row is appended only when
            // notifications are available.
            add(Group(items = buildList { addAll(listOf(ItemSyncControllerA, ItemSyncControllerB)); if (settings.isNotificationAvailable) add(ItemSyncActionMarker) }))
            add(Group(items = listOf(MusicControllerMarker)))
            // A fifth group appears only for users in the GDPR geography.
            if (settings.isUserInGdprGeography) add(Group(items = listOf(MusicControllerMarker2)))
        }))
    }
    /**
     * Each call cancels the earlier load before launching a new one, so the latest load sets
     * the list.
     */
    fun refreshGroups() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadGroups(this@SettingsViewModel) }
    }

    fun onItemClicked(item: SettingsItem) {
        // Each click gets its own coroutine, so handling does not wait for earlier clicks to
        // finish.
        viewModelScope.launch { HandleSettingsItemJob(this@SettingsViewModel, item).run() }
    }

    fun onLangClicked(lang: LangUi) {
        viewModelScope.launch { ApplyLanguageJob(this@SettingsViewModel, lang).run() }
    }

    fun onCloseDialogClicked() {
        dialogVisibleState.value = DialogState.None
    }

    /** The notification permission's answer: the request is done, and the rows follow the permission. */
    fun onActivityResult(granted: Boolean) {
        // Clearing marks no request as pending before the rows reload, and that reload replaces
        // any load already in progress.
        launchRequestState.value = null
        refreshGroups()
    }

    /** The premium banner opens the settings placement's HTML banner. */
    fun onBannerBtnClicked() {
        // Passes the settings placement's event name to the route under the SN_EVENT_NAME key.
        navigator.navigate(GarmeLixRoute.instance, mapOf("SN_EVENT_NAME" to BannerPlacement.SETTINGS.snEventName))
    }

    fun onBackClicked() {
        navigator.closeWhenResumed()
    }
}
