@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import checks.Preconditions
import components.ItemRowRestarter
import graphics.ColorOps
import images.ImageComposables
import keyhash.KeyHashes
import layout.Arrangements
import app.di2.LayoutFactory
import layout.MeasurePolicy
import layout.Spacers
import menuitems.BadgedMenuItem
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
import theme.Theme
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment
import uitext.ResourceText

        fun badgedMenuItemRow(modifier: Modifier, modelUi: BadgedMenuItem, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1915786027)
            if ((((if (composerImpl.changed(modifier)) 4 else 2) or changed or (if (composerImpl.changed(modelUi)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val fillWidth = e_2.d(modifier, 1.0f)
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val companion = ModifierCompanion.instance
                val iconModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).horizontalPadding, 1
                )
                ImageComposables.image(UiResources.painter(2131231097, 0, composerImpl), iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val textModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).iconSpacing, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val style = Theme.typography(composerImpl).bodyMedium
                val labelRes = modelUi.labelRes
                UiResources.text(ResourceText(labelRes), textModifier, 0L, null, 0, false, 0, 0, null, style, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                Spacers.spacer(composerImpl, LayoutWeightElement(1.0f, true))
                val badgeStyle = Theme.typography(composerImpl).labelSmall
                UiResources.text(
                    ResourceText(2131952362), null, ColorOps.copyWithAlpha(0.5f, Theme.colors(composerImpl).onBackground()), null, 0, false,
                    0, 0, null, badgeStyle, arrayOf<Any>(), composerImpl, 0, 0, 1018
                )
                val arrowModifier = d_2.i(
                    companion, Theme.dimens(composerImpl).iconSpacing, 0.0f, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 10
                )
                ImageComposables.image(UiResources.painter(2131231012, 0, composerImpl), arrowModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ItemRowRestarter(modifier, modelUi, changed, 20)
            }
        }
