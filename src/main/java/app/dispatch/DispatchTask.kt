/*
 * Groups four unrelated three-argument callbacks into one Function3, where `kind` picks the branch
 * and `target` and `arg` hold its captured values. One branch forwards accepted drag samples as
 * offset deltas into a channel and starts a consumer coroutine the first time. One picks a
 * settling velocity from two candidates based on pager position. One clears a semaphore's owner
 * and releases it. Any kind above 2 resolves a typeface for a text style and applies it as a span
 * over a range.
 */
package app.dispatch

import android.graphics.Typeface
import android.text.Spannable
import app.coroutines.CoroutineLauncher
import app.di7.AnnotatedSpanStyle
import app.executor.ChannelFactory
import app.fonts.FamilyResolver
import app.fonts.FontWeightSpec
import app.fonts.ResolvedTypeface
import app.geometry.OffsetOps
import app.input.PointerSample
import app.layout.ReadingDirection
import app.pager.Edge
import app.pager.FloatDataItem
import app.semaphore.SemaphoreBase
import app.semaphore.SemaphoreWaiter
import app.spans.CustomTypefaceSpan
import app.support2.CommonUtils
import app.text.SpanArguments
import app.velocity.RenderBuffers
import kotlin.math.abs
import kotlin.math.min

class DispatchTask(val target: Any?, val arg: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                // Resets lastTime on every call, but handles the sample only when the filter
                // accepts it.
                val target = target as BuiltinSerializers
                val arg = arg as RenderBuffers
                val down = p1 as PointerSample
                val change = p2 as PointerSample
                val offset = p3 as OffsetOps

                target.lastTime = 0L
                if (target.filter.invoke(down) as Boolean) {
                    // The channel and the consumer loop are created once: the channel only when
                    // absent, and the launch guarded by started. Later samples reuse both.
                    if (!target.started) {
                        if (target.channel == null) target.channel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                        target.started = true
                        CoroutineLauncher.launch(target.scope(), null, DispatchLoop(target, null), 3)
                    }
                    // Each accepted sample is recorded into the render buffers before its delta is
                    // sent. Nothing is sent while the channel is null.
                    CommonUtils.updateRenderBuffers(arg, down, 0L)
                    val delta = OffsetOps.minus(change.position, offset.packedValue)
                    val ch = target.channel
                    ch?.send(SideEffectContinuation(delta))
                }
                return Unit
            }
            1 -> {
                val target = target as FloatDataItem
                val direction = arg as ReadingDirection
                val k = p1 as Float
                val f = p2 as Float
                val g = p3 as Float
                val underTouchSlop = com.bumptech.glide.e_2.J(target, k)
                // Outside a vertical layout, any direction other than Ltr flips the result.
                val rtlLtr = if (target.layoutInfo().orientation != ScrollAxis.Vertical &&
                    direction != ReadingDirection.Ltr
                ) !underTouchSlop else underTouchSlop
                // A page size of 0 gives a position of 0 instead of dividing by zero. Otherwise
                // 450 over a page size of 300 gives 1.5, with a fraction of 0.5. Truncation toward
                // zero keeps the fraction's sign for negative positions, which is why abs is
                // applied to it.
                val b = target.layoutInfo().pageSize
                val c = if (b == 0) 0f else com.bumptech.glide.e_2.y(target) / b
                val diff = c - c.toInt()
                val offset = com.bumptech.glide.d_2.j(k, target.density)

                // In the first case, a fraction above 0.5 keeps the direction result and is
                // checked before the threshold. Reaching the smaller of the edge threshold and
                // half the page-with-spacing, taken as a fraction of page-with-spacing, inverts
                // it. Otherwise g wins when |f| is at least |g|. A true result selects g and a
                // false one selects f. The remaining cases give g, f or 0.
                val velocity = if (com.bumptech.glide.c_2.l(offset, 0)) {
                    when {
                        abs(diff) > 0.5f -> rtlLtr
                        abs(diff) >= abs(min(target.density.toPx(Edge.threshold), target.pageSizeWithSpacing() / 2f) / target.pageSizeWithSpacing()) ->
                            !rtlLtr
                        else -> !(abs(f) < abs(g))
                    }.let { acceptAsTarget -> if (acceptAsTarget) g else f }
                } else if (com.bumptech.glide.c_2.l(offset, 1)) {
                    g
                } else if (com.bumptech.glide.c_2.l(offset, 2)) {
                    f
                } else {
                    0f
                }
                return velocity
            }
            2 -> {
                val cause = p1 as Throwable
                val sem = arg as SemaphoreWaiter
                val target = target as SemaphoreBase
                // The owner is cleared through ownerUpdater before release is called.
                SemaphoreBase.ownerUpdater.set(target, null)
                target.release(null)
                return Unit
            }
            else -> {
                val span = target as Spannable
                val arguments = arg as SpanArguments
                val style = p1 as AnnotatedSpanStyle
                val start = p2 as Int
                val end = p3 as Int

                val font = style.fontFamily
                // A missing weight falls back to the normal weight. A missing style or synthesis
                // falls back to the fixed defaults 0 and 65535.
                val fontWeight = style.fontWeight ?: FontWeightSpec.normal
                val fontStyle = style.fontStyle?.value ?: 0
                val fontSynthesis = style.fontSynthesis?.value ?: 65535

                val platformFont =
                    (arguments.intrinsics.fontFamilyResolver as FamilyResolver).resolve(font, fontWeight, fontStyle, fontSynthesis)

                // A ResolvedTypeface is used directly. Any other result goes with the current
                // resolvedTypefaces into a new holder, which replaces resolvedTypefaces before the
                // typeface is read from it.
                val typeface: Typeface = when (platformFont) {
                    is ResolvedTypeface -> platformFont.value as Typeface
                    else -> {
                        val instance = arguments.intrinsics
                        val holder = com.google.common.util.concurrent.G_2(platformFont, instance.resolvedTypefaces)
                        instance.resolvedTypefaces = holder
                        holder.z() as Typeface
                    }
                }

                // The span carries the resolved typeface together with that typeface's own style
                // flags.
                val styleFlags = typeface.style
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                span.setSpan(CustomTypefaceSpan(typeface, styleFlags), start, end, 33)
                return Unit
            }
        }
    }
}
