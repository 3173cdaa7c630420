/*
 * Folds several behaviours into one two-argument function, choosing among them by the kind fixed
 * at construction and casting argument, p1 and p2 to what that kind expects. Kinds 0, 4 and 5 read
 * p2 as an integer mask. Kinds 1 to 3 wrap a single read between a0 and p(false) and return the
 * text they read. Any other kind forwards both arguments to a RecordId/PlayIndexJob callback. A
 * mismatched type fails with ClassCastException at the cast.
 */
package app.ui.compose

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import app.banner.BannerViewModel
import app.banner.showBanner
import app.voice.jobs.PlayIndexJob
import org.bridera.beltara.models.audiorecord.RecordId

class ComposeLambdaWrapper(private val argument: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as h0.o_2
                // U() is called only when the low two bits of p2 equal 2 and D() returns true. Any
                // other mask, for example 3 or 0, shows the banner with 0 as its last argument.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as h0.t_2).D()) {
                    composer.U()
                } else {
                    (argument as BannerViewModel).showBanner(composer, 0)
                }
                Unit
            }
            1 -> {
                val composer = p1 as h0.t_2
                composer.a0(666084174)
                // The label is read from field b of the argument, and this kind returns that value
                // instead of Unit.
                val label = (argument as S.d_2).b
                composer.p(false)
                label
            }
            2 -> {
                val composer = p1 as h0.t_2
                composer.a0(950061013)
                val label = (argument as TextClassification).label.toString()
                composer.p(false)
                label
            }
            3 -> {
                val composer = p1 as h0.t_2
                composer.a0(-1376593684)
                val title = (argument as RemoteAction).title.toString()
                composer.p(false)
                title
            }
            4 -> {
                val changed = (p2 as Number).toInt()
                val composer = p1 as h0.t_2
                // The mask is split into bit 0 and a flag telling whether the low two bits differ
                // from 2. For example, changed = 6 gives R(0, false), while changed = 3 gives R(1,
                // true).
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Emits a layout node and runs the content lambda inside it
                    val modifier = t0.m_2.a
                    val measurePolicy = H.u_2.a(H.i_2.c, t0.c_2.J, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = Bd.v_2.Q(composer, modifier)
                    val nodeFactory = R0.j_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    h0.A_2.C(composer, measurePolicy, R0.j_2.e)
                    h0.A_2.C(composer, localMap, R0.j_2.d)
                    val setCompositeKeyHash = R0.j_2.f
                    // When S is true, or when O() differs from the hash computed above, the hash
                    // is passed to A1.i_2.s; an equal hash with S false skips that call.
                    if (composer.S || composer.O() != compositeKeyHash) {
                        A1.i_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    h0.A_2.C(composer, materializedModifier, R0.j_2.c)
                    (argument as p0.b_2).b(H.x_2.a, composer, 6)
                    composer.p(true)
                } else {
                    composer.U()
                }
                Unit
            }
            5 -> {
                val changed = (p2 as Number).toInt()
                val composer = p1 as h0.t_2
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    throw NullPointerException()
                }
                composer.U()
                Unit
            }
            else -> {
                (argument as Function2<RecordId, PlayIndexJob, Unit>).invoke(p1 as RecordId, p2 as PlayIndexJob)
                Unit
            }
        }
    }
}
