/*
 * Turns values from several home-screen flows into HomeViewModel updates, with kind, fixed at
 * construction, choosing how each value is cast and handled. Kind 0 builds the processing panel's
 * title and description from a music item and the current time, then stores them in titleState as
 * AccessState or NoAccessState depending on the notification permission. Kind 1 makes the player
 * visible, kind 2 turns onboarding events into navigation and proofJob cancellation, and any other
 * kind treats the value as a Boolean. A value of the wrong type for the kind fails its cast with a
 * ClassCastException.
 */
package app.flow.profile

import app.flow.message.toUiText as toText
import app.main.GarmeLix as BannerOpened
import app.main.LoginBanner as MiniPlayerOpened
import app.main.DefaultBanner as NoOnboardingEvent
import app.main.AppAppEvent as OnboardingEvents
import app.main.PlayerVisibilityEvent
import app.main.ProofCreationScreenKey
import app.navigation.GarmeLixRoute
import app.navigation.LoginRoute
import app.navigation.MusicItemSource
import app.navigation.ProofCreationRoute
import app.navigation.SourceLaunch
import app.ui.main.Access as AccessState
import app.ui.main.NoAccess as NoAccessState
import app.ui.main.NoAccessSource as ScreenType
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.resources.ResTextName
import java.util.Calendar
import kotlin.math.absoluteValue

class HomeEffectCollector(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The generic cast only checks that the value is a Pair, so a wrong element type
                // fails where it is used; a null item leaves titleState as it was.
                val v = value as Pair<MusicItem?, Calendar>
                val item = v.first
                val currentTime = v.second
                if (item != null) {
                    val prefix = if (item.name?.value.isNullOrEmpty()) "" else "${item.name?.value}: "
                    val style = item.style?.let { "$it " } ?: ""
                    val timeDiff = item.getMinutesBetween(currentTime)
                    val subtitle =
                        if (timeDiff < 15) {
                            String.format(
                                viewModel.resourcesInteractor.getText(ResTextName.PANEL_TITLE_PROCESSING),
                                (timeDiff - 15).absoluteValue,
                            ).toText()
                        } else {
                            viewModel.resourcesInteractor.getText(ResTextName.PANEL_TITLE_PROCESSING_ALMOST_READY).toText()
                        }
                    val desc = item.desc ?: ""
                    // For example, name "Rock", style "Jazz" and desc "Loud" join to "Rock: Jazz
                    // Loud"; with all three missing the description is empty.
                    val desc2 = "$prefix$style$desc".toText()
                    // This one check decides both the dialog flag and which title state class is
                    // stored.
                    val isAudioGranted = viewModel.permissionInteractor.hasNotificationPermission()
                    if (!isAudioGranted) {
                        // This collector only raises isDialogShown and never lowers it, and it
                        // does so before titleState changes.
                        viewModel.isDialogShown = true
                    }

                    viewModel.titleState.value =
                        if (isAudioGranted) {
                            AccessState(
                                title = subtitle,
                                desc = desc2,
                            )
                        } else {
                            NoAccessState(
                                title = subtitle,
                                desc = desc2,
                                source = if (item.isCover) ScreenType.COVER else ScreenType.CREATE,
                            )
                        }
                }
            }

            1 -> {
                when (value as PlayerVisibilityEvent) {
                    PlayerVisibilityEvent.SHOW -> viewModel.setPlayerVisible(true)
                }
            }

            2 -> {
                // NoOnboardingEvent and ProofCreationScreenKey both cancel proofJob, the latter
                // only after navigating; BannerOpened and MiniPlayerOpened navigate and leave
                // proofJob running.
                when (val e = value as OnboardingEvents) {
                    NoOnboardingEvent -> viewModel.proofJob?.cancel()
                    is ProofCreationScreenKey -> {
                        val args =
                            mapOf("SOURCE_LAUNCH" to MusicItemSource.MINI_PLAYER, "MUSIC_REQUEST_ID" to e.musicRequestId)
                        // The request id from the event goes along as MUSIC_REQUEST_ID, with the
                        // mini player as the launch source.
                        viewModel.navigator.navigate(ProofCreationRoute.instance, args)
                        viewModel.proofJob?.cancel()
                    }

                    BannerOpened -> {
                        val args = mapOf("SN_EVENT_NAME" to BannerPlacement.PROOF_MINI_PLAYER.snEventName)
                        viewModel.navigator.navigate(
                            navItem = GarmeLixRoute.instance,
                            params = args,
                        )
                    }

                    MiniPlayerOpened -> {
                        val args = mapOf("SOURCE_LAUNCH" to SourceLaunch.PROOF_MINI_PLAYER)
                        viewModel.navigator.navigate(LoginRoute.instance, args)
                    }
                    // Other screen keys are not the proof banner's.
                    else -> Unit
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2 must receive a Boolean here; false does nothing.
                val isIdEmpty = value as Boolean
                if (isIdEmpty) {
                    // The title is updated before notificationJob is cancelled, and a null job
                    // skips the cancel.
                    viewModel.updateTitleIfAllowed()
                    viewModel.notificationJob?.cancel()
                }
            }
        }
    }
}
