package app.music.publicity

import Cb.A
import domain.CancelProofAction
import domain.OpenBannerAction
import domain.OpenProofAction
import domain.OpenTrackAction
import domain.ProofAction
import domain.RecoveryCoroutine
import navigation.BannerDestination
import navigation.LaunchSource
import navigation.ProofDestination
import navigation.ProofSource
import navigation.TrackDestination
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicItem
import playback.PlaybackError
import text.EmptyText

/**
 * One collector serves several streams, and sinkIndex decides the cast. 0 expects MusicItem, 1
 * expects ProofAction, and any other index expects PlaybackStatus. A mismatched value throws
 * ClassCastException.
 */
internal class PlayerEventCollector(
    private val viewModel: FullscreenPlayerViewModel,
    private val sinkIndex: Int,
) : Fb.j_2<Any?> {
    override suspend fun emit(value: Any?) {
        when (sinkIndex) {
            0 -> {
                val item = value as MusicItem
                // Fast items get an empty label whatever their publicity. Otherwise the publicity
                // flag picks public or private.
                viewModel.mutableShareState.value = when {
                    item.isFast -> ShareLabelState(EmptyText)
                    item.publicity.value -> PublicShareState
                    else -> PrivateShareState
                }
            }

            1 -> {
                when (val event = value as ProofAction) {
                    OpenProofAction -> {
                        viewModel.navigator.navigate(
                            ProofDestination,
                            mapOf("SOURCE_LAUNCH" to ProofSource.PROOF_FULLSCREEN_PLAYER),
                        )
                    }

                    OpenBannerAction -> {
                        viewModel.navigator.navigate(
                            BannerDestination,
                            mapOf(
                                "SN_EVENT_NAME" to BannerPlacement
                                    .PROOF_FULLSCREEN_PLAYER
                                    .getSnEventName(),
                            ),
                        )
                    }

                    is OpenTrackAction -> {
                        viewModel.navigator.navigate(
                            TrackDestination,
                            mapOf(
                                "SOURCE_LAUNCH" to LaunchSource.FULLSCREEN_PLAYER,
                                "MUSIC_REQUEST_ID" to event.requestId,
                            ),
                        )
                        // Opening a track also cancels the proof job, the same as
                        // CancelProofAction.
                        viewModel.proofJob?.cancel()
                    }

                    CancelProofAction -> {
                        viewModel.proofJob?.cancel()
                    }
                }
            }

            else -> {
                // Only a PlaybackError starts recovery. Recovery is launched in the interactor's
                // scope, not the view model's, and errorWatchJob is cancelled afterwards.
                if ((value as PlaybackStatus).state is PlaybackError) {
                    val interactor = viewModel.recoveryInteractor
                    interactor.scopeProvider.scope().A(block = RecoveryCoroutine(interactor))
                    viewModel.errorWatchJob?.cancel()
                }
            }
        }
    }
}
