/*
 * Implements three composable bodies behind one Function3, picked by tag, each reading its inputs
 * from the four untyped constructor fields. Tag 0 builds a cursor modifier. It remembers a
 * CursorBlinkState keyed on the blink composition local. When the window and input state are
 * focused, the selection is collapsed and the brush is set, it starts a blink effect and wraps the
 * receiver with a remembered draw lambda. Tag 1 lays out a sheet with an image, title, message and
 * a full-width primary button, and any other tag forwards the fields to
 * AnimatedContentHost.content.
 */
package app.compose.content

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2
import app.compose.animation.VisibilityScope
import app.compose.brush.SolidBrush
import app.compose.cursor.CursorBlinkState
import app.compose.drawing.CursorDrawLambda
import app.compose.layout.SheetContentScope
import app.compose.material.BottomSheetState
import app.compose.platform.CompositionLocals
import app.compose.platform.WindowStateImpl
import app.compose.runtime.RuntimeHelpers
import app.compose.text.TextSelectionRange
import app.compose.text.input.TextFieldContent
import app.compose.text.style.TextAlignment
import app.ui.button.ButtonComposables
import app.ui.content.AnimatedContentHost
import app.ui.host.SheetHost
import app.ui.image.ImageContent
import app.ui.kit.UiKit
import app.ui.sheet.SheetButtonLambda
import app.ui.text.TextResource
import app.uikit.theme.Dimens
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.uikit.theme.Typography

/**
 * Each tag expects different runtime types in field0 through field3, and pairing a tag with the
 * wrong fields fails with ClassCastException at the first cast.
 */
class ComposableBlock(
    val field0: Any?,
    val field1: Any?,
    val field2: Any?,
    val field3: Any?,
    val tag: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?
    ): Any? {
        when (tag) {
            0 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                // This outer replaceable group is closed just before the return, so it wraps
                // whichever branch runs.
                composer.startReplaceableGroup(-84507373)
                val blinkEnabled = composer.consume(CompositionLocals.cursorBlinkEnabled) as Boolean
                val blinkChanged = composer.changed(blinkEnabled)
                // The CursorBlinkState is recreated only when the consumed blink flag changes;
                // otherwise the remembered instance survives recomposition.
                var blinkState = composer.rememberedValue()
                if (blinkChanged || blinkState === Composer.Empty) {
                    blinkState = CursorBlinkState(blinkEnabled)
                    composer.updateRememberedValue(blinkState)
                }
                blinkState as CursorBlinkState
                val brush = field0 as SolidBrush
                // A brush whose value equals 16 counts as unspecified and yields 0, which blocks
                // the cursor branch.
                val brushSpecified = if (brush.value == 16L) 0 else 1
                val result: Modifier
                val windowFocused = ((composer.consume(CompositionLocals.windowInfo) as WindowStateImpl)
                    .focusedState as MutableState<*>).value as Boolean
                val state = field1 as InputFieldState
                val value = field2 as TextFieldContent
                // All four checks must pass; for example a selection from 3 to 7 is not collapsed,
                // so the empty-modifier branch runs even with focus.
                if (windowFocused && state.hasFocus() &&
                    TextSelectionRange.isCollapsed(value.selection) && brushSpecified != 0
                ) {
                    composer.startReplaceableGroup(-707487962)
                    val selection = TextSelectionRange(value.selection)
                    val blinkStateChanged = composer.changedInstance(blinkState)
                    var blinkEffect = composer.rememberedValue()
                    if (blinkStateChanged || blinkEffect === Composer.Empty) {
                        blinkEffect = CursorBlinkEffect(blinkState, null)
                        composer.updateRememberedValue(blinkEffect)
                    }
                    // Text and selection are handed over together with the remembered effect
                    // lambda.
                    RuntimeHelpers.launchedEffect(value.text, selection, blinkEffect as Function2<*, *, *>, composer)
                    // Non-short-circuit or makes every changed and changedInstance call run on
                    // each pass, keeping their slots in a fixed order.
                    val drawInputsChanged = composer.changedInstance(blinkState) or
                        composer.changedInstance(field3 as OffsetTranslator) or
                        composer.changed(value) or
                        composer.changedInstance(state) or
                        composer.changed(brush)
                    var drawCursor = composer.rememberedValue()
                    // The draw lambda is rebuilt only when the blink state, translator, field
                    // value, input state or brush differs from the last composition.
                    if (drawInputsChanged || drawCursor === Composer.Empty) {
                        val drawLambda = CursorDrawLambda(blinkState, field3 as OffsetTranslator, value, state, brush, 1)
                        composer.updateRememberedValue(drawLambda)
                        drawCursor = drawLambda
                    }
                    result = a_2.c(modifier, drawCursor as Function1<*, *>)
                    composer.endReplaceableGroup()
                } else {
                    // A separate empty group with its own key keeps this branch's slots apart from
                    // the cursor branch, so switching branches drops the other branch's remembered
                    // values.
                    composer.startReplaceableGroup(-705473241)
                    composer.endReplaceableGroup()
                    // Returns the empty Modifier, not the receiver passed in arg1.
                    result = Modifier
                }
                composer.endReplaceableGroup()
                return result
            }
            1 -> {
                arg1 as SheetContentScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer is
                // skipping; for example changed = 0x10 skips, while 0x11 or 0x00 recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val imageModifier = d_2.i(modifier, 0f, 36f, 0f, 23f, 5)
                    ImageContent.image(UiKit.loadPainter(2131231142, 0, composer), imageModifier, null, null, 0f, null, composer, 432, 120)
                    val titleModifier = d_2.i(modifier, 0f, 0f, 0f, (composer.consume(LocalSpacing) as Dimens).margin8, 7)
                    val titleStyle = (composer.consume(LocalTypography) as Typography).title
                    UiKit.styledText(TextResource(2131951677), titleModifier, 0L, TextAlignment(3), 0, false, 0, 0, null, titleStyle, arrayOf<Any>(),
                        composer, 0, 0, 1012)
                    val messageModifier = d_2.i(modifier, 0f, 0f, 0f, 32f, 7)
                    val messageStyle = (composer.consume(LocalTypography) as Typography).body
                    UiKit.styledText(TextResource(2131951676), messageModifier, 0L, TextAlignment(3), 0, false, 0, 0, null, messageStyle, arrayOf<Any>(),
                        composer, 48, 0, 1012)
                    val buttonModifier = d_2.i(e_2.d(modifier, 1.0f), 0f, 0f, 0f, 42f, 7)
                    val icon: Int? = 2131231124
                    val label = TextResource(2131951753)
                    // This group holds the remembered click lambda and its four change checks.
                    composer.startReplaceableGroup(-1224400529)
                    val onConfirm = field0 as Function0<*>
                    val confirmChanged = composer.changed(onConfirm)
                    val sheetState = field1 as BottomSheetState
                    // Checks are combined with or rather than ||, so all four run and occupy their
                    // slots on every pass.
                    val stateChanged = confirmChanged or composer.changed(sheetState)
                    val host = field2 as SheetHost
                    val hostChanged = stateChanged or composer.changedInstance(host)
                    val onDismiss = field3 as Function0<*>
                    val anyChanged = composer.changed(onDismiss) or hostChanged
                    var onClick = composer.rememberedValue()
                    // A new SheetButtonLambda is built when the confirm callback, sheet state,
                    // host or dismiss callback changed, or when nothing was remembered yet.
                    if (anyChanged || onClick === Composer.Empty) {
                        val clickLambda = SheetButtonLambda(onConfirm, sheetState, host, onDismiss, 1)
                        composer.updateRememberedValue(clickLambda)
                        onClick = clickLambda
                    }
                    composer.endReplaceableGroup()
                    ButtonComposables.primaryButton(buttonModifier, false, icon, label, null, 0L, 0.0f, null, false, null,
                        onClick as Function0<*>, composer, 6, 0, 1010)
                }
                return Unit
            }
            else -> {
                arg1 as VisibilityScope
                val composer = arg2 as Composer
                (arg3 as Number).toInt()
                val onFirst = field2 as Function0<*>
                val onSecond = field3 as Function0<*>
                // Forwards the State in field0 and the callbacks in field1 to field3, with change
                // flags 0.
                AnimatedContentHost.content(field0 as State<*>, field1 as Function0<*>, onFirst, onSecond, composer, 0)
                return Unit
            }
        }
    }
}
