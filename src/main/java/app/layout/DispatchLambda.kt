/*
 * Packs five unrelated callbacks into one function object. An opcode chosen at construction picks
 * the branch in invoke, and three untyped slots hold whatever that branch casts them to. Opcode 0
 * runs a drawing block with the owner's state swapped and then restored, 1 adds to a collection
 * and builds a result from it, 2 tests a traversal candidate and records a match, and 3 maps an
 * orientation to an A0.U_2. Any other opcode filters focus-search targets. A slot or argument of
 * the wrong type fails with ClassCastException only when invoked, not when built.
 */
package app.layout

import R0.J0_2
import R0.K0_2
import R0.N_2
import R0.g_2
import R0.p_2
import kotlin.jvm.internal.Ref

class DispatchLambda : (Any?) -> Any? {

    /**
     * Any value outside 0 to 3 selects the focus-search branch.
     */
    private val opcode: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(target: y0.t_2, root: y0.j_2, onFocusCandidate: (y0.t_2) -> Boolean) {
        // The typed constructor pins opcode 4, so target, root and predicate always reach the
        // focus branch that expects them.
        opcode = 4
        first = target
        second = root
        third = onFocusCandidate
    }

    constructor(first: Any?, second: Any?, third: Any?, opcode: Int) {
        this.opcode = opcode
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val Canvas = p1 as C0.d_2
                val drawOwner = first as N_2
                // Saved before the swap so the outer finally puts it back even when the block
                // throws.
                val draggableOffset = drawOwner.b
                drawOwner.b = second as p_2
                try {
                    val context = Canvas.h0()
                    val layoutCoordinates = context.q()
                    val density = context.u()
                    val contentResolver = context.k()
                    val view = context.v()
                    val handler = context.b as D0.c_2
                    val function = third as Function1<N_2, Any?>

                    val receiver = drawOwner.h0()
                    val layoutCoordinates2 = receiver.q()
                    val density2 = receiver.u()
                    val contentResolver2 = receiver.k()
                    val view2 = receiver.v()
                    val handler2 = receiver.b as D0.c_2

                    // From here the owner's context takes the incoming context's values; the
                    // originals read just above go back in the inner finally.
                    receiver.G(layoutCoordinates)
                    receiver.H(density)
                    receiver.F(contentResolver)
                    receiver.J(view)
                    receiver.b = handler
                    // d() is paired with restore() in the finally, so both run even if the block
                    // throws.
                    contentResolver.d()
                    try {
                        function.invoke(drawOwner)
                    } finally {
                        contentResolver.restore()
                        receiver.G(layoutCoordinates2)
                        receiver.H(density2)
                        receiver.F(contentResolver2)
                        receiver.J(view2)
                        receiver.b = handler2
                    }
                } finally {
                    drawOwner.b = draggableOffset
                }
                return Unit
            }

            1 -> {
                val focusTarget2 = second as X3.o_2
                val entries = first as r0.n_2
                // The entry is added before Gf.b_2 is called, so the collection passed to it
                // already holds second.
                entries.add(focusTarget2)
                return Gf.b_2(third as Y3.q_2, focusTarget2, entries, 1)
            }

            2 -> {
                val candidate = p1 as K0_2
                val node = candidate as w0.f_2
                val current = second as w0.f_2
                val hitComposeSceneResyncingFocusController: Boolean
                // Both tests must pass; && skips the d1.q_2.g check when the node is not in the
                // set.
                if (((g_2.x(current) as S0.A_2).dragAndDropManager as w0.a_2).b.contains(node) && d1.q_2.g(
                        node,
                        d7.a_2.t(third as i7.f_2)
                    )
                ) {
                    (first as Ref.ObjectRef<Any?>).element = candidate
                    hitComposeSceneResyncingFocusController = true
                } else {
                    hitComposeSceneResyncingFocusController = false
                }
                // Only a match writes the ref; otherwise the ref keeps its previous value.
                return if (hitComposeSceneResyncingFocusController) J0_2.CancelTraversal else J0_2.ContinueTraversal
            }

            3 -> {
                var wrappedGoal: A0.U_2? = null
                val orientation = p1 as y.D_2
                val density = second as y.P_2
                val layoutDirection = third as y.Q_2
                when (orientation.ordinal) {
                    0 -> {
                        val lengthPx = density.a
                        val oppositeLengthPx = layoutDirection.a
                    }

                    1 -> {
                        wrappedGoal = first as A0.U_2
                    }

                    2 -> {
                        val oppositeLengthPx = layoutDirection.a
                        val lengthPx = density.a
                    }

                    else -> throw T9.p_2(0)
                }
                // Only ordinal 1 sets wrappedGoal, so ordinal 1 copies first's a while ordinals 0
                // and 2 build from A0.U_2.b; any other ordinal has already thrown.
                return A0.U_2(wrappedGoal?.a ?: A0.U_2.b)
            }

            else -> {
                val focusTarget = p1 as y0.t_2
                // Example: reaching first returns false, reaching the root's c throws
                // IllegalStateException, and any other target is answered by third.
                return if (focusTarget == first) false else if (focusTarget == (second as y0.j_2).c) throw IllegalStateException(
                    "Focus search landed at the root."
                ) else (third as Function1<y0.t_2, Boolean>).invoke(focusTarget)
            }
        }
    }
}
