/*
 * Captures arguments for ListUtils.scrollContainer and calls it again on each invoke with a
 * Composer; here the first stored value is a MutableState2 rather than a Modifier2.
 */
package app.render;

import scroll.ListUtils;
import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollRenderer implements Function2 {
    public final MutableState2 composer;
    public final boolean enabled;
    public final Function0 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ScrollRenderer(MutableState2 composer, boolean enabled, Function0 content, int changedFlags, int defaultFlags) {
        this.composer = composer;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed flags gain the lowest bit before adjustment and defaultFlags passes through,
        // so 2 and 1 become adjust(3) and 1.
        ListUtils.scrollContainer(this.composer, this.enabled, this.content, composer, ArgsBuilder.adjustChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
