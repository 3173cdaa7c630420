/*
 * Supplies one composable body per kind, 0 to 12, plus a fallback for any other kind, all behind a
 * single Lambda3. Each body casts the receiver and the untyped block, composer and changed
 * arguments to the types it needs. Kinds 0, 6, 7 and 10 run inside a replaceable group, remember
 * or animate values through the composer, and return a value (a remembered lambda or a Modifier2).
 * The other kinds emit UI and return Unit. Most emitting bodies read the changed bitmask and skip
 * to the group end when nothing they read has changed. Theme values come from composition locals
 * consumed on every run.
 */
package app.di2

import android.app.RemoteAction
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import app.animation.AnimatedProperty
import app.animation.AnimatedValueKt
import app.banner2.BuiltinTrack
import app.banner2.TrackCreated
import app.callbacks.LazySet
import app.cards.TrackViews
import app.composable.ComposableLambdaKt
import app.cover.ContentLambda
import app.config.RemoteConfig
import app.di4.ComposerEmpty
import app.di4.ComposerImpl
import app.di4.MutableState
import app.di4.MutableState2
import app.di4.RuntimeHelpers
import app.di7.AnnotatedSpanStyle
import app.di7.SpanRange
import app.di7.TextBuilder
import app.dialog.DialogText
import app.draw.ClipModifiers
import app.emit.ValueHelpers
import app.entries.ContentInfoEntry
import app.entries.EntryRows
import app.graphics.ColorOps
import app.icons.IconContent
import app.icons.IconRenderer
import app.image.ContentImageItem
import app.imageload.PlaceholderProvider
import app.ui.AsyncImages
import app.lambda.Lambda3
import app.layout.ContentScales
import app.location.LocationItem
import app.modifiers.ModifierUtils
import app.motion.MotionTokens
import app.motionspec.MotionSpecs
import app.placeholder.PlaceholderContentProviderKt
import app.platform.CompositionLocalsKt
import app.player2.PlayerControllerUi
import app.reflect.TaskRunner
import app.search.TextInfo
import app.selection.MagnifierDefaults
import app.selection.MagnifierSizeUpdater
import app.selection.SelectionManager
import app.selection.TextFieldState
import app.support2.CommonUtils
import app.ui.EmptyModifier
import app.ui.Modifier2
import app.uikit.theme.ColorSchemeKt
import app.uikit.theme.ColorTokensKey
import app.uikit.theme.Colors
import app.uikit.theme.Dimens
import app.uikit.theme.LocalSpacingKt
import app.uikit.theme.Shapes
import app.uikit.theme.ShapesKt
import app.uikit.theme.Typography
import app.unit.DensityScope
import app.unit.IntOffsetHolder
import unnamed.ComposeLambdaItem

class ComposeContentLambda(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
) : Lambda3 {
    /**
     * block is used only by kinds 3, 6, 7, 9, 10 and 12, as a color, modifier, entry or string;
     * the other kinds ignore it. A receiver of the wrong type for the kind fails with a
     * ClassCastException.
     */
    override fun invoke(block: Any?, composer: Any?, changed: Any?): Any {
        val iconRenderer = IconRenderer.DEFAULT
        val emptyMarker = ComposerEmpty.INSTANCE
        val emptyModifier = EmptyModifier.DEFAULT
        when (kind) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(788931215)
                val contentInfo = receiver as ContentInfo
                val infoChanged = composerImpl.changed(contentInfo)
                var remembered = composerImpl.rememberedValue()
                // The lambda is rebuilt only on first composition, when the slot still holds
                // emptyMarker, or when contentInfo reports changed. Otherwise the same
                // ContentInfoLambda instance is returned, so callers get a stable identity across
                // passes.
                if (infoChanged || remembered === emptyMarker) {
                    remembered = ContentInfoLambda(contentInfo)
                    composerImpl.updateRememberedValue(remembered)
                }
                val infoLambda = remembered as ContentInfoLambda
                composerImpl.end(false)
                return infoLambda
            }
            1 -> {
                val dirty = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // (dirty and 0x11) == 16 holds only when bit 4 is set and bit 0 is clear: 16 and
                // 48 pass, 17 does not. Emission is skipped only then, and only if the composer is
                // skipping.
                if ((dirty and 0x11) == 16 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val fillWidth = SizeKt.fillMaxWidth(emptyModifier, 1.0f)
                    val spacingLocal = LocalSpacingKt.LocalSpacing
                    // The text fills the width with horizontal contentPadding from LocalSpacing
                    // and is drawn in the body style with an empty argument array.
                    val padded = PaddingKt.symmetricPadding(fillWidth, (composerImpl.consume(spacingLocal) as Dimens).contentPadding, 0.0f, 2)
                    CommonUtils.formattedText((receiver as RemoteConfig).message, padded, 0L, null, 0, false, 0, 0, null,
                        (composerImpl.consume(ColorTokensKey.localTypography) as Typography).bodyStyle,
                        arrayOf<Any>(), composerImpl, 0, 0, 1020)
                }
                return Unit
            }
            2 -> {
                // There is no changed check in this branch, so placeChild-style skipping does not
                // apply: the location row is called on every run of this lambda, with 54 as its
                // flags.
                TaskRunner.onLocationClick(SizeKt.FillWholeMaxSize, receiver as LocationItem, composer as ComposerImpl, 54)
                return Unit
            }
            3 -> {
                val color = (block as ColorOps).value
                val composerImpl = composer as ComposerImpl
                var dirty = (changed as Number).toInt()
                // If bits 1 to 2 (mask 6) are empty, color is compared here: a changed color adds
                // 4 and an unchanged one adds 2. The body is then skipped only when (dirty and
                // 0x13) is 18, meaning unchanged (2), bit 4 (16) and bit 0 clear. Dirty 20, a
                // changed color, runs.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composerImpl.changed(color)) 4 else 2
                }
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // (dirty shl 3) and 0x70 moves this lambda's color bits 1 to 3 into bits 4 to
                    // 6, where tintedIcon expects the flags for its second parameter. For example,
                    // dirty 4 becomes 32 (0x20).
                    IconContent.tintedIcon((receiver as ContentImageItem).icon, color, composerImpl, (dirty shl 3) and 0x70)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val dirty = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    // The drawable is never compared, so a different drawable is picked up only
                    // through a different instance of this lambda. 48 is passed as the callee's
                    // flags.
                    iconRenderer.drawableIcon(receiver as Drawable, composerImpl, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val dirty = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    iconRenderer.remoteIcon((receiver as RemoteAction).icon, composerImpl, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Builds a Modifier2 from three remembered values, read in this fixed order on
                // every pass: a size state, a center provider keyed on the TextFieldState
                // instance, and a MagnifierSizeUpdater keyed on density.
                val modifier = block as Modifier2
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-1914520728)
                val density = composerImpl.consume(CompositionLocalsKt.LocalDensity) as DensityScope
                // This state is created once per position and is never re-keyed, so a value
                // written into it survives recomposition. The provider and the updater below both
                // hold this same state.
                var sizeState = composerImpl.rememberedValue()
                if (sizeState === emptyMarker) {
                    sizeState = RuntimeHelpers.mutableStateOf(IntOffsetHolder(0L))
                    composerImpl.updateRememberedValue(sizeState)
                }
                val mutableState = sizeState as MutableState2
                val textFieldState = receiver as TextFieldState
                val stateChanged = composerImpl.changedInstance(textFieldState)
                var centerProvider = composerImpl.rememberedValue()
                if (stateChanged || centerProvider === emptyMarker) {
                    // LazySet is rebuilt only when changedInstance reports a different
                    // TextFieldState. Its third argument is 9 here and 11 in kind 7.
                    centerProvider = LazySet(textFieldState, mutableState, 9)
                    composerImpl.updateRememberedValue(centerProvider)
                }
                val setValueFunc = centerProvider as Function0<*>
                val densityChanged = composerImpl.changed(density)
                var sizeUpdater = composerImpl.rememberedValue()
                if (densityChanged || sizeUpdater === emptyMarker) {
                    // The updater is recreated whenever density reports changed, so it never keeps
                    // an outdated DensityScope.
                    sizeUpdater = MagnifierSizeUpdater(density, mutableState, 0)
                    composerImpl.updateRememberedValue(sizeUpdater)
                }
                val sizeFunc = sizeUpdater as Function1<*, *>
                val springSpec = MagnifierDefaults.springSpec
                // The result is the incoming modifier chained through ModifierUtils.then with a
                // ContentLambda over the two remembered functions. end(false) must follow to close
                // the group opened at the start of this branch.
                val result = ModifierUtils.then(modifier, ContentLambda(setValueFunc, sizeFunc))
                composerImpl.end(false)
                return result
            }
            7 -> {
                // Follows the same structure as kind 6, but the center provider is keyed on a
                // SelectionManager and the trailing arguments are 11 and 2 instead of 9 and 0.
                val modifier = block as Modifier2
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1980580247)
                val density = composerImpl.consume(CompositionLocalsKt.LocalDensity) as DensityScope
                var sizeState = composerImpl.rememberedValue()
                if (sizeState === emptyMarker) {
                    sizeState = RuntimeHelpers.mutableStateOf(IntOffsetHolder(0L))
                    composerImpl.updateRememberedValue(sizeState)
                }
                val mutableState2 = sizeState as MutableState2
                val selectionManager = receiver as SelectionManager
                val managerChanged = composerImpl.changedInstance(selectionManager)
                var centerProvider = composerImpl.rememberedValue()
                if (managerChanged || centerProvider === emptyMarker) {
                    centerProvider = LazySet(selectionManager, mutableState2, 11)
                    composerImpl.updateRememberedValue(centerProvider)
                }
                val setValueFunc = centerProvider as Function0<*>
                val densityChanged = composerImpl.changed(density)
                var sizeUpdater = composerImpl.rememberedValue()
                if (densityChanged || sizeUpdater === emptyMarker) {
                    sizeUpdater = MagnifierSizeUpdater(density, mutableState2, 2)
                    composerImpl.updateRememberedValue(sizeUpdater)
                }
                val sizeFunc = sizeUpdater as Function1<*, *>
                val springSpec = MagnifierDefaults.springSpec
                val result = ModifierUtils.then(modifier, ContentLambda(setValueFunc, sizeFunc))
                composerImpl.end(false)
                return result
            }
            8 -> {
                val dirty = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((dirty and 0x11) == 16 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val trackCreated = receiver as TrackCreated
                    // Only two values are handled: a TrackCreated.Preview, or exactly
                    // BuiltinTrack.DEFAULT. Any other value throws from noBranchMatched. Each card
                    // gets its own replaceable group with a distinct key.
                    if (trackCreated is TrackCreated.Preview) {
                        composerImpl.startReplaceableGroup(351205080)
                        TrackViews.previewCard(trackCreated, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        if (trackCreated != BuiltinTrack.DEFAULT) {
                            throw ValueHelpers.noBranchMatched(351202937, composerImpl, false)
                        }
                        composerImpl.startReplaceableGroup(351207573)
                        TrackViews.builtinCard(composerImpl, 0)
                        composerImpl.end(false)
                    }
                }
                return Unit
            }
            9 -> {
                val contentFor = block as ContentInfoEntry
                val composerImpl = composer as ComposerImpl
                var dirty = (changed as Number).toInt()
                if ((dirty and 6) == 0) {
                    // Bit 8 chooses the comparison: when it is clear, changed is used; when it is
                    // set, changedInstance is used. Either result then adds 4 or 2, as in kind 3.
                    val entryChanged = if ((dirty and 8) == 0) composerImpl.changed(contentFor) else composerImpl.changedInstance(contentFor)
                    dirty = dirty or if (entryChanged) 4 else 2
                }
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // The receiver string becomes the row content through a composableLambda.
                    // (dirty and 0xe) forwards the entry's bits 1 to 3, and 0x30000000 is OR-ed on
                    // as fixed flags.
                    EntryRows.entryRow(contentFor, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f,
                        ComposableLambdaKt.composableLambda(-999924215, ComposeLambdaItem(receiver as String, 1), composerImpl),
                        composerImpl, (dirty and 0xe) or 0x30000000)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val modifier = block as Modifier2
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-1498516085)
                // Scale animates between 0.8 and 1.0 with the FastSpatial spec, and alpha between
                // 0 and 1 with the FastEffects spec. Both animations are driven by the same
                // transition: the start comes from its current state and the target from
                // targetState. For example, current false and target true animates scale from 0.8
                // to 1.0 and alpha from 0 to 1.
                val scaleSpec = MotionSpecs.specFor(MotionTokens.FastSpatial, composerImpl)
                val alphaSpec = MotionSpecs.specFor(MotionTokens.FastEffects, composerImpl)
                val transition = receiver as AnimatedProperty
                val currentVisible = transition.transitionState.currentValue() as Boolean
                // These open-and-close groups are emitted on every pass, even around a single
                // expression, so the group structure stays the same from pass to pass.
                composerImpl.startReplaceableGroup(-1553362193)
                val initialScale = if (currentVisible) 1.0f else 0.8f
                composerImpl.end(false)
                val targetState = transition.targetState as MutableState
                val targetVisible = targetState.value as Boolean
                composerImpl.startReplaceableGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composerImpl.end(false)
                transition.isSeeking()
                composerImpl.startReplaceableGroup(386845748)
                composerImpl.end(false)
                val scale = AnimatedValueKt.animateValue(transition, initialScale, targetScale, scaleSpec, composerImpl)
                val currentShown = transition.transitionState.currentValue() as Boolean
                composerImpl.startReplaceableGroup(2073045083)
                val initialAlpha = if (currentShown) 1.0f else 0.0f
                composerImpl.end(false)
                val targetShown = targetState.value as Boolean
                composerImpl.startReplaceableGroup(2073045083)
                val targetAlpha = if (!targetShown) 0.0f else 1.0f
                composerImpl.end(false)
                transition.isSeeking()
                composerImpl.startReplaceableGroup(-281714272)
                composerImpl.end(false)
                val alpha = AnimatedValueKt.animateValue(transition, initialAlpha, targetAlpha, alphaSpec, composerImpl)
                // The one scale value is passed for both axes, so the layer shrinks and grows
                // uniformly.
                val result = GraphicsLayerModifierKt.graphicsLayer(modifier, (scale.value as Number).toFloat(),
                    (scale.value as Number).toFloat(), (alpha.value as Number).toFloat(), 0.0f, null, 131064)
                composerImpl.end(false)
                return result
            }
            11 -> {
                val dirty = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((dirty and 0x11) == 16 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val spacingLocal = LocalSpacingKt.LocalSpacing
                    // The modifier is built from the inside out: horizontal listItemPadding, then
                    // full width, then window insets padding, then a clip to the theme's
                    // itemShape. The image loads imageModel into that area with the default
                    // content scale and the local placeholder.
                    val itemModifier = ClipModifiers.clip(
                        WindowInsetsPadding.insetsPadding(
                            SizeKt.fillMaxWidth(
                                PaddingKt.symmetricPadding(emptyModifier, (composerImpl.consume(spacingLocal) as Dimens).listItemPadding, 0.0f, 2),
                                1.0f
                            )
                        ),
                        (composerImpl.consume(ShapesKt.LocalShapes) as Shapes).itemShape
                    )
                    val contentScale = ContentScales.defaultScale
                    val placeholder = composerImpl.consume(PlaceholderContentProviderKt.LocalPlaceholder) as PlaceholderProvider
                    AsyncImages.asyncImage(itemModifier, contentScale, null, (receiver as PlayerControllerUi).imageModel, placeholder, null, composerImpl, 48, 156)
                }
                return Unit
            }
            12 -> {
                val rowContent = block as String
                val composerImpl = composer as ComposerImpl
                val dirty = (changed as Number).toInt()
                // Applies the same 4-or-2 check as kind 3, this time to the row string. The body
                // is skipped only when (checkedDirty and 0x13) is 18 and the composer is skipping.
                val checkedDirty = if ((dirty and 6) == 0) dirty or (if (composerImpl.changed(rowContent)) 4 else 2) else dirty
                if ((checkedDirty and 0x13) == 18 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The minimum width is 74 and the upper bound is NaN. A start padding of
                    // sectionSpacing and horizontal contentPadding are added on top.
                    val sized = SizeKt.widthIn(emptyModifier, 74, Float.NaN)
                    val spacingLocal = LocalSpacingKt.LocalSpacing
                    val padded = PaddingKt.symmetricPadding(
                        PaddingKt.sidePadding(sized, 0.0f, (composerImpl.consume(spacingLocal) as Dimens).sectionSpacing, 0.0f, 0.0f, 13),
                        (composerImpl.consume(spacingLocal) as Dimens).contentPadding, 0.0f, 2
                    )
                    val labelStyle = (composerImpl.consume(ColorTokensKey.localTypography) as Typography).labelStyle
                    val query = (receiver as TextInfo).query
                    composerImpl.startReplaceableGroup(-1805679186)
                    val accentColor = (composerImpl.consume(ColorSchemeKt.LocalColors) as Colors).accent()
                    val builder = TextBuilder()
                    // the matched prefix (query plus one separator char) is highlighted
                    val prefix = rowContent.substring(0, query.length + 1)
                    val buffer = builder.text
                    buffer.append(prefix)
                    // rowContent must be at least query.length + 1 characters long, or substring
                    // throws. For example, query "ab" and row "ab:cd" give the prefix "ab:" and
                    // the rest "cd".
                    val spStyle = AnnotatedSpanStyle(accentColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, 65534)
                    // The span is opened with buffer.length taken after the prefix has been
                    // appended, and builder.pop(index) closes it after the rest is appended. The
                    // finally block pops the span even if the second substring throws.
                    val range = SpanRange(spStyle, buffer.length, 0, 12)
                    val spanStyles = builder.spanStyles
                    spanStyles.add(range)
                    builder.styleStack.add(range)
                    val index = spanStyles.size - 1
                    try {
                        val rest = rowContent.substring(query.length + 1, rowContent.length)
                        buffer.append(rest)
                    } finally {
                        builder.pop(index)
                    }
                    val annotatedText = builder.toAnnotatedText()
                    composerImpl.end(false)
                    // The styled text is drawn in the theme's label style inside the padded,
                    // width-limited modifier.
                    TrackViews.highlightedText(annotatedText, padded, 0L, null, 0, false, 3, 0, labelStyle, null, composerImpl, 12582912, 1404)
                }
                return Unit
            }
            else -> {
                // Matches kind 1 exactly, except that the text comes from DialogText.text().
                val dirty = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((dirty and 0x11) == 16 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val fillWidth = SizeKt.fillMaxWidth(emptyModifier, 1.0f)
                    val spacingLocal = LocalSpacingKt.LocalSpacing
                    val padded = PaddingKt.symmetricPadding(fillWidth, (composerImpl.consume(spacingLocal) as Dimens).contentPadding, 0.0f, 2)
                    CommonUtils.formattedText((receiver as DialogText).text(), padded, 0L, null, 0, false, 0, 0, null,
                        (composerImpl.consume(ColorTokensKey.localTypography) as Typography).bodyStyle,
                        arrayOf<Any>(), composerImpl, 0, 0, 1020)
                }
                return Unit
            }
        }
    }
}
