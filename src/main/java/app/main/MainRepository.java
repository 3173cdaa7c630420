package app.main;

import app.playback.PlayerDataState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

/**
 * Every method except observeState suspends, returning either its result or the suspension marker.
 */
public interface MainRepository {

    /**
     * A single shared instance exposed through the interface.
     */
    PlayingStates PLAYING_STATES = PlayingStates.INSTANCE;

    Object loadItem(String id, EmitFlowContinuation continuation);

    Object fetchPreferences(Continuation continuation);

    Object clear(String id, DelayedClear continuation);

    Flow observeState();

    Object update(PlayerDataState playerDataState, MusicItemLambda musicItemLambda, ObserveMusicItemAction observeMusicItemAction, ContinuationImpl continuation);
}
