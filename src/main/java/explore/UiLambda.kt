/*
 * Runs one of three behaviours chosen by kind, casting each untyped field back to what that kind
 * stores. Kind 0 fills a LazyListScope with keyed rows, a header and a footer. Kind 1 computes a
 * pixel-aligned vertical line within the draw width when an alpha is non-zero. Other kinds route a
 * TrackMenuAction to one of five callbacks.
 */
package explore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import kotlin.math.floor
import kotlin.math.round
import menu.TrackMenuAction

/**
 * Shared lambda body; the fields hold different values depending on [kind].
 */
internal class UiLambda(
    private val items: Any?,
    private val headerState: Any?,
    private val footerState: Any?,
    private val onItemClick: Any?,
    private val onItemLongClick: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 0 instance; headerState and footerState move to the primary constructor's
     * second and third slots, and other kinds must use the primary constructor.
     */
    constructor(
        items: State<List<MusicItemUi>>,
        onItemClick: (MusicItemUi) -> Unit,
        onItemLongClick: (MusicItemUi) -> Unit,
        headerState: State<MusicItemUi?>,
        footerState: State<MusicItemUi?>
    ) : this(items, headerState, footerState, onItemClick, onItemLongClick, 0)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val listItems = (items as State<List<MusicItemUi>>).value

                // Rows are keyed by uniqueKey, and Compose rejects duplicate keys in one lazy
                // list.
                lazyListScope.items(listItems, key = { it.uniqueKey() }) { item ->
                    SearchField(
                        item,
                        onItemClick as (MusicItemUi) -> Unit,
                        onItemLongClick as (MusicItemUi) -> Unit
                    )
                }

                lazyListScope.item {
                    TopMusicItem(headerState as State<MusicItemUi?>)
                }

                lazyListScope.item {
                    BottomMusicItem(footerState as State<MusicItemUi?>)
                }

                return Unit
            }
            1 -> {
                val contentDrawScope = p1 as R0.N_2

                // Draw the content first, then the cursor line on top of it
                contentDrawScope.b()

                val cursorAlpha = (items as Y.k).c.h()
                if (cursorAlpha != 0f) {
                    val selectionStart = ((footerState as h1.u_2).b shr 32).toInt()
                    (headerState as P.Y0_2).a(selectionStart)
                    val layout = (onItemClick as P.k0_2).d()
                    val cursorRect = if (layout != null) {
                        layout.a.c(selectionStart)
                    } else {
                        z0.c_2(0f, 0f, 0f, 0f)
                    }

                    val cursorWidth = floor(contentDrawScope.f0(P.A0_2.a)).coerceAtLeast(1f)
                    val halfWidth = cursorWidth / 2
                    val width = Float.fromBits((contentDrawScope.a.e() shr 32).toInt())
                    // Clamps the centre so the whole line fits: with width 100 and line width 2,
                    // halfWidth is 1, so a rect left of 99.5 gives 100.5, clamped to 99.
                    val centerX = (cursorRect.a + halfWidth)
                        .coerceAtMost(width - halfWidth)
                        .coerceAtLeast(halfWidth)

                    // Odd widths sit on a half pixel so the line stays sharp
                    val lineX = if (cursorWidth.toInt() % 2 == 1) {
                        // With width 3, a centre of 10.7 gives 10.5; with width 2 it would round
                        // to 11.
                        floor(centerX) + 0.5f
                    } else {
                        round(centerX)
                    }

                    // Packs x as raw float bits into the high 32 bits and the y value into the low
                    // 32; the mask stops a sign-extended negative y from overwriting x.
                    val start = (lineX.toRawBits().toLong() shl 32) or
                        (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or
                        (cursorRect.d.toRawBits().toLong() and 0xffffffffL)

                    C0.d_2.E(contentDrawScope, onItemLongClick as A0.T_2, start, end, cursorWidth, cursorAlpha, 432)
                }

                return Unit
            }
            else -> {
                // The when covers every TrackMenuAction, and in this kind the fields hold
                // callbacks: Share calls items, Download headerState, Rename footerState, Report
                // onItemClick and Delete onItemLongClick.
                when (p1 as TrackMenuAction) {
                    TrackMenuAction.Share -> (items as () -> Unit).invoke()
                    TrackMenuAction.Download -> (headerState as () -> Unit).invoke()
                    TrackMenuAction.Rename -> (footerState as () -> Unit).invoke()
                    is TrackMenuAction.Report -> (onItemClick as () -> Unit).invoke()
                    TrackMenuAction.Delete -> (onItemLongClick as () -> Unit).invoke()
                }
                return Unit
            }
        }
    }
}
