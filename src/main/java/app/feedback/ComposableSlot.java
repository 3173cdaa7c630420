/*
 * Acts as a Compose restart lambda. When called with a Composer and an Integer, it calls
 * ListUtils.slotContent again with the two captured state holders and the two captured callbacks.
 * The Integer argument is unboxed but not used.
 */
package app.feedback;

import util.ListUtils;

import androidx.compose.runtime.Composer;

import compose.ArgsBuilder;
import compose.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlot implements Function2 {
    public final int $$changed;
    public final Function0 $onCancel;
    public final Function0 $onRetry;
    public final MutableState2 $retryBlinking;
    public final MutableState2 $retryEnabled;

    public ComposableSlot(MutableState2 mutableState, MutableState2 mutableState2, Function0 function0, Function0 function02, int i) {
        this.$retryEnabled = mutableState;
        this.$retryBlinking = mutableState2;
        this.$onRetry = function0;
        this.$onCancel = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the captured flags before they are passed through
        // updateChangedFlags; for example, a captured value of 6 becomes 7.
        ListUtils.slotContent(this.$retryEnabled, this.$retryBlinking, this.$onRetry, this.$onCancel, composer, ArgsBuilder.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
