@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import graphics.ColorOps
import graphics.RectangleShapes
import grouprestart.GroupSectionRestarter
import groups.GroupEntry
import groups.GroupModel
import images.ImageComposables
import keyhash.KeyHashes
import layout.Arrangements
import layout.ColumnFactory
import layout.ColumnPolicy
import app.di2.LayoutFactory
import layout.MeasurePolicy
import layout.Spacers
import layout.VerticalArrangement
import modifiers.ModifierMaterializer
import app.layout.NodeFactory
import app.layout.NodeSetter
import node.NodeSetters
import resources.UiResources
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.CompositionLocal
import runtime.DisposableRef
import theme.AppColors
import theme.ColorsLocal
import app.uikit.theme.Dimens
import theme.DimensLocal
import theme.Theme
import ui.Alignments
import ui.HorizontalAlignment
import ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment

        fun groupSection(modelUi: GroupModel, onItemClicked: (GroupEntry) -> Unit, composer: Composer, changed: Int) {
            val modifier: Modifier = ModifierCompanion.instance
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2084559288)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(modelUi)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onItemClicked)) 256 else 128) else dirty
            if ((dirty2 and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val containerModifier = androidx.compose.foundation.a_2.b(
                    d_2.i(
                        d_2.h(e_2.d(modifier, 1.0f), Theme.dimens(composerImpl).horizontalPadding, 0.0f, 2),
                        0.0f, Theme.dimens(composerImpl).verticalPadding, 0.0f, 0.0f, 13
                    ),
                    Theme.colors(composerImpl).surfaceVariant(),
                    Theme.shapes(composerImpl).large
                )
                val top: VerticalArrangement = Arrangements.top
                val start: HorizontalAlignment = Alignments.start
                val columnPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(top, start, composerImpl, 0)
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
                // header row
                val vertical: VerticalAlignment = Alignments.centerVertically
                // The factory and setters from the outer column are reused for these nested nodes.
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val headerKeyHash = composerImpl.compoundKeyHash.hashCode()
                val headerLocalMap: CompositionContext = composerImpl.currentLocals()
                val headerMaterialized = ModifierMaterializer.materialize(composerImpl, modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, setMeasurePolicy)
                ArgsBuilder.set(composerImpl, headerLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                    KeyHashes.applyCompositeKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, headerMaterialized, setModifier)
                val iconModifier = d_2.h(
                    d_2.i(modifier, Theme.dimens(composerImpl).iconStartPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).iconSpacing, 1
                )
                ImageComposables.image(UiResources.painter(2131231132, 0, composerImpl), iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val titleModifier = d_2.h(
                    d_2.i(modifier, Theme.dimens(composerImpl).textStartPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val titleStyle = Theme.typography(composerImpl).bodyLarge
                UiResources.text(modelUi.title, titleModifier, 0L, null, 0, false, 0, 0, null, titleStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                // Closes the header row. The two end(true) calls at the bottom close the entries
                // column and then the outer container, in that order.
                composerImpl.end(true)
                // entries column
                val listModifier = androidx.compose.foundation.a_2.b(
                    e_2.d(modifier, 1.0f),
                    Theme.colors(composerImpl).surface(),
                    Theme.shapes(composerImpl).large
                )
                val listPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(top, start, composerImpl, 0)
                val listKeyHash = composerImpl.compoundKeyHash.hashCode()
                val listLocalMap: CompositionContext = composerImpl.currentLocals()
                val listMaterialized = ModifierMaterializer.materialize(composerImpl, listModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, listPolicy, setMeasurePolicy)
                ArgsBuilder.set(composerImpl, listLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
                    KeyHashes.applyCompositeKeyHash(listKeyHash, composerImpl, listKeyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, listMaterialized, setModifier)
                composerImpl.startReplaceGroup(965517151)
                modelUi.entries.forEachIndexed { index, value ->
                    val entry = value as GroupEntry
                    composerImpl.startReplaceGroup(965518733)
                    // a thin divider between entries
                    if (index > 0) {
                        val dividerModifier = e_2.d(e_2.f(modifier, 0.5f), 1.0f)
                        val dimensLocal: CompositionLocal = DimensLocal.local
                        Spacers.spacer(
                            composerImpl,
                            androidx.compose.foundation.a_2.b(
                                d_2.i(
                                    dividerModifier, (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 0.0f,
                                    (composerImpl.consume(dimensLocal) as Dimens).verticalPadding, 0.0f, 10
                                ),
                                ColorOps.copyWithAlpha(0.1f, (composerImpl.consume(ColorsLocal.local) as AppColors).onBackground()),
                                RectangleShapes.rectangle
                            )
                        )
                    }
                    composerImpl.end(false)
                    // onItemClicked is slot 2 here and in groupEntryRow, so its bits (0x380) pass
                    // unshifted. 6 fills modifier's slot, and the entry slot stays 0 so
                    // groupEntryRow compares the entry itself.
                    groupEntryRow(modifier, entry, onItemClicked, composerImpl, (dirty2 and 0x380) or 6)
                }
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = GroupSectionRestarter(modelUi, onItemClicked, changed)
            }
        }
