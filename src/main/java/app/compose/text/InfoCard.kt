@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import keyhash.KeyHashes
import layout.Arrangements
import layout.ColumnFactory
import layout.ColumnPolicy
import app.di2.LayoutFactory
import layout.MeasurePolicy
import material.Icons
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
import theme.Theme
import ui.Alignments
import ui.ModifierCompanion
import ui.VerticalAlignment
import uitext.ResourceText

        fun infoCard(composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1971103749)
            // Has the same skip rule as emptyPlaceholder, since there are no parameters to
            // compare.
            if (changed == 0 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val companion = ModifierCompanion.instance
                val cardModifier = e_2.f(e_2.d(companion, 1.0f), 174f)
                val columnPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(Arrangements.center, Alignments.start, composerImpl, 6)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, cardModifier)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy: NodeSetter = NodeSetters.setMeasurePolicy
                ArgsBuilder.set(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap: NodeSetter = NodeSetters.setLocalMap
                ArgsBuilder.set(composerImpl, localMap, setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier: NodeSetter = NodeSetters.setModifier
                ArgsBuilder.set(composerImpl, materialized, setModifier)
                val titleModifier = d_2.h(companion, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 2)
                val titleStyle = Theme.typography(composerImpl).headlineSmall
                UiResources.text(ResourceText(2131952361), titleModifier, 0L, null, 0, false, 0, 0, null, titleStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                val rowModifier = d_2.h(
                    d_2.i(companion, 0.0f, Theme.dimens(composerImpl).textSpacing, 0.0f, 0.0f, 13),
                    Theme.dimens(composerImpl).horizontalPadding, 0.0f, 2
                )
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                val rowLocalMap: CompositionContext = composerImpl.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, setMeasurePolicy)
                ArgsBuilder.set(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    KeyHashes.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, rowMaterialized, setModifier)
                Icons.icon(UiResources.painter(2131231120, 0, composerImpl), null, companion, Theme.colors(composerImpl).primary(), composerImpl, 432, 0)
                val labelModifier = d_2.i(
                    companion, Theme.dimens(composerImpl).iconTextSpacing, 0.0f, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 10
                )
                val labelStyle = Theme.typography(composerImpl).titleMedium
                UiResources.text(ResourceText(2131952359), labelModifier, 0L, null, 0, false, 0, 0, null, labelStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                composerImpl.end(true)
                val bodyModifier = d_2.h(
                    d_2.i(companion, 0.0f, Theme.dimens(composerImpl).textSpacing, 0.0f, 0.0f, 13),
                    Theme.dimens(composerImpl).horizontalPadding, 0.0f, 2
                )
                val bodyStyle = Theme.typography(composerImpl).bodyLarge
                UiResources.text(ResourceText(2131952358), bodyModifier, 0L, null, 0, false, 0, 0, null, bodyStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = PlaceholderRestarter(changed, 25)
            }
        }
