/*
 * Composes a button body as a ConstraintLayout inside a box. It remembers a measurer, a
 * ConstraintLayoutScope, a boolean remeasure state, an inline constraint set over that scope and a
 * never-equal tracker. These are joined through a ConstraintMeasurePolicy and a case-0
 * ButtonActionLambda. ButtonContentLambda receives the scope, the tracker and that lambda together
 * with this class's fields and the active flag, which arrives as the state argument. Remembered
 * slots are read in a fixed order, so the sequence of rememberedValue calls must not change
 * between compositions.
 */
package app.render

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import app.flow.message.StringResource

/** Content of a normal button, laid out in a ConstraintLayout. */
class NormalButtonRenderer(
    @JvmField val enabled: Boolean,
    @JvmField val elevation: Float,
    @JvmField val iconRes: Int?,
    @JvmField val selected: Boolean,
    @JvmField val color: Long,
    @JvmField val label: StringResource,
    @JvmField val textStyle: TextStyle,
) : ja.o_2 {

    @Suppress("UNCHECKED_CAST")
    override fun g(receiver: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = receiver as H.s
        val active = state as Boolean
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // boxScope's change state sits in bits 1 and 2 of the mask, and active's sits in bits 4
        // and 5, where 16 means unchanged and 32 means changed.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(boxScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(active)) 32 else 16)
        }
        // Example: changed is 128 and both parameters are unchanged. Dirty becomes 128 or 2 or 16,
        // which is 146. Masked with 0x93 it equals 146, so the group is skipped.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alignedModifier = boxScope.a(Modifier, t0.c_2.e)
            composer.startReplaceableGroup(-1003410150)
            composer.startReplaceableGroup(212064437)
            composer.endReplaceableGroup()
            val density = composer.consume(LocalDensity)
            val empty = Composer.Empty
            // The measurer is created only on the first composition, from the density read just
            // above.
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer == empty) {
                rememberedMeasurer = v1.o_2(density)
                composer.updateRememberedValue(rememberedMeasurer)
            }
            val measurer = rememberedMeasurer as v1.o_2
            // Each rememberedValue call consumes the next slot. These reads must keep their order
            // and must never become conditional, or each would receive another's value.
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope == empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            val scope = rememberedScope as ConstraintLayoutScope
            var rememberedRequester = composer.rememberedValue()
            if (rememberedRequester == empty) {
                rememberedRequester = mutableStateOf(false)
                composer.updateRememberedValue(rememberedRequester)
            }
            val remeasureRequester = rememberedRequester as MutableState<Boolean>
            var rememberedConstraintSet = composer.rememberedValue()
            if (rememberedConstraintSet == empty) {
                // The constraint set wraps the same scope that ButtonContentLambda resets and
                // fills on every content pass.
                rememberedConstraintSet = ConstraintSetForInlineDsl(scope)
                composer.updateRememberedValue(rememberedConstraintSet)
            }
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
            var rememberedTracker = composer.rememberedValue()
            if (rememberedTracker == empty) {
                // With neverEqualPolicy, every write of Unit counts as a change. This is how each
                // content pass in ButtonContentLambda is signalled through the tracker.
                rememberedTracker = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(rememberedTracker)
            }
            val contentTracker = rememberedTracker as MutableState<Unit>
            // 257 is the optimization level the measure policy is remembered with.
            val policyInvalid = composer.changedInstance(measurer) or composer.changed(257)
            var rememberedPolicy = composer.rememberedValue()
            if (policyInvalid || rememberedPolicy == empty) {
                // The policy is rebuilt when the measurer instance changes or the optimization
                // level differs, and otherwise the same object is kept.
                rememberedPolicy = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequester)
                composer.updateRememberedValue(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as MeasurePolicy
            var rememberedCallback = composer.rememberedValue()
            if (rememberedCallback == empty) {
                // Both captured values are themselves remembered, so the case-0 callback is
                // created once and reused across recompositions.
                rememberedCallback = ButtonActionLambda(remeasureRequester, constraintSet, 0)
                composer.updateRememberedValue(rememberedCallback)
            }
            val onHelpersChanged = rememberedCallback as Function0<*>
            val measurerChanged = composer.changedInstance(measurer)
            var rememberedSemantics = composer.rememberedValue()
            if (measurerChanged || rememberedSemantics == empty) {
                // The semantics block captures the measurer, so it is rebuilt whenever the
                // measurer instance changes.
                rememberedSemantics = A0.Q_2(measurer, 5)
                composer.updateRememberedValue(rememberedSemantics)
            }
            val layoutModifier = alignedModifier.semantics(
                false,
                rememberedSemantics as SemanticsPropertyReceiver.() -> Unit,
            )
            // A new ButtonContentLambda is built on every pass that is not skipped, so the current
            // enabled, selected, active, color and label values reach the content. p0.c_2.e wraps
            // it under its group key.
            P0.t0_2.a(
                layoutModifier,
                p0.c_2.e(
                    1200550679,
                    ButtonContentLambda(
                        contentTracker,
                        scope,
                        onHelpersChanged,
                        enabled,
                        elevation,
                        iconRes,
                        selected,
                        active,
                        color,
                        label,
                        textStyle,
                    ),
                    composer,
                ),
                measurePolicy,
                composer,
                48,
            )
            // Closes the outer replaceable group opened before the remembered values were read.
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
