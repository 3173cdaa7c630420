package app.main;

import app.repository.ProofRepository;
import kotlin.Unit;

/**
 * variant picks the behaviour: 0 reacts to playback events, any other value to credibility panel
 * states.
 */
public final class PlaybackEventSink implements Fb.j_2 {
    public final int variant;
    public final ProofInteractor owner;

    public PlaybackEventSink(ProofInteractor proofInteractor, int i) {
        this.variant = i;
        this.owner = proofInteractor;
    }

    @Override
    public final Object emit(Object obj, Y9.a_2 continuation2) {
        switch (this.variant) {
            case 0:
                PlaybackEvent playbackEvent = (PlaybackEvent) obj;
                boolean z = playbackEvent instanceof PlayEvent;
                ProofInteractor proofInteractor = this.owner;
                // Events other than PlayEvent and PauseEvent fall through to Unit with no action.
                if (z) {
                    proofInteractor.restartPagesLoader();
                } else if (playbackEvent instanceof PauseEvent) {
                    Object clearProofOfCreation = ((ProofRepository) proofInteractor.proofRepository).clearProofOfCreation(continuation2);
                    Z9.a_2 suspended = Z9.a_2.COROUTINE_SUSPENDED;
                    Unit unit = Unit.a;
                    // A finished result becomes Unit; only the suspended marker is passed back to
                    // the caller.
                    if (clearProofOfCreation != suspended) {
                        clearProofOfCreation = unit;
                    }
                    if (clearProofOfCreation == suspended) {
                        return clearProofOfCreation;
                    }
                }
                return Unit.a;
            default:
                CredibilityPanelState credibilityPanelState = (CredibilityPanelState) obj;
                ProofInteractor proofInteractor2 = this.owner;
                String str = proofInteractor2.currentMusicId;
                // With no current music id, the panel state is dropped and nothing is launched.
                if (str != null) {
                    Cb.J_2.A(proofInteractor2.scopesProvider.getScope(), null, new ProfileBannerUpdater(proofInteractor2, str, credibilityPanelState, null), 3);
                }
                return Unit.a;
        }
    }
}
