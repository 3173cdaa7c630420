/*
 * Composes the inside of a normal button within a ConstraintLayout. Each pass writes the tracker,
 * resets the scope and creates two refs. It emits a divider only when enabled, then a row node
 * with the optional icon and the label. NormalButtonRenderer supplies the remembered tracker, the
 * scope and its case-0 ButtonActionLambda, which runs only when the scope's helper hash differs
 * from the value it had before the reset.
 */
package app.render

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.flow.message.StringResource
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import kotlin.jvm.internal.Lambda

/** ConstraintLayout content of a normal button: an optional divider and a row with the optional icon and the label. */
class ButtonContentLambda(
    @JvmField val contentTracker: MutableState<Unit>,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val onHelpersChanged: Function0<*>,
    @JvmField val enabled: Boolean,
    @JvmField val elevation: Float,
    @JvmField val iconRes: Int?,
    @JvmField val selected: Boolean,
    @JvmField val active: Boolean,
    @JvmField val color: Long,
    @JvmField val label: StringResource,
    @JvmField val textStyle: TextStyle,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The low bits of the changed mask equal 2 only when the caller reports no change. Only
        // then, and only while the composer allows skipping, is the whole group skipped.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The tracker was created with neverEqualPolicy, so writing Unit counts as a change on
            // every pass. ConstraintMeasurePolicy received the same state.
            contentTracker.value = Unit
            // The hash is captured before reset so that the check at the end can tell whether this
            // pass produced different helpers.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceableGroup(864051350)
            // createRefs runs after reset, so refs are handed out from a fresh start. They are
            // destructured as the divider's ref first and the row's ref second.
            val (dividerRef, rowRef) = scope.createRefs()
            composer.startReplaceableGroup(997704668)
            val empty = Composer.Empty
            val modifier = Modifier
            if (enabled) {
                composer.startReplaceableGroup(5004770)
                // The divider's constraint block captures rowRef, so it is rebuilt whenever rowRef
                // changes and otherwise reused from the remembered slot.
                val rowRefChanged = composer.changed(rowRef)
                var dividerConstraints = composer.rememberedValue()
                if (rowRefChanged || dividerConstraints == empty) {
                    dividerConstraints = ConstrainBlock(rowRef, 0)
                    composer.updateRememberedValue(dividerConstraints)
                }
                val constrainDivider = dividerConstraints as ConstrainScope.() -> Unit
                composer.endReplaceableGroup()
                // The divider receives the theme's outline color from LocalColors along with the
                // constrained modifier. It exists only when enabled is true.
                Bd.v_2.e(
                    androidx.compose.foundation.layout.e_2.k(
                        with(scope) { modifier.constrainAs(dividerRef, constrainDivider) },
                        22,
                    ),
                    composer.consume(LocalColors).outline,
                    composer,
                    0,
                    0,
                )
            }
            // The row constraints capture nothing, so the single RowConstraints instance is stored
            // once and reused on every later pass.
            var rowConstraints = Vc.a_2.h(1849434622, composer, false)
            if (rowConstraints == empty) {
                rowConstraints = RowConstraints.INSTANCE
                composer.updateRememberedValue(rowConstraints)
            }
            val constrainRow = rowConstraints as ConstrainScope.() -> Unit
            composer.endReplaceableGroup()
            val rowModifier = androidx.compose.foundation.layout.d_2.h(
                with(scope) { modifier.constrainAs(rowRef, constrainRow) },
                elevation,
                0.0f,
                2,
            )
            val rowMeasurePolicy = H.X_2.a(H.c_2.b, t0.c_2.H, composer, 54)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(rowModifier)
            val factory = ComposeUiNode.Constructor
            // Creates the row node on insertion and reuses it afterwards. The measure policy,
            // locals, key hash and modifier are then applied before any child is emitted.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            h0.A_2.C(composer, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            h0.A_2.C(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered hash differs,
            // which avoids a redundant set on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A1.i_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            h0.A_2.C(composer, materialized, ComposeUiNode.SetModifier)
            composer.startReplaceableGroup(581802003)
            val icon = iconRes
            if (icon != null) {
                // The icon's modifier takes iconSpacing from LocalDimens, plus 1.0 when selected
                // and 0.2 otherwise. Nothing is emitted for a null iconRes.
                val iconModifier = x0.a_2.a(
                    androidx.compose.foundation.layout.d_2.i(
                        modifier,
                        0.0f,
                        0.0f,
                        composer.consume(LocalDimens).iconSpacing,
                        0.0f,
                        11,
                    ),
                    if (selected) 1.0f else 0.2f,
                )
                z4.r_2.d(u4.a_2.I(icon, 0, composer), iconModifier, null, null, 0.0f, null, composer, 48, 120)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(581817349)
            // Inactive buttons draw the label in a faded outline color.
            val textColor = if (active) color else A0.u_2.b(0.2f, composer.consume(LocalColors).outline)
            composer.endReplaceableGroup()
            val textAlign = n1.k(3)
            val formatArgs = arrayOf<Any>()
            u4.a_2.h(label, null, textColor, textAlign, 0, false, 0, 0, null, textStyle, formatArgs, composer, 0, 0, 1010)
            composer.endNode()
            composer.endReplaceableGroup()
            // onHelpersChanged toggles the remeasure state and marks the constraint set dirty. It
            // goes to h0.A_2.i only when the helper hash changed during this pass.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                h0.A_2.i(onHelpersChanged, composer)
            }
        }
        return Unit
    }
}
