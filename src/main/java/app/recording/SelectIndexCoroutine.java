/*
 * Coroutine body that asks the player's music controller for its current result and, if there is
 * one, calls selectIndex with the stored index. It then returns Unit without suspending. create
 * copies the index and player into a new instance bound to the given continuation, and invoke runs
 * that copy, so each launch has its own state.
 */
package app.recording;

import app.continuations.Continuation2;

import app.coroutines.LaunchScope;

import app.intrinsics.SuspensionState;

import app.mediasession.RecordMode;

import app.results.ResultChecks;

import app.suspend.SuspendBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectIndexCoroutine extends SuspendBlock implements Function2
{

    public SelectIndexCoroutine(int i, Continuation2 continuation, MusicPlayer source2)
    {
        super(2, continuation);
        this.source = source2;
        this.index = i;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation)
    {
        MusicPlayer source_1 = source;
        Continuation2 continuation_new_SelectIndexCoroutine_4 = new SelectIndexCoroutine(this.index, continuation, source_1);
        Continuation2 cont = continuation_new_SelectIndexCoroutine_4;
        return cont;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        // obj must be a LaunchScope and obj1 a Continuation2; any other type throws
        // ClassCastException.
        SelectIndexCoroutine cont = (SelectIndexCoroutine)create((LaunchScope)obj, (Continuation2)obj1);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result)
    {
        Object  object = SuspensionState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);

        MusicPlayer source2 = source;
        int index2 = index;

        MediaController result2 = source2.musicController.currentResult();
        // With no result yet, nothing is selected and the block still returns Unit.
        if (result2 != null) {
            result2.selectIndex(index2);
        }

        return Unit.INSTANCE;
    }

    public final MusicPlayer source;
    public final int index;
}
