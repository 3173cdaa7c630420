/*
 * Packs twenty-three unrelated one-argument callbacks into a single Function1, choosing the body
 * by caseIndex and reading the two captured values owner and extra. Every call casts p1, owner and
 * extra again to the types that case expects, so a caseIndex that does not fit its captured values
 * only fails, with a cast exception, when invoked. Most cases run a side effect and return Unit.
 * Cases 9, 10, 11, 17, 20, 21, 22 and the default branch build and return an object, and case 1
 * returns whatever ItemCollector.collect gives back. Case 17 resolves a font request by family,
 * style and weight.
 */
package app.beltara.di

import D.v1_2
import D.y1_2
import android.view.View
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import banner.HtmlBannerDestination
import covertutorial.CoverTutorialDestination
import debug.DebugDestination
import generation.ReportResultJob
import generation.ResultReporter
import items.ItemCollector
import login.LoginDestination
import main.MainScreenContent
import modes.GenerationModeItem
import musiclibrary.MusicLibraryItemDestination
import onboarding.TutorialOnboardDestination
import profile.ProfileDestination
import proof.ProofOfCreationDestination
import results.OperationResult
import voicecreate.VoiceCreateDestination
import voicelist.VoiceListDestination

/**
 * Single-argument callback whose behaviour is chosen by [caseIndex];
 * [owner] and [extra] are the values captured for that case.
 */
class MultiCaseCallback(
    @JvmField val owner: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * The generic casts below, such as h0.c0_2<Boolean> and w.v_2<Any, Any>, cannot be checked at
     * run time because of type erasure, so a wrong element type would only fail later, where the
     * value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any caseIndex outside 0..22, including a negative one, falls through to the else branch,
        // which ignores p1.
        when (caseIndex) {
            0 -> {
                // p1 must be an R0.N_2, and b() is called on it before it is passed as the first
                // argument to y0.
                val canvas = p1 as R0.N_2
                canvas.b()
                C0.d_2.y0(canvas, owner as A0.i_2, extra as A0.q_2, 0.0f, null, 60)
                return Unit
            }
            1 -> {
                // The collector in owner, the string list in extra and the incoming item go to
                // ItemCollector.collect, and its return value is passed back unchanged.
                val item = p1 as Y9.a_2
                return ItemCollector.collect(owner as ItemCollector, extra as ArrayList<String>, item)
            }
            2 -> {
                // The focus event is first reduced to a Boolean, which is stored in extra, and
                // then the whole event is forwarded to the owner function, so the stored flag is
                // already updated when that function runs.
                val focusState = p1 as y0.r_2
                val focused = (focusState as y0.s).b()
                (extra as h0.c0_2<Boolean>).value = focused
                (owner as (Any?) -> Any?).invoke(focusState)
                return Unit
            }
            3 -> {
                // The field a of the incoming object is the delta, which is passed on to z0.b_2.a.
                val obj = p1 as D.O_2
                val delta = obj.a
                // The second argument of z0.b_2.a is 1 when the orientation d of extra equals
                // Horizontal and 2 for any other orientation, and the resulting offset always goes
                // to owner.a with a first argument of 1.
                val offset = if ((extra as y1_2).d == D.P0_2.Horizontal) {
                    z0.b_2.a(0.0f, 1, delta)
                } else {
                    z0.b_2.a(0.0f, 2, delta)
                }
                (owner as v1_2).a(1, offset)
                return Unit
            }
            4 -> {
                (owner as Db.e_2).c.removeCallbacks(extra as Db.d_2)
                return Unit
            }
            5 -> {
                // The mode of the captured GenerationModeItem is passed to the owner function, and
                // the incoming argument is ignored.
                val mode = (extra as GenerationModeItem).mode
                (owner as (Any?) -> Any?).invoke(mode)
                return Unit
            }
            6 -> {
                // This is the same focus handling as case 2, but instead of forwarding the event
                // it acts on the owner only when focus was gained.
                val focusState = (p1 as y0.r_2) as y0.s
                val focused = focusState.b()
                (extra as h0.c0_2<Boolean>).value = focused
                if (focusState.b()) {
                    // owner may be null, and in that case gaining focus only updates the stored
                    // flag.
                    val keyboardController = owner as S0.N0_2?
                    if (keyboardController != null) {
                        (keyboardController as S0.r0_2).b()
                    }
                }
                return Unit
            }
            7 -> {
                // Cases 7 and 8 share one shape and differ only in the owner type and its flag, N
                // here and P in case 8.
                val packagingProps = p1 as P0.h0_2
                val dp = owner as H.P_2
                // A true N selects P0.h0_2.j and a false N selects P0.h0_2.g, and both receive k0
                // of L and k0 of M together with the same extra argument.
                if (dp.N) {
                    P0.h0_2.j(
                        packagingProps,
                        extra as P0.i0_2,
                        packagingProps.k0(dp.L),
                        packagingProps.k0(dp.M)
                    )
                } else {
                    P0.h0_2.g(
                        packagingProps,
                        extra as P0.i0_2,
                        packagingProps.k0(dp.L),
                        packagingProps.k0(dp.M)
                    )
                }
                return Unit
            }
            8 -> {
                val packagingProps2 = p1 as P0.h0_2
                val rp = owner as H.S_2
                // This is the flag P of H.S_2, which chooses between j and g in the same way N
                // does in case 7.
                if (rp.P) {
                    P0.h0_2.j(
                        packagingProps2,
                        extra as P0.i0_2,
                        packagingProps2.k0(rp.L),
                        packagingProps2.k0(rp.M)
                    )
                } else {
                    P0.h0_2.g(
                        packagingProps2,
                        extra as P0.i0_2,
                        packagingProps2.k0(rp.L),
                        packagingProps2.k0(rp.M)
                    )
                }
                return Unit
            }
            9 -> {
                // holder.t counts how many times this case has run for the holder, and the
                // listener setup happens only on the call that finds it at zero.
                val holder = owner as H.j0_2
                val view = extra as View
                // The first accessor installs the insets listeners on the view
                if (holder.t == 0) {
                    val listener = holder.u
                    // The same listener u is registered three times: through X1.C_2.k, as an
                    // attach-state listener, and through X1.I_2.i.
                    X1.C_2.k(view, listener)
                    // requestApplyInsets is called only when the view is already attached, so an
                    // attached view asks for insets again right after the listener is installed.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    X1.I_2.i(view, listener)
                }
                // The count grows on every call, including the first one, so after n calls t is n,
                // and the listener setup is never repeated while t stays above zero.
                holder.t++
                return H.i0_2(holder, view, 0)
            }
            10 -> {
                val holder = owner as K.Q_2
                (holder.c as w.N_2<Any?>).i(extra)
                return H.i0_2(holder, extra, 2)
            }
            11 -> {
                // The incoming map from String to List is passed as the middle constructor
                // argument, between owner and extra.
                val map = p1 as Map<String, List<Any?>>
                return K.Q_2(owner as q0.g_2, map, extra as q0.e_2)
            }
            12 -> {
                val innerTextChangedCallback = p1 as P0.h0_2
                val placeAll = L.t_2(0, extra as ArrayList<*>)
                // The flag a is true only while placeAll runs and is set back to false once it
                // returns.
                innerTextChangedCallback.a = true
                placeAll.invoke(innerTextChangedCallback)
                innerTextChangedCallback.a = false
                (owner as h0.c0_2<*>).value
                return Unit
            }
            13 -> {
                // The comparison uses equals on nullable values, so a null owner with a non-null
                // node, or the reverse, counts as a change and calls extra.
                val node = p1 as h1.u_2?
                if ((owner as h1.u_2?) != node) {
                    (extra as (Any?) -> Any?).invoke(node)
                }
                return Unit
            }
            14 -> {
                // p1 must be a non-null Boolean: true runs the owner lambda and false runs the
                // extra lambda, and exactly one of them runs.
                if (p1 as Boolean) {
                    (owner as () -> Unit).invoke()
                } else {
                    (extra as () -> Unit).invoke()
                }
                return Unit
            }
            15 -> {
                val isSuccess = p1 as Boolean
                // true maps to SUCCESS and false to FAILURE, and that same value goes first to the
                // owner callback and then to the reporter.
                val err = if (isSuccess) OperationResult.SUCCESS else OperationResult.FAILURE
                (owner as ResultCallback).invoke(err)
                val load = extra as ResultReporter
                load.onResult(err)
                if (!isSuccess) {
                    // On failure the failed flag is set before ReportResultJob is launched, and it
                    // is never cleared here on success.
                    load.failed.set(true)
                }
                // The job is started in the scope obtained from the reporter's environment, and
                // this callback returns without waiting for it to finish.
                Cb.J_2.A(load.environment.scopeHolder.scope(), null, ReportResultJob(load, null), 3)
                return Unit
            }
            16 -> {
                // The outer navigation destinations are added to the incoming graph builder, using
                // the controller captured in extra, and owner is not read.
                app.executor.outerDestinations(p1 as NavGraphBuilder, extra as NavHostController)
                return Unit
            }
            17 -> {
                val toTypeface = p1 as (g1.F_2) -> Unit
                val resolver = owner as g1.j_2
                // d of the resolver supplies a, which is used both for d1.b_2.f and for the
                // loader, and b, which is the scope the loader job is launched in.
                val listAdapter = resolver.d
                val request = extra as g1.C_2
                val family = request.a
                val style = request.c
                val weight = request.b
                var result: Any?
                if (family !is g1.l) {
                    result = null
                } else {
                    var fonts: List<Any?> = family.c
                    // Fonts matching both the requested weight and style
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        val candidate = font as g1.z_2
                        if (candidate.c() == weight && candidate.a() == style) {
                            matching.add(font)
                        }
                    }
                    // Each of the three weight searches below keeps lower as the largest weight
                    // under the target and upper as the smallest weight above it, and an exact
                    // match sets both and stops the loop early.
                    if (matching.isEmpty()) {
                        // Otherwise pick the closest weight, among fonts of the requested style if there are any
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as g1.z_2).a() == style) {
                                sameStyle.add(font)
                            }
                        }
                        // If no font has the requested style, the weight search runs over the
                        // whole family instead.
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        val target = weight.a
                        if (weight.a(g1.s.b) < 0) {
                            // Light request: prefer the closest lighter weight
                            var lower: g1.s? = null
                            var upper: g1.s? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as g1.z_2).c()
                                val value = candidate.a
                                if (value < target) {
                                    if (lower == null || value > lower.a) {
                                        lower = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        lower = candidate
                                        upper = lower
                                        break
                                    }
                                    if (upper == null || value < upper.a) {
                                        upper = candidate
                                    }
                                }
                            }
                            // Lower is preferred and upper is used only when nothing is lighter.
                            // Example: target 200 with fonts 100, 300 and 400 gives lower 100 and
                            // upper 300, so 100 is chosen.
                            if (lower == null) {
                                lower = upper
                            }
                            // Every font whose weight equals the chosen one is kept, so several
                            // files of that weight all stay in matching.
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as g1.z_2).c() == lower) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val bold = g1.s.c
                            if (weight.a(bold) > 0) {
                                // Heavy request: prefer the closest heavier weight
                                var lower: g1.s? = null
                                var upper: g1.s? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as g1.z_2).c()
                                    val value = candidate.a
                                    if (value < target) {
                                        if (lower == null || value > lower.a) {
                                            lower = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lower = candidate
                                            upper = lower
                                            break
                                        }
                                        if (upper == null || value < upper.a) {
                                            upper = candidate
                                        }
                                    }
                                }
                                // Upper is preferred and lower is used only when nothing is
                                // heavier. Example: target 800 with fonts 600 and 900 gives upper
                                // 900, so 900 is chosen.
                                if (upper != null) {
                                    lower = upper
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as g1.z_2).c() == lower) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // Medium request: search up to bold first, then from bold upwards
                                var lower: g1.s? = null
                                var upper: g1.s? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as g1.z_2).c()
                                    // Fonts heavier than bold are skipped in this first pass, and
                                    // upper, the closest weight at or above the target but not
                                    // past bold, is preferred over lower.
                                    if (candidate.a <= bold.a) {
                                        val value = candidate.a
                                        if (value < target) {
                                            if (lower == null || value > lower.a) {
                                                lower = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lower = candidate
                                                upper = lower
                                                break
                                            }
                                            if (upper == null || value < upper.a) {
                                                upper = candidate
                                            }
                                        }
                                    }
                                }
                                if (upper != null) {
                                    lower = upper
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as g1.z_2).c() == lower) {
                                        matching.add(font)
                                    }
                                }
                                // matching is still empty only when the family has no font at or
                                // below bold, so this second pass looks only at fonts at or above
                                // bold and again prefers upper over lower.
                                if (matching.isEmpty()) {
                                    val minimum = g1.s.c
                                    var lowerAbove: g1.s? = null
                                    var upperAbove: g1.s? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as g1.z_2).c()
                                        if (minimum == null || candidate.a >= minimum.a) {
                                            val value = candidate.a
                                            if (value < target) {
                                                if (lowerAbove == null || value > lowerAbove.a) {
                                                    lowerAbove = candidate
                                                }
                                            } else {
                                                if (value <= target) {
                                                    lowerAbove = candidate
                                                    upperAbove = lowerAbove
                                                    break
                                                }
                                                if (upperAbove == null || value < upperAbove.a) {
                                                    upperAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upperAbove != null) {
                                        lowerAbove = upperAbove
                                    }
                                    matching = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as g1.z_2).c() == lowerAbove) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The returned pair gives the fonts still to be loaded, or null, together with
                    // a fallback value that is used in both outcomes.
                    val pair = d1.b_2.f(matching, request, listAdapter.a, resolver.a, resolver.f)
                    val fontsToLoad = pair.first
                    val fallback = pair.second
                    if (fontsToLoad == null) {
                        // With nothing left to load, the fallback is returned directly, and the
                        // second argument of g1.E_2 is true.
                        result = g1.E_2(fallback, true)
                    } else {
                        // Remaining fonts are loaded asynchronously
                        val loader = g1.c_2(fontsToLoad, fallback, request, listAdapter.a, toTypeface, resolver.a)
                        // The loader receives the toTypeface callback from p1 and is started in
                        // the listAdapter.b scope, and the call returns g1.D_2 without waiting for
                        // it.
                        Cb.J_2.A(listAdapter.b, null, g1.m_2(loader, null), 1)
                        result = g1.D_2(loader)
                    }
                }

                if (result == null) {
                    // Fall back to the platform typeface
                    val platformResult = if (family == null || family is g1.f_2) {
                        g1.E_2(g1.y_2.a(null, weight, style), true)
                    } else if (family is g1.u_2) {
                        g1.E_2(g1.y_2.a("sans-serif", weight, style), true)
                    } else {
                        null
                    }
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }

                return result
            }
            18 -> {
                val cache = owner as H4.c_2
                val key = extra as g1.C_2
                val typefaceResult = p1 as g1.F_2
                // The map is only changed while holding the lock object a, so a put and a remove
                // for the same key never interleave.
                synchronized(cache.a as g1.v_2) {
                    // A result for which b() is true is cached under the request key. Otherwise
                    // any earlier entry for that key is removed, so a later lookup does not get
                    // the old value.
                    if (typefaceResult.b()) {
                        (cache.b as w.v_2<Any, Any>).put(key, typefaceResult)
                    } else {
                        (cache.b as w.v_2<Any, Any>).remove(key)
                    }
                }
                return Unit
            }
            19 -> {
                (owner as h0.z_2).A(p1)
                val set = extra as w.N_2<Any?>?
                set?.a(p1)
                return Unit
            }
            20 -> {
                val field = owner as animation.core.I_2
                val uploadSingleResult = extra as animation.core.F_2
                // extra goes to field.a.b before the Boolean state b is set to true.
                field.a.b(uploadSingleResult)
                (field.b as h0.Q0_2<Boolean>).value = true
                return H.i0_2(field, uploadSingleResult, 7)
            }
            21 -> {
                val createUploadUrlRequest = extra as z.w0_2
                // A new z.v0_2 is created from the request in extra and launched in the scope held
                // by owner, and the call returns Y3.w_2(1) at once without waiting for it.
                val result = z.v0_2(createUploadUrlRequest, null)
                Cb.J_2.A(owner as Cb.G_2, null, result, 1)
                return Y3.w_2(1)
            }
            22 -> {
                val holder = owner as z.w0_2
                val getUploadUrlsRequest = extra as z.w0_2
                // extra is appended to the list j of the holder, so the same request can be added
                // more than once.
                holder.j.add(getUploadUrlsRequest)
                return H.i0_2(holder, getUploadUrlsRequest, 8)
            }
            else -> {
                // Both captured values must fit these casts, owner as z.w0_2 and extra as z.q0_2,
                // or the call fails with a cast exception.
                return H.i0_2(owner as z.w0_2, extra as z.q0_2, 9)
            }
        }
    }
}
