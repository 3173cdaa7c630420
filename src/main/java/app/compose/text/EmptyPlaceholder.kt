@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import images.ImageComposables
import keyhash.KeyHashes
import layout.BoxFactory
import measure.LayoutPolicy
import modifiers.ModifierMaterializer
import app.layout.NodeFactory
import app.layout.NodeSetter
import node.NodeSetters
import placeholders.PlaceholderRestarter
import resources.UiResources
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.DisposableRef
import textalign.TextAlignment
import theme.AppTypography
import app.uikit.theme.Dimens
import theme.DimensLocal
import theme.TypographyLocal
import ui.Alignments
import ui.ModifierCompanion
import uitext.ResourceText

        fun emptyPlaceholder(composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1257141303)
            // With no parameters, the only skip condition is no caller bits plus a skipping
            // composer.
            if (changed == 0 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val companion = ModifierCompanion.instance
                val boxModifier = d_2.h(
                    d_2.i(e_2.d(companion, 1.0f), 0.0f, 50f, 0.0f, 0.0f, 13),
                    (composerImpl.consume(DimensLocal.local) as Dimens).horizontalPadding, 0.0f, 2
                )
                val boxPolicy: LayoutPolicy = BoxFactory.boxMeasurePolicy(Alignments.topStart, false)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, boxPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val boxScope = b_2.a
                val imageModifier = boxScope.a(companion, Alignments.center)
                ImageComposables.image(UiResources.painter(2131231163, 0, composerImpl), imageModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val textModifier = d_2.h(
                    d_2.i(boxScope.a(companion, Alignments.bottomCenter), 0.0f, 0.0f, 0.0f, 28f, 7),
                    80f, 0.0f, 2
                )
                val style = (composerImpl.consume(TypographyLocal.local) as AppTypography).bodyLarge
                UiResources.text(
                    ResourceText(2131952360), textModifier, 0L, TextAlignment(3), 0, false, 0, 0, null, style, arrayOf<Any>(),
                    composerImpl, 0, 0, 1012
                )
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = PlaceholderRestarter(changed, 24)
            }
        }
