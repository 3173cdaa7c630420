/*
 * Routes one zero-argument function interface to many unrelated actions on the bound receiver,
 * with the stored case index choosing the branch on each invoke. The branches cover
 * generation-screen clicks, content-capture session lookup, thread checks, dismissal of the
 * purchase and renew sheets, main-screen navigation and permission results, player control and a
 * publicity sheet. Branches that use the receiver cast it to the type they need, so a receiver
 * that does not match its case index fails with a ClassCastException only when invoked. Cases 0
 * and 6 to 9 return a value; the rest return Unit.
 */
package app.beltara.di

import app.analytics.events.BottomSheetAction
import app.analytics.events.BottomSheetEvents
import app.analytics.events.BottomSheetSource
import app.analytics.events.PlayModeEvents
import analytics.PurchaseType
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import capture.ContentCaptureSessionWrapper
import app.coroutines.CoroutineLauncher
import app.dispatch.SwitchFunction0
import errors.UnhandledCaseException
import analytics.AmplitudeEvent
import app.feedback.BottomSheetDismissed
import app.main.LyricsGenerationJob
import app.main.LyricsGeneratorStore
import interactors.MarkNotificationPermissionShown
import app.main.MusicGenerationManager
import app.main.MusicPlayerViewModel
import app.main.PremiumStatusChecker
import app.main.StyleItem
import app.main.VoiceRecordManager
import app.flow.profile.MainViewModel
import app.flow.profile.NavigationHelper
import main.PermissionDeniedTask
import main.PermissionGrantedTask
import app.pelririx.GenerationParameters
import app.pelririx.GenerationParams
import app.pelririx.ModelSelection
import app.pelririx.MusicGenerationViewModel
import app.pelririx.VocalGenderBlockStateUi
import app.navigation.BannerSource
import app.navigation.GarmeLixRoute
import app.navigation.Navigator
import app.navigation.SourceType
import app.navigation.VoiceCreateRoute
import app.flow.network.NetworkAvailabilityChecker
import offers.OfferContent
import offers.PurchaseSheetState
import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicGenerationMode
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.VideoId
import org.bridera.beltara.models.styles.StyleId
import org.bridera.beltara.models.voice.VoiceItemBrief
import app.player.PlayerViewModel
import app.music.publicity.FullScreenBottomSheetState
import app.music.publicity.MusicPublicityViewModel
import purchase.PurchaseController
import app.ui.main.NoAccessState
import sheets.NoSheetState
import app.ui.main.RenewSubsBottomSheetState
import states.StateFactory
import tabs.CoverTabTapped
import tabs.ExploreTabTapped
import tabs.GenerationTabTapped
import tabs.LibraryTabTapped
import tabs.SettingsTabTapped

// Bound function reference; caseIndex selects which target is invoked.
class DispatchFunction0(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseIndex: Int) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        // Indices 0 to 28 each have their own branch; any other value, negative ones included,
        // falls to the final branch.
        when (caseIndex) {
            // Returns whatever the factory builds from the holder's current state; the result is
            // not kept here.
            0 -> return StateFactory.create((receiver as StateHolder).state)
            // Cases 1 to 5 each forward one click to the generation view model and return Unit.
            1 -> {
                (receiver as MusicGenerationViewModel).onBackClicked()
                return Unit
            }
            2 -> {
                (receiver as MusicGenerationViewModel).onBlockTrackDescRandomClicked()
                return Unit
            }
            3 -> {
                (receiver as MusicGenerationViewModel).onBtnGenerateClicked()
                return Unit
            }
            4 -> {
                (receiver as MusicGenerationViewModel).onBlockVoicesClicked()
                return Unit
            }
            5 -> {
                (receiver as MusicGenerationViewModel).onBlockLyricRandomClicked()
                return Unit
            }
            6 -> {
                // This local shadows the inherited receiver with a View-typed value for the rest
                // of the branch.
                val receiver = this.receiver as View
                // Value 1 marks the view as important for content capture, and this is set before
                // the session is read.
                receiver.setImportantForContentCapture(1)
                val contentCaptureSession = receiver.contentCaptureSession
                // Returns null when the view has no capture session; otherwise the session is
                // wrapped together with the view.
                return if (contentCaptureSession == null) null else ContentCaptureSessionWrapper(contentCaptureSession, receiver)
            }
            7 -> {
                val name = Thread.currentThread().name
                // Case-sensitive prefix match on the current thread's name: "Firebase Background
                // Thread #2" gives true, while a lower-case variant gives false.
                return name.startsWith("Firebase Background Thread #", false)
            }
            8 -> {
                val name = Thread.currentThread().name
                // Same check as case 7, against the blocking-thread prefix.
                return name.startsWith("Firebase Blocking Thread #", false)
            }
            9 -> {
                // True on any thread other than the one running the main looper.
                return !Looper.getMainLooper().isCurrentThread
            }
            10 -> {
                val receiver = this.receiver as PurchaseController
                val sheetState = receiver.sheetState
                val dismissed = BottomSheetDismissed
                // This non-null cast throws if the offer holder currently has null, so this branch
                // needs an offer to be loaded first.
                val offer = receiver.offer.value as OfferContent
                val state = PurchaseSheetState(dismissed, offer)
                // Replaces the sheet state with a dismissed state that keeps the same offer.
                sheetState.updateState(null, state)
                return Unit
            }
            11 -> {
                val renewSheetState = (this.receiver as MainViewModel).renewSubsSheetState
                val dismissed = BottomSheetDismissed
                val state = RenewSubsBottomSheetState(dismissed)
                // Unlike case 10, the renew sheet state carries no offer, only the dismissed
                // marker.
                renewSheetState.updateState(null, state)
                return Unit
            }
            12 -> {
                val receiver = this.receiver as MainViewModel
                val snEventName = BannerPlacement.PRO.snEventName
                // The navigation argument map holds a single entry, keyed SN_EVENT_NAME, whose
                // value is the event name of the PRO banner placement.
                val map = mapOf(Pair("SN_EVENT_NAME", snEventName))
                val route = GarmeLixRoute
                (receiver.navigator as Navigator).navigate(route, map)
                return Unit
            }
            13 -> {
                val receiver = this.receiver as MainViewModel
                val callback = SwitchFunction0(receiver, 9)
                val controller = receiver.purchaseController
                // Premium users get the in-app purchase type, and everyone else gets the
                // subscription type.
                val type: PurchaseType = if ((controller.premiumStatusChecker as PremiumStatusChecker).isPremium()) PurchaseType.GET_INAPP else PurchaseType.GET_SUBSCRIPTION
                val bottomSheetEvents = controller.bottomSheetEvents as BottomSheetEvents
                val typeName: String
                val ordinal = type.ordinal
                // The event name follows the enum ordinal: 0 gives get_subscription, 1 gives
                // get_inapp, and any other ordinal throws before anything is tracked or the
                // callback runs.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnhandledCaseException(0)
                    }
                    typeName = "get_inapp"
                } else {
                    typeName = "get_subscription"
                }
                val event = AmplitudeEvent(typeName, 4)
                // The event is tracked before the callback runs, so it is recorded even if the
                // callback later throws.
                bottomSheetEvents.tracker.track(event)
                callback.invoke()
                return Unit
            }
            14 -> {
                val receiver = this.receiver as MainViewModel
                val titleState = receiver.titleState
                val value = titleState.value
                // Only a NoAccessState title carries a screen type; any other state leaves the
                // source null.
                val noAccessState: NoAccessState? = if (value is NoAccessState) value else null
                val source: BottomSheetSource?
                val screenType = noAccessState?.desc
                source = if (screenType != null) MainViewModel.mapScreenType(screenType) else null
                // The title is cleared to NoSheetState before the pending sheet job is cancelled
                // and before any tracking happens.
                titleState.updateState(null, NoSheetState)
                val sheetJob = receiver.bottomSheetJob
                // A null job means no sheet work is pending, so nothing is cancelled.
                if (sheetJob != null) {
                    sheetJob.cancel(null)
                }
                // The flag is reset before tracking, so a second dismissal of the same dialog is
                // not tracked again.
                if (receiver.isDialogShown) {
                    receiver.isDialogShown = false
                    val action = BottomSheetAction.BOTTOMSHEET_SHOWN
                    (receiver.trackerScreen as BottomSheetEvents).trackAction(action, source)
                }
                return Unit
            }
            // Same as case 14: clears the title, cancels the sheet job and tracks once if the
            // dialog was shown.
            15 -> {
                val receiver = this.receiver as MainViewModel
                val titleState = receiver.titleState
                val value = titleState.value
                val noAccessState: NoAccessState? = if (value is NoAccessState) value else null
                val source: BottomSheetSource?
                val screenType = noAccessState?.desc
                source = if (screenType != null) MainViewModel.mapScreenType(screenType) else null
                titleState.updateState(null, NoSheetState)
                val sheetJob = receiver.bottomSheetJob
                if (sheetJob != null) {
                    sheetJob.cancel(null)
                }
                if (receiver.isDialogShown) {
                    receiver.isDialogShown = false
                    val action = BottomSheetAction.BOTTOMSHEET_SHOWN
                    (receiver.trackerScreen as BottomSheetEvents).trackAction(action, source)
                }
                return Unit
            }
            16 -> {
                val receiver = this.receiver as MainViewModel
                val value = receiver.titleState.value
                val isNoAccess = value is NoAccessState
                var source: BottomSheetSource? = null
                // Uses the same source lookup as case 14, but leaves the title state unchanged.
                val noAccessState: NoAccessState? = if (isNoAccess) value as NoAccessState else null
                if (noAccessState != null) {
                    val screenType = noAccessState.desc
                    if (screenType != null) {
                        source = MainViewModel.mapScreenType(screenType)
                    }
                }
                // The dialog flag is cleared before access is granted.
                receiver.isDialogShown = false
                receiver.grantAccess(true)
                // Unlike cases 14 and 15, this tap is tracked every time, after access has been
                // granted.
                val action = BottomSheetAction.GIVE_ACCESS_TAPPED
                (receiver.trackerScreen as BottomSheetEvents).trackAction(action, source)
                return Unit
            }
            17 -> {
                val receiver = this.receiver as MainViewModel
                // Starts the granted-permission task in the view model scope without waiting for
                // it, then calls the notification-permission marker with true.
                CoroutineLauncher.launch(receiver.viewModelScope, null, PermissionGrantedTask(receiver, null), 3)
                (receiver.markNotificationPermissionAsShown as MarkNotificationPermissionShown).execute(true)
                return Unit
            }
            18 -> {
                val receiver = this.receiver as MainViewModel
                // Mirrors case 17, using the denied task and passing false.
                CoroutineLauncher.launch(receiver.viewModelScope, null, PermissionDeniedTask(receiver, null), 3)
                (receiver.markNotificationPermissionAsShown as MarkNotificationPermissionShown).execute(false)
                return Unit
            }
            19 -> {
                val receiver = this.receiver as MainViewModel
                val source = BannerSource.FROM_BANNER
                // Opens the subscription screen tagged with the banner as its source.
                receiver.subscriptionScreen.show(source)
                return Unit
            }
            // Resumes playback on the underlying media player without changing the current item.
            20 -> {
                ((this.receiver as PlayerViewModel).player as MusicPlayerViewModel).mediaPlayer.play()
                return Unit
            }
            21 -> {
                val playerViewModel = (this.receiver as PlayerViewModel).player as MusicPlayerViewModel
                val mediaPlayer = playerViewModel.mediaPlayer
                mediaPlayer.stop()
                // Rewinds to position 0 after stopping, then clears the current item, in that
                // order.
                mediaPlayer.seekTo(0L)
                playerViewModel.currentItem = null
                return Unit
            }
            22 -> {
                // Cases 22 to 26 track the tab tap first and then navigate only when the helper
                // has a host; with a null host the tap is still tracked, but no navigation
                // happens.
                val receiver = this.receiver as MainViewModel
                (receiver.trackerScreen as BottomSheetEvents).tracker.track(GenerationTabTapped)
                val navigationHelper = receiver.navigationHelper as NavigationHelper
                val host = navigationHelper.host
                if (host != null) {
                    navigationHelper.navigateTo(host, "GENERATION")
                }
                return Unit
            }
            23 -> {
                val receiver = this.receiver as MainViewModel
                (receiver.trackerScreen as BottomSheetEvents).tracker.track(ExploreTabTapped)
                val navigationHelper = receiver.navigationHelper as NavigationHelper
                val host = navigationHelper.host
                if (host != null) {
                    navigationHelper.navigateTo(host, "EXPLORE")
                }
                return Unit
            }
            24 -> {
                val receiver = this.receiver as MainViewModel
                (receiver.trackerScreen as BottomSheetEvents).tracker.track(CoverTabTapped)
                val navigationHelper = receiver.navigationHelper as NavigationHelper
                val host = navigationHelper.host
                if (host != null) {
                    navigationHelper.navigateTo(host, "COVER")
                }
                return Unit
            }
            25 -> {
                val receiver = this.receiver as MainViewModel
                (receiver.trackerScreen as BottomSheetEvents).tracker.track(LibraryTabTapped)
                val navigationHelper = receiver.navigationHelper as NavigationHelper
                val host = navigationHelper.host
                if (host != null) {
                    navigationHelper.navigateTo(host, "MUSIC_LIBRARY")
                }
                return Unit
            }
            26 -> {
                val receiver = this.receiver as MainViewModel
                (receiver.trackerScreen as BottomSheetEvents).tracker.track(SettingsTabTapped)
                val navigationHelper = receiver.navigationHelper as NavigationHelper
                val host = navigationHelper.host
                if (host != null) {
                    navigationHelper.navigateTo(host, "SETTINGS")
                }
                return Unit
            }
            27 -> {
                // No-op target
                return Unit
            }
            // Closes the purchase controller; unlike case 10, no dismissed sheet state is set
            // here.
            28 -> {
                (this.receiver as PurchaseController).close()
                return Unit
            }
            else -> {
                // Reached by every index outside 0 to 28, so the receiver must then be a publicity
                // view model.
                val receiver = this.receiver as MusicPublicityViewModel
                val state = FullScreenBottomSheetState()
                val events = receiver.mutableEvents
                // Publishes a newly built full-screen sheet state through the view model's mutable
                // events holder.
                events.value = state
                return Unit
            }
        }
    }
}
