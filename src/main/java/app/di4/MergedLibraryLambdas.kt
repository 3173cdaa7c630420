/*
 * Each instance runs one two-argument behavior, chosen by kind. Kinds 2 and 3 look up serializers
 * for a declaration and its parameter list. Kind 7 folds a coroutine context element into a
 * context and puts any continuation interceptor first. Kind 10 runs ScreenContent.content. Kinds
 * 11 to 28 turn text and styling values into lists or plain values under a q0.b_2 scope. They
 * often recurse through app.di7.C_2.a with a matching saver object and pass the same scope down.
 * Kinds 21 and 22 return false when the value matches a sentinel. Kinds without their own case
 * fall to the last branch, which expects a UrlAnnotation.
 */
package app.di4

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import app.banner2.ScreenContent
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two-argument library lambdas that R8 merged into DefinitionFactory2: serializer lookups, coroutine context
 * folding, a composable restart lambda and text saver lambdas (Compose, kotlinx.serialization and coroutines
 * internals under obfuscated names). Nothing in the program calls them.
 */
class MergedLibraryLambdas(@JvmField val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // Always builds the composable restart lambda (kind 10).
    constructor(ignored: Int) : this(10, 0)

    /**
     * Every kind casts its arguments before using them, so a wrong type throws ClassCastException
     * even where the value is then ignored.
     */
    override fun invoke(scope: Any?, definitionParameters: Any?): Any? {
        when (kind) {
            2 -> {
                val declaration = scope as qa.d_2
                val parameters = definitionParameters as List<*>
                // The !! turns a null result from x0 into a NullPointerException rather than
                // letting a null list of serializers through.
                val serializers = W4.g_2.x0(bc.d_2.a, parameters, true)!!
                return W4.g_2.k0(declaration, serializers, Ub.j_2(parameters, 0))
            }
            3 -> {
                val declaration = scope as qa.d_2
                val parameters = definitionParameters as List<*>
                val serializers = W4.g_2.x0(bc.d_2.a, parameters, true)!!
                // Kind 2 passes Ub.j_2(parameters, 0), while this kind passes L.b_2(parameters,
                // 1). This kind also wraps a non-null result in z4.r_2.F and returns null
                // otherwise.
                val serializer = W4.g_2.k0(declaration, serializers, L.b_2(parameters, 1))
                return if (serializer != null) z4.r_2.F(serializer) else null
            }
            7 -> {
                val context = scope as CoroutineContext
                val element = definitionParameters as CoroutineContext.Element
                var result: CoroutineContext = element
                // Any element with the same key is removed first, so the new element replaces an
                // existing one instead of appearing twice.
                val remaining = context.minusKey(element.key)
                val empty = EmptyCoroutineContext
                if (remaining !== empty) {
                    val key = ContinuationInterceptor.Key
                    // A ContinuationInterceptor found in the remainder is pulled out and becomes
                    // the first argument of the outer c_2. For example, [Job, Dispatcher] plus
                    // Name gives c_2(Dispatcher, c_2(Name, Job)), and [Dispatcher] plus Name gives
                    // c_2(Dispatcher, Name).
                    val interceptor = remaining[key]
                    if (interceptor == null) {
                        result = kotlin.coroutines.c_2(element, remaining)
                    } else {
                        val left = remaining.minusKey(key)
                        result = if (left === empty) {
                            kotlin.coroutines.c_2(interceptor, result)
                        } else {
                            kotlin.coroutines.c_2(interceptor, kotlin.coroutines.c_2(element, left))
                        }
                    }
                }
                return result
            }
            10 -> {
                val composer = scope as h0.o_2
                definitionParameters as Int
                // The Int argument is only cast and never passed on, so content always receives
                // h0.A_2.F(1).
                ScreenContent.content(composer, h0.A_2.F(1))
                return Unit
            }
            11 -> {
                val saverScope = scope as q0.b_2
                val text = definitionParameters as c1.g_2
                return kotlin.collections.D_2.f(text.b, app.di7.C_2.a(text.a, app.di7.C_2.a, saverScope))
            }
            12 -> {
                scope as q0.b_2
                return (definitionParameters as n1.l).a
            }
            13 -> {
                scope as q0.b_2
                val transform = definitionParameters as n1.p_2
                return kotlin.collections.D_2.f(transform.a, transform.b)
            }
            14 -> {
                // Both indent values are wrapped in p1.o_2 and saved with the same saver, C_2.q,
                // in the order a then b.
                val saverScope = scope as q0.b_2
                val indent = definitionParameters as n1.q_2
                val unitSaver = app.di7.C_2.q
                return kotlin.collections.D_2.f(
                    app.di7.C_2.a(p1.o_2(indent.a), unitSaver, saverScope),
                    app.di7.C_2.a(p1.o_2(indent.b), unitSaver, saverScope)
                )
            }
            15 -> {
                scope as q0.b_2
                return (definitionParameters as g1.s).a
            }
            16 -> {
                val saverScope = scope as q0.b_2
                val link = definitionParameters as LinkAnnotation.Url
                return kotlin.collections.D_2.f(link.b(), app.di7.C_2.a(link.a(), app.di7.C_2.i, saverScope))
            }
            17 -> {
                scope as q0.b_2
                return (definitionParameters as n1.a_2).a
            }
            18 -> {
                val saverScope = scope as q0.b_2
                val ranges = definitionParameters as List<*>
                // The list is presized to the input length and keeps its order, so saved[i] comes
                // from ranges[i]. An empty input gives an empty list.
                val saved = ArrayList<Any?>(ranges.size)
                val size = ranges.size
                for (index in 0 until size) {
                    saved.add(app.di7.C_2.a(ranges[index] as c1.e_2, app.di7.C_2.b, saverScope))
                }
                return saved
            }
            19 -> {
                scope as q0.b_2
                // For example, a packed value of 0x0000000300000007 yields 3 and 7. Each half is
                // cut to an Int, so a low half at or above 0x80000000 comes out negative.
                val range = definitionParameters as app.di7.L_2
                // Start is packed in the high 32 bits, end in the low 32 bits.
                return kotlin.collections.D_2.f((range.a shr 32).toInt(), (0xffffffffL and range.a).toInt())
            }
            20 -> {
                val saverScope = scope as q0.b_2
                val shadow = definitionParameters as A0.O_2
                return kotlin.collections.D_2.f(
                    app.di7.C_2.a(A0.u_2(shadow.a), app.di7.C_2.p, saverScope),
                    app.di7.C_2.a(z0.b_2(shadow.b), app.di7.C_2.r, saverScope),
                    shadow.c
                )
            }
            21 -> {
                scope as q0.b_2
                val textUnit = definitionParameters as p1.o_2?
                val unspecified = p1.o_2.c
                // A null textUnit skips the sentinel check and then reaches textUnit!!, which
                // throws NullPointerException. Only a non-null match returns false.
                if (if (textUnit == null) false else p1.o_2.a(textUnit.a, unspecified)) {
                    return false
                }
                return kotlin.collections.D_2.f(p1.o_2.c(textUnit!!.a), p1.p_2(p1.o_2.b(textUnit.a)))
            }
            22 -> {
                scope as q0.b_2
                val offset = definitionParameters as z0.b_2?
                // 9205357640488583168 is the packed "unspecified" offset value.
                if (if (offset == null) false else z0.b_2.b(offset.a, 9205357640488583168L)) {
                    return false
                }
                // The packed Long is split into two Floats by raw bits: the high 32 bits give the
                // first and the low 32 bits the second. For example, 0x3F80000040000000 gives 1.0f
                // and 2.0f.
                return kotlin.collections.D_2.f(
                    Float.fromBits((offset!!.a shr 32).toInt()),
                    Float.fromBits((0xffffffffL and offset.a).toInt())
                )
            }
            23 -> {
                val saverScope = scope as q0.b_2
                val locales = (definitionParameters as j1.b_2).a
                val saved = ArrayList<Any?>(locales.size)
                val size = locales.size
                // Each locale entry is saved with C_2.t in its original order. An empty locale
                // list gives an empty list.
                for (index in 0 until size) {
                    saved.add(app.di7.C_2.a(locales[index] as j1.a_2, app.di7.C_2.t, saverScope))
                }
                return saved
            }
            24 -> {
                scope as q0.b_2
                return d7.a_2.r((definitionParameters as j1.a_2).a)
            }
            25 -> {
                scope as q0.b_2
                val style = definitionParameters as n1.i_2
                return kotlin.collections.D_2.f(n1.f_2(style.a), n1.h_2(style.b), n1.g_2())
            }
            26 -> {
                val saverScope = scope as q0.b_2
                val annotatedRange = definitionParameters as c1.e_2
                val annotation = annotatedRange.a
                val category: c1.i_2
                // The category comes from the first type that matches, in this order. An
                // annotation of any other type throws UnsupportedOperationException before
                // anything is saved.
                when (annotation) {
                    is ParagraphStyle -> {
                        category = c1.i_2.Paragraph
                    }
                    is SpanStyle -> {
                        category = c1.i_2.Span
                    }
                    is VerbatimTtsAnnotation -> {
                        category = c1.i_2.VerbatimTts
                    }
                    is UrlAnnotation -> {
                        category = c1.i_2.Url
                    }
                    is LinkAnnotation.Url -> {
                        category = c1.i_2.Link
                    }
                    is LinkAnnotation.Clickable -> {
                        category = c1.i_2.Clickable
                    }
                    is StringAnnotation -> {
                        category = c1.i_2.String
                    }
                    else -> {
                        throw UnsupportedOperationException()
                    }
                }
                val value = annotatedRange.a
                val item: Any?
                when (category) {
                    c1.i_2.Paragraph -> {
                        item = app.di7.C_2.a(value as ParagraphStyle, app.di7.C_2.g, saverScope)
                    }
                    c1.i_2.Span -> {
                        item = app.di7.C_2.a(value as SpanStyle, app.di7.C_2.h, saverScope)
                    }
                    c1.i_2.VerbatimTts -> {
                        item = app.di7.C_2.a(value as VerbatimTtsAnnotation, app.di7.C_2.c, saverScope)
                    }
                    c1.i_2.Url -> {
                        item = app.di7.C_2.a(value as UrlAnnotation, app.di7.C_2.d, saverScope)
                    }
                    c1.i_2.Link -> {
                        item = app.di7.C_2.a(value as LinkAnnotation.Url, app.di7.C_2.e, saverScope)
                    }
                    c1.i_2.Clickable -> {
                        item = app.di7.C_2.a(value as LinkAnnotation.Clickable, app.di7.C_2.f, saverScope)
                    }
                    c1.i_2.String -> {
                        item = (value as StringAnnotation).b()
                    }
                }
                // The saved entry holds, in order, the category, the saved item, and the range's
                // fields b, c and d.
                return kotlin.collections.D_2.f(category, item, annotatedRange.b, annotatedRange.c, annotatedRange.d)
            }
            27 -> {
                val saverScope = scope as q0.b_2
                val clickable = definitionParameters as LinkAnnotation.Clickable
                return kotlin.collections.D_2.f(clickable.b(), app.di7.C_2.a(clickable.a(), app.di7.C_2.i, saverScope))
            }
            28 -> {
                scope as q0.b_2
                return (definitionParameters as VerbatimTtsAnnotation).a()
            }
            else -> {
                // Kind 29 and every kind without its own case, such as 0, 1, 4 or 30, end up here.
                // Each of them expects a UrlAnnotation.
                scope as q0.b_2
                return (definitionParameters as UrlAnnotation).a()
            }
        }
    }
}
