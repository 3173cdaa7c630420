/*
 * Applies HomeViewModel changes for eight kinds of upstream values, with mode, fixed at
 * construction, picking the cast and the handler. Feature-flag snapshots restart two collectors,
 * and bottom-sheet and consent states set cover and player visibility. Playback callbacks hide the
 * title or reload an item, back and tab events navigate through NavigationHelper, and screen
 * actions and side effects run and then reset their interactor state. The only state of its own is
 * flagJobs, used by mode 0. Modes 5 and 6 and the last branch hold the collector for 300 ms per
 * value, so later values on that flow wait.
 */
package app.flow.profile

import androidx.lifecycle.viewModelScope
import blob.HiddenState
import blob.VisibleState
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.main.AnalyticsIdEvent
import app.main.BottomSheetRequested
import app.main.CoverTab
import app.main.CreatedEvent
import app.main.CreatedWithIdEvent
import app.main.ExploreTab
import app.main.FeatureFlags as FeatureFlagSnapshot
import app.main.HomeSideEffect
import app.main.HomeTab
import app.main.MainTab
import app.main.MandatoryFlagsState
import app.main.MusicLibraryTab
import app.main.NoActionRequired
import app.main.NoSideEffect
import app.main.PendingRequest
import app.main.PlaybackCallback
import app.main.RenewSubscription
import app.main.ScreenAction
import app.main.SettingsTab
import app.main.ShowToolbarMenu
import app.main.Success
import app.main.TokensRepository
import app.main.TutorialCompleted
import app.main.WidgetOpened
import app.music.publicity.CollectStateFlow
import app.music.publicity.FullScreenBottomSheetState
import app.music.publicity.MusicPublicityViewModel
import app.navigation.BackEvent
import app.navigation.BannerSource
import app.ui.main.RenewSubsBottomSheetUi as RenewSubsBottomSheetState
import app.ui.main.InitialAccessState as TitleHidden
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeEventCollector(
 private val viewModel : HomeViewModel,
 private val mode : Int) : FlowCollector<Any?> {

    /**
     * The list starts empty, so the first snapshot has nothing to cancel; it belongs to this
     * instance only, and LoadUiStateJob builds a new collector on each invoke, so jobs from an
     * earlier invoke are not in it.
     */
    private var flagJobs = emptyList<Job>()

    // mode selects which upstream flow this collector is handling
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
              val flags = value as FeatureFlagSnapshot
              // Every snapshot launches both collectors again; the jobs of the snapshot before are
              // cancelled first.
              flagJobs.forEach { it.cancel() }
              // Both launches run in viewModelScope, so they outlive this emit call and stop when
              // that scope is cancelled or when the next snapshot replaces them.
              flagJobs = listOf(
                  viewModel.viewModelScope.launch { viewModel.triggerFlagCollector() },
                  viewModel.viewModelScope.launch { viewModel.generationFlowCollector() })
            }
            1 -> {
              val s = value as FullScreenBottomSheetState
              when (val state = s.currentBottomSheetStateUi) {
                  BottomSheetDismissed -> viewModel.coverState.value = VisibleState
                  AlternateEffect -> viewModel.coverState.value = HiddenState
              }
            }
            2 -> {
              val consents = value as MandatoryFlagsState
              // The player is hidden only when all three hold: onboarding done, tutorial done, and
              // notification permission not yet requested; otherwise its visibility is left alone.
              if (consents.isOnboardingCompleted
                  && consents.isOnboardTutorialCompleted
                  && !consents.isNotificationPermissionRequested) {
                  viewModel.setPlayerVisible(false)
              }
            }
            3 -> {
              val m = value as PlaybackCallback
              when (m) {
                  is AnalyticsIdEvent, is CreatedWithIdEvent, is PendingRequest -> {
                      viewModel.titleState.value = TitleHidden
                      viewModel.titleJob?.cancel()
                  }
                  is Success -> {
                      viewModel.titleState.value = TitleHidden
                      viewModel.titleJob?.cancel()
                  }
                  is CreatedEvent -> {
                      // The earlier load is cancelled before the new one is launched, so titleJob
                      // holds only the latest loadItem job.
                      val requestId = m.id.value
                      viewModel.titleJob?.cancel()
                      viewModel.titleJob = viewModel.viewModelScope.launch { viewModel.loadItem(requestId) }
                  }
              }
            }
            4 -> {
              when (value as BackEvent) {
                  // The cast assumes the handler is a NavigationHelper; when navController is null
                  // the back event is dropped.
                  BackEvent -> (viewModel.navigationHandler as NavigationHelper).let { helper ->
                      helper.navController?.let { navCtrl ->
                          helper.navigateTo(navCtrl, helper.pendingRoute)
                      }
                  }
              }
            }
            5 -> {
              val action = value as ScreenAction
              when (action) {
                  // NoActionRequired still goes through the pause and compare-and-set below, which
                  // leaves the state at NoActionRequired.
                  NoActionRequired -> {}
                  WidgetOpened -> viewModel.playerFullScreenViewModel.onSourceShown(BannerSource.WIDGET)
                  TutorialCompleted -> {
                      // The share-state collector runs in the full-screen player's own
                      // viewModelScope, with its job kept in shareJob, before the tutorial source
                      // is reported.
                      viewModel.playerFullScreenViewModel.shareJob = viewModel.playerFullScreenViewModel.viewModelScope.launch { viewModel.playerFullScreenViewModel.collectStateFlow() }
                      viewModel.playerFullScreenViewModel.onSourceShown(BannerSource.TUTORIAL)
                  }
                  BottomSheetRequested -> viewModel.playerFullScreenViewModel.mutableEvents.value = FullScreenBottomSheetState()
              }
              // The 300 ms pause suspends this collector, so the next action waits; after it the
              // state is set back to NoActionRequired unless a newer action was set meanwhile.
              delay(300)
              viewModel.playerBottomSheetInteractor.state.compareAndSet(action, NoActionRequired)
            }
            6 -> {
              val tab = value as MainTab
              (viewModel.navigationHandler as NavigationHelper).let { helper ->
                  when (tab) {
                      // Each tab maps to a fixed route string; with no navController nothing is
                      // navigated, but the tab is still reset after the pause.
                      TokensRepository -> helper.navController?.let { helper.navigateTo(it, "GENERATION") }
                      MusicLibraryTab -> helper.navController?.let { helper.navigateTo(it, "MUSIC_LIBRARY") }
                      CoverTab -> helper.navController?.let { helper.navigateTo(it, "COVER") }
                      ExploreTab -> helper.navController?.let { helper.navigateTo(it, "EXPLORE") }
                      SettingsTab -> helper.navController?.let { helper.navigateTo(it, "SETTINGS") }
                      HomeTab -> {  }
                  }
                  // The pause delays both the reset to HomeTab and handling of the next tab event
                  // by 300 ms; a tab asked for during the pause is not reset, so it is handled next.
                  delay(300)
                  viewModel.mainTabActionInteractor.state.compareAndSet(tab, HomeTab)
              }
            }
            else -> {
              val effect = value as HomeSideEffect
              when (effect) {
                  NoSideEffect -> {}
                  ShowToolbarMenu -> viewModel.toolbarViewModel.showMenu()
                  RenewSubscription -> viewModel.renewSubsState.value = RenewSubsBottomSheetState(AlternateEffect)
              }
              // This follows the same pause-then-reset pattern as screen actions: after 300 ms the
              // state returns to NoSideEffect unless a newer side effect was set meanwhile.
              delay(300)
              viewModel.tokensBottomSheetInteractor.state.compareAndSet(effect, NoSideEffect)
            }
        }
    }
}

// The full-screen player's share-state collector, which the finished tutorial starts (mode 5).
private suspend fun MusicPublicityViewModel.collectStateFlow() = CollectStateFlow(this).invokeSuspend()
