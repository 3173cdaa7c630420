/*
 * Suspend lambda that reacts to a chosen list index. If the index is already the player's current
 * media item, it toggles playback through MusicPlayer.playPause. Otherwise it hands the index to
 * the controller's setIndex. create builds a fresh instance with the same target and player,
 * invoke runs it, and the body never suspends.
 */
package app.recording;

import androidx.media3.session.MediaController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

    public SetIndexCoroutine(int i, Continuation continuation, MusicPlayer source1)
    {
        super(2, continuation);
        this.targetIndex = i;
        this.source = source1;
    }

    public final Continuation create(Object obj, Continuation continuation)
    {
        Continuation continuation_new_SetIndexCoroutine_4 = new SetIndexCoroutine(this.targetIndex, continuation, source);
        Continuation cont = continuation_new_SetIndexCoroutine_4;
        return cont;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        // Unlike the index parameter, obj is not cast or used.
        SetIndexCoroutine cont = (SetIndexCoroutine)create(obj, (Continuation)obj1);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result)
    {
        Object  object = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        MusicPlayer source2 = source;
        int targetIndex2 = targetIndex;

        MediaController result2 = source2.getMusicController().currentResult();
        int index = 0;
        // With no player the current index counts as 0, so a target of 0 goes to playPause and a
        // target of 3 goes to setIndex.
        index = result2 != null ? result2.getCurrentMediaItemIndex() : index ;

        // the current item toggles playback, any other one is switched to
        if (targetIndex2 == index) {
            source2.playPause();
        } else {
            source2.getMusicController().setIndex(targetIndex2);
        }
        return Unit.INSTANCE;
    }

    public final int targetIndex;
    public final MusicPlayer source;
}
