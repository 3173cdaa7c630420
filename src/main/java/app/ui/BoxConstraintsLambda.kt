/*
 * Adapts a composable lambda to a three-argument call: p1 is a scope, p2 the composer and p3 the
 * change flags. Kind 0 derives a width from scope.b() and the themed Dimens and passes it as a
 * DpValue to content.invokeScoped. Any other kind forwards the SlotScope to content.invokeWith.
 * Both paths skip when the scope reads unchanged and the composer is skipping.
 */
package app.ui

import androidx.compose.foundation.layout.c_2
import app.compose.lambdas.ComposableLambda
import app.functions.TriFunction
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.slots.SlotScope
import app.uikit.theme.Dimens
import app.theme.LocalDimensHolder
import app.units.DpValue

/**
 * Three-argument content callback that forwards to [content]. Kind 0 passes the available
 * width of a box-with-constraints scope, capped by the theme dimensions; other kinds pass
 * the slot scope through.
 */
class BoxConstraintsLambda(

    val content: ComposableLambda,

    val kind: Int,
) : TriFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {

            0 -> {
                val scope = p1 as c_2
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // If the caller left slot 0 empty, the scope is compared and 4 (changed) or 2
                // (unchanged) is added.
                if ((dirty and 0x6) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changed(scope)) 0x4 else 0x2
                }
                // The mask 0x13 keeps bits 0, 1 and 4. The body is skipped only when they read
                // 0x12 (bit 0 clear, slot 0 unchanged, bit 4 set) and the composer is skipping.
                if (((dirty and 0x13) xor 0x12) != 0 || !(composer as ComposerImpl).skipping) {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-734978925)
                    val maxWidth = scope.b()
                    // With a threshold of 600 and cappedWidth 560, a scope.b() of 720 gives 560
                    // and a value of 400 stays 400.
                    val local = LocalDimensHolder.localDimens
                    // Widths at or above the threshold are capped to the themed width.
                    val width = if (
                        maxWidth.compareTo(
                            (impl.consume(local) as Dimens).widthThreshold,
                        ) >= 0
                    ) {
                        (impl.consume(local) as Dimens).cappedWidth
                    } else {
                        scope.b()
                    }
                    impl.end(false)
                    // Only slot 0 of dirty (mask 0xe) is passed on.
                    content.invokeScoped(scope, DpValue(width), impl, dirty and 0xe)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }

            else -> {
                val scope = p1 as SlotScope
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                if ((dirty and 0x6) == 0) {
                    // Bit 0x8, the third bit of slot 0, selects identity comparison through
                    // changedInstance; without it the scope is compared by changed.
                    dirty = dirty or if ((dirty and 0x8) == 0) {
                        (composer as ComposerImpl).changed(scope)
                    } else {
                        (composer as ComposerImpl).changedInstance(scope)
                    }.let { if (it) 0x4 else 0x2 }
                }
                if (((dirty and 0x13) xor 0x12) != 0 || !(composer as ComposerImpl).skipping) {
                    // 0x8 is always set on the forwarded flags, asking the callee to compare the
                    // scope by identity.
                    val flags = 0x8 or (dirty and 0xe)
                    content.invokeWith(scope, composer, flags)
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
