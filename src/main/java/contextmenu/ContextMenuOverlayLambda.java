/*
 * A second dispatching Function2 for composables that need five arguments instead of three.
 * Constructors fix classId and put each argument in one of the slots first to fifth. invoke casts
 * the slots that the selected case expects and calls the composable with the composer and the
 * adjusted flags. The slot order differs between cases, so each constructor must match its case's
 * reads exactly.
 */
package contextmenu;

import animation.AnimationSpecHolder;
import animation.AnimationStateHolder;
import animation.CancellableContinuation;
import animation.TransitionSpecHolder;

import cache.ItemCache;

import composable.ComposableLambda;

import functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import app.recording.sheet.ScreenComposables;

import scrolling.IndexedModuleBlock;
import scrolling.Orientation;

import ui.Modifier2;

public final class ContextMenuOverlayLambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * fourth and fifth widen the three-slot layout. Depending on the case they hold a modifier,
     * functions or Float values.
     */
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    /**
     * All four callbacks are Function0, and case 1 reads them back in slot order second to fifth.
     */
    public ContextMenuOverlayLambda(MutableState2 state, Function0 second, Function0 third, Function0 fourth, Function0 fifth, int changed) {
        this.classId = 1;
        this.first = state;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * For case 3 the modifier sits in fourth and the click handler in second, not in their
     * argument order.
     */
    public ContextMenuOverlayLambda(MutableState2 state, Modifier2 modifier, Function0 onClick, Function1 third, Function1 fifth, int changed) {
        this.classId = 3;
        this.first = state;
        this.fourth = modifier;
        this.second = onClick;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * The parameter order is first, third, fourth, fifth, second. A caller passing arguments in
     * slot order would misplace second.
     */
    public ContextMenuOverlayLambda(Object first, Object third, Object fourth, Object fifth, Object second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * For case 2 the orientation goes in first and the modifier in fourth.
     */
    public ContextMenuOverlayLambda(Modifier2 modifier, Orientation orientation, ItemCache cache, ComposableLambda fifth, ComposableLambda second, int changed) {
        this.classId = 2;
        this.fourth = modifier;
        this.first = orientation;
        this.third = cache;
        this.fifth = fifth;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Reads classId directly. Any value other than 0 to 3 falls to the AnimatedFloat default.
        switch (classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Every case sets bit 1 of the stored changed value before calling
                // ArgsBuilder.updateChangedFlags. The unboxed incoming value is discarded.
                int flags = ArgsBuilder.updateChangedFlags(this.changed | 1);
                Modifier2 modifier = (Modifier2) this.fourth;
                Function0 onClick = (Function0) this.second;
                // Only reachable through the general constructor: first is the label String, third
                // the colors, fourth the modifier, fifth a Function3 and second the click handler.
                PlayIndexJob.ContextMenuItem((String) this.first, (ContextMenuColors) this.third, modifier, (Function3) this.fifth, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ArgsBuilder.updateChangedFlags(this.changed | 1);
                Function0 fourth = (Function0) this.fourth;
                Function0 fifth = (Function0) this.fifth;
                // The state is followed by the four Function0 slots, second to fifth, in order.
                android.support.v4.media.session.a_2.h((MutableState2) this.first, (Function0) this.second, (Function0) this.third, fourth, fifth,
                        composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ArgsBuilder.updateChangedFlags(this.changed | 1);
                Orientation orientation = (Orientation) this.first;
                ComposableLambda fifth = (ComposableLambda) this.fifth;
                ComposableLambda second = (ComposableLambda) this.second;
                // The cache comes from third, and the two content lambdas are passed fifth before
                // second.
                IndexedModuleBlock.IndexedLayout((Modifier2) this.fourth, orientation, (ItemCache) this.third, fifth, second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ArgsBuilder.updateChangedFlags(this.changed | 1);
                Function1 third = (Function1) this.third;
                Function1 fifth = (Function1) this.fifth;
                // second is the Function0 click handler, and third and fifth are the two Function1
                // callbacks.
                ScreenComposables.RecognitionContent((MutableState2) this.first, (Modifier2) this.fourth, (Function0) this.second, third, fifth, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ArgsBuilder.updateChangedFlags(this.changed | 1);
                // fourth and fifth must be boxed Floats. A null unboxes to an exception if the
                // callee needs a primitive.
                Float fourth = (Float) this.fourth;
                Float fifth = (Float) this.fifth;
                // second holds the transition spec, and third holds the animation spec.
                TransitionSpecHolder transition = (TransitionSpecHolder) this.second;
                CancellableContinuation.AnimatedFloat((AnimationStateHolder) this.first, (AnimationSpecHolder) this.third, fourth, fifth, transition, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
