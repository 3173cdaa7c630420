/*
 * Forwards measuring and the four intrinsic size queries of a ModifiedLayoutNode to its modifier,
 * passing this delegate and the result of M!!.Q0() on that node. Alignment-line positions come
 * from g_2.c and are handed to Q.h before being returned.
 */
package app.layout

import R0.W_2
import R0.g_2

class IntrinsicMeasureDelegate(val modifiedLayoutNode: ModifiedLayoutNode) : W_2(modifiedLayoutNode) {

    override fun j0(alignmentLine: P0.a_2): Int {
        val position = g_2.c(this, alignmentLine)
        Q.h(position, alignmentLine)
        return position
    }

    override fun x(constraints: Long): P0.i0_2 {
        g0(constraints)
        p1.a_2(constraints)
        val modifier = modifiedLayoutNode.modifier
        // A null M or a null Q0() throws NullPointerException; the measure result goes to W_2.H0
        // and the delegate itself is returned.
        W_2.H0(this, modifier.d(this, modifiedLayoutNode.M!!.Q0()!!, constraints))
        return this
    }

    override fun s(size: Int): Int {
        val modifier = modifiedLayoutNode.modifier
        return modifier.f(this, modifiedLayoutNode.M!!.Q0()!!, size)
    }

    override fun r(size: Int): Int {
        val modifier = modifiedLayoutNode.modifier
        return modifier.z(this, modifiedLayoutNode.M!!.Q0()!!, size)
    }

    override fun R(size: Int): Int {
        val modifier = modifiedLayoutNode.modifier
        return modifier.q0(this, modifiedLayoutNode.M!!.Q0()!!, size)
    }

    override fun b(size: Int): Int {
        val modifier = modifiedLayoutNode.modifier
        return modifier.d0(this, modifiedLayoutNode.M!!.Q0()!!, size)
    }
}
