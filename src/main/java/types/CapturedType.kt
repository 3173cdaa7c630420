/*
 * Represents a captured type projection as an immutable type value. Every change of nullability,
 * attributes or refinement builds a new CapturedType that keeps the same constructor object, so
 * the copies share it. A new constructor is made only when none is passed in.
 */
package types

import hb.p_2
import ob.C_2
import ob.K_2
import ob.N_2
import ob.Q_2
import ob.c0_2
import ob.y_2
import qb.f_2
import qb.j_2

class CapturedType(
        val typeProjection: Q_2,
        val constructor: CapturedTypeConstructor = CapturedTypeConstructor(typeProjection),
        val isMarkedNullable: Boolean = false,
        val attributes: K_2 = K_2.c
) : C_2(), sb.c_2 {
    override fun F1(): p_2 =
        j_2.a(f_2.CAPTURED_TYPE_SCOPE, true)
    override fun i(): List<Q_2> = emptyList()

    override fun j(): K_2 = attributes

    override fun k(): N_2 = constructor

    override fun l(): Boolean = isMarkedNullable

    override fun n(kotlinTypeRefiner: pb.f_2): y_2 =
        CapturedType(typeProjection.d(kotlinTypeRefiner), constructor, isMarkedNullable, attributes)


    /**
     * Returns the same instance when nullability is unchanged, avoiding a copy; s_3 follows the
     * same rule.
     */
    override fun p(newNullability: Boolean): c0_2 =
        if (newNullability == isMarkedNullable) this else CapturedType(typeProjection, constructor, newNullability, attributes)

    override fun q(kotlinTypeRefiner: pb.f_2): c0_2 =
        CapturedType(typeProjection.d(kotlinTypeRefiner), constructor, isMarkedNullable, attributes)

    override fun s_3(newNullability: Boolean): C_2 =
        if (newNullability == isMarkedNullable) this else CapturedType(typeProjection, constructor, newNullability, attributes)

    override fun t_3(newAttributes: K_2): C_2 =
        CapturedType(typeProjection, constructor, isMarkedNullable, newAttributes)

    /**
     * A nullable instance over projection T prints Captured(T)?.
     */
    override fun toString() = "Captured($typeProjection)" + (if (isMarkedNullable) "?" else "")
}
