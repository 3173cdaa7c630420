/*
 * Type constructor for a captured projection with no parameters, no declaration (V gives null) and
 * exactly one supertype.
 */
package types

import types.b_2
import ob.Q_2
import ob.d0_2
import ob.y_2
import pb.j_2
import wa.h_2
import za.U_2
import za.i_2

class CapturedTypeConstructor(
        val projection: Q_2
) : b_2 {
    init {
        // the projection kind is read once here; the result is not used
        projection.a()
    }

    override fun getParameters(): List<U_2> = emptyList()

    override fun U(): h_2 = projection.b().k().U()

    override fun V(): i_2? = null

    var refinedType: j_2? = null

    override fun a(): Q_2 = projection

    override fun X(): Boolean = false

    /**
     * When projection.a() equals OUT_VARIANCE the sole supertype is projection.b(); any other kind
     * yields U().o().
     */
    override fun W(): Collection<y_2> =
        listOf(
            if (projection.a() == d0_2.OUT_VARIANCE)
                projection.b()
            else
                U().o()
        )
    override fun toString() = "CapturedTypeConstructor($projection)"
}
