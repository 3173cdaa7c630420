/*
 * Each instance runs one single-argument behavior, chosen by the case index fixed at construction.
 * Most cases only cast their argument and return Unit. Cases 0 to 2 pass the argument to
 * ErrorReporter.fail and then throw. Others build a value from a list's entries or call a() on
 * their argument. Indices without their own case, such as 8 or 14, take the last branch.
 */
package app.di2

import android.util.Log
import app.errors.ErrorReporter

/**
 * Single-argument library lambdas that R8 merged into KoinModuleLambda (Compose, navigation and DataStore
 * internals under obfuscated names; 25 is the else branch, as R8 laid out the merged class). Nothing in the
 * program calls them.
 */
class MergedLibraryLambdas(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Both arguments are ignored, and this constructor always selects case 7, which casts to K.U_2
     * and returns Unit.
     */
    constructor(i : Int, marker: J.q_2) : this(7)


    public override fun invoke(p1: Any?): Any? {
        when(caseIndex) {
            0 -> {
                // fail never returns normally
                ErrorReporter.fail(p1)
                throw NullPointerException()
            }
            1 -> {
                ErrorReporter.fail(p1)
                throw NullPointerException()
            }
            2 -> {
                ErrorReporter.fail(p1)
                throw NullPointerException()
            }
            3 -> {
                // Only the cast runs here. An argument of another type raises ClassCastException,
                // and any other argument gives Unit.
                p1 as P0.h0_2
                return Unit
            }
            4 -> {
                p1 as Int
                // Any Int gives null, and a non-Int argument fails the cast.
                return null
            }
            5 -> {
                p1 as P0.h0_2
                return Unit
            }
            6 -> {
                val list = p1 as List<*>
                // The first two entries are read as Numbers, so an Int or a Long works, but a list
                // shorter than two throws IndexOutOfBoundsException. For example, [3, 5L] gives
                // J.w_2(3, 5).
                val first = (list[0] as Number).toInt()
                val second = (list[1] as Number).toInt()
                return J.w_2(first, second)
            }
            7 -> {
                p1 as K.U_2
                return Unit
            }
            9 -> {
                val list = p1 as List<*>
                // Unlike case 6, the entries must be exactly an Int and a Float. A Double such as
                // 2.0 at list[1] fails the cast.
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return L.c_2(intValue, floatValue, L.b_2(list, 0))
            }
            10 -> {
                p1 as P0.h0_2
                return Unit
            }
            11 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            12 -> {
                val receiver = p1 as Z0.k
                receiver.g(Z0.s.e, Unit)
                return Unit
            }
            13 -> {
                return p1 as N4.h_2
            }
            15 -> {
                val ex = p1 as n2.b_2
                // The exception is logged as a warning under the FirebaseSessions tag, and a fixed
                // value is returned instead of rethrowing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                return R8.k.b
            }
            16 -> {
                p1 as n2.b_2
                return r2.b_2(true)
            }
            17 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            18 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            19 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            20 -> {
                p1 as app.di7.J_2
                return Unit
            }
            21 -> {
                p1 as P0.h0_2
                return Unit
            }
            22 -> {
                p1 as P0.h0_2
                return Unit
            }
            23 -> {
                p1 as h1.u_2
                return Unit
            }
            24 -> {
                val list = p1 as List<*>
                // list[1] picks the orientation and list[0] supplies the float. For example,
                // [0.5f, false] yields P.N0_2(Horizontal, 0.5f).
                val orientation = if (list[1] as Boolean) D.P0_2.Vertical else D.P0_2.Horizontal
                val floatValue = list[0] as Float
                return P.N0_2(orientation, floatValue)
            }
            else -> {
                // Index 25 and every index without its own case end up here. Each of them calls
                // a() on the argument and returns Unit.
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
        }
    }

}
