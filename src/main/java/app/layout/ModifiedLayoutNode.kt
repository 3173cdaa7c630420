/*
 * Measures a layout node through a modifier, handing each measure and intrinsic-size call to the
 * modifier together with this node and M. An IntrinsicMeasureDelegate exists from construction
 * when k.i is non-null and is otherwise created by N0. Q0 returns it, and when present it answers
 * alignment-line lookups. Drawing forwards to M and, with showLayoutBounds on, outlines the node
 * with a shared paint.
 */
package app.layout

import R0.A_2
import R0.K_2
import R0.O_2
import R0.W_2
import R0.g_2
import R0.n0_2

class ModifiedLayoutNode(k: K_2, modifier: A_2) : n0_2(k) {

    var modifier: A_2 = modifier
        set(value) {
            // An equal value skips the check; a new one whose a_4.c has bit 512 set throws
            // ClassCastException, e.g. c = 0x201 fails and c = 0x1FF passes.
            if (value != field && ((value as t0.o_2).a_4.c and 512) != 0) {
                throw ClassCastException()
            }
            field = value
        }

    private var intrinsicMeasureDelegate: IntrinsicMeasureDelegate? =
        if (k.i != null) IntrinsicMeasureDelegate(this) else null

    init {
        // The constructor's modifier gets the same check, since a property initializer does not
        // run the setter.
        if (((modifier as t0.o_2).a_4.c and 512) != 0) {
            throw ClassCastException()
        }
    }

    override fun S0(): t0.o_2 {
        return (modifier as t0.o_2).a_4
    }

    override fun N0() {
        if (intrinsicMeasureDelegate == null) intrinsicMeasureDelegate = IntrinsicMeasureDelegate(this)
    }

    override fun d0(position: Long, zIndex: Float, layerBlock: Function1<Any?, Unit>) {
        i1(position, zIndex, layerBlock)
        if (!G) {
            e1()
            A0().e()
            M!!
        }
    }

    override fun h1(canvas: A0.s, layer: D0.c_2) {
        val compositionScope = M!!
        compositionScope.L0(canvas, layer)
        if ((O_2.a(L) as S0.A_2).showLayoutBounds) {
            val compositionScope2 = M
            // The outline needs a non-null M and either c differing from M's c or M's W not equal
            // to 0L.
            if (compositionScope2 != null && (!p1.l.a(c, compositionScope2.c) || !p1.j_2.a(compositionScope2.W, 0L))) {
                val size = c
                // The high 32 bits of c set the right edge and the low 32 the bottom, each less
                // 0.5: c = (100 shl 32) or 40 draws from (0.5, 0.5) to (99.5, 39.5).
                canvas.j(
                    0.5f, 0.5f, (size shr 32).toInt() - 0.5f, (size and 0xffffffffL).toInt() - 0.5f,
                    layoutBoundsPaint
                )
            }
        }
    }

    override fun Q0(): W_2? {
        return intrinsicMeasureDelegate
    }

    override fun x(constraints: Long): P0.i0_2 {
        g0(constraints)
        val modifier = modifier
        val compositionScope = M!!
        l1(modifier.d(this, compositionScope, constraints))
        d1()
        return this
    }

    override fun j0(alignmentLine: P0.a_2): Int {
        val measureResult = intrinsicMeasureDelegate
        // Without a delegate the lookup falls back to g_2.c on this node.
        return measureResult?.I0(alignmentLine) ?: g_2.c(this, alignmentLine)
    }

    override fun s(size: Int): Int {
        val modifier = modifier
        val compositionScope = M!!
        return modifier.f(this, compositionScope, size)
    }

    override fun r(size: Int): Int {
        val modifier = modifier
        val compositionScope = M!!
        return modifier.z(this, compositionScope, size)
    }

    override fun R(size: Int): Int {
        val compositionScope = M!!
        return modifier.q0(this, compositionScope, size)
    }

    override fun b(size: Int): Int {
        val compositionScope = M!!
        return modifier.d0(this, compositionScope, size)
    }

    companion object {
        val layoutBoundsPaint: A0.g_2 = A0.q_2.g().apply {
            e(A0.u_2.f)
            k(1.0f)
            l(1)
        }
    }
}
