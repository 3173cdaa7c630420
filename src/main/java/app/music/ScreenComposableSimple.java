/*
 * Defers a TrackMenuKt.SheetOption call behind a Function2, holding its modifier, two ints, click
 * callback and an int value; invoke takes the Composer and ignores its second argument.
 */
package app.music;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableSimple implements Function2 {
    public final t0.p_2 modifier;
    public final int value1;
    public final int value2;
    public final Function0 onClick;
    public final int value;

    public ScreenComposableSimple(t0.p_2 modifier2, int i, int i2, Function0 function0, int i3) {
        this.modifier = modifier2;
        this.value1 = i;
        this.value2 = i2;
        this.onClick = function0;
        this.value = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // value | 1 forces the lowest bit on before h0.A_2.F sees it, so 0 becomes 1 and 4 becomes
        // 5.
        int iUpdateChangedFlags = h0.A_2.F(this.value | 1);
        TrackMenuKt.SheetOption(this.modifier, this.value1, this.value2, this.onClick, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
