@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import common.SharedUi
import graphics.ColorOps
import images.ImageComposables
import keyhash.KeyHashes
import layout.Arrangements
import layout.ColumnFactory
import layout.ColumnPolicy
import modifiers.ModifierMaterializer
import app.layout.NodeFactory
import app.layout.NodeSetter
import node.NodeSetters
import resources.UiResources
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.DisposableRef
import runtime.MutableState
import screens.ScreenRestarter
import textalign.TextAlignment
import theme.Theme
import typography.TextStyle
import ui.Alignments
import ui.HorizontalAlignment
import ui.Modifier
import ui.ModifierCompanion
import uitext.ResourceText

        fun illustrationHeader(modifier: Modifier, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1394937730)
            // Mask 3 keeps the force bit and the low bit of modifier's slot. 2 means the modifier
            // is unchanged and nothing forces a pass.
            if ((((if (composerImpl.changed(modifier)) 4 else 2) or changed) and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val containerModifier = androidx.compose.foundation.a_2.b(
                    modifier,
                    ((Theme.colors(composerImpl).backgroundState as MutableState).value as ColorOps).packedValue,
                    Theme.shapes(composerImpl).large
                )
                val horizontal: HorizontalAlignment = Alignments.centerHorizontally
                val columnPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(Arrangements.top, horizontal, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, containerModifier)
                val factory: NodeFactory = NodeSetters.factory
                // The node steps run in this order: start a reusable node, create it on insert or
                // reuse it otherwise, then set measure policy, locals, key hash and modifier.
                // end(true) closes the node. Every layout below repeats this sequence.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                // The compound key hash is written only on insert or when it differs from the
                // stored value, which avoids redundant writes on recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val companion = ModifierCompanion.instance
                val imageModifier = e_2.k(
                    d_2.i(
                        d_2.h(companion, Theme.dimens(composerImpl).screenPadding, 0.0f, 2),
                        0.0f, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 0.0f, 13
                    ), 62f
                )
                ImageComposables.image(UiResources.painter(2131231149, 0, composerImpl), imageModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val textModifier = d_2.h(
                    d_2.i(companion, 0.0f, Theme.dimens(composerImpl).sectionSpacing, 0.0f, Theme.dimens(composerImpl).screenPadding, 5),
                    Theme.dimens(composerImpl).screenPadding, 0.0f, 2
                )
                val style = TextStyle.copyStyle(
                    Theme.typography(composerImpl).bodyLarge, 0L, 0L, null, null, null, 0L, null, 0, SharedUi.sp(25), null, null,
                    16646143
                )
                UiResources.text(
                    ResourceText(2131952373), textModifier, 0L, TextAlignment(3), 0, false, 0, 0, null, style, arrayOf<Any>(),
                    composerImpl, 0, 0, 1012
                )
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ScreenRestarter(modifier, changed, 6)
            }
        }
