/*
 * Bundles six one-argument bodies behind invoke, chosen by caseIndex; the three fields carry
 * different types in each branch and are cast when used, so a mismatch throws. Cases 1 and 2
 * register a callback with a D_2 dispatcher for a lifecycle owner and return a K.t_2 wrapping that
 * callback. Case 3 draws a hosted view into the canvas, and the last branch sets layer values from
 * optional states.
 */
package app.render

import A0.M_2
import A0.U_2
import P0.h0_2
import android.graphics.Canvas
import androidx.lifecycle.LifecycleOwner
import d.D_2
import java.util.LinkedHashMap
import animation.core.p0_2

// One-argument lambdas; caseIndex selects which one runs.
class ViewHostLambda(
    @JvmField val launcher: Any?,
    @JvmField val lifecycleOwner: Any?,
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.r_2(1), Function1<Any?, Any?> {

    override fun invoke(envParam: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val placementScope = envParam as h0_2
                val placeables = payload as LinkedHashMap<*, *>
                (launcher as v1.o_2).e(placementScope, lifecycleOwner as List<*>, placeables)
                return Unit
            }
            1 -> {
                val dispatcher = launcher as D_2
                val owner = lifecycleOwner as LifecycleOwner
                val callback = payload as e.e_2
                // Registration happens before the K.t_2 is built; case 2 repeats this with an
                // e.m_2 callback and the number 10.
                dispatcher.a(owner, callback)
                return K.t_2(callback, 9)
            }
            2 -> {
                val dispatcher = launcher as D_2
                val owner = lifecycleOwner as LifecycleOwner
                val callback = payload as e.m_2
                dispatcher.a(owner, callback)
                return K.t_2(callback, 10)
            }
            3 -> {
                // Draws the hosted Android view into the Compose canvas unless it is gone.
                val canvas: A0.s = (envParam as C0.d_2).h0().k()
                val holder: s1.j_2 = launcher as s1.s
                // Visibility 8 is View.GONE, so a gone view is not drawn.
                if (holder.view.visibility != 8) {
                    // U is true only while this branch draws: it is set before drawing and cleared
                    // after.
                    holder.U = true
                    // as? gives null when J is not an S0.A_2, and in that case nothing is drawn.
                    val owner: S0.A_2? = (lifecycleOwner as R0.K_2).J as? S0.A_2
                    if (owner != null) {
                        val nativeCanvas: Canvas = A0.b_2.a(canvas)
                        owner.`getAndroidViewsHandler$ui_release`()
                        (payload as s1.s).draw(nativeCanvas)
                    }
                    holder.U = false
                }
                return Unit
            }
            4 -> {
                return q0.d_2(launcher as r0.n_2, lifecycleOwner, payload as y.q_2, 1)
            }
            else -> {
                // Applies alpha, scale and transform origin from the optional states.
                val layerScope = envParam as M_2
                // A null state falls back to 1.0f here and for both l and m, and to U_2.b for s.
                val alphaState = launcher as p0_2<*>?
                layerScope.b(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
                // The same scale value goes to both l and m; for example a state holding 0.5 gives
                // 0.5f to each.
                val scaleState = lifecycleOwner as p0_2<*>?
                layerScope.l(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                layerScope.m(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val originState = payload as p0_2<*>?
                layerScope.s(if (originState != null) (originState.value as U_2).a else U_2.b)
                return Unit
            }
        }
    }
}
