/*
 * Handles three kinds of emitted value for the publicity view model, chosen by sinkIndex. Index 0
 * maps a music item to the dialog state. Index 1 turns proof and banner actions into navigation.
 * Any other index treats the value as a playback status and starts recovery on error. Each value
 * is cast to the type its index expects, so a wrong pairing throws ClassCastException. The action
 * names in the inner when are import aliases.
 */
package app.music.publicity

import app.main.DefaultBanner as CancelProofAction
import app.main.GarmeLix as OpenBannerAction
import app.main.LoginBanner as OpenProofAction
import app.main.ProofCreationScreenKey as OpenTrackAction
import app.main.AppAppEvent as ProofAction
import domain.RecoveryCoroutine
import app.flow.message.EmptyText
import app.navigation.GarmeLixRoute
import app.navigation.LoginRoute
import app.navigation.MusicItemSource
import app.navigation.ProofCreationRoute
import app.navigation.SourceLaunch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicItem
import app.playback.PlaybackError

internal class PlayerEventCollector(
    private val viewModel: MusicPublicityViewModel,
    private val sinkIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (sinkIndex) {
            0 -> {
                val item = value as MusicItem
                // Order matters here: a fast item is reported as not available even when it is
                // public, because publicity is checked only afterwards.
                viewModel.mutableDialogState.value = when {
                    item.isFast -> NotAvailable(EmptyText)
                    item.publicity.value -> PublicShareState
                    else -> PrivateVisibility.INSTANCE
                }
            }

            1 -> {
                // The when is a statement with no else, so ProofAction values not listed here are
                // ignored.
                when (val event = value as ProofAction) {
                    // Object actions are matched by equality. Only OpenTrackAction is matched by
                    // type, because it carries the musicRequestId passed on to navigation.
                    OpenProofAction -> {
                        viewModel.navigator.navigate(
                            LoginRoute.instance,
                            mapOf("SOURCE_LAUNCH" to SourceLaunch.PROOF_FULLSCREEN_PLAYER),
                        )
                    }

                    OpenBannerAction -> {
                        viewModel.navigator.navigate(
                            GarmeLixRoute.instance,
                            mapOf(
                                "SN_EVENT_NAME" to BannerPlacement
                                    .PROOF_FULLSCREEN_PLAYER
                                    .snEventName,
                            ),
                        )
                    }

                    is OpenTrackAction -> {
                        viewModel.navigator.navigate(
                            ProofCreationRoute.instance,
                            mapOf(
                                "SOURCE_LAUNCH" to MusicItemSource.PLAYER,
                                "MUSIC_REQUEST_ID" to event.musicRequestId,
                            ),
                        )
                        // Opening proof creation and a cancel action both end by cancelling the
                        // toast job.
                        viewModel.toastJob?.cancel()
                    }

                    CancelProofAction -> {
                        viewModel.toastJob?.cancel()
                    }
                }
            }

            else -> {
                // Only a PlaybackError state triggers anything. Recovery is launched in the
                // interactor's own scope rather than the view model scope, and the error watch is
                // then cancelled.
                if ((value as PlaybackStatus).state is PlaybackError) {
                    val interactor = viewModel.recoveryInteractor
                    interactor.scopesProvider.scope().launch(block = RecoveryCoroutine(interactor))
                    viewModel.errorWatchJob?.cancel()
                }
            }
        }
    }
}
