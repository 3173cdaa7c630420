/*
 * Stores the arguments of one showIconLabel call and, when invoked with a Composer, calls
 * showIconLabel again with those same values. The first flags word is rebuilt from the stored
 * flags, the second word is passed through unchanged, and the call returns Unit.
 */
package app.library.ui;

import modifiers.Modifier2;

import app.flow.message.StringResource;

import runtime.ArgsBuilder;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 保持した引数で LibraryScreenKt.showIconLabel を呼び直す再コンポーズ用ラムダ。
 */
public final class ComposeCallWrapper implements Function2 {

    public final Modifier2 modifier;
    public final StringResource label;
    public final long value;
    public final Integer count;
    public final int flags;
    public final int otherFlags;

    public ComposeCallWrapper(
        Modifier2 modifier,
        StringResource label,
        long value,
        Integer count,
        int  flags,
        int  otherFlags
    ) {
        this.modifier    = modifier;
        this.label      = label;
        this.value      = value;
        this.count      = count;
        this.flags      = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * The incoming changed value is unboxed but not forwarded; instead the stored flags, with the
     * lowest bit set, go through updateChangedFlags, so stored flags 4 become 5 before the call.
     */
    @Override
    public final Object invoke(final Object rawComposer, final Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Integer) changed).intValue();
        int      updatedFlags = ArgsBuilder.updateChangedFlags(this.flags | 1);

        Integer count = this.count;

        int     otherFlags = this.otherFlags;
        LibraryScreenKt.showIconLabel(this.modifier, this.label, this.value, count, composer, updatedFlags, otherFlags);

        return Unit.INSTANCE;
    }
}
