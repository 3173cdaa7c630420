/*
 * Runs one of several behaviours chosen by kind, casting p1 to p3 back to what that kind stores.
 * Kind 1 tracks how far a node's root position moved between calls using a shared LongRef, and the
 * other kinds forward their three values to a composable or helper.
 */
package explore

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import menu.TrackMenu
import menu.TrackMenuAction
import menu.TrackMenuContent

internal class WrapperLambda(
    changed: Int,
    private val kind: Int,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 1; the LongRef persists across calls so each event compares against the previous
     * root position.
     */
    constructor(
        p1: D.k0_2,
        p2: Ref.LongRef,
        p3: M0.e_2
    ) : this(0, 1, p1, p2, p3)

    /**
     * Builds kind 4; the callback goes into p2 and the second State into p3, and kind 4 passes
     * them back in TrackMenu's order.
     */
    constructor(
        p1: State<*>,
        p3: State<*>,
        p2: (TrackMenuAction) -> Unit,
        changed: Int
    ) : this(changed, 4, p1, p2, p3)

    override fun invoke(p1Arg: Any?, p2Arg: Any?): Any? {
        when (kind) {
            0 -> {
                SearchField(this.p1 as MusicItemUi, this.p2 as (MusicItemUi) -> Unit, this.p3 as (MusicItemUi) -> Unit)
                return Unit
            }
            1 -> {
                val change = p1Arg as L0.u_2
                val dragAmount = p2Arg as z0.b_2
                val node = this.p1 as D.k0_2

                // Shift the accumulated position by how far the node moved since the last event
                val positionInRoot = R0.g_2.v(node).v(0L)
                val previousPosition = this.p2 as Ref.LongRef
                if (!z0.b_2.b(positionInRoot, previousPosition.element)) {
                    val delta = z0.b_2.f(positionInRoot, previousPosition.element)
                    node.U = z0.b_2.g(node.U, delta)
                }
                // Stored even when unchanged, so the next event compares against this one.
                previousPosition.element = positionInRoot

                u4.a_2.l(this.p3 as M0.e_2, change, node.U)

                node.R?.g(D.O_2(dragAmount.a))
                return Unit
            }
            2 -> {
                P.g0_2.f(this.p1 as Modifier, this.p2 as a0.H0_2, this.p3 as p0.b_2)
                return Unit
            }
            3 -> {
                TrackMenuContent(this.p1 as Modifier, this.p2 as State<*>, this.p3 as State<*>)
                return Unit
            }
            4 -> {
                TrackMenu(this.p1 as State<*>, this.p3 as State<*>, this.p2 as (TrackMenuAction) -> Unit)
                return Unit
            }
            else -> {
                u4.a_2.g(this.p1 as State<*>, this.p2 as () -> Unit, this.p3 as () -> Unit)
                return Unit
            }
        }
    }
}
