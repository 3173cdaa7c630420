/*
 * Composes button content inside a box scope. A row aligned in the box holds the optional onTap
 * element and then a column with the icon text and the optional small label. A trailing spacer of
 * padding pixels follows when iconAtStart. The row and the column are emitted as nodes by hand,
 * with the same steps each time. The column is closed before the spacer, so the spacer becomes the
 * row's last child. The row node is closed at the very end.
 */
package app.render

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import app.flow.message.StringResource
import app.flow.message.TextResource
import app.uikit.theme.LocalTypography

/** Button content: a row with the optional icon, a column with the text and the optional label, and a trailing spacer. */
class IconButtonRenderer(
    @JvmField val onTap: W8.l?,
    @JvmField val iconAtStart: Boolean,
    @JvmField val contentColor: Long,
    @JvmField val icon: TextResource,
    @JvmField val textStyle: TextStyle,
    @JvmField val label: StringResource?,
    @JvmField val padding: Int,
) : ja.o_2 {

    override fun g(receiver: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = receiver as H.s
        state as Boolean
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Bits 1 and 2 of changed tell whether boxScope's change state is already known. When they
        // are 0, the composer is asked, and 4 (changed) or 2 (unchanged) is added.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(boxScope)) 4 else 2)
        } else {
            changed
        }
        // Example: changed is 128 and boxScope is unchanged. Dirty becomes 128 or 2, which is 130.
        // Masked with 0x83 it stays 130, so the group is skipped while skipping is allowed.
        if ((dirty and 0x83) == 130 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val alignedModifier = boxScope.a(modifier, t0.c_2.e)
            val rowMeasurePolicy = H.X_2.a(H.i_2.a, t0.c_2.G, composer, 0)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(alignedModifier)
            val factory = ComposeUiNode.Constructor
            // The row node is created on insertion and reused otherwise. Its measure policy,
            // locals, key hash and modifier are applied in that order before its children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            h0.A_2.C(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            h0.A_2.C(composer, rowLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                A1.i_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            h0.A_2.C(composer, rowModifier, setModifier)
            val rowScope = H.a0_2.a
            composer.startReplaceableGroup(-1721840944)
            val iconModel = onTap
            // onTap is composed only when non-null, as the row's first child, ahead of the column.
            if (iconModel != null) {
                a.a_2.h(iconModel, true, composer, 0, 0)
            }
            composer.endReplaceableGroup()
            // The column node is emitted the same way as the row, reusing the same factory and
            // setters, and it nests inside the still-open row.
            val columnModifier = H.a0_2.b(
                rowScope,
                rowScope.a(androidx.compose.foundation.layout.e_2.d(modifier, 1.0f), t0.c_2.H),
            )
            val columnMeasurePolicy = H.u_2.a(H.i_2.c, t0.c_2.J, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materializeModifier(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            h0.A_2.C(composer, columnMeasurePolicy, setMeasurePolicy)
            h0.A_2.C(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                A1.i_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            h0.A_2.C(composer, materializedColumn, setModifier)
            val textModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
            // The text alignment value follows the icon position: 3 when iconAtStart, 5 otherwise.
            val textAlign = n1.k(if (iconAtStart) 3 else 5)
            val formatArgs = arrayOf<Any>()
            u4.a_2.h(icon, textModifier, contentColor, textAlign, 0, false, 0, 0, null, textStyle, formatArgs, composer, 48, 0, 992)
            composer.startReplaceableGroup(79977502)
            val secondaryText = label
            // The label is composed only when non-null. Its sizes come from W8.l.y with 10, 15 and
            // 1, its style is the caption from LocalTypography, and it uses the same content
            // color.
            if (secondaryText != null) {
                val labelModifier = androidx.compose.foundation.layout.e_2.q(
                    androidx.compose.foundation.layout.e_2.d(modifier, 1.0f),
                )
                val fontSize = W8.l.y(10)
                val lineHeight = W8.l.y(15)
                val letterSpacing = W8.l.y(1)
                u4.a_2.b(
                    secondaryText,
                    labelModifier,
                    contentColor,
                    fontSize,
                    lineHeight,
                    letterSpacing,
                    17,
                    1,
                    0,
                    composer.consume(LocalTypography).caption,
                    arrayOf<Any>(),
                    composer,
                    102460464,
                    640,
                )
            }
            composer.endReplaceableGroup()
            // Closing the column here makes the following spacer its sibling in the row rather
            // than its child.
            composer.endNode()
            composer.startReplaceableGroup(-1721793922)
            if (iconAtStart) {
                // Trailing space of [padding] pixels balances the leading icon.
                val spacing = with(composer.consume(LocalDensity)) { padding.toDp() }
                H.c_2.a(composer, androidx.compose.foundation.layout.e_2.o(modifier, spacing))
            }
            composer.endReplaceableGroup()
            // Closes the row node opened at the start of the non-skipped path.
            composer.endNode()
        }
        return Unit
    }
}
