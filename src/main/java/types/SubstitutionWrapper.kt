/*
 * Wraps a substitution so that f, d and g always delegate to it, while a, b and e depend on kind.
 */
package types

import Aa.j_2
import ob.Q_2
import ob.U_2
import ob.d0_2
import ob.y_2

// kind 0 adjusts how captured types are handled; any other kind delegates to the wrapped substitution
class SubstitutionWrapper(val substitution: U_2,
                          private val kind: Int) : U_2() {
    override fun f(): Boolean = substitution.f()

    /**
     * Only kind 0 consults the wrapped substitution here; other kinds, as in b, fall back to the
     * base-class result rather than the wrapped one.
     */
    override fun a(): Boolean =
        when (kind) {
            0 -> substitution.a()
            else -> super.a()
        }

    override fun b(): Boolean =
        when (kind) {
            0 -> true
            else -> super.b()
        }

    override fun d(annotations: j_2): j_2 = substitution.d(annotations)

    override fun e(key: y_2): Q_2? =
        when (kind) {
            0 -> {
                // A null lookup stays null; only non-null results pass through S5.a_2.o.
                substitution.e(key)?.let { result ->
                    S5.a_2.o(result, key.k().V() as? za.U_2)
                }
            }
            else -> {
                substitution.e(key)
            }
        }

    override fun g(topLevelType: y_2, position: d0_2): y_2 =
        substitution.g(topLevelType, position)
}
