/*
 * Runs one of many small bodies chosen by an integer seed, each reading the single captured value
 * it was built with, so one Function0 class can serve for many lambdas, for example as the
 * initializer of a lazy. The seed is fixed at construction, and every call to invoke repeats the
 * same branch. Each branch casts the captured value to the type it expects, so a mismatched seed
 * and value fail with ClassCastException at that cast. Branches return either Unit or a computed
 * value; seeds 0 through 28 have their own branches and any other seed falls into the last one.
 */
package app.support

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import org.bridera.beltara.R
import org.bridera.beltara.app.view.activity.main.MainActivity

/**
 * Dispatcher for merged lambda/Function0 invocations.
 * Uses a seed value to route the functionality.
 */
internal class LambdaDispatcher(
    private val capturedValue: Any?,
    private val seed: Int
) : Function0<Any?> {

    /**
     * Wraps an existing Function0 under seed 27, so invoke calls it and copies the Iterable it
     * returns into a new mutable list.
     */
    constructor(function: Function0<*>) : this(function, 27)

    override fun invoke(): Any? {
        return when (seed) {
            0 -> ThemeVariant(capturedValue as LastLocationFinder)
            1 -> {
                val lambda = capturedValue as F0.J_2
                // Advances the counter only while it still equals I: with I = 3 and h() = 3 the
                // first call stores 4, and later calls see 4 and do nothing.
                if (lambda.I == lambda.w.h()) {
                    lambda.w.i(lambda.w.h() + 1)
                }
                Unit
            }
            2 -> {
                val recordMode = capturedValue as Ia.x_2
                // The set holds the first name plus an optional prefixed entry, so the array has
                // one or two strings, and equal strings collapse into one.
                val s: MutableSet<String> = mutableSetOf<String>().apply {
                    add(recordMode.a.a)
                    recordMode.b?.let { add("under-migration:${it.a}") }
                }
                s.toTypedArray()
            }
            3 -> (capturedValue as K0.d_2).d
            4 -> (capturedValue as K0.g_2).L0()
            5 -> {
                val scope = capturedValue as Ma.d_2
                // Each map value is resolved against scope.c, and only the non-null results are
                // collected before the list is passed to d.
                val values = (U7.A0_2.G(scope.c.G, Ma.r_2.K[0]) as Map<*, *>).values
                val rules = ArrayList<mb.p_2>()
                for (item in values) {
                    val resolver = scope.b.a as La.a_2
                    val rule = resolver.d.a(scope.c, item as Ea.c_2)
                    if (rule != null) {
                        rules.add(rule)
                    }
                }
                (v8.C_2.d(rules) as Collection<hb.p_2>).toTypedArray()
            }
            6 -> {
                val hVar = capturedValue as P0.H_2
                // Calls c.l() only when the held value is false, and skips the call when c is
                // null.
                if (!((hVar.g as h0.Q0_2).value as Boolean)) hVar.c?.l()
                Unit
            }
            7 -> {
                val state = (capturedValue as P0.x0_2).a()
                val node = state.a
                val childCount = (node.o() as j0.b_2).a.c
                // Nothing changes unless the stored count K differs from the count read from the
                // node.
                if (state.K != childCount) {
                    // Mark every value of the scatter map as needing an update
                    val map = state.f
                    val values = map.c
                    val metadata = map.a
                    // Metadata is read as 64-bit words of eight bytes each; the mask test on the
                    // whole word decides whether its bytes are examined, and each byte below 128
                    // flags the value at index * 8 + offset.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every word before lastIndex and 7 for the word at
                                // lastIndex, after which the loop stops; with lastIndex = 3, words
                                // 0 to 2 check eight bytes each and word 3 checks seven.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((slot and 0xFFL) < 128L) {
                                        (values[(index shl 3) + offset] as P0.H_2).d = true
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // After flagging, a node whose i is set goes to W only when c0.e is false;
                    // otherwise Y is called unless r() returns true.
                    if (node.i != null) {
                        if (!node.c0.e) {
                            R0.K_2.W(node, false, 7)
                        }
                    } else if (!node.r()) {
                        R0.K_2.Y(node, false, 7)
                    }
                }
                Unit
            }
            8 -> {
                val manager = capturedValue as Q0.d_2
                // f is cleared before the lists are drained. The HashSet gathers targets from both
                // passes, so each target gets N0 once, and only after all four lists are cleared.
                manager.f = false
                val invalidated = HashSet<R0.d_2>()
                manager.d.a.let { arr ->
                    for (i in 0 until manager.d.c) {
                        val node = arr[i] as R0.K_2
                        val state = manager.e.a[i] as Q0.h_2
                        val target = node.b0.g as t0.o_2
                        // Entries of d and e are paired by index, as are those of b and c below;
                        // only targets whose K is true are passed on.
                        if (target.K) Q0.d_2.b(target, state, invalidated)
                    }
                    // Both lists of a pair are cleared together, so their index pairing stays
                    // aligned for the next run.
                    manager.d.g()
                    manager.e.g()
                }
                manager.b.a.let { arr ->
                    for (i in 0 until manager.b.c) {
                        val target = arr[i] as R0.d_2
                        val state = manager.c.a[i] as Q0.h_2
                        if (target.K) Q0.d_2.b(target, state, invalidated)
                    }
                    manager.b.g()
                    manager.c.g()
                }
                for (item in invalidated) item.N0()
                Unit
            }
            9 -> {
                val c01 = (capturedValue as R0.K_2).c0
                c01.p.W = true
                c01.q?.L0()
                Unit
            }
            10 -> {
                val l = capturedValue as (A0.M_2) -> Unit
                val m = R0.n0_2.g0
                l(m)
                // The receiver runs on the shared instance first, and T is then recomputed from
                // the L, O, Q and P values it may have changed.
                m.T = m.L.a(m.O, m.Q, m.P)
                Unit
            }
            11 -> {
                capturedValue as S0.X_2
                Unit
            }
            12 -> {
                val aActivity = (capturedValue as H4.s).b as MainActivity
                // With a null root the layout is inflated without a parent, and the cast requires
                // its top-level view to be a ViewGroup.
                View.inflate(aActivity, R.layout.activity_home, null) as ViewGroup
            }
            13 -> {
                val entry = capturedValue as X3.x_2
                X3.K_2(entry.a, entry.v)
            }
            14 -> X3.C_2(capturedValue as String)
            15 -> B7.b_2.g(capturedValue as Context)
            16 -> {
                val xContri = capturedValue as h0.c0_2
                (xContri.value as List<*>).filter { (it as X3.o_2).b.a == "composable" }
            }
            17 -> {
                val sourceFunc = Za.g_2.b
                val mod = capturedValue as Za.h_2
                val source = mod.a_4
                val copy = Za.l()
                val declaredFields = Za.l::class.java.declaredFields
                for (field in declaredFields) {
                    // Only instance fields are copied
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        val property = field.get(source) as? Za.k
                        if (property != null) {
                            field.name.startsWith("is")
                            val ownerClass = kotlin.jvm.internal.K_2.a.b(Za.l::class.java)
                            val getterName = "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                            kotlin.jvm.internal.B_2(ownerClass, field.name, getterName)
                            // Each non-null property field in the copy is replaced by a new object
                            // that keeps the source's first value but points at the copy.
                            field.set(copy, Za.k(property.a, copy))
                        }
                    }
                }
                // The function runs on the finished copy before a is set to true and the copy is
                // wrapped in a new Za.h_2.
                sourceFunc.invoke(copy)
                copy.a = true
                Za.h_2(copy)
            }
            18 -> {
                val dispatcher = capturedValue as a1.a_2
                // g is cleared before dispatch, and the finally block closes the trace section
                // even when b() throws.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.b()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            19 -> {
                val callbackHolder = capturedValue as e.e_2
                // a is set to true before the optional callback runs, so the flag already reads
                // true if the callback checks it.
                callbackHolder.a = true
                (callbackHolder.c as Function0<*>?)?.invoke()
                Unit
            }
            20 -> {
                val holder = capturedValue as H4.l
                val view = holder.b as View
                view.context.getSystemService("input_method") as InputMethodManager
            }
            // The false argument creates a connection that is not a full editor.
            21 -> BaseInputConnection((capturedValue as h1.x_2).a, false)
            22 -> {
                val statement = capturedValue as h4.z_2
                // The SQL text is read first, then the database's a and b run in that order before
                // the text is passed to f.
                val sql = statement.b()
                val database = statement.b as h4.t_2
                database.a()
                database.b()
                database.g().B().f(sql)
            }
            23 -> {
                val source = capturedValue as hb.u_2
                source.h(d1.e_2.s(source.b, null, 3))
            }
            24 -> {
                val gen = capturedValue as ob.X_2
                gen.g().c()
            }
            25 -> {
                val owner = capturedValue as lb.d_2
                val keys = (owner.G.d as LinkedHashMap<*, *>).keys
                // Keeps only the keys whose check passes and that are absent from the shared set
                // kb.h_2.c, then maps each kept key to i().
                val notErrored = keys.filter { key ->
                    val base = key as Xa.b_2
                    base.b.e().d() && !kb.h_2.c.contains(base)
                }
                notErrored.map { (it as Xa.b_2).i() }
            }
            26 -> capturedValue as ArrayList<*>
            27 -> ((capturedValue as Function0<*>).invoke() as Iterable<*>)
                .toMutableList()
            28 -> {
                val co = capturedValue as mb.o_2
                val extra = co.n()
                // When n() is null the branch yields null; otherwise d is applied twice, first to
                // m() and the keys of c.c, then to that result and extra.
                if (extra != null) {
                    kotlin.collections.f0_2.d(kotlin.collections.f0_2.d(co.m(), co.c.c.keys), extra)
                } else {
                    null
                }
            }
            else -> {
                // pair.a supplies the object whose e.m is called with J and pair.b, and the result
                // is copied into a list.
                val target = capturedValue as mb.t_2
                val pair = target.I
                (pair.a as kb.j_2).e.m(target.J, pair.b as Ua.f_2).toList()
            }
        }
    }
}
