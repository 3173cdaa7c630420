/*
 * Callback with two targets that share three slots. The Modifier2 constructor sets kind 0 and
 * feeds QueryBuilderUtil.showProgress; the long-first constructor sets kind 1 and feeds
 * ComposedModifiers.applyPaint. $contextAnchor and $isSyntheticOrMixin are typed Object so that
 * each kind can store its own pair.
 */
package app.ui;

import app.query.QueryBuilderUtil;

import app.database.dao.ComposedModifiers;
import app.flow.message.ButtonIconModel;

import app.di7.PaintHolder;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.composable.ComposableLambda;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2 {
    public final int kind;
    public final long $args;
    /**
     * Holds a Modifier2 for kind 0 and a PaintHolder for kind 1. Invoke casts by kind, so kind and
     * contents must stay matched or a ClassCastException follows.
     */
    public final Object $contextAnchor;
    public final Object $isSyntheticOrMixin;

    public SwitchableLambda(Modifier2 modifier2, ButtonIconModel buttonIconModel, long j, int i10) {
        this.kind = 0;
        this.$contextAnchor = modifier2;
        this.$isSyntheticOrMixin = buttonIconModel;
        this.$args = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch uses a fixed flag word rather than a stored one: 1 for showProgress and 385
        // for applyPaint. Any kind other than 0 takes the applyPaint path.
        switch (this.kind) {
            case 0:
                Composer composerObj = (Composer) obj;
                ((Integer) obj2).intValue();
                QueryBuilderUtil.showProgress((Modifier2) this.$contextAnchor, (ButtonIconModel) this.$isSyntheticOrMixin, this.$args, composerObj, ArgsBuilder.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composerObj2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The long comes first here but third in showProgress, matching each target's
                // parameter order.
                ComposedModifiers.applyPaint(this.$args, (PaintHolder) this.$contextAnchor, (ComposableLambda) this.$isSyntheticOrMixin, composerObj2, ArgsBuilder.updateChangedFlags(385));
                return Unit.INSTANCE;
        }
    }

    public SwitchableLambda(long j, PaintHolder paintHolder, ComposableLambda composableLambda, int i10) {
        this.kind = 1;
        this.$args = j;
        this.$contextAnchor = paintHolder;
        this.$isSyntheticOrMixin = composableLambda;
    }
}
