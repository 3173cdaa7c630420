/*
 * Stateless pointer-input handler, shared through INSTANCE, that runs a fresh
 * ChangeTrackingLauncher for each pointer scope as a suspending call.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.pointer.PointerInputScope;

import app.continuation.Continuation2;

import app.intrinsics.CoroutineSingletons;

import app.coroutines.CoroutineLauncher;

import kotlin.Unit;

public final class PointerInputHandler implements PointerInputEventHandler {
    public static final PointerInputHandler INSTANCE = new PointerInputHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation2 continuation2) {
        Object objRunSuspend = CoroutineLauncher.runSuspend(new ChangeTrackingLauncher(pointerInputScope, null), continuation2);
        // Passing COROUTINE_SUSPENDED back up lets the caller suspend; any finished result is
        // replaced by Unit.
        return objRunSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunSuspend : Unit.INSTANCE;
    }
}
