@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import clicks.ItemClickAction
import keyhash.KeyHashes
import layout.Arrangements
import layout.ColumnFactory
import layout.ColumnPolicy
import menuitems.BadgedMenuItem
import menuitems.DetailMenuItem
import menuitems.MenuItem
import menulist.MenuListRestarter
import modifiers.ModifierMaterializer
import app.layout.NodeFactory
import app.layout.NodeSetter
import node.NodeSetters
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.CompositionLocal
import runtime.DisposableRef
import runtime.EmptySlot
import theme.AppColors
import theme.AppShapes
import theme.ColorsLocal
import app.uikit.theme.Dimens
import theme.DimensLocal
import theme.ShapesLocal
import ui.Alignments
import ui.ModifierCompanion

        fun menuList(items: List<MenuItem>, onItemClick: (MenuItem) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1808840332)
            val dirty = (if (composerImpl.changedInstance(items)) 4 else 2) or changed or
                (if (composerImpl.changedInstance(onItemClick)) 32 else 16)
            if ((dirty and 0x13) != 18 || !composerImpl.isSkipping()) {
                val companion = ModifierCompanion.instance
                val fillWidth = e_2.d(companion, 1.0f)
                val dimensLocal: CompositionLocal = DimensLocal.local
                val containerModifier = androidx.compose.foundation.a_2.b(
                    d_2.h(
                        d_2.i(fillWidth, 0.0f, (composerImpl.consume(dimensLocal) as Dimens).verticalPadding, 0.0f, 0.0f, 13),
                        (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 0.0f, 2
                    ),
                    (composerImpl.consume(ColorsLocal.local) as AppColors).surface(),
                    (composerImpl.consume(ShapesLocal.local) as AppShapes).medium
                )
                val columnPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, containerModifier)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                composerImpl.startReplaceGroup(-641428354)
                for (item in items) {
                    var clickChanged = true
                    val empty: EmptySlot = ComposerDefaults.empty
                    // Each item kind uses its own replace-group key. An item whose kind changes
                    // between passes gets a fresh subtree instead of reusing another kind's slots.
                    if (item is BadgedMenuItem) {
                        composerImpl.startReplaceGroup(361319739)
                        composerImpl.startReplaceGroup(-1633490746)
                        // clickChanged stays true only when onItemClick's slot is exactly 0x20
                        // ("changed"). Each item's action is then rebuilt when either the callback
                        // or the item changes.
                        if ((dirty and 0x70) != 32) {
                            clickChanged = false
                        }
                        val invalid = clickChanged or composerImpl.changed(item)
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === empty) {
                            remembered = ItemClickAction(onItemClick, item, 19)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.end(false)
                        badgedMenuItemRow(androidx.compose.foundation.a_2.e(companion, false, null, onClick, 15), item, composerImpl, 0)
                        composerImpl.end(false)
                        continue
                    }
                    if (item is DetailMenuItem) {
                        composerImpl.startReplaceGroup(361325981)
                        composerImpl.startReplaceGroup(-1633490746)
                        if ((dirty and 0x70) != 32) {
                            clickChanged = false
                        }
                        val invalid = clickChanged or composerImpl.changed(item)
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === empty) {
                            remembered = ItemClickAction(onItemClick, item, 20)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.end(false)
                        detailMenuItemRow(androidx.compose.foundation.a_2.e(companion, false, null, onClick, 15), item, composerImpl, 0)
                        composerImpl.end(false)
                        continue
                    }
                    composerImpl.startReplaceGroup(361337821)
                    composerImpl.startReplaceGroup(-1633490746)
                    if ((dirty and 0x70) != 32) {
                        clickChanged = false
                    }
                    val invalid = clickChanged or composerImpl.changed(item)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ItemClickAction(onItemClick, item, 21)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.end(false)
                    menuItemRow(androidx.compose.foundation.a_2.e(companion, false, null, onClick, 15), item, composerImpl, 0)
                    composerImpl.end(false)
                }
                composerImpl.end(false)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = MenuListRestarter(items, onItemClick, changed, 0)
            }
        }
