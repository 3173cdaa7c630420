/*
 * Holds many zero-argument callbacks in one class. The primary constructor stores two captured
 * values and a case index, and invoke picks one branch by that index. Each branch casts owner and
 * extra to the types it expects, so an owner or extra of another type fails with
 * ClassCastException inside the branch. Side-effect branches return Unit, and the others return
 * the object they build or look up. NormalButtonRenderer builds case 0 with its remeasure state
 * and inline constraint set, then passes it to ButtonContentLambda as onHelpersChanged.
 */
package app.render

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection

/** Zero-argument lambda whose body is selected by [caseIndex]; [owner] and [extra] are its captured values. */
class ButtonActionLambda(
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes caseIndex at 9, so a type and an optional provider always reach the type-argument
     * branch. Whether the provider is null later decides whether each projected argument gets a
     * provider of its own.
     */
    constructor(type: ta.p0_2, javaTypeProvider: Function0<*>?) : this(type, javaTypeProvider as Lambda<*>?, 9)

    /**
     * The casts to generic MutableState and Ref types are unchecked. A wrong type argument shows
     * up only when the value is read or written, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Requests a remeasure and marks the inline constraint set dirty.
            val state = owner as MutableState<Boolean>
            // Flipping the boolean writes a new value on every call, so the state always changes
            // even though the value itself means nothing. NormalButtonRenderer also hands this
            // same MutableState to ConstraintMeasurePolicy.
            state.value = !state.value
            (extra as ConstraintSetForInlineDsl).knownDirty = true
            Unit
        }
        1 -> {
            (owner as L0.d_2).d(extra as t0.o_2)
            Unit
        }
        // Reading the Lazy here forces its initialization on the first call. The branch returns
        // whatever components.q.b yields for those qualifiers and extra's annotations.
        2 -> {
            val annotations = (extra as za.h_2).annotations
            val context = owner as C2.b_2
            val components = context.a as La.a_2
            val qualifiers = (context.d as Lazy<*>).value as Ia.w_2
            components.q.b(qualifiers, annotations)
        }
        3 -> {
            val context = (owner as La.d_2).a
            val javaClass = extra as Fa.y_2
            Ma.r_2(context, javaClass)
        }
        4 -> {
            // No class names are known for the package; only the receivers are null-checked.
            ((owner as C2.b_2).a as La.a_2).b!!
            (extra as Ma.w_2).o.f!!
            // Always returns null. A null receiver throws NullPointerException from the two !!
            // checks before this point.
            null
        }
        5 -> {
            // Walks the node chain from tail to head and applies every matching node to the shared configuration.
            val nodes = (owner as R0.K_2).b0
            // The walk starts only when bit value 8 is set in the d mask of nodes.g. Otherwise the
            // branch returns Unit at once.
            if (((nodes.g as t0.o_2).d and 8) != 0) {
                // The outer loop steps from nodes.f along the e links until it reaches null, and
                // it visits only nodes whose c mask has bit 8.
                var node: t0.o_2? = nodes.f as R0.H0_2
                while (node != null) {
                    if ((node.c and 8) != 0) {
                        // Each flagged node starts an inner traversal. The stack is created lazily
                        // with room for 16 and is needed only when a delegate chain has more than
                        // one flagged entry.
                        var current: t0.o_2? = node
                        var stack: j0.e_2? = null
                        while (current != null) {
                            if (current is R0.F0_2) {
                                // When I() is true, a fresh Z0.k with d set replaces the shared
                                // element. This node and every node visited after it then write
                                // into the new configuration instead of the one passed in through
                                // extra.
                                val clearsDescendants = current.I()
                                val configRef = extra as Ref.ObjectRef<Z0.k>
                                if (clearsDescendants) {
                                    val config = Z0.k()
                                    configRef.element = config
                                    config.d = true
                                }
                                // Sets c on whichever configuration is current, the fresh one or
                                // the inherited one. Z receives it only after both flags are
                                // applied.
                                if (current.w0()) {
                                    configRef.element.c = true
                                }
                                current.Z(configRef.element)
                            } else if ((current.c and 8) != 0 && current is R0.n_2) {
                                // Scans the M chain of a flagged R0.n_2 and counts the delegates
                                // that have bit 8 set.
                                var delegate: t0.o_2? = current.M
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        // Example with flagged delegates A, B and C: A becomes
                                        // current. At B the count is 2, so A and then B are pushed
                                        // and current is cleared. Then C is pushed, and the stack
                                        // holds A, B, C.
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = j0.e_2(arrayOfNulls<t0.o_2>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                // With exactly one flagged delegate, the loop continues with that
                                // delegate as current and skips the pop below. The stack is left
                                // untouched.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // The next node comes from R0.g_2.f(stack), which may receive a null
                            // stack. The inner loop ends once the result is null.
                            current = R0.g_2.f(stack)
                        }
                    }
                    node = node.e
                }
            }
            Unit
        }
        // Runs extra and stores its result in owner. A result that is not a Boolean throws
        // ClassCastException.
        6 -> {
            val value = (extra as Function0<*>).invoke() as Boolean
            (owner as Ref.BooleanRef).element = value
            Unit
        }
        // Android returns the same SharedPreferences instance for the same file name within a
        // process, so repeated calls share one cache.
        7 -> {
            val preferences: SharedPreferences =
                (owner as Context).getSharedPreferences(extra as String, Context.MODE_PRIVATE)
            preferences
        }
        8 -> {
            val context = owner as Context
            Bd.v_2.V(context, (extra as q2.a_2).a)
        }
        9 -> {
            // Type arguments as KTypeProjections; a Java type provider is only attached when one was given.
            val type = owner as ta.p0_2
            val typeArguments: List<*> = type.a.i()
            // With no arguments, the branch returns an empty list without creating the lazy
            // Java-argument lookup.
            if (typeArguments.isEmpty()) {
                emptyList<KTypeProjection>()
            } else {
                // In PUBLICATION mode, concurrent first reads may each compute the value, but only
                // the first result is kept. Every argument's provider shares this one lookup.
                val javaTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, ta.o0_2(type, 0))
                typeArguments.mapIndexed { index, argument ->
                    val typeProjection = argument as ob.Q_2
                    // A star projection carries no type, so it maps straight to STAR with no
                    // provider.
                    if (typeProjection.c()) {
                        KTypeProjection.STAR
                    } else {
                        val argumentType = typeProjection.b()
                        // A per-index provider exists only when the secondary constructor's
                        // provider was non-null. Otherwise every nested ta.p0_2 gets null.
                        val javaTypeProvider = if (extra != null) ta.n0_2(type, index, javaTypeArguments) else null
                        val projectedType = ta.p0_2(argumentType, javaTypeProvider)
                        // Ordinals 0, 1 and 2 map to invariant, contravariant and covariant. Any
                        // other ordinal reaches the throw.
                        when (typeProjection.a().ordinal) {
                            0 -> KTypeProjection.invariant(projectedType)
                            1 -> KTypeProjection.contravariant(projectedType)
                            2 -> KTypeProjection.covariant(projectedType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
        10 -> {
            (owner as x0.d_2).O.invoke(extra as x0.e_2)
            Unit
        }
        11 -> {
            // Builds an abstract interface descriptor named ya.g_2.f, whose container is the first
            // lb.d_2 among the fragments and which has one supertype. first() throws
            // NoSuchElementException if no fragment has that type.
            val factory = owner as ya.g_2
            val module = factory.a
            val fragments = U7.A0_2.G((module.o2(ya.g_2.e) as Ca.C_2).f, Ca.C_2.w[0]) as List<*>
            val containingFragment = fragments.filterIsInstance<lb.d_2>().first()
            val name = ya.g_2.f
            val supertypes = listOf(module.e.e())
            val storageManager = extra as nb.k
            val descriptor = Ca.n_2(
                containingFragment,
                name,
                za.A_2.ABSTRACT,
                za.g_2.INTERFACE,
                supertypes,
                storageManager,
            )
            // Before the descriptor is returned, i receives a ya.a_2 built over the same storage
            // manager and descriptor, along with an empty set and null.
            descriptor.i(ya.a_2(storageManager, descriptor), emptySet<Any>(), null)
            descriptor
        }
        // Returns a new ya.o_2 built from owner's module, the storage manager in extra, and
        // settings made from owner.
        12 -> {
            val builtIns: wa.h_2 = owner as ya.j_2
            val builtInsModule = builtIns.k()
            val settings = n2.T_2(builtIns, 10)
            val storageManager = extra as nb.k
            ya.o_2(builtInsModule, storageManager, settings)
        }
        else -> {
            // Every caseIndex outside 0 to 12, including negative ones, lands here.
            // customizer.g().a() is read twice, once as the descriptor and once as the owning
            // module.
            val customizer = owner as ya.o_2
            val moduleDescriptor = customizer.g().a()
            val classId = ya.g_2.g
            val ownerModule = customizer.g().a()
            val storageManager = extra as nb.k
            x0.a_2.e(
                moduleDescriptor,
                classId,
                com.google.firebase.messaging.s(storageManager, ownerModule),
            ).A0()
        }
    }
}
