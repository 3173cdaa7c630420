/*
 * Runs a three-step onboarding tutorial: the user picks a vocal, a genre and a theme, and then a
 * song built from those choices is fetched and played. Each piece of state is an underscore-named
 * MutableStateFlow with a read-only StateFlow beside it. Row clicks write _selection, and the
 * continue button checks _selection against _tutorialState. On each step it tracks the choice,
 * extends songDescription, bumps _titleProgress and moves to the next step; after the theme it
 * launches the fetch followed by the notification-permission request. The allow, granted and
 * denied callbacks lead to playTutorialSongDelayed, while onBackClicked stops and deletes the song
 * instead.
 */
package tutorial

import analytics.MoodChoice
import analytics.MusicGenderChoice
import analytics.StyleChoice
import analytics.TrackerTutorial
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di5.DispatchersProvider as DispatcherProvider
import app.main.MusicLibraryCoordinator as MusicInteractor
import domain.NotificationInteractor
import app.main.PermissionInteractor
import app.main.PlayerBottomSheetInteractor
import domain.PlayerInteractor
import app.main.ResourcesInteractor
import app.main.StartupInteractor as TutorialInteractor
import events.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.bridera.beltara.R
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.tutorial2.FirstLaunchReader as GetOnboardTutorialUseCase
import app.tutorial.MarkOnboardTutorialAsCompleted
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName
import org.bridera.beltara.models.styles.StyleId
import app.player.PlayerViewModel
import progress.NoProgress
import app.flow.message.EmptyText
import ui.ResImage
import app.flow.message.StringResource as ResText
import app.flow.message.ButtonIconModel as TextSource

/**
 * ViewModel for tutorial screens that guide users through music creation options.
 */
public class TutorialViewModel(
    public val dispatcherProvider: DispatcherProvider,
    public val playerViewModel: PlayerViewModel,
    public val navigator: Navigator,
    public val tutorialInteractor: TutorialInteractor,
    public val musicInteractor: MusicInteractor,
    public val playerInteractor: PlayerInteractor,
    resourcesInteractor: ResourcesInteractor,
    public val playerBottomSheetInteractor: PlayerBottomSheetInteractor,
    public val notificationInteractor: NotificationInteractor,
    public val permissionInteractor: PermissionInteractor,
    public val getOnboardTutorialUseCase: GetOnboardTutorialUseCase,
    public val markOnboardTutorialAsCompleted: MarkOnboardTutorialAsCompleted,
    public val trackerTutorial: TrackerTutorial,
) : ViewModel() {

    /**
     * FetchTutorialMusicItem sets this after the theme step is confirmed, and it is null until
     * then. While it is null, OnSongChosen returns without playing and CancelSelectedSongSuspend
     * skips the notification and delete.
     */
    public var tutorialMusicItem: MusicItem? = null

    public var secondMusicItem: MusicItem? = null

    /**
     * Starts invisible with EmptyText, so no hint text appears until something writes a new
     * HintState.
     */
    public val _hint: MutableStateFlow<HintState> = MutableStateFlow(InvisibleText(EmptyText))

    public val hint: StateFlow<HintState> = _hint.asStateFlow()

    /**
     * Typed Any, so any screen marker fits. It starts at SelectionScreen and OnSongChosen sets
     * CompletedScreen when the tutorial is not the SECOND variant.
     */
    public val _screen: MutableStateFlow<Any> = MutableStateFlow(SelectionScreen)

    public val screen: StateFlow<Any> = _screen.asStateFlow()

    /**
     * The init block overwrites this default with the base songDescription, and
     * appendToDescription keeps it in step with songDescription after every confirmed choice.
     */
    public val _description: MutableStateFlow<SongDescription> = MutableStateFlow(SongDescription())

    public val description: StateFlow<SongDescription> = _description.asStateFlow()

    /**
     * Stays NoTutorialEvent until OnSongChosen marks the tutorial completed and sets
     * TutorialFinished.
     */
    public val _tutorialEvent: MutableStateFlow<Any> = MutableStateFlow(NoTutorialEvent)

    public val tutorialEvent: StateFlow<Any> = _tutorialEvent.asStateFlow()

    /**
     * Options of the three tutorial steps: vocal, genre and theme.
     */
    public val _options: MutableStateFlow<TutorialOptions> = MutableStateFlow(
        TutorialOptions(
            listOf(
                TutorialStep(
                    ResImage(2131231156),
                    ResText(2131952332),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_1_MALE_SELECTED),
                    Male,
                ),
                TutorialStep(
                    ResImage(2131231153),
                    ResText(2131952330),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_1_FEMALE_SELECTED),
                    Female,
                ),
            ),
            listOf(
                TutorialStep(
                    ResImage(2131231155),
                    ResText(2131952341),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_2_K_POP_SELECTED),
                    KPop,
                ),
                TutorialStep(
                    ResImage(2131231161),
                    ResText(2131952343),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_2_RAP_SELECTED),
                    Rap,
                ),
                TutorialStep(
                    ResImage(2131231162),
                    ResText(2131952345),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_2_ROCK_SELECTED),
                    Rock,
                ),
                TutorialStep(
                    ResImage(2131231152),
                    ResText(2131952337),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_2_COUNTRY_SELECTED),
                    Country,
                ),
            ),
            listOf(
                TutorialStep(
                    ResImage(2131231166),
                    ResText(2131952352),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_3_MY_LOVE_SELECTED),
                    MyLove,
                ),
                TutorialStep(
                    ResImage(2131231164),
                    ResText(2131952348),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_3_CRAZY_PARTY_SELECTED),
                    CrazyParty,
                ),
                TutorialStep(
                    ResImage(2131231165),
                    ResText(2131952350),
                    resourcesInteractor.getText(ResTextName.TUTORIAL_STEP_3_HAPPINESS_SELECTED),
                    Happiness,
                ),
            ),
        )
    )

    /**
     * Row indices stored in _selection point into these lists. Reordering a list changes which
     * option a stored index means.
     */
    public val options: StateFlow<TutorialOptions> = _options.asStateFlow()

    /**
     * Song description, extended with the description of every chosen option.
     */
    public var songDescription: String = resourcesInteractor.getText(ResTextName.TUTORIAL_COMMON_CREATE_SONG_DESC)

    public val _progress: MutableStateFlow<Any> = MutableStateFlow(NoProgress)

    public val progress: StateFlow<Any> = _progress.asStateFlow()

    /**
     * On API 33 and above, RequestNotificationPermission emits a NotificationPermissionRequest
     * carrying the permission name; on lower levels it plays the song directly.
     * onBtnAllowNotificationClicked resets the value to NoPermissionRequest.
     */
    public val _permissionRequest: MutableStateFlow<Any> = MutableStateFlow(NoPermissionRequest)

    public val permissionRequest: StateFlow<Any> = _permissionRequest.asStateFlow()

    public val _message: MutableStateFlow<TextSource> = MutableStateFlow(EmptyText)

    public val message: StateFlow<TextSource> = _message.asStateFlow()

    /** The step the screen shows; the vocal first. */
    public val _tutorialState: MutableStateFlow<TutorialState> = MutableStateFlow(TutorialStep1Vocal(options.value.vocals))

    public val tutorialState: StateFlow<TutorialState> = _tutorialState.asStateFlow()

    /** The row chosen in each step. */
    public val _selection: MutableStateFlow<TutorialSelection> = MutableStateFlow(TutorialSelection())

    /**
     * Each field is null until its row is clicked, and onBtnContinueClicked does nothing for a
     * step whose field is still null.
     */
    public val selection: StateFlow<TutorialSelection> = _selection.asStateFlow()

    /** The continue panel, shown once the shown step has a choice (updatePanelState). */
    public val _panelState: MutableStateFlow<PanelState> = MutableStateFlow(PanelHidden)

    public val panelState: StateFlow<PanelState> = _panelState.asStateFlow()

    /**
     * The number is the one-based step shown: 1 here for the vocal, then 2 and 3 as
     * onBtnContinueClicked advances. titleProgress instead counts confirmed choices.
     */
    public val _titleState: MutableStateFlow<TitleState> = MutableStateFlow(TitleState(ResText(R.string.tutorial_title_vocal), 1))

    public val titleState: StateFlow<TitleState> = _titleState.asStateFlow()

    /** The number of steps chosen so far (0 to 3). */
    public val _titleProgress: MutableStateFlow<Int> = MutableStateFlow(0)

    public val titleProgress: StateFlow<Int> = _titleProgress.asStateFlow()

    /** The app's own notification prompt shows while a notification permission request is pending. */
    public val notificationDialogState: StateFlow<Boolean> =
        permissionRequest.map { it is NotificationPermissionRequest }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** True while the system's permission prompt is to be shown. */
    public val _notificationPermissionRequest: MutableStateFlow<Boolean> = MutableStateFlow(false)

    public val notificationPermissionRequest: StateFlow<Boolean> = _notificationPermissionRequest.asStateFlow()

    /** The song as the choices describe it so far. */
    public val previewState: StateFlow<SongDescription> get() = description

    /**
     * Both long-running coroutines live in viewModelScope and are cancelled with the view model.
     * The description is then seeded with the base songDescription, so the preview shows it before
     * any choice.
     */
    init {
        viewModelScope.launch { ViewModelCombinedFlowCollector(this@TutorialViewModel).collect() }
        viewModelScope.launch { ObservePlayback(this@TutorialViewModel)() }
        _screen.value = SelectionScreen
        _description.value = SongDescription(songDescription, "")
    }

    /**
     * Plays the tutorial song after a short delay.
     */
    public fun playTutorialSongDelayed(): Unit {
        // Runs on the io dispatcher. DelayedScreenUpdate waits 3000 ms there and then launches
        // OnSongChosen in viewModelScope, which plays the song and either hands over to the second
        // variant or completes the tutorial.
        viewModelScope.launch(dispatcherProvider.io) { DelayedScreenUpdate(this@TutorialViewModel).invoke() }
    }

    /**
     * Reports the chosen option to the tutorial analytics.
     *
     * @param option The chosen vocal, genre or theme
     */
    public fun trackOption(option: TutorialOption) {
        // Each option maps first to its analytics choice enum and then to a lowercase event name,
        // sent with a number fixed per group (13 gender, 11 style, 12 mood). For example, Rock
        // becomes StyleChoice.ROCK, then "rock", tracked as AnalyticsEvent("rock", 11).
        when (option) {
            is Gender -> {
                val chosen = when (option) {
                    Male -> MusicGenderChoice.MALE
                    Female -> MusicGenderChoice.FEMALE
                }
                val value = when (chosen) {
                    MusicGenderChoice.MALE -> "male"
                    MusicGenderChoice.FEMALE -> "female"
                }
                trackerTutorial.analytics.track(AnalyticsEvent(value, 13))
            }
            is Style -> {
                val chosen = when (option) {
                    KPop -> StyleChoice.K_POP
                    Rap -> StyleChoice.RAP
                    Rock -> StyleChoice.ROCK
                    Country -> StyleChoice.COUNTRY
                }
                val value = when (chosen) {
                    StyleChoice.K_POP -> "kpop"
                    StyleChoice.RAP -> "rap"
                    StyleChoice.ROCK -> "rock"
                    StyleChoice.COUNTRY -> "country"
                }
                trackerTutorial.analytics.track(AnalyticsEvent(value, 11))
            }
            is Mood -> {
                val chosen = when (option) {
                    MyLove -> MoodChoice.MY_LOVE
                    CrazyParty -> MoodChoice.CRAZY_PARTY
                    Happiness -> MoodChoice.HAPPINESS
                }
                val value = when (chosen) {
                    MoodChoice.MY_LOVE -> "my_love"
                    MoodChoice.CRAZY_PARTY -> "crazy_party"
                    MoodChoice.HAPPINESS -> "happiness"
                }
                trackerTutorial.analytics.track(AnalyticsEvent(value, 12))
            }
        }
    }

    /**
     * Appends the description of the chosen step to the song description.
     */
    public fun appendToDescription(step: TutorialStep) {
        // Each confirmed step adds a space and its description, so a base text B followed by a
        // vocal description V gives "B V". No method here removes text, so the description only
        // grows.
        songDescription = "$songDescription ${step.description}"
        _description.value = SongDescription(songDescription, "")
    }

    /** Shows the continue panel once the shown step has its choice; hides it otherwise and while the song is made. */
    public fun updatePanelState(state: TutorialState, selection: TutorialSelection) {
        // On TutorialStep2Genre with selection.genre = 0 the panel shows the next label. With
        // genre null it hides, even when vocal is already set.
        val chosen = when (state) {
            is TutorialStep1Vocal -> selection.vocal
            is TutorialStep2Genre -> selection.genre
            is TutorialStep3Theme -> selection.theme
            TutorialSongCreation -> null
        }
        _panelState.value = if (chosen != null) PanelVisible(ResText(R.string.tutorial_next)) else PanelHidden
    }

    /** Chooses a vocal row; an index outside the rows changes nothing. */
    public fun onItemStep1VocalClicked(index: Int) {
        // A later click overwrites the earlier index, so only the last click in a step counts.
        if (index in options.value.vocals.indices) _selection.value = selection.value.copy(vocal = index)
    }

    public fun onItemStep2GenreClicked(index: Int) {
        // Same rule for the genre rows: an index outside genres is ignored.
        if (index in options.value.genres.indices) _selection.value = selection.value.copy(genre = index)
    }

    public fun onItemStep3ThemeClicked(index: Int) {
        // Same rule for the theme rows: an index outside themes is ignored.
        if (index in options.value.themes.indices) _selection.value = selection.value.copy(theme = index)
    }

    /**
     * Takes the shown step's choice (tracked, added to the song's description) and shows the next
     * step; after the theme it fetches the song for the three choices and asks for the notification
     * permission, after which the song plays.
     */
    public fun onBtnContinueClicked() {
        // Read once, so the step below works on a single snapshot of the choices.
        val chosen = selection.value
        when (val state = tutorialState.value) {
            is TutorialStep1Vocal -> {
                // Returns before any state change when no vocal row is chosen. Otherwise the
                // choice is taken before the title and state move on to the genre step.
                takeChoice(state.items[chosen.vocal ?: return])
                _titleState.value = TitleState(ResText(R.string.tutorial_title_genre), 2)
                _tutorialState.value = TutorialStep2Genre(options.value.genres)
            }
            is TutorialStep2Genre -> {
                takeChoice(state.items[chosen.genre ?: return])
                _titleState.value = TitleState(ResText(R.string.tutorial_title_theme), 3)
                _tutorialState.value = TutorialStep3Theme(options.value.themes)
            }
            is TutorialStep3Theme -> {
                // The theme is taken first, and the state moves to TutorialSongCreation before the
                // keys are built. Vocal and genre had to be non-null to reach this step, and no
                // method here clears them.
                val theme = state.items[chosen.theme ?: return]
                takeChoice(theme)
                _tutorialState.value = TutorialSongCreation
                // optionToKey turns each option into the string passed on to
                // FetchTutorialMusicItem. For example, Female becomes "female" and Rock becomes
                // StyleId.rock().value.
                val vocal = optionToKey(options.value.vocals[chosen.vocal ?: return].option)
                val genre = optionToKey(options.value.genres[chosen.genre ?: return].option)
                // The fetch and the permission request run in order in one coroutine, so the
                // permission step starts only after tutorialMusicItem is stored. If the fetch
                // throws, no request is made.
                viewModelScope.launch {
                    FetchTutorialMusicItem(this@TutorialViewModel, vocal, genre, optionToKey(theme.option), theme)()
                    RequestNotificationPermission(this@TutorialViewModel)()
                }
            }
            // Repeated taps while the song is being made do nothing.
            TutorialSongCreation -> {}
        }
    }

    /**
     * Shared by all three steps: it tracks the option, appends its description and counts one more
     * confirmed choice, so titleProgress reaches 3 after the theme.
     */
    private fun takeChoice(step: TutorialStep) {
        trackOption(step.option)
        appendToDescription(step)
        _titleProgress.value = _titleProgress.value + 1
    }

    /** The app's prompt's allow button: the prompt closes and the system's permission prompt shows. */
    public fun onBtnAllowNotificationClicked() {
        // Resetting to NoPermissionRequest is what turns notificationDialogState to false.
        _permissionRequest.value = NoPermissionRequest
        _notificationPermissionRequest.value = true
    }

    /** Either answer of the system's prompt goes on to the song. */
    public fun onNotificationPermissionGranted() {
        // The flag goes false before the delayed playback starts, the same as in
        // onNotificationPermissionDenied.
        _notificationPermissionRequest.value = false
        playTutorialSongDelayed()
    }

    public fun onNotificationPermissionDenied() {
        _notificationPermissionRequest.value = false
        playTutorialSongDelayed()
    }

    public fun onPlayerPlayPauseClicked() {
        // Toggles the player directly, without touching any of this view model's state flows.
        playerInteractor.player.playPause()
    }

    /** Leaving the tutorial stops and deletes its song (CancelSelectedSongSuspend) and goes back. */
    public fun onBackClicked() {
        // Runs in viewModelScope, so the cleanup is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch { CancelSelectedSongSuspend(this@TutorialViewModel)() }
    }

    public companion object {
        /**
         * Keys for vocals and themes are fixed lowercase strings, while genres take their value
         * from StyleId. trackOption builds its own names separately, so changing one mapping does
         * not change the other.
         */
        public fun optionToKey(option: TutorialOption): String = when (option) {
            Male -> "male"
            Female -> "female"
            KPop -> StyleId.kPop().value
            Rap -> StyleId.rap().value
            Rock -> StyleId.rock().value
            Country -> StyleId.country().value
            MyLove -> "my_love"
            CrazyParty -> "crazy_party"
            Happiness -> "happiness"
        }
    }

}
