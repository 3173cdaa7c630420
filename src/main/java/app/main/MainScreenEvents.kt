package app.main

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A tab the main screen is asked to open (the main-tab action interactor's state, StateHolderAlpha's); the main view
 * model opens it and sets the state back to HomeTab. TokensRepository is the generation tab.
 */
sealed interface MainTab

/** No tab asked for: the initial and the reset state. */
data object HomeTab : MainTab

/** The generation tab (GENERATION). */
data object TokensRepository : MainTab

data object MusicLibraryTab : MainTab

data object CoverTab : MainTab

data object ExploreTab : MainTab

data object SettingsTab : MainTab

/**
 * What the main screen is asked to do once (StateHolderGamma's state, the player bottom sheet interactor); the main
 * view model does it and sets the state back to NoActionRequired.
 */
sealed interface ScreenAction

data object NoActionRequired : ScreenAction

/** The app was opened from its widget: the full-screen player shows its widget source. */
data object WidgetOpened : ScreenAction

/** The tutorial was finished: the full-screen player shows its tutorial source. */
data object TutorialCompleted : ScreenAction

/** The full-screen player's sheet is set back to its first state. */
data object BottomSheetRequested : ScreenAction

/** The holder of the main screen's one-shot actions, as the main view model is handed it (StateHolderGamma). */
interface PlayerBottomSheetInteractor {
    val state: MutableStateFlow<Any>
}

/**
 * The main screen's top-bar side effect (StateHolderBeta's state, the tokens sheet interactor): NoSideEffect
 * (BottomSheetClosed, the sheet closed), the tokens menu shown, the renew-subscription sheet shown.
 */
sealed interface HomeSideEffect

/** Nothing to show: the tokens sheet closed (BottomSheetClosed, as the generation screen names it). */
data object NoSideEffect : HomeSideEffect

data object ShowToolbarMenu : HomeSideEffect

data object RenewSubscription : HomeSideEffect

/** Asks the main screen to show the player bar. */
enum class PlayerVisibilityEvent { SHOW }
