/*
 * Provides static helpers of three kinds: checks and accessors for function types, UI functions
 * that take their composer as an explicit argument, and small Android utilities. The type helpers
 * share one layout of a function type's arguments: context receivers, then an optional extension
 * receiver, then value parameters, with the return type last. createFunctionType builds that list
 * and stores the context-receiver count in the wa.l.q annotation, and getIntAnnotationValue reads
 * the count back so the accessors can slice the list. Each UI function calls c0 with a fixed key
 * and folds per-argument change bits into dirty. It then either skips or emits its nodes, and
 * finally registers a restart object with the scope from t().
 */
package app.compose.text

import B.d0_2
import Bd.v_2
import Cb.G_2
import Fb.z0_2
import H.X_2
import H.a0_2
import H.k0_2
import H.u_2
import J2.S_2
import S0.N0_2
import S0.q0_2
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.style.TtsSpan
import android.util.TypedValue
import androidx.compose.foundation.layout.LayoutWeightElement
import app.di7.O_2
import h0.Q0_2
import h0.t_2
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import ob.C_2
import ob.N_2
import ob.Q_2
import ob.y_2
import y.K_2
import za.A_2

abstract class UiHelpers {
    abstract fun processText(text: String)

    companion object {
        /** Whether [type] is a function type that carries the extension-function annotation. */
        @JvmStatic
fun hasFunctionAnnotation(type: y_2): Boolean {
    // Both conditions must hold. A type that carries the wa.l.p annotation but whose classifier is
    // neither a Function nor a SuspendFunction kind yields false.
    return isFunctionType(type) && type.annotations.j(wa.l.p) != null
}

        @JvmStatic
fun isFunctionType(type: y_2): Boolean {
    // A type whose constructor gives no classifier from V() is rejected. Otherwise getFunctionKind
    // decides, and only the Function and SuspendFunction kinds count; any other kind, or null,
    // gives false.
    val classifier = type.k().V()
    if (classifier != null) {
        val kind = getFunctionKind(classifier)
        if (kind == xa.e_2.Function || kind == xa.e_2.SuspendFunction) {
            return true
        }
    }
    return false
}

        @JvmStatic
fun isNullableInlineType(type: y_2): Boolean {
    // The safe cast turns any o() result that is not an ob.k into false. getInlineClassDescriptor
    // applies the same test but returns the object instead of the flag.
    val unwrapped = type.o() as? ob.k
    return unwrapped?.d() ?: false
}

        @JvmStatic
fun isFinalNonEnumClass(classDescriptor: za.f_2): Boolean {
    // Both checks are needed, because a FINAL modality alone would also accept enum classes.
    return classDescriptor.C() == A_2.FINAL && classDescriptor.m() != za.g_2.ENUM_CLASS
}

        @JvmStatic
fun isFunctionDescriptor(type: C_2): Boolean {
    val classifier = type.k().V()
    // Unlike isFunctionType, only the plain Function kind matches here, so a suspend function type
    // yields false. A missing classifier gives null, which also compares unequal.
    val kind = if (classifier != null) getFunctionKind(classifier) else null
    return kind == xa.e_2.Function
}

        @JvmStatic
fun isSuspendFunctionType(type: y_2): Boolean {
    val classifier = type.k().V()
    // Matches only the SuspendFunction kind. A null classifier or any other kind yields false.
    val kind = if (classifier != null) getFunctionKind(classifier) else null
    return kind == xa.e_2.SuspendFunction
}

        @JvmStatic
fun quickRejectRect(canvas: Canvas, f1: Float, f2: Float, f3: Float, f4: Float): Boolean {
    // Delegates to Canvas.quickReject, which returns true when the rectangle, after the current
    // matrix, lies wholly outside the current clip. The Path and RectF variants below do the same
    // for their shapes.
    return canvas.quickReject(f1, f2, f3, f4)
}

        @JvmStatic
fun quickRejectPath(canvas: Canvas, path: Path): Boolean {
    return canvas.quickReject(path)
}

        @JvmStatic
fun quickRejectRectF(canvas: Canvas, f1: RectF): Boolean {
    return canvas.quickReject(f1)
}

        @JvmStatic
fun rememberPropertyArray(properties: Array<j5.r_2>, composer: h0.o_2): j5.q_2 {
    // Caches one j5.q_2 keyed by the array's contentHashCode. A fresh array holding equal elements
    // in the same order therefore reuses the cached object instead of building a new one.
    val composerImpl = composer as t_2
    composerImpl.b0(-395574495)
    val hashCode = properties.contentHashCode()
    composerImpl.b0(34468001)
    val changed = composerImpl.d(hashCode)
    var remembered = composerImpl.O()
    // The object is built when d reports a different hash, or when the slot still holds the
    // h0.n_2.a marker, which covers the first pass. l0 then stores it for later passes.
    if (changed || remembered === h0.n_2.a) {
        remembered = j5.q_2(properties.asList())
        composerImpl.l0(remembered)
    }
    val dynamicProperties = remembered as j5.q_2
    // These two p(false) calls match the two b0 calls above in reverse order, so any new early
    // return has to make both of them first.
    composerImpl.p(false)
    composerImpl.p(false)
    return dynamicProperties
}

        @JvmStatic
fun rememberColorFilterProperty(
    filter: ColorFilter?,
    keyPath: Array<String>,
    callback: Function1<*, *>,
    composer: h0.o_2
): j5.r_2 {
    val composerImpl = composer as t_2
    composerImpl.b0(1331897370)
    // The key path is keyed by content hash, as in rememberPropertyArray, so a new array with the
    // same strings keeps the same l5.e_2 instance.
    val hashCode = keyPath.contentHashCode()
    composerImpl.b0(1613445061)
    val keyPathChanged = composerImpl.d(hashCode)
    var rememberedKeyPath = composerImpl.O()
    val empty = h0.n_2.a
    if (keyPathChanged || rememberedKeyPath === empty) {
        rememberedKeyPath = l5.e_2(*keyPath)
        composerImpl.l0(rememberedKeyPath)
    }
    val resolvedKeyPath = rememberedKeyPath as l5.e_2
    composerImpl.p(false)
    // The callback goes through h0.A_2.B before being captured, so the property holds
    // callbackState rather than the raw function.
    val callbackState = h0.A_2.B(callback, composerImpl)
    composerImpl.b0(1613445186)
    // The property is rebuilt only on the first pass or when f reports a different resolvedKeyPath
    // instance. filter is not part of this check, so a new filter with an unchanged key path
    // returns the cached property built with the earlier filter.
    val keyPathInstanceChanged = composerImpl.f(resolvedKeyPath)
    var rememberedProperty = composerImpl.O()
    if (keyPathInstanceChanged || rememberedProperty === empty) {
        rememberedProperty = j5.r_2(filter, resolvedKeyPath, Aa.f_2(callbackState, 22))
        composerImpl.l0(rememberedProperty)
    }
    val property = rememberedProperty as j5.r_2
    composerImpl.p(false)
    composerImpl.p(false)
    return property
}

        /**
         * Returns the value of [attribute] resolved in the current theme, or `null` if the
         * theme does not set it.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, attribute: Int): TypedValue? {
            val value = TypedValue()
            val resolved = context.theme.resolveAttribute(attribute, value, true)
            return if (resolved) value else null
        }

        @JvmStatic
        fun resolveBooleanAttribute(
            context: Context,
            attribute: Int,
            defaultValue: Boolean
        ): Boolean {
            val resolved = resolveThemeAttribute(context, attribute)
            // Falls back to defaultValue both when the theme lacks the attribute and when it
            // resolves to a type other than TYPE_INT_BOOLEAN. For a boolean, any nonzero data
            // means true.
            return if (resolved != null && resolved.type == TypedValue.TYPE_INT_BOOLEAN)
                resolved.data != 0
            else defaultValue
        }

        /**
         * Returns the value of [attribute] resolved in the current theme. Throws an
         * exception if the theme does not set it.
         */
        @JvmStatic
        fun requireThemeAttribute(
            context: Context,
            attribute: Int,
            errorMessageComponent: String
        ): TypedValue {
            // getResourceName is only evaluated when resolution fails. It throws
            // Resources.NotFoundException if attribute is not a known resource id, and that
            // exception then escapes instead of the IllegalArgumentException.
            return resolveThemeAttribute(context, attribute)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. " +
                                "You can either set the attribute in your theme or update your theme to inherit from " +
                                "Theme.MaterialComponents (or a descendant).",
                        errorMessageComponent,
                        context.resources.getResourceName(attribute)
                    )
                )
        }

        @JvmStatic
fun toTtsSpan(ttsAnnotation: O_2): TtsSpan {
    return if (ttsAnnotation is O_2) {
        // Produces a TtsSpan of the verbatim type, which asks a speech engine to read
        // ttsAnnotation.a character by character.
        TtsSpan.VerbatimBuilder(ttsAnnotation.a).build()
    } else {
        throw T9.p_2(0)
    }
}

        /** Header row with the model title and a trailing icon; the composer is passed explicitly. */
        @JvmStatic
fun ShowModelHeader(modifier: t0.p_2, modelUi: hf.j_2, composer: h0.o_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.c0(-1892523013)
    // Each parameter contributes a pair of bits: 4 or 2 for modifier and 32 or 16 for modelUi,
    // depending on f. Example: with changed = 0 and neither argument different, dirty = 2 or 16 =
    // 18, and 18 and 0x13 = 18, so the body is skipped when D() returns true. A different modifier
    // gives 20, and 20 and 0x13 = 16, so the body runs.
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.f(modelUi)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.D()) {
        composerImpl.U()
    } else {
        val rowModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.e_2.d(modifier, 1f),
                    Nf.b_2.c(composerImpl).c,
                    0f,
                    2
                ),
                0f,
                Nf.b_2.c(composerImpl).j,
                0f,
                0f,
                13
            ),
            Nf.b_2.b(composerImpl).h(),
            Nf.b_2.d(composerImpl).h
        )
        val centerVertically = t0.c_2.H
        val measurePolicy = X_2.a(H.i_2.a, centerVertically, composerImpl, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = v_2.Q(composerImpl, rowModifier)
        val nodeFactory = R0.j_2.b
        // Emits a node in a fixed sequence, repeated in TitleSection and three times in ItemRow.
        // It calls e0, then k(nodeFactory) when S is true or o0 otherwise. Next it sets the
        // measure policy, local map, composite key hash and modifier in that order, and a matching
        // p(true) after the children ends the node.
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        h0.A_2.C(composerImpl, measurePolicy, R0.j_2.e)
        h0.A_2.C(composerImpl, localMap, R0.j_2.d)
        val setCompositeKeyHash = R0.j_2.f
        // The key hash is written only when S is true or O() differs from compositeKeyHash, so an
        // unchanged hash causes no write.
        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
            A1.i_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, materializedModifier, R0.j_2.c)
        val modifierCompanion = t0.m_2.a
        if (!(1.0f > 0.0)) {
            I.a_2.a("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement with weight 1.0 and fill true gives the title the width left over
        // after the unweighted icon is measured.
        val titleModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.d_2.i(LayoutWeightElement(1.0f, true), Nf.b_2.c(composerImpl).c, 0f, 0f, 0f, 14),
            0f,
            Nf.b_2.c(composerImpl).c,
            1
        )
        val titleStyle = Nf.b_2.e(composerImpl).n
        u4.a_2.h(modelUi.title, titleModifier, 0L, null, 0, false, 0, 0, null, titleStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
        val iconModifier = androidx.compose.foundation.layout.d_2.g(modifierCompanion, Nf.b_2.c(composerImpl).m, Nf.b_2.c(composerImpl).m)
        z4.r_2.d(u4.a_2.I(2131231012, 0, composerImpl), iconModifier, null, null, 0f, null, composerImpl, 48, 120)
        composerImpl.p(true)
    }
    // The restart object is registered whether the body ran or was skipped. It is built from the
    // original arguments and changed, not from dirty.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Bf.n_2(modifier, modelUi, changed, 21)
    }
}

        @JvmStatic
fun AnimatedStateContent(state: h0.c0_2, composer: h0.o_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.c0(-673901486)
    // The argument is only compared when bits 6 of changed are clear; otherwise changed is used as
    // is. Example: changed = 0 and state not different gives dirty 2, and 2 and 3 = 2 allows the
    // skip.
    val dirty = if ((changed and 6) == 0) (if (composerImpl.f(state)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composerImpl.D()) {
        composerImpl.U()
    } else {
        androidx.compose.animation.b_2.c(
            state.value == Ef.n_2.a,
            null,
            K_2.a(z.d_2.p(100, 0, null, 6), 2),
            K_2.b(z.d_2.p(100, 0, null, 6), 2),
            null,
            sf.d_2.a,
            composerImpl,
            200064,
            18
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Ae.k(state, changed, 2)
    }
}

        @JvmStatic
fun TitleSection(titleData: h0.c0_2, composer: h0.o_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.c0(-1254767423)
    // Here changed is OR-ed in without first testing its low bits. The skip still needs the low
    // two bits of the result to equal 2.
    if ((((if (composerImpl.f(titleData)) 4 else 2) or changed) and 3) == 2 && composerImpl.D()) {
        composerImpl.U()
    } else {
        val modifierCompanion = t0.m_2.a
        val columnModifier = androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1f), 174)
        val measurePolicy = u_2.a(H.i_2.d, t0.c_2.J, composerImpl, 6)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = v_2.Q(composerImpl, columnModifier)
        val nodeFactory = R0.j_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        h0.A_2.C(composerImpl, measurePolicy, R0.j_2.e)
        h0.A_2.C(composerImpl, localMap, R0.j_2.d)
        val setCompositeKeyHash = R0.j_2.f
        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
            A1.i_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, materializedModifier, R0.j_2.c)
        val titleModifier = x0.a_2.a(
            androidx.compose.foundation.layout.d_2.h(modifierCompanion, (composerImpl.j(Nf.g_2.a) as Nf.f_2).c, 0f, 2),
            0.5f
        )
        val standardTextStyle = (composerImpl.j(Nf.n_2.a) as Nf.m_2).q
        u4.a_2.h(Pf.o_2(2131952325), titleModifier, 0L, null, 0, false, 0, 0, null, standardTextStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
        // titleData may hold null. The value read once here is passed both to q_2.f and into the
        // k0_2 lambda, so both see the same value in this pass.
        val title = titleData.value as mf.w_2?
        q_2.f(title, p0.c_2.e(-587471261, k0_2(title, 12), composerImpl), composerImpl, 48)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Ye.u_2(titleData, changed, 1)
    }
}

        /** Row with a label and an editable field for [item]; the composer is passed explicitly. */
        @JvmStatic
fun ItemRow(
    modifier: t0.p_2,
    item: hf.i_2,
    index: Int,
    selected: Boolean,
    onValueChange: Function1<*, *>,
    onAction: Function1<*, *>,
    onSubmit: Function1<*, *>,
    composer: h0.o_2,
    changed: Int
) {
    // restartIndex starts as the caller's index and is replaced only when the body runs. Both
    // branches at the end set it to 16, so a restart after a run passes 16 rather than index,
    // while a skipped pass keeps the original.
    var restartIndex = index
    val composerImpl = composer as t_2
    composerImpl.c0(-1837186735)
    // Each argument has its own bit pair: modifier 4/2, item 32/16, selected 2048/1024,
    // onValueChange 16384/8192, onAction 131072/65536 and onSubmit 1048576/524288. A pair is
    // computed only when the caller's bits for that slot are clear.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // When bit 0x40 of changed is set, item is compared with h instead of f.
        val itemChanged = if ((changed and 0x40) == 0) composerImpl.f(item) else composerImpl.h(item)
        dirty = dirty or (if (itemChanged) 32 else 16)
    }
    // index is never compared. Its slot is forced to 0x180, and the skip mask below keeps only
    // 0x80 of it, so index alone cannot make the body run.
    dirty = dirty or 0x180
    if ((changed and 0xC00) == 0) {
        dirty = dirty or (if (composerImpl.g(selected)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onValueChange)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.h(onSubmit)) 1048576 else 524288)
    }
    // 0x92493 keeps the low bit of each slot, and 599186 = 0x92492 is the value with every slot
    // marked unchanged. Example: changed = 0 and no argument different gives 2, 16, 0x180, 1024,
    // 8192, 65536 and 524288 OR-ed together. Masked, that is 599186, so the body is skipped when
    // D() is true.
    if ((dirty and 0x92493) == 599186 && composerImpl.D()) {
        composerImpl.U()
    } else {
        val empty = h0.n_2.a
        val focusManager = composerImpl.j(q0_2.i) as y0.i_2?
        val keyboardController = composerImpl.j(q0_2.p) as N0_2?
        composerImpl.a0(1849434622)
        // The focus requester, coroutine scope, M.b_2 instance and showState are each created only
        // while their slot holds the h0.n_2.a marker, so they persist across passes. showState
        // starts as false.
        var rememberedFocusRequester = composerImpl.O()
        if (rememberedFocusRequester === empty) {
            rememberedFocusRequester = y0.o_2()
            composerImpl.l0(rememberedFocusRequester)
        }
        val focusRequester = rememberedFocusRequester as y0.o_2
        composerImpl.p(false)
        var rememberedScope = composerImpl.O()
        if (rememberedScope === empty) {
            rememberedScope = h0.A_2.n(kotlin.coroutines.g_2.a, composerImpl)
            composerImpl.l0(rememberedScope)
        }
        val coroutineScope = rememberedScope as G_2
        composerImpl.a0(1849434622)
        var rememberedRequester = composerImpl.O()
        if (rememberedRequester === empty) {
            rememberedRequester = M.b_2()
            composerImpl.l0(rememberedRequester)
        }
        val requester = rememberedRequester as M.b_2
        var rememberedState = Vc.a_2.h(1849434622, composerImpl, false)
        if (rememberedState === empty) {
            rememberedState = h0.A_2.y(false)
            composerImpl.l0(rememberedState)
        }
        val showState = rememberedState as h0.c0_2
        composerImpl.p(false)
        val value = item.b
        val expanded = showState.value as Boolean
        composerImpl.a0(-1224400529)
        // The effect lambda is rebuilt when h reports a new coroutineScope or requester. It also
        // captures focusRequester and showState, which are created only once.
        val effectInputsChanged = composerImpl.h(coroutineScope) or composerImpl.h(requester)
        var rememberedEffect = composerImpl.O()
        if (effectInputsChanged || rememberedEffect === empty) {
            rememberedEffect = if_.h_2(focusRequester, coroutineScope, showState, requester, null)
            composerImpl.l0(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<*, *, *>
        composerImpl.p(false)
        h0.A_2.f(composerImpl, expanded, effect)
        val computedMargin = Nf.b_2.c(composerImpl).c
        val columnModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.i(modifier, Nf.b_2.c(composerImpl).c, computedMargin, Nf.b_2.c(composerImpl).c, 0f, 8),
            Nf.b_2.b(composerImpl).d(),
            Nf.b_2.d(composerImpl).i
        )
        val columnPolicy = u_2.a(H.i_2.c, t0.c_2.J, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocalMap = composerImpl.l()
        val columnMaterialized = v_2.Q(composerImpl, columnModifier)
        val nodeFactory = R0.j_2.b
        composerImpl.e0()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
        val setMeasurePolicy = R0.j_2.e
        h0.A_2.C(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocalMap = R0.j_2.d
        h0.A_2.C(composerImpl, columnLocalMap, setLocalMap)
        val setCompositeKeyHash = R0.j_2.f
        if (composerImpl.S || composerImpl.O() != columnKeyHash) {
            A1.i_2.s(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = R0.j_2.c
        h0.A_2.C(composerImpl, columnMaterialized, setModifier)
        val modifierCompanion = t0.m_2.a
        val headerModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1f), Nf.b_2.c(composerImpl).c, 0f, 2),
            0f,
            Nf.b_2.c(composerImpl).c,
            0f,
            0f,
            13
        )
        val centerVertically = t0.c_2.H
        val horizontalStart = H.i_2.a
        val headerPolicy = X_2.a(horizontalStart, centerVertically, composerImpl, 48)
        val headerKeyHash = composerImpl.T.hashCode()
        val headerLocalMap = composerImpl.l()
        val headerMaterialized = v_2.Q(composerImpl, headerModifier)
        composerImpl.e0()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
        h0.A_2.C(composerImpl, headerPolicy, setMeasurePolicy)
        h0.A_2.C(composerImpl, headerLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.O() != headerKeyHash) {
            A1.i_2.s(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, headerMaterialized, setModifier)
        val rowScope = a0_2.a
        val labelModifier = a0_2.b(rowScope, modifierCompanion)
        val labelStyle = Nf.b_2.e(composerImpl).h
        val emptyObjectArray = arrayOf<Any>()
        val label = item.a
        u4.a_2.h(label, labelModifier, 0L, null, 0, false, 0, 0, null, labelStyle, emptyObjectArray, composerImpl, 0, 0, 1020)
        composerImpl.a0(-886430880)
        composerImpl.p(false)
        composerImpl.p(true)
        val fieldModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1f),
            0f,
            Nf.b_2.c(composerImpl).j,
            0f,
            0f,
            13
        )
        // The field background depends on selected: the selected branch reads the color from the s
        // state of Nf.b_2.b, and the other branch calls h(). Each branch opens its own a0 key, and
        // the shared p(false) below closes whichever one ran.
        val background: Long
        if (selected) {
            composerImpl.a0(-411113522)
            background = ((Nf.b_2.b(composerImpl).s as Q0_2).value as A0.u_2).a
        } else {
            composerImpl.a0(-411112469)
            background = Nf.b_2.b(composerImpl).h()
        }
        composerImpl.p(false)
        val fieldRowModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.a_2.b(fieldModifier, background, Nf.b_2.d(composerImpl).i),
                Nf.b_2.c(composerImpl).c,
                0f,
                2
            ),
            0f,
            Nf.b_2.c(composerImpl).c,
            1
        )
        val fieldRowPolicy = X_2.a(horizontalStart, centerVertically, composerImpl, 48)
        val fieldRowKeyHash = composerImpl.T.hashCode()
        val fieldRowLocalMap = composerImpl.l()
        val fieldRowMaterialized = v_2.Q(composerImpl, fieldRowModifier)
        composerImpl.e0()
        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
        h0.A_2.C(composerImpl, fieldRowPolicy, setMeasurePolicy)
        h0.A_2.C(composerImpl, fieldRowLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.O() != fieldRowKeyHash) {
            A1.i_2.s(fieldRowKeyHash, composerImpl, fieldRowKeyHash, setCompositeKeyHash)
        }
        h0.A_2.C(composerImpl, fieldRowMaterialized, setModifier)
        val textFieldModifier = a0_2.b(rowScope, modifierCompanion)
        val textColor = Nf.b_2.b(composerImpl).k()
        val expandedNow = showState.value as Boolean
        composerImpl.a0(-1746271574)
        // (dirty and 0xE000) == 16384 holds only when h found onValueChange different. The handler
        // is therefore rebuilt for a new callback or a new keyboardController and is reused
        // otherwise.
        val valueChangeInputsChanged = composerImpl.f(keyboardController) or ((dirty and 0xE000) == 16384)
        var rememberedValueChange = composerImpl.O()
        if (valueChangeInputsChanged || rememberedValueChange === empty) {
            rememberedValueChange = D.A_2(keyboardController, onValueChange, showState, 15)
            composerImpl.l0(rememberedValueChange)
        }
        val valueChangeHandler = rememberedValueChange as Function1<*, *>
        composerImpl.p(false)
        composerImpl.a0(-1224400529)
        val submitBits = dirty and 0x380000
        val submitChanged = submitBits == 1048576
        // The submit handler captures value, onSubmit, focusManager and keyboardController, so a
        // change in any of them rebuilds it. submitBits == 1048576 is the case where onSubmit is
        // different.
        val submitInputsChanged = composerImpl.f(value) or submitChanged or composerImpl.h(focusManager) or composerImpl.f(keyboardController)
        var rememberedSubmit = composerImpl.O()
        if (submitInputsChanged || rememberedSubmit === empty) {
            rememberedSubmit = cf.b_2(onSubmit, value, focusManager, keyboardController, 1)
            composerImpl.l0(rememberedSubmit)
        }
        val submitHandler = rememberedSubmit as Function0<*>
        composerImpl.p(false)
        // The flags forward parts of dirty: (dirty shl 9) and 0x70000 moves bits 0x380 up to
        // 0x70000, and (dirty shr 15) and 0xE moves bits 0x70000, which hold the onAction pair,
        // down to 0xE. Any renumbering of slots in dirty has to be mirrored here.
        z4.r_2.l(
            textFieldModifier, focusRequester, 2131952257, textColor, value, 16, 1, expandedNow, 0,
            valueChangeHandler, onAction, submitHandler, null, composerImpl,
            ((dirty shl 9) and 0x70000) or 0x180030, (dirty shr 15) and 0xE, 4352
        )
        // When showState is true, a.a_2.r is shown with a handler built by Fe.b_2 from onSubmit.
        // That handler is rebuilt only on the first pass or when the onSubmit bits report a
        // change.
        if (showState.value as Boolean) {
            composerImpl.a0(408765355)
            composerImpl.a0(5004770)
            val clearInputsChanged = submitBits == 1048576
            var rememberedClear = composerImpl.O()
            if (clearInputsChanged || rememberedClear === empty) {
                rememberedClear = Fe.b_2(onSubmit, 3)
                composerImpl.l0(rememberedClear)
            }
            val clearHandler = rememberedClear as Function0<*>
            composerImpl.p(false)
            a.a_2.r(modifierCompanion, 16, value, false, clearHandler, composerImpl, ((dirty shr 3) and 0x70) or 6)
            restartIndex = 16
            composerImpl.p(false)
        } else {
            // Otherwise an icon is shown. Its click handler is built once by d0_2 from
            // focusRequester and showState, and it needs no keys because both inputs are
            // themselves created only once.
            restartIndex = 16
            composerImpl.a0(409020702)
            val iconModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, Nf.b_2.c(composerImpl).e)
            composerImpl.a0(-1633490746)
            var rememberedToggle = composerImpl.O()
            if (rememberedToggle === empty) {
                rememberedToggle = d0_2(focusRequester, showState, 24)
                composerImpl.l0(rememberedToggle)
            }
            val toggleHandler = rememberedToggle as Function0<*>
            composerImpl.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.e(iconModifier, false, null, toggleHandler, 15)
            z4.r_2.d(u4.a_2.I(2131231050, 0, composerImpl), clickableModifier, null, null, 0f, null, composerImpl, 48, 120)
            composerImpl.p(false)
        }
        composerImpl.p(true)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = if_.f_2(modifier, item, restartIndex, selected, onValueChange, onAction, onSubmit, changed)
    }
}

        /** Builds the JVM signature (name followed by descriptor) of [method]. */
        @JvmStatic
        fun methodSignature(method: Method): String {
            // Parameter strings are joined with no separator inside the parentheses, and the
            // return-type string follows directly after. A method named run with no parameters
            // thus yields run() followed by Fa.d_2.b of its return type.
            val name = method.name
            val params = method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { Fa.d_2.b(it) }
            val ret = Fa.d_2.b(method.returnType)
            return name + params + ret
        }

        @JvmStatic
fun getStateValue(state: z0_2): Any? {
    // Reads through the value property, while setStateValue below writes by calling j rather than
    // assigning value.
    return state.value
}

        @JvmStatic
fun setStateValue(state: z0_2, value: Any?) {
    state.j(value)
}

        @JvmStatic
fun getChars(s: String, dst: CharArray, dstBegin: Int) {
    // Passes the whole string, from offset 0 to s.length, to be placed into dst starting at
    // dstBegin.
    f_2.a0(s, dst, dstBegin, 0, s.length)
}

        @JvmStatic
fun createCallback(callback: Function1<*, *>): i5.f_2 {
    return i5.f_2(callback, 1)
}

        @JvmStatic
fun basicAuthHeader(user: String, password: String): String {
    // The credentials are user, a colon and password, encoded as ISO-8859-1, so any character
    // outside that charset becomes the charset's replacement byte. The bytes then pass through
    // dc.m_2.k and dc.a_2.b, and the result is prefixed with Basic and a space.
    return try {
        val basicCreds = "$user:$password"
        val credBytes = basicCreds.toByteArray(charset("ISO-8859-1"))
        "Basic " + dc.a_2.b(dc.m_2.k(credBytes).a)
    } catch (errThis: UnsupportedEncodingException) {
        throw AssertionError()
    }
}

        @JvmStatic
fun checkArgumentCount(callable: ua.g_2, args: Array<Any?>) {
    // Example: a callable for which f_2.A gives 2, called with three args, throws with the message
    // "Callable expects 2 arguments, but 3 were provided". f_2.A is evaluated a second time to
    // build that message.
    if (f_2.A(callable) != args.size) {
        throw IllegalArgumentException(
            "Callable expects ${f_2.A(callable)} arguments, but ${args.size} were provided."
        )
    }
}

        @JvmStatic
fun getIntAnnotationValue(type: y_2): Int {
    // Reads the count that createFunctionType stores under wa.m_2.d in the wa.l.q annotation. A
    // type without that annotation gives 0.
    val annotation = type.annotations.j(wa.l.q)
    if (annotation != null) {
        val value = annotation.b().getValue(wa.m_2.d) as cb.k
        return (value.a as Number).toInt()
    }
    return 0
}

        @JvmStatic
fun countAvailableItems(selection: e3.q_2): S_2 {
    // A single timestamp is taken before the loop, so every index is tested against the same
    // moment. The result pairs the total length with the number of indexes for which b returned
    // true, so an empty selection gives S_2(0, 0).
    val time = SystemClock.elapsedRealtime()
    val length = selection.length()
    var available = 0
    for (i in 0 until length) {
        if (selection.b(i, time)) {
            available++
        }
    }
    return S_2(length, available)
}

        /**
         * Builds a function type, adding the extension-function and context-receiver
         * annotations when they are needed and missing.
         */
        @JvmStatic
fun createFunctionType(
    builtIns: wa.h_2,
    annotations: Aa.j_2,
    receiverType: y_2?,
    contextReceiverTypes: List<y_2>,
    parameterTypes: ArrayList<y_2>,
    returnType: y_2,
    isSuspendFunction: Boolean
): C_2 {
    // The list holds, in order, the context receivers, the optional extension receiver, the value
    // parameters and the return type; the accessors below slice exactly this layout. Its capacity
    // is one more than the argument count, to leave room for the return type.
    val size = contextReceiverTypes.size + parameterTypes.size
    val receiverCount = if (receiverType != null) 1 else 0
    val all = ArrayList<Q_2>(size + receiverCount + 1)
    all.addAll(contextReceiverTypes.map { i_2.h(it) })
    yb.i_2.a(all, if (receiverType != null) i_2.h(receiverType) else null)
    for (parameterType in parameterTypes) {
        all.add(i_2.h(parameterType))
    }
    all.add(i_2.h(returnType))

    // Example: one context receiver, a receiver and two value parameters give parameterCount = 4.
    // A non-suspend type then resolves the class named Function4, and the list holds five entries.
    val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
    val classDescriptor = if (isSuspendFunction) {
        builtIns.v(parameterCount)
    } else {
        builtIns.j("Function$parameterCount")
    }

    var functionAnnotations = annotations
    // The extension annotation wa.l.p is added only when there is a receiver and annotations does
    // not already have it, so it is not added twice.
    if (receiverType != null) {
        val extensionFqName = wa.l.p
        if (!annotations.s(extensionFqName)) {
            val withExtension = annotations + Aa.m_2(builtIns, extensionFqName, emptyMap())
            functionAnnotations = if (withExtension.isEmpty()) Aa.i_2.a else Aa.k(withExtension, 0)
        }
    }

    // The context annotation records the number of context receivers under wa.m_2.d for
    // getIntAnnotationValue to read. It is checked against functionAnnotations, which already
    // includes any extension annotation added just above.
    if (contextReceiverTypes.isNotEmpty()) {
        val contextReceiverCount = contextReceiverTypes.size
        val contextFqName = wa.l.q
        if (!functionAnnotations.s(contextFqName)) {
            val arguments = mapOf(wa.m_2.d to cb.k(contextReceiverCount))
            val withContext = functionAnnotations + Aa.m_2(builtIns, contextFqName, arguments)
            functionAnnotations = if (withContext.isNotEmpty()) Aa.k(withContext, 0) else Aa.i_2.a
        }
    }
    return ob.z_2.d(d_2.K(functionAnnotations), classDescriptor, all)
}

        @JvmStatic
fun describeType(typeConstructor: N_2): String {
    val sb = StringBuilder()
    // Each line ends with a newline through appendLine. After three lines about the constructor,
    // the loop adds an fqName line and a class line for V() and then for each X_3() result until
    // one is null, so a constructor without a declaration gives only three lines.
    appendLine("type: $typeConstructor", sb)
    appendLine("hashCode: ${typeConstructor.hashCode()}", sb)
    appendLine("javaClass: ${typeConstructor.javaClass.canonicalName}", sb)

    var declaration: za.l? = typeConstructor.V()
    while (declaration != null) {
        appendLine("fqName: ${Za.h_2.c.w(declaration)}", sb)
        appendLine("javaClass: ${declaration.javaClass.canonicalName}", sb)
        declaration = declaration.X_3()
    }

    return sb.toString()
}

        @JvmStatic
fun appendLine(s: String, builder: StringBuilder) {
    builder.append(s)
    builder.append('\n')
}

        @JvmStatic
fun getNameFromAnnotation(type: y_2): Xa.f_2? {
    // Only the first value of the wa.l.r annotation is considered. It counts only when it is a
    // cb.v_2 whose a is a String accepted by Xa.f_2.f; any other shape gives null.
    val annotation = type.annotations.j(wa.l.r)
    if (annotation != null) {
        val name = annotation.b().values.firstOrNull() as? cb.v_2
        val identifier = name?.a as String?
        if (identifier != null && Xa.f_2.f(identifier)) {
            return Xa.f_2.e(identifier)
        }
    }
    return null
}

        @JvmStatic
fun getContextReceiverTypes(type: y_2): List<y_2> {
    isFunctionType(type)
    val intAnnotationValue = getIntAnnotationValue(type)
    if (intAnnotationValue != 0) {
        // The first intAnnotationValue arguments are the context receivers, and each is unwrapped
        // with b(). Example: arguments [C, R, P, Ret] with a count of 1 give [C].
        return type.i().subList(0, intAnnotationValue).map { it.b() }
    }
    return emptyList()
}

        @JvmStatic
fun getFunctionsOrDefault(scope: hb.r_2, filter: hb.g_2?, mask: Int): Collection<*> {
    // Bit 1 of mask replaces filter with hb.g_2.m regardless of what was passed. Mask 1 therefore
    // ignores filter, while mask 0 forwards it, null included.
    val kindFilter = if ((mask and 1) != 0) hb.g_2.m else filter
    return scope.c(kindFilter, hb.m_2.b)
}

        @JvmStatic
fun getInlineClassDescriptor(type: y_2): ob.k? {
    // Uses the same test as isNullableInlineType but returns the ob.k itself, or null.
    val declaration = type.o() as? ob.k
    return if (declaration != null && declaration.d()) declaration else null
}

        @JvmStatic
fun toDescriptorWrapper(source: J7.m_2): ud.i_2 {
    // source must be a K7.f_2; any other J7.m_2 makes the cast throw ClassCastException.
    return ud.i_2((source as K7.f_2).b.c)
}

        @JvmStatic
fun getFunctionKind(classifier: za.i_2): xa.e_2? {
    // Returns null unless all of these hold: classifier is a za.f_2 accepted by wa.h_2.I, its
    // fully qualified name passes d() and is non-empty, and g1.y_2.k recognises its parent package
    // and short class name. The kind is then the a of that result.
    if (classifier is za.f_2 && wa.h_2.I(classifier)) {
        val fqName = eb.e_2.h(classifier)
        if (fqName.d() && !fqName.a.isEmpty()) {
            val className = fqName.f().b()
            val packageFqName = fqName.g().e()
            val kindWithArity = g1.y_2.k(packageFqName, className)
            if (kindWithArity != null) {
                return kindWithArity.a
            }
        }
    }
    return null
}

        @JvmStatic
fun getExtensionReceiverType(type: y_2): y_2? {
    isFunctionType(type)
    // The receiver sits right after the context receivers, so its index equals the
    // context-receiver count. Example: arguments [C, R, P, Ret] with a count of 1 give R. Without
    // the wa.l.p annotation the result is null.
    return if (type.annotations.j(wa.l.p) != null) {
        val intAnnotationValue = getIntAnnotationValue(type)
        type.i()[intAnnotationValue].b()
    } else {
        null
    }
}

        @JvmStatic
fun getLastArgumentType(type: y_2): y_2 {
    isFunctionType(type)
    // The return type is the last argument, and last() throws NoSuchElementException if the type
    // has no arguments.
    return type.i().last().b()
}

        @JvmStatic
fun getValueParameterTypes(type: y_2): List<Q_2> {
    isFunctionType(type)
    val arguments = type.i()
    val intAnnotationValue = getIntAnnotationValue(type)
    val position = (if (hasFunctionAnnotation(type)) 1 else 0)
    // Skips the context receivers and, when hasFunctionAnnotation is true, the extension receiver,
    // then drops the final return type. Example: [C, R, P1, P2, Ret] with a count of 1 and the
    // annotation gives subList(2, 4) = [P1, P2].
    return arguments.subList(intAnnotationValue + position, arguments.size - 1)
}

        /**
         * Returns `null` if [functionDescriptor] passes the check of [rejector], otherwise the
         * description of [rejector].
         */
        @JvmStatic
        fun getRejectionMessage(rejector: vb.e_2, functionDescriptor: Ka.f_2): String? =
            if (rejector.a(functionDescriptor)) null else rejector.description
    }
}
