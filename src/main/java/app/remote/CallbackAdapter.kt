/*
 * Implements several callback interfaces in one class, casting the constructor's target to a
 * different type in each method; kind picks the branch in accept and onComplete. A given instance
 * serves only the methods whose casts match its target, and any other call throws
 * ClassCastException.
 */
package app.remote

import android.content.Intent
import android.text.TextUtils
import app.billing3.BillingManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.HashSet

/**
 * Shared callback object; [kind] selects which handling applies to [target].
 */
class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : OnCompleteListener<Any?>, Y2.w_2, OnSuccessListener<Any?>, e3.l, R5.b_2, j3.f_2, z9.b_2 {

    override fun a(billingResult: R5.l) {
        // The result is only looked at; nothing else is done with it.
        billingResult.toString()
        target as BillingManager
    }

    override fun accept(value: Any?) {
        val response = value as W8.j_2
        when (kind) {
            10 -> {
                val manager = target as v8.b_2
                val eventNames = HashSet<String>()
                for (campaign in response.q()) {
                    for (trigger in campaign.u()) {
                        if (!TextUtils.isEmpty(trigger.n().o())) {
                            eventNames.add(trigger.n().o())
                        }
                    }
                }
                if (eventNames.size > 50) {
                    v8.C_2.f("Too many contextual triggers defined - limiting to 50")
                }
                v8.C_2.e("Updating contextual triggers for the following analytics events: $eventNames")
                manager.c.f(eventNames)
            }

            else -> {
                val helper = target as v8.X_2
                if (!helper.b) {
                    val preferences = helper.a
                    // Because of &&, d is incremented only while c is true; on the call that
                    // brings it to 5, c is cleared, so "fresh_install" is written false just once.
                    if (helper.c && ++helper.d >= 5) {
                        helper.c = false
                        preferences.a("fresh_install", false)
                    }
                    for (campaign in response.q()) {
                        // The first campaign whose r() is true sets b and returns, so later calls
                        // skip this whole block and "test_device" is written once.
                        if (campaign.r()) {
                            helper.b = true
                            preferences.a("test_device", true)
                            v8.C_2.f("Setting this device as a test device")
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 1 on a match, else 0: the candidate's b must equal the reference's n or
     * Y2.x_2.b(reference), and d is only called when that holds.
     */
    override fun b(o: Any?): Int {
        val candidate = o as Y2.p_2
        val reference = target as J2.s
        val referenceType = reference.n
        val candidateType = candidate.b
        return if ((candidateType == referenceType || candidateType == Y2.x_2.b(reference)) &&
            candidate.d(reference, false)
        ) 1 else 0
    }

    /**
     * Adds one tile per row from 0 until frame.a, in row order; rowIndices must hold at least
     * frame.a entries or indexing throws.
     */
    override fun c(scaleCode: Int, frame: J2.p0_2, rowIndices: IntArray): u7.s0_2 {
        val builder = u7.O_2.o()

        for (row in 0 until frame.a) {
            val y = rowIndices[row]

            val tile = e3.e_2(
                scaleCode,
                frame,
                row,
                target as e3.h_2,
                y,
            )

            builder.a(tile)
        }

        return builder.g()
    }

    override fun f(time: Long): Long {
        val stream = target as j3.s
        // Multiplies before dividing, so truncation happens once: time 2_500_000 with e 3 gives
        // 7_500_000 / 1_000_000 = 7.
        return M2.E_2.j(time * stream.e / 1_000_000L, 0, stream.j - 1)
    }

    /* ---------- OnCompleteListener ---------- */

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val boolean = task.isSuccessful
                val manager = target as RemoteConfigManager
                manager.fetchCallback?.invoke(boolean)
            }

            else -> {
                com.google.firebase.messaging.C_2.a(target as Intent)
            }
        }
    }

    /* ---------- OnSuccessListener ---------- */

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // The type arguments are unchecked, so any Function1 passes, and result reaches it
        // unchanged, null included.
        val callback = target as Function1<Any?, Unit>
        callback(result)
    }
}
