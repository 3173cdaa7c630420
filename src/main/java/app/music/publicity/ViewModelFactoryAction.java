/*
 * Zero-argument action whose seven Object slots are cast to different types depending on kind. For
 * kind 0, the slots hold a callback, an animated float source and several states, and one call
 * copies the source's current float into all of them. For kind 1 the slots go to
 * ViewModelLazyKt.c, and for any other kind to GetViewModelKt.a, whose value is returned. Slot
 * order at construction must match the casts of the chosen branch, or invoke throws
 * ClassCastException.
 */
package app.music.publicity;

import app.compose.state.AnimatedFloat;
import app.compose.state.LongState;
import app.compose.state.MutableState2;
import app.player2.PlayerControllerUi;
import app.reflect.Declaration;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

/**
 * Function0 whose work is selected by {@code kind}: 0 applies a playback position,
 * 1 and any other value obtain a view model.
 */
public final class ViewModelFactoryAction implements Function0 {
    public final Object callback;
    public final Object source;
    public final Object target;
    public final Object scope;
    public final Object qualifier;
    public final Object owner;
    public final Object flag;
    public final int kind;

    public ViewModelFactoryAction(
            Object callback, Object source, Object target, Object scope,
            Object qualifier, Object owner, Object flag, int x
    ) {
        this.kind = x;
        this.callback = callback;
        this.source = source;
        this.target = target;
        this.scope = scope;
        this.qualifier = qualifier;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0: {
                AnimatedFloat source = (AnimatedFloat) this.source;
                // Each read of the source is converted differently: truncated to int for the
                // callback, kept as float for target, and truncated to long for scope.
                int framePos = (int) source.getFloatValue();
                Integer num = framePos;
                ((Function1) this.callback).invoke(num);
                float vol = (float) source.getFloatValue();
                ((AnimatedFloat) this.target).setFloatValue(vol);
                long progressMs = (long) source.getFloatValue();
                ((LongState) this.scope).setLongValue(progressMs);
                PlayerControllerUi player = (PlayerControllerUi) this.owner;
                long durationMs = player.durationFullSec;
                // Remaining is durationFullSec minus the truncated position, e.g. 180 minus 42.7
                // gives 180 minus 42, which is 138.
                long remainingMs = durationMs - (long) source.getFloatValue();
                ((LongState) this.qualifier).setLongValue(remainingMs);
                Boolean bool = Boolean.TRUE;
                MutableState2 flagState = (MutableState2) this.flag;
                // The flag state is set to true only after every value above has been written.
                flagState.setValue(bool);
                return Unit.INSTANCE;
            }
            case 1: {
                Declaration clazz = (Declaration) this.scope;
                String key = (String) this.qualifier;
                // In this branch callback, source and flag are Function0s, target is cast to
                // androidx.fragment.app.G_2, scope is the Declaration, qualifier is the String key
                // and owner is the Qualifier.
                return ViewModelLazyKt.c((Function0) this.callback,
                        (Function0) this.source, (androidx.fragment.app.G_2) this.target,
                        clazz, key, (Qualifier) this.owner, (Function0) this.flag);
            }
            default: {
                Function0 owner0 = (Function0) this.scope;
                Qualifier qual = (Qualifier) this.qualifier;
                Scope scope = (Scope) this.owner;
                // The default branch uses a different layout: callback is the Declaration, target
                // the String key, scope the owner Function0, qualifier the Qualifier and owner the
                // Koin Scope.
                return GetViewModelKt.a(
                        (Declaration) this.callback, (Function0) this.source,
                        (String) this.target, owner0, qual, scope, (Function0) this.flag);
            }
        }
    }
}
