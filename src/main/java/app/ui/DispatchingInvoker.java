/*
 * Two-argument callback that re-issues one of two composable calls with captured arguments; the
 * constructor used fixes kind and therefore what $content holds. The Modifier2 constructor sets
 * kind 0 and targets AppUtils.ProfileIcon. The Function0 constructor sets kind 1 and targets
 * ToggleText.draw.
 */
package app.ui;

import app.compose.text.ToggleText;
import app.ui.support.AppUtils;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchingInvoker implements Function2 {
    public final int kind;
    /**
     * Holds a Modifier2 when kind is 0 and a Function0 when kind is 1. Invoke casts by kind, so
     * the two must stay matched or the cast throws ClassCastException.
     */
    public final Object $content;
    public final boolean $contextAnchor;
    public final int $isSyntheticOrMixin;
    public final int $name;

    public DispatchingInvoker(Modifier2 modifier2, boolean z, int i10, int i11) {
        this.kind = 0;
        this.$content = modifier2;
        this.$contextAnchor = z;
        this.$isSyntheticOrMixin = i10;
        this.$name = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0 takes the ToggleText path, though the constructors can only set 0
        // or 1.
        switch (this.kind) {
            case 0:
                int i10 = this.$isSyntheticOrMixin;
                AppUtils.ProfileIcon((Modifier2) this.$content, this.$contextAnchor, composerObj, ArgsBuilder.updateChangedFlags(i10 | 1), this.$name);
                return Unit.INSTANCE;
            default:
                int i11 = this.$isSyntheticOrMixin;
                ToggleText.draw(this.$contextAnchor, (Function0) this.$content, composerObj, ArgsBuilder.updateChangedFlags(i11 | 1), this.$name);
                return Unit.INSTANCE;
        }
    }

    public DispatchingInvoker(boolean z, Function0 function0, int i10, int i11) {
        this.kind = 1;
        this.$contextAnchor = z;
        this.$content = function0;
        this.$isSyntheticOrMixin = i10;
        this.$name = i11;
    }
}
