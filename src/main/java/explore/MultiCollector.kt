/*
 * Routes each value a flow emits to one receiver, picked by an integer kind that is fixed when the
 * collector is built. For each kind, emit casts the target and the value to the types that branch
 * expects, then writes state, calls a method, or starts work. A target or value of the wrong type
 * fails with ClassCastException at the cast. Kinds 6 and 7 have no branch of their own, so they
 * fall into the last branch, which treats the target as a MusicPlayer. The helper
 * onOnboardingTimeout is called only from kind 4.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package explore

import analytics.AmplitudeEvent
import analytics.ViewStatus
import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.banner.BannerPage
import app.banner.BannerViewModel
import app.banner.PageReadyParams
import com.google.android.ump.ConsentRequestParameters
import app.consent.ConsentManager
import domain.AppStateObserver
import app.main.AuthSessionManager
import domain.ConsentCoordinator
import domain.ConsentReady
import domain.ConsentStep
import domain.ConsentUnavailable
import app.main.ExploreInteractor
import app.main.LanguageLocaleSync
import domain.LimitEvent
import domain.LimitReset
import app.main.LyricsGeneratorStore
import app.main.SessionLimitsManager
import domain.ShowFullscreenSheet
import domain.StartConsent
import app.main.StylesViewModel
import events.ExploreEvent
import app.flow.model.SystemBarsStyle
import events.ReloadRequested
import app.state.EventsLimitMode
import app.state.LimitedEventsHandler
import app.state.MusicTrackerData
import app.state.MusicTracker
import app.analytics.events.ExploreSource
import app.analytics.toAnalyticsFillType
import app.analytics.toAnalyticsGenerationMode
import app.analytics.toAnalyticsStyle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch
import timber.log.Timber
import app.onboarding.OnboardingTimeout
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.SelectedLang
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPage
import org.bridera.beltara.models.resources.ResArrayName
import app.recording.MusicPlayer
import app.player.PlayerViewModel
import app.library.ui.LibraryContentState
import app.library.ui.LibraryViewModel
import app.playback.PlayerDataState
import playerstate.PlayerClosed
import app.player2.PlayerControllerUi
import app.player2.PlayerState
import app.main.ControllerMusicState
import app.main.MusicPlayerViewModel
import app.main.PlayerStatus
import app.flow.message.TextFactory
import app.music.publicity.FullScreenBottomSheetState
import app.music.publicity.MusicPublicityViewModel
import app.repository.RandomLyricsRepository
import repository.SettingsRepository
import app.repository.SubscriptionRepository
import subscription.SubscriptionInfo
import runtime.dispatch.DispatchRunnable
import tokens.TokensViewModel
import ui.ScreenUi
import app.banner2.ToastMessageUi

/**
 * One instance serves one collect call: target is the receiver that gets updated, and kind picks
 * the branch in emit that runs for every value.
 */
class MultiCollector(
  val target: Any,
  val kind: Int,
) : FlowCollector<Any?> {

  /**
   * A false value does nothing. On true, it loads the first page's embedded banner if the pages
   * list is not empty, and it tracks the timeout in every true case, even with no pages.
   */
  suspend fun onOnboardingTimeout(isTimeout: Boolean) {
    val viewModel = target as BannerViewModel
    if (isTimeout) {
      Timber.d("[GarmeLix] on onboarding timeout")
      val pagesState = viewModel.pagesState
      if (pagesState.value.pages.isNotEmpty()) {
        viewModel.loadEmbeddedBannerPage(pagesState.value.pages.first().bannerPage)
      }
      viewModel.bannerEventsTracker.trackOnboarding(OnboardingTimeout.DEFAULT)
    }
  }

  /**
   * Each branch runs in the collector's coroutine, so a branch that suspends holds back the next
   * emission until it finishes.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> (target as ExploreViewModel2).pages.value = value as List<MusicPage>
      1 -> (target as HomeViewModel).pages.value = value as List<MusicPage>
      // Only the list's emptiness is used here, not its items: [] gives Empty and [a, b] gives
      // HasContent.
      2 -> (target as LibraryViewModel).contentState.value =
        if ((value as List<*>).isEmpty()) LibraryContentState.Empty else LibraryContentState.HasContent
      // Forwards the value into the producer channel; null travels as the internal marker
      3 -> (target as ProducerScope<Any?>).send(value ?: NULL)
      4 -> onOnboardingTimeout(value as Boolean)
      // A ready params value starts playback only when viewReady and dataInjected are both true;
      // with either one false, the emission is dropped.
      5 -> (target as BannerPage).run {
        with(value as PageReadyParams) {
          if (viewReady && dataInjected) loadUrl("javascript:startPlayback(false);")
        }
      }
      8 -> (target as SettingsRepository).run {
        value as Unit
        settings.set(source.store.load())
      }
      // Only AVAILABLE starts the billing connection; every other network state is ignored.
      9 -> if (value as NetworkState == NetworkState.AVAILABLE) (target as SubscriptionRepository).billingConnectionManager.startConnection()
      10 -> (target as PlayerViewModel).run {
        with(value as ControllerMusicState) {
          val item = currentEpisode
          val status = playerState
          currentTrack.value = item
          val totalDurationMs = durationFull
          val progressMs = durationPlayback
          // Both values must be non-null and non-zero, so the division is never by zero. For
          // example, 30000 ms played of 120000 ms gives 0.25; a null or zero value gives 0f.
          val progressFraction = if (progressMs != null && totalDurationMs != null && progressMs != 0L && totalDurationMs != 0L) {
            progressMs.toFloat() / totalDurationMs
          } else 0f
          val playedSec = progressMs?.div(1000) ?: 0L
          // Whole seconds come from integer division, so 119999 ms becomes 119. With no known
          // duration, 120 seconds is shown.
          val totalSec = totalDurationMs?.div(1000) ?: 120L
          val newState = when {
            status == PlayerStatus.PLAYING -> PlayerState.PLAYING
            status == PlayerStatus.PAUSED -> PlayerState.PAUSED
            // While buffering, a paused player stays paused
            status == PlayerStatus.BUFFERING && _playerState.value.state == PlayerState.PAUSED -> PlayerState.PAUSED
            // STOPPED shows as paused unless the previous UI state was BUFFERING; in that case it,
            // like any unmatched status, falls through to BUFFERING.
            status == PlayerStatus.STOPPED && _playerState.value.state != PlayerState.BUFFERING -> PlayerState.PAUSED
            else -> PlayerState.BUFFERING
          }
          val isVisible = status != PlayerStatus.STOPPED
          val previewUrl = item?.previewUrl?.value
          val update = PlayerControllerUi(
            isEnabled = isVisible,
            state = newState,
            image = TextFactory.fromImageUrl(previewUrl),
            primaryText = TextFactory.fromText(item?.nameVisual),
            secondaryText = TextFactory.fromText(item?.descVisual),
            progress = progressFraction,
            currentTime = playedSec,
            duration = totalSec,
          )
          _playerState.value = update

          // A STOPPED status does two things: it hides the controller through isEnabled, and it
          // sends PlayerClosed after the new UI state is stored.
          if (status == PlayerStatus.STOPPED) {
            // The sink's events are read-only; the player's own event channel carries the close.
            (playerInteractor as MusicPlayerViewModel).eventChannel.emit(PlayerClosed)
          }
        }
      }
      11 -> {
        // ShowFullscreenSheet is compared by identity as a single value; any other value throws.
        // Each accepted emission stores a new FullScreenBottomSheetState.
        if (value as ShowFullscreenSheet != ShowFullscreenSheet) throw NoWhenBranchMatchedException()
        (target as MusicPublicityViewModel).mutableEvents.value = FullScreenBottomSheetState()
      }
      12 -> {
        val event = value as SystemBarsStyle
        val activity: Activity = target as MainActivity
        // The style is not applied here: a runnable holding the event and the activity is posted
        // to the decor view's queue, so it runs later on the UI thread.
        activity.window.decorView.post(DispatchRunnable(event, activity, 14))
      }
      13 -> {
        val message = value as ToastMessageUi
        Toast.makeText(target as Context, message.text, message.duration).show()
      }
      14 -> (target as MutableState<ScreenUi>).value = value as ScreenUi
      // Tracks the interactions in progress. A start interaction is added, and its matching end
      // removes the same start object, so the list holds only hovers, focuses and presses that
      // have not ended.
      15 -> (target as SnapshotStateList<Interaction>).run {
        when (val interaction = value as Interaction) {
          is HoverInteraction.Enter -> add(interaction)
          is HoverInteraction.Exit -> remove(interaction.enter)
          is FocusInteraction.Focus -> add(interaction)
          is FocusInteraction.Unfocus -> remove(interaction.focus)
          is PressInteraction.Press -> add(interaction)
          is PressInteraction.Release -> remove(interaction.press)
          is PressInteraction.Cancel -> remove(interaction.press)
        }
      }
      16 -> (target as AppStateObserver).run {
        // The branch depends on the enum's position: ordinal 0 starts the session timer and
        // connects the player controller, ordinal 1 stops and disconnects them, ordinal 2 does
        // nothing, and any other ordinal throws.
        when ((value as AppState).ordinal) {
          0 -> {
            sessionTracker.timer.start()
            playerConnection.controller.connect()
          }
          1 -> {
            sessionTracker.timer.stop()
            playerConnection.controller.disconnect()
          }
          2 -> Unit
          else -> throw NoWhenBranchMatchedException()
        }
      }
      17 -> (target as AuthSessionManager).run {
        val isSignedIn = value as Boolean
        val token = pendingToken.value?.value
        // With no pending token nothing is sent. Once signed in with an account, the token is
        // authorized with retries (Int.MAX_VALUE attempts); otherwise it is sent once.
        if (token != null) {
          if (isSignedIn) authorizeWithToken(token)
          else authRepository.signInWithToken(token)
        }
      }
      // Only ReloadRequested refreshes the popular feed; other explore events are ignored.
      18 -> if (value as ExploreEvent == ReloadRequested) (target as ExploreInteractor).refreshPopularIfOnline()
      19 -> (target as ConsentCoordinator).run {
        val (step, appState) = value as Pair<ConsentStep, AppState>
        when (step) {
          // Consent starts only while the app state is FOREGROUND and an activity is available;
          // otherwise nothing is requested and the state stays as it was.
          StartConsent -> {
            if (appState == AppState.FOREGROUND) {
              val manager = consentManager
              ConsentManager.logInfo("start init Sdk")
              val activity = manager.activityProvider.getActivity()
              if (activity != null) {
                val parameters = ConsentRequestParameters.Builder().build()
                val errorListener = manager.formLoadListener
                // formLoadListener receives both the success callback and the failure callback of
                // the consent info update. updateConsentState is called right after the request,
                // without waiting for either callback.
                manager.consentInformation.requestConsentInfoUpdate(activity, parameters, manager.formLoadListener, errorListener)
                manager.updateConsentState()
              }
            }
          }
          ConsentReady -> consentState.value = ConsentReady
          ConsentUnavailable -> consentState.value = ConsentUnavailable
          else -> throw NoWhenBranchMatchedException()
        }
      }
      20 -> (target as LanguageLocaleSync).run {
        applyLanguage(value as SelectedLang)
      }
      21 -> (target as MusicPlayerViewModel).run {
        // The Boolean is only checked by its cast, so every emission, true or false, restarts the
        // refresh.
        value as Boolean
        restartRefresh()
      }
      22 -> ((target as LyricsGeneratorStore).randomRepository as RandomLyricsRepository).run {
        // Every emission, including null, refills both the recent-text list and the extra-text
        // list from their resource arrays.
        value as Lang?
        fillRecentTexts(recentTexts, ResArrayName.LYRICS)
        fillRecentTexts(extraTexts, ResArrayName.RANDOM_DESC_PROMPTS)
      }
      23 -> (target as StylesViewModel).run {
        val isPremium = value as Boolean
        // A false value leaves the loaded styles as they are; only true loads them.
        if (isPremium) loadStyles()
      }
      24 -> (target as SessionLimitsManager).run {
        // Only a LimitReset event clears the loading flag; other limit events are ignored.
        if ((value as LimitEvent) is LimitReset) {
          loadingState.value = false
        }
      }
      25 -> (target as LimitedEventsHandler).run {
        if (value as Boolean) {
          mode.value = EventsLimitMode.UNLIMITED
        } else {
          // Checking limits is launched in a separate scope, so emit returns without waiting for
          // checkLimits to finish.
          scopeProvider.scope().launch {
            checkLimits()
          }
        }
      }
      26 -> {
        val (item, trackerData) = value as Pair<MusicItem, MusicTrackerData>
        val source = trackerData.source
        val placement = trackerData.placement
        (target as MusicTracker).run {
          val viewType = if (item.viewed) ViewStatus.OLD else ViewStatus.NEW
          // A cover item reports no description fill type, lyrics fill type or style, but its
          // generation mode is always reported.
          val cover = item.isCover
          val descInputFillType = if (cover) null else item.descInputFillType
          val lyricsInputFillType = if (cover) null else item.lyricsInputFillType
          val style = if (cover) null else item.style
          val generationMode = item.generationMode

          with(tracker) {
            val sourceStr = when (source) {
              ExploreSource.TILE -> "tile"
              ExploreSource.FULLSCREEN -> "fullscreen"
              ExploreSource.WIDGET -> "widget"
              ExploreSource.AUTO -> "auto"
            }

            // The enum constant name is lowercased, so a placement named HOME would be sent as
            // "home".
            val placementStr = placement.name.lowercase()
            // viewed maps to OLD, which is reported as "old".
            val viewTypeStr = when (viewType) {
              ViewStatus.OLD -> "old"
              ViewStatus.NEW -> "new"
            }
            val descInputFillTypeStr = descInputFillType?.let { toAnalyticsFillType(it) }
            val lyricsInputFillTypeStr = lyricsInputFillType?.let { toAnalyticsFillType(it) }
            val musicStyleStr = toAnalyticsStyle(style)
            val generationModeStr = toAnalyticsGenerationMode(generationMode)
            val event = AmplitudeEvent(
              sourceStr,
              placementStr,
              viewTypeStr,
              descInputFillTypeStr,
              lyricsInputFillTypeStr,
              musicStyleStr,
              generationModeStr,
            )
            track(event)
          }
        }
      }
      27 -> (target as TokensViewModel).run {
        with(value as Triple<TokensCount, SubscriptionInfo, Boolean>) {
          val count = first.value
          // The token count is turned into text before display: a count of 5 becomes the text "5".
          tokensText.value = textOf(count.toString())
          subscription.set(second)
          premium.value = third
        }
      }
      else -> (target as MusicPlayer).run {
        val playerData = value as PlayerDataState
        // Once the last item has played to its end, pause and go back to the first item
        run {
          // With no player, both indexes fall back so that current is 0 and last is -1, so the
          // item never counts as the last track. With a timeline of 3 windows and current index 2,
          // it is the last track.
          val (currentWindowIndex, lastWindowIndex) = with(playerHolder) {
            val curr = this?.currentMediaItemIndex ?: 0
            val last = this?.currentTimeline?.windowCount ?: 0
            curr to last - 1
          }

          val isLastTrack = currentWindowIndex == lastWindowIndex
          if (isLastTrack) {
            val currentPosition = with(playerHolder) {
              val pos = this?.currentPosition ?: 0L
              if (pos < 0L) 0L else pos
            }

            // Position 0 is skipped, so a last item that has only just started is not reset.
            if (currentPosition > 0L) {
              val duration = with(playerHolder) {
                val dur = this?.duration ?: 0L
                if (dur < 0L) 0L else dur
              }

              // Within one second of the end counts as finished. With a duration of 180000 ms, any
              // position from 179000 ms onward pauses playback and seeks to window 0 at position
              // 0.
              if (currentPosition >= duration - 1_000L) {
                // Pause and reset to the start of the first item
                with(playerHolder) {
                  this?.pause()
                  this?.seekTo(0, 0L)
                }
              }
            }
          }
        }

        // Stop the tracking job once playback has stopped
        if (playerData.playerState == app.playback.PlayerState.STOPPED) {
          positionJob?.cancel()
          positionJob = null
        }
        playbackStateFlow.value = playerData
      }
    }
  }
}
