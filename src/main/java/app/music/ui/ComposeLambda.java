/*
 * Stores three objects, an int and a kind code, and when invoked with a Composer and an Integer
 * dispatches on kind to one of seven composable or render calls, casting first, second and third
 * as that branch expects. Kinds 0, 1, 3, 4 and the default send changed | 1 through
 * ArgsBuilder.updateChangedFlags. Kind 2 uses the constant 1 and passes changed as a plain
 * argument, and kind 5 ORs 1 into the result after the call. Every branch returns Unit.
 */
package app.music.ui;

import layout.MapSource;
import layout.MeasureScope;
import layout.MeasureUtils;

import result.ResultKt;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import internal.ComposableLambda;
import saveable.ComposableHolder;

import app.ui.main.NavComponents;
import app.flow.message.StringResource;
import modifiers.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Either a flags source, ORed with 1 before updateChangedFlags, or, in kind 2, an ordinary int
     * argument to MeasureUtils.measure.
     */
    public final int changed;
    public final int kind;

    /**
     * The first int becomes changed and the second becomes kind, so the parameter order differs
     * from the field order. Any kind, including 2, can be built through this constructor.
     */
    public ComposeLambda(int modifier, int text, Object modifier1,
                         Object targetResolver, Object targetResult) {
        kind = text;
        first = modifier1;
        second = targetResolver;
        third = targetResult;
        changed = modifier;
    }

    /**
     * Fixes kind 2 for MeasureUtils.measure. Placeable is kept in changed and forwarded unchanged,
     * and outerLog ends up in third.
     */
    public ComposeLambda(MeasureScope measurable, Object constraints, int placeable,
                         Object outerLog, int childConstraints) {
        kind = 2;
        first = measurable;
        second = constraints;
        changed = placeable;
        third = outerLog;
    }

    @Override
    public Object invoke(Object composer1, Object childConstraints) {
        switch (kind) {
            case 0: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).getClass();
                // Example: changed = 4 gives 4 | 1 = 5 passed into updateChangedFlags, and changed
                // = 5 also sends 5.
                int intId3 = ArgsBuilder.updateChangedFlags(changed | 1);
                MutableState2 childConstraints3 = (MutableState2) second;
                Function0 changed1 = (Function0) third;
                GenaratePage.SelectionRow(
                        (MutableState2) first,
                        childConstraints3,
                        changed1,
                        composer,
                        intId3);
                return Unit.INSTANCE;
            }
            case 1: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).getClass();
                int intId2 = ArgsBuilder.updateChangedFlags(changed | 1);
                StringResource childConstraints2 = (StringResource) second;
                Function0 changed2 = (Function0) third;
                ResultKt.ResultContent(
                        (Modifier2) first,
                        childConstraints2,
                        changed2,
                        composer,
                        intId2);
                return Unit.INSTANCE;
            }
            case 2: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).getClass();
                // Here changed goes to measure as data, so the flags passed alongside it are built
                // from 1 alone.
                int intId3 = ArgsBuilder.updateChangedFlags(1);
                Object childConstraints3 = third;
                MeasureUtils.measure(
                        (MeasureScope) first,
                        second,
                        changed,
                        childConstraints3,
                        composer,
                        intId3);
                return Unit.INSTANCE;
            }
            case 3: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).getClass();
                int intId1 = ArgsBuilder.updateChangedFlags(changed | 1);
                // Kind 3 treats first as a MapSource receiver and renders second with the
                // ComposableLambda held in third.
                ComposableLambda childConstraints1 = (ComposableLambda) third;
                ((MapSource) first).render(
                        second,
                        childConstraints1,
                        composer,
                        intId1);
                return Unit.INSTANCE;
            }
            case 4: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).getClass();
                int intId3 = ArgsBuilder.updateChangedFlags(changed | 1);
                MutableState2 childConstraints3 = (MutableState2) second;
                Function1 changed1 = (Function1) third;
                NavComponents.BottomNavigationBar(
                        (MutableState2) first,
                        childConstraints3,
                        changed1,
                        composer,
                        intId3);
                return Unit.INSTANCE;
            }
            // Kind 5 calls renderWith on the ComposableLambda held in first, passing second and
            // third as its arguments. It is the only branch here that reads the Integer with
            // intValue rather than getClass, though both fail on null.
            case 5: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).intValue();
                // the force bit is set after the flags are updated here
                int intId3 = ArgsBuilder.updateChangedFlags(changed) | 1;
                ((ComposableLambda) first).renderWith(
                        second,
                        third,
                        composer,
                        intId3);
                return Unit.INSTANCE;
            }
            // Any kind above 5 lands here. It mirrors kind 3 with first treated as a
            // ComposableHolder instead of a MapSource.
            default: {
                var composer = (Composer) composer1;
                ((Integer) childConstraints).getClass();
                int intId4 = ArgsBuilder.updateChangedFlags(changed | 1);
                ComposableLambda childConstraints4 = (ComposableLambda) third;
                ((ComposableHolder) first).render(
                        second,
                        childConstraints4,
                        composer,
                        intId4);
                return Unit.INSTANCE;
            }
        }
    }
}
