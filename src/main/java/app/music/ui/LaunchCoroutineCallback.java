package app.music.ui;

import androidx.compose.foundation.ScrollState;

import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs block synchronously, then launches a scroll job in scope. Kind 0 uses
 * ScrollToStartCoroutine and any other kind ScrollToStartAction. state is the scroll state that
 * both scroll back to the start.
 */
public final class LaunchCoroutineCallback implements Function0 {
    public final Function0 block;
    public final CoroutineScope scope;
    public final ScrollState state;
    public final int kind;

    public LaunchCoroutineCallback(Function0 block, CoroutineScope scope, ScrollState scrollState, int kind) {
        this.kind = kind;
        this.block = block;
        this.scope = scope;
        state = scrollState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // block returns before the launch call, so its effects are in place when the job
                // is created.
                block.invoke();
                ScrollToStartCoroutine scrollJob = new ScrollToStartCoroutine(state);
                CoroutineLauncher.launch(scope, null, scrollJob, 3);
                return Unit.INSTANCE;
            }
            default: {
                block.invoke();
                ScrollToStartAction scrollJob1 = new ScrollToStartAction(state);
                CoroutineLauncher.launch(scope, null, scrollJob1, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
