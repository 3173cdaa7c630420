/*
 * Bundles six unrelated single-argument callbacks into one Function1, where `kind` picks the
 * branch of invoke and `owner`, `second` and `third` hold that branch's captured values, cast to
 * the types the branch expects. The branches end a drag with a capped fling velocity, dispatch a
 * drag scope to two listener lists, re-anchor a payload, draw highlighted text, register
 * navigation and presenter entries, and clamp a running animation. No state is shared between
 * branches. A capture of the wrong type fails at its cast, and any kind above 5 runs the animation
 * branch.
 */
package app.dispatch

import app.animation.core.AnimatableValue
import app.animation.core.AnimationHolder
import app.animation.core.AnimationRun
import app.animation.core.AnimationUtils
import app.checks.CheckUtils
import app.compose.content.IntWriter
import app.compose.content.TextContent
import app.compose.lambdas.DragDispatchScope
import app.compose.text.EditorValue
import app.di2.NavDisposable
import app.di7.ParagraphSetPainter
import app.di7.TextRangeUtils
import app.drawing.CanvasScope
import app.drawing.FillStyle
import app.extras.Extras
import app.gestures.DragListener
import app.input.InputNode
import app.input.PointerSample
import app.layout.VelocityOps
import app.markers.Marker
import app.navhost.NavigationHost
import app.navigation.RouteResolver
import app.nodes.NodeUtils
import app.payload.Payload
import app.payload.PayloadLeaf
import app.payload.PayloadNode
import app.runtime.EffectScope
import app.runtime.MutableState2
import app.runtime.ObservableState
import app.saveable.ContentPresenter
import app.saveable.PresenterRegistry
import app.saveable.PresenterValue
import app.shapes.RectFactory
import app.support2.CommonUtils
import app.text.BrushPainter
import app.textstyle.ThemeColors
import app.textstyle.UnspecifiedForeground
import app.ui.support.ColorOps
import app.ui.support.DrawCanvas
import app.ui.support.ShadowStyle
import app.velocity.RenderBuffers
import kotlin.jvm.internal.Ref

class CallbackRunner(val owner: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Builds the listener-dispatch variant by fixing kind to 1; the Boolean parameter is not
     * passed on.
     */
    constructor(
        owner: MutableState2,
        second: ArrayList<DragListener>,
        third: List<DragListener>,
        flag: Boolean,
    ) : this(owner, second, third, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Ends a drag. It records the last sample, computes a velocity capped by the
                // layout node's touch maximum, clears the buffers and sends a DragStoppedEvent if
                // a channel exists.
                val target = owner as RenderBuffers
                val arg = second as InputNode
                val state = third as BuiltinSerializers
                val down = p1 as PointerSample

                // The final sample goes into the buffers before their velocity is calculated
                // below.
                CommonUtils.updateRenderBuffers(target, down, 0L)
                val maxTouchVelocity = NodeUtils.requireLayoutNode(arg).touchConfig.maxVelocity()
                // The same scalar limit is used for both axes, so a maximum of 8000 gives the
                // vector (8000, 8000).
                val maxTouchVelocityVector = CommonUtils.packFloats(maxTouchVelocity, maxTouchVelocity)
                // The negated greater-than checks make a zero, negative or NaN limit on either
                // axis report a failure.
                if (!(VelocityOps.x(maxTouchVelocityVector) > 0f) || !(VelocityOps.y(maxTouchVelocityVector) > 0f)) {
                    CheckUtils.fail(
                        "maximumVelocity should be a positive value. You specified=" + VelocityOps.asString(maxTouchVelocityVector)
                    )
                }
                // Each axis buffer calculates its velocity against its own axis limit.
                val maximumVelocity = CommonUtils.packFloats(
                    target.xBuffer.calculate(VelocityOps.x(maxTouchVelocityVector)),
                    target.yBuffer.calculate(VelocityOps.y(maxTouchVelocityVector)),
                )

                // The sample arrays, write indices and last position are cleared only after the
                // calculation, which still needed them, so the next gesture starts empty.
                target.xBuffer.samples.fill(null)
                target.xBuffer.index = 0
                target.yBuffer.samples.fill(null)
                target.yBuffer.index = 0
                target.lastPosition = 0L

                // When no channel has been created yet, the safe call skips sending and the
                // velocity is discarded.
                val ch = state.channel
                ch?.send(
                    DragStoppedEvent(
                        CommonUtils.packFloats(
                            if (VelocityOps.x(maximumVelocity).isNaN()) {
                                0f
                            } else {
                                VelocityOps.x(maximumVelocity)
                            },
                            if (VelocityOps.y(maximumVelocity).isNaN()) {
                                0f
                            } else {
                                VelocityOps.y(maximumVelocity)
                            }
                        )
                    )
                )
                return Unit
            }
            1 -> {
                // Marks the scope active while each global listener and then each local listener
                // receives it, in list order. Each range is fixed from the list size when its loop
                // starts, so listeners appended during dispatch are not reached.
                val scope = p1 as DragDispatchScope
                val globals = second as ArrayList<DragListener>
                val locals = third as List<DragListener>

                scope.active = true
                for (j in 0 until globals.size) {
                    globals[j].dispatch(scope)
                }
                for (j in 0 until locals.size) {
                    locals[j].dispatch(scope)
                }
                scope.active = false
                (owner as MutableState2).value

                return Unit
            }
            2 -> {
                // A leaf is rebuilt around the first capture. A node whose source value is a
                // Marker takes the second capture, and any other node takes the third. A null
                // capture, or any other payload type, returns the payload unchanged.
                var payload = p1 as Payload
                val endpoint = owner as Extras?
                val point = second as Extras?
                val crossing = third as Extras?

                payload = when (payload) {
                    is PayloadLeaf ->
                        endpoint?.let { trimmingParent -> PayloadLeaf(trimmingParent) } ?: payload

                    is PayloadNode ->
                        if (payload.source().value() is Marker) {
                            point?.let { startPoint -> PayloadNode.copyWith(payload, startPoint) } ?: payload
                        } else {
                            crossing?.let { endPoint -> PayloadNode.copyWith(payload, endPoint) } ?: payload
                        }

                    else -> payload
                }
                return payload
            }
            3 -> {
                // Paints at most one highlight band, then draws the paragraphs on top, clipped to
                // the layout size when the text overflows.
                val background = p1 as CanvasScope
                val textContent = owner as TextContent
                // Without a layout result nothing is drawn.
                val y0 = textContent.layoutResult() ?: return Unit
                val x0 = background.drawContext().canvas()
                val selUL = ((textContent.highlightRange as ObservableState).value as TextRangeUtils).packedValue
                val sel = ((textContent.dimmedRange as ObservableState).value as TextRangeUtils).packedValue
                val cursorColor = textContent.highlightColor
                val inner = y0.layout
                val startX = third as IntWriter
                val input = inner.input
                val paint = textContent.highlightPaint

                // Only the first non-collapsed range is painted, in this order: highlightRange
                // with the highlight color, then dimmedRange, then the editor selection.
                if (!TextRangeUtils.isCollapsed(selUL)) {
                    paint.setColor(cursorColor)
                    val line0 = TextRangeUtils.min(selUL)
                    // Both ends of the range are written to the IntWriter, min first, before any
                    // path is drawn.
                    startX.write(line0)
                    val line1 = TextRangeUtils.max(selUL)
                    startX.write(line1)
                    if (line0 != line1) {
                        val path = inner.pathForRange(line0, line1)
                        x0.drawPath(path, paint)
                    }
                } else if (!TextRangeUtils.isCollapsed(sel)) {
                    val selCol = input.style.color()
                    val fixedCol = (ColorOps(selCol).takeIf { selCol != 16L }?.value ?: ColorOps.unspecified)
                    // The dimmed band uses the text style color with its alpha scaled by 0.2, so
                    // an opaque color with alpha 1.0 becomes 0.2.
                    val dimCol = ColorOps.withAlpha(ColorOps.alpha(fixedCol) * 0.2f, fixedCol)
                    paint.setColor(dimCol)
                    val line0 = TextRangeUtils.min(sel)
                    startX.write(line0)
                    val line1 = TextRangeUtils.max(sel)
                    startX.write(line1)
                    if (line0 != line1) {
                        val path = inner.pathForRange(line0, line1)
                        x0.drawPath(path, paint)
                    }
                } else {
                    val offsets = second as EditorValue
                    if (!TextRangeUtils.isCollapsed(offsets.selection)) {
                        paint.setColor(cursorColor)
                        val range = offsets.selection
                        val line0 = TextRangeUtils.min(range)
                        startX.write(line0)
                        val line1 = TextRangeUtils.max(range)
                        startX.write(line1)
                        if (line0 != line1) {
                            val path = inner.pathForRange(line0, line1)
                            x0.drawPath(path, paint)
                        }
                    }
                }

                // The save below is paired with the restore in the finally block, so the clip is
                // undone even if painting throws.
                val needsClip = inner.hasVisualOverflow() && input.overflow != 3
                if (needsClip) {
                    val size = inner.size
                    // Packs the integer width and height as a pair of floats.
                    val packedSize =
                        (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL)
                    // The clip rectangle runs from the origin to the layout size, so a 300 by 40
                    // layout clips to (0,0)–(300,40).
                    val effectPath = RectFactory.fromOffsetAndSize(0L, packedSize)
                    x0.save()
                    DrawCanvas.clipRect(x0, effectPath)
                }

                // Missing decoration, shadow and draw style fall back to their none or fill
                // defaults.
                val style = input.style.spanStyle
                val textDecoration = style.textDecoration ?: ThemeColors.none
                val textBrush = style.textForeground
                val textShadow = style.shadow ?: ShadowStyle.none
                val drawStyle = style.drawStyle ?: FillStyle.instance
                try {
                    val shaderBrush = textBrush.brush()
                    val unspecified = UnspecifiedForeground.instance
                    val paragraphs = inner.paragraphs
                    // A brush is painted with the foreground's alpha, or with 1 when the
                    // foreground is the unspecified instance. Without a brush, a solid color is
                    // used, which is unspecified in that same case. Both checks compare by
                    // identity.
                    if (shaderBrush != null) {
                        BrushPainter.paint(
                            paragraphs,
                            x0,
                            shaderBrush,
                            if (textBrush !== unspecified) textBrush.alpha() else 1f,
                            textShadow,
                            textDecoration,
                            drawStyle,
                        )
                    } else {
                        ParagraphSetPainter.paintWithColor(
                            paragraphs,
                            x0,
                            if (textBrush !== unspecified) textBrush.color() else ColorOps.unspecified,
                            textShadow,
                            textDecoration,
                            drawStyle
                        )
                    }
                } finally {
                    if (needsClip) {
                        x0.restore()
                    }
                }

                return Unit
            }
            4 -> {
                // Calls the first capture with the navigation host, then adds a RouteResolver
                // wrapping the third capture as a host listener. The returned NavDisposable holds
                // the host and that same listener instance.
                val discriminate = p1 as EffectScope
                val semEx = owner as Function1<Any?, Any?>
                val onChange2 = second as NavigationHost
                semEx.invoke(onChange2)
                val getter = third as Function1<Any?, Any?>
                val discriminatedCallback = RouteResolver(getter)
                onChange2.addListener(discriminatedCallback)
                return NavDisposable(onChange2, discriminatedCallback, 5)
            }
            5 -> {
                // The duplicate check runs before anything changes. A key that is already active
                // throws and leaves its pending value in place. Otherwise the pending value is
                // dropped and the key is mapped to the PresenterValue that the returned
                // ContentPresenter also holds.
                val effectScope = p1 as EffectScope
                val registry = owner as PresenterRegistry
                val key = second

                if (registry.activeEntries.contains(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                registry.pendingValues.remove(key)
                val callCount = third as PresenterValue
                registry.activeEntries.set(key, callCount)
                val ds = ContentPresenter(registry, key, callCount, 0)
                return ds
            }
            else -> {
                // Applies the run's progress to the animatable's state, then clamps the run's
                // value to the animatable's bounds. A value already inside the bounds changes
                // nothing. If clamping changed it, the clamped value is written to both the
                // internal state and the holder, the run is cancelled and the captured flag is set
                // to true.
                val time = p1 as AnimationRun
                val theState = owner as AnimatableValue
                AnimationUtils.updateState(time, theState.internalState)
                val current = time.valueState as ObservableState
                val newValue = AnimatableValue.clampToBounds(theState, current.value)
                if (newValue != current.value) {
                    (theState.internalState.valueState as ObservableState).value = newValue
                    ((second as AnimationHolder).valueState as ObservableState).value = newValue
                    time.cancel()
                    (third as Ref.BooleanRef).element = true
                }

                return Unit
            }
        }
    }
}
