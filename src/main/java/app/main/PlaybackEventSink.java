/*
 * Collects flow values for a ProofInteractor in one of two modes fixed at construction. In mode 0,
 * a PlaybackEvent either restarts the pages loader or clears the stored proof of creation, and
 * emit suspends if that clearing suspends. In any other mode, each PlayerState is paired with the
 * interactor's current music id and passed to updateProfileBanner in a coroutine launched on the
 * interactor's scope, so emit returns without waiting for it.
 */
package app.main;

import app.repository.ProofRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * variant picks the behaviour: 0 reacts to the auth bus's events, any other value to request results
 * (the banner or login the user came back from).
 */
public final class PlaybackEventSink implements FlowCollector<Object> {
    public final int variant;
    public final ProofInteractor owner;

    public PlaybackEventSink(ProofInteractor proofInteractor, int i) {
        this.variant = i;
        this.owner = proofInteractor;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        switch (this.variant) {
            case 0:
                // Mode 0 accepts only PlaybackEvent values, and any other object fails the cast.
                // Event types other than PlayEvent and PauseEvent are ignored.
                PlaybackEvent playbackEvent = (PlaybackEvent) obj;
                boolean z = playbackEvent instanceof PlayEvent;
                ProofInteractor proofInteractor = this.owner;
                if (z) {
                    proofInteractor.restartPagesLoader();
                } else if (playbackEvent instanceof PauseEvent) {
                    Object clearProofOfCreation = ((ProofRepository) proofInteractor.getProofRepository()).clearProofOfCreation(continuation2);
                    Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    Unit unit = Unit.INSTANCE;
                    // Any non-suspended result is replaced by Unit, so the repository's return
                    // value is dropped and only a suspension reaches the collector.
                    if (clearProofOfCreation != suspended) {
                        clearProofOfCreation = unit;
                    }
                    if (clearProofOfCreation == suspended) {
                        return clearProofOfCreation;
                    }
                }
                return Unit.INSTANCE;
            default:
                // A value that is not a PlayerState throws ClassCastException here.
                PlayerState credibilityPanelState = (PlayerState) obj;
                ProofInteractor proofInteractor2 = this.owner;
                String str = proofInteractor2.getCurrentMusicId();
                // With no current music id nothing is launched. The id is read once into a local,
                // so the launched block uses that value even if the interactor's id changes later.
                if (str != null) {
                    BuildersKt.launch(proofInteractor2.getScopesProvider().scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> ProfileBannerUpdaterKt.updateProfileBanner(proofInteractor2, str, credibilityPanelState, continuation));
                }
                return Unit.INSTANCE;
        }
    }
}
