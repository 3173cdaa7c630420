@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import checks.Preconditions
import clicks.ItemClickAction
import clipping.Clips
import common.SharedUi
import app.ui.AsyncImages
import graphics.ColorOps
import groups.GroupEntry
import imagecallbacks.ImageCallback
import imageloader.ImageLoader
import imagelocals.ImageLoaderLocal
import images.ImageComposables
import keyhash.KeyHashes
import layout.Arrangements
import app.di2.LayoutFactory
import layout.MeasurePolicy
import app.compose.lambdas.ContentScale
import measure.ContentScales
import modifiers.ModifierMaterializer
import app.layout.NodeFactory
import app.layout.NodeSetter
import node.NodeSetters
import resources.UiResources
import rows.RowRestarter
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.DisposableRef
import runtime.EmptySlot
import theme.Theme
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment
import uitext.ResourceText

        fun groupEntryRow(modifier: Modifier, entry: GroupEntry, onItemClicked: (GroupEntry) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1759325863)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // When bit 0x40 is clear the entry is compared with changed(). When it is set,
                // changedInstance() is used instead.
                val entryChanged = if ((changed and 0x40) == 0) composerImpl.changed(entry) else composerImpl.changedInstance(entry)
                dirty = dirty or (if (entryChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onItemClicked)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceGroup(-1633490746)
                val callbackChanged = if ((dirty and 0x380) == 256) 1 else 0
                // The click action is rebuilt when the entry slot reports 0x20 ("changed") or, in
                // identity mode, the instance differs. It is also rebuilt when onItemClicked's
                // slot reports 0x100.
                val invalid = (if ((dirty and 0x70) != 32 && ((dirty and 0x40) == 0 || !composerImpl.changedInstance(entry))) 0 else 1) or
                    callbackChanged
                var remembered = composerImpl.rememberedValue()
                val empty: EmptySlot = ComposerDefaults.empty
                if (invalid != 0 || remembered === empty) {
                    remembered = ItemClickAction(onItemClicked, entry, 25)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.end(false)
                val clickable = androidx.compose.foundation.a_2.e(modifier, false, null, onClick, 15)
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, clickable)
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
                val imageModifier = Clips.clip(
                    androidx.compose.foundation.layout.a_2.a(
                        e_2.k(
                            d_2.h(
                                d_2.i(companion, Theme.dimens(composerImpl).iconStartPadding, 0.0f, 0.0f, 0.0f, 14),
                                0.0f, Theme.dimens(composerImpl).iconSpacing, 1
                            ), 20f
                        )
                    ),
                    Theme.shapes(composerImpl).small
                )
                val contentScale: ContentScale = ContentScales.standard
                val imageLoader = composerImpl.consume(ImageLoaderLocal.local) as ImageLoader
                val image: SharedUi = entry.image
                val placeholder: Int? = 2131231159
                composerImpl.startReplaceGroup(1849434622)
                var rememberedCallback = composerImpl.rememberedValue()
                if (rememberedCallback === empty) {
                    // Created once per position and kept for the life of the composition, because
                    // nothing invalidates it.
                    rememberedCallback = ImageCallback(6)
                    composerImpl.updateRememberedValue(rememberedCallback)
                }
                val onState = rememberedCallback as Function1<Any?, Unit>
                composerImpl.end(false)
                AsyncImages.asyncImage(imageModifier, contentScale, placeholder, image, imageLoader, onState, composerImpl, 12582960, 24)
                if ((if (1.0f > 0.0) 1 else 0) == 0) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val textModifier = d_2.h(
                    d_2.i(LayoutWeightElement(1.0f, true), Theme.dimens(composerImpl).textSpacing, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val textStyle = Theme.typography(composerImpl).bodyLarge
                val formatArgs = arrayOf<Any>()
                UiResources.text(entry.text, textModifier, 0L, null, 0, false, 0, 0, null, textStyle, formatArgs, composerImpl, 0, 0, 1020)
                val labelModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).textStartPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val labelStyle = Theme.typography(composerImpl).labelSmall
                val labelColor = ColorOps.copyWithAlpha(0.5f, Theme.colors(composerImpl).onBackground())
                UiResources.text(
                    ResourceText(2131952258), labelModifier, labelColor, null, 0, false, 0, 0, null, labelStyle, arrayOf<Any>(),
                    composerImpl, 0, 0, 1016
                )
                val arrowModifier = d_2.h(
                    d_2.i(companion, 0.0f, 0.0f, Theme.dimens(composerImpl).iconSpacing, 0.0f, 11),
                    0.0f, Theme.dimens(composerImpl).iconSpacing, 1
                )
                ImageComposables.image(UiResources.painter(2131231012, 0, composerImpl), arrowModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = RowRestarter(changed, 14, modifier, entry, onItemClicked)
            }
        }
