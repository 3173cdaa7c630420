/*
 * Builds a PlayerDataState from a track and player state plus the player's current position and
 * duration. invoke makes a fresh instance and stores the track and state on it, then runs the body
 * at once. The body reads the music controller twice, clamps both values to zero or more, and
 * returns the result directly without suspending.
 */
package app.recording;

import app.continuations.Continuation2;

import app.functions.QuadFunction;

import app.intrinsics.SuspensionState;

import app.mediasession.RecordMode;

import app.playback.PlayerDataState;
import app.playback.PlayerState;
import app.playback.Track;

import app.results.ResultChecks;

import app.suspend.SuspendBlock;

import java.time.Duration;

import kotlin.Unit;

public final class RecordDurationCoroutine extends SuspendBlock implements QuadFunction
{

    public RecordDurationCoroutine(MusicPlayer state, Continuation2 completion)
    {
        super(4, completion);
        source = state;
    }

    public final Object invoke(Object obj, Object obj1, Object obj2, Object obj3)
    {
        Track track = (Track)obj;
        PlayerState playerstate = (PlayerState)obj1;
        Duration duration = (Duration)obj2;
        Continuation2 completion = (Continuation2)obj3;
        // A new instance per call keeps the recorder and session fields of separate calls apart.
        RecordDurationCoroutine coroutine = new RecordDurationCoroutine(source, completion);
        coroutine.recorder = track;
        coroutine.session = playerstate;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result)
    {
        SuspensionState suspended = SuspensionState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        Track track = recorder;

        PlayerState playerstate = session;
        MusicPlayer player = source;

        // missing player or negative values count as zero
        var result_ = player.musicController.currentResult();
        long position;
        // Example: a position of -1 becomes 0, while 1500 stays 1500.
        if (result_ == null || (position = result_.getCurrentPosition()) < 0)
            position = 0;
        Long playbackPosition;
        playbackPosition = position;

        // The controller is asked again rather than reusing result_, so the duration comes from
        // its own lookup.
        var result_2 = player.musicController.currentResult();
        long duration = 0;
        if (result_2 != null) {
            long value = result_2.getDuration();
            // Only non-negative durations are kept; -1 leaves duration at 0.
            if (value >= 0)
                duration = value;
        }
        Long durationFull;
        durationFull = duration;

        return new PlayerDataState(track, playerstate, playbackPosition, durationFull);
    }

    public final MusicPlayer source;
    /**
     * Set by invoke on the fresh instance just before its body runs.
     */
    public PlayerState session;
    public Track recorder;
}
