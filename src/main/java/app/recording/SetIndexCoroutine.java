package app.recording;

import app.continuations.Continuation2;

import app.coroutines.LaunchScope;

import app.intrinsics.SuspensionState;

import app.mediasession.RecordMode;

import app.results.ResultChecks;

import app.suspend.SuspendBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Acts on a tapped item: it either toggles playback or switches to the target index.
 */
public final class SetIndexCoroutine extends SuspendBlock implements Function2
{

    public SetIndexCoroutine(int i, Continuation2 continuation, MusicPlayer source1)
    {
        super(2, continuation);
        this.targetIndex = i;
        this.source = source1;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        // The new instance keeps this target and player but takes the given continuation.
        Continuation2 continuation_new_SetIndexCoroutine_4 = new SetIndexCoroutine(this.targetIndex, continuation, source);
        Continuation2 cont = continuation_new_SetIndexCoroutine_4;
        return cont;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        SetIndexCoroutine cont = (SetIndexCoroutine)create((LaunchScope)obj, (Continuation2)obj1);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result)
    {
        Object  object = SuspensionState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);

        MusicPlayer source2 = source;
        int targetIndex2 = targetIndex;

        RecordMode result2 = source2.musicController.currentResult();
        int index = 0;
        // With no connected player the current index counts as 0, so a target of 0 toggles
        // playback.
        index = result2 != null ? result2.getCurrentIndex() : index ;

        // the current item toggles playback, any other one is switched to
        if (targetIndex2 == index) {
            source2.togglePlayPause();
        } else {
            // setIndex also sets play-when-ready and prepares the player, so switching starts
            // playback.
            source2.musicController.setIndex(targetIndex2);
        }
        return Unit.INSTANCE;
    }

    public final int targetIndex;
    public final MusicPlayer source;
}
