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
    return isFunctionType(type) && type.annotations.j(wa.l.p) != null
}

        @JvmStatic
fun isFunctionType(type: y_2): Boolean {
    // A type with no classifier, or a kind other than Function or SuspendFunction, is not a
    // function type.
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
    val unwrapped = type.o() as? ob.k
    return unwrapped?.d() ?: false
}

        @JvmStatic
fun isFinalNonEnumClass(classDescriptor: za.f_2): Boolean {
    return classDescriptor.C() == A_2.FINAL && classDescriptor.m() != za.g_2.ENUM_CLASS
}

        @JvmStatic
fun isFunctionDescriptor(type: C_2): Boolean {
    val classifier = type.k().V()
    val kind = if (classifier != null) getFunctionKind(classifier) else null
    // True only for plain Function; suspend function types return false.
    return kind == xa.e_2.Function
}

        @JvmStatic
fun isSuspendFunctionType(type: y_2): Boolean {
    val classifier = type.k().V()
    val kind = if (classifier != null) getFunctionKind(classifier) else null
    return kind == xa.e_2.SuspendFunction
}

        @JvmStatic
fun quickRejectRect(canvas: Canvas, f1: Float, f2: Float, f3: Float, f4: Float): Boolean {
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
    val composerImpl = composer as t_2
    composerImpl.b0(-395574495)
    // Keyed on the content hash, so a new array with equal elements keeps the remembered value;
    // two different arrays with the same hash would also keep it.
    val hashCode = properties.contentHashCode()
    composerImpl.b0(34468001)
    val changed = composerImpl.d(hashCode)
    var remembered = composerImpl.O()
    // The value is rebuilt when the hash changed or when the slot is still empty on first
    // composition.
    if (changed || remembered === h0.n_2.a) {
        remembered = j5.q_2(properties.asList())
        composerImpl.l0(remembered)
    }
    val dynamicProperties = remembered as j5.q_2
    // The two p(false) calls close the two groups opened by the b0 calls above, innermost first;
    // the counts must stay paired.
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
    val callbackState = h0.A_2.B(callback, composerImpl)
    composerImpl.b0(1613445186)
    // Only the resolved key path is a key here; a new filter alone does not rebuild the property,
    // and callback is passed in through callbackState.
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
            // Only a boolean-typed value counts; any other type, or no value, yields defaultValue.
            // Any nonzero data means true.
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
            // getResourceName throws if attribute is not a known resource id.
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
        TtsSpan.VerbatimBuilder(ttsAnnotation.a).build()
    } else {
        throw T9.p_2(0)
    }
}

        /** Builds the JVM signature (name followed by descriptor) of [method]. */
        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            // Parameter descriptors are joined with no separator inside parentheses, and the
            // return descriptor follows.
            val params = method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { Fa.d_2.b(it) }
            val ret = Fa.d_2.b(method.returnType)
            return name + params + ret
        }

        @JvmStatic
fun getStateValue(state: z0_2): Any? {
    return state.value
}

        @JvmStatic
fun setStateValue(state: z0_2, value: Any?) {
    state.j(value)
}

        @JvmStatic
fun getChars(s: String, dst: CharArray, dstBegin: Int) {
    f_2.a0(s, dst, dstBegin, 0, s.length)
}

        @JvmStatic
fun createCallback(callback: Function1<*, *>): i5.f_2 {
    return i5.f_2(callback, 1)
}

        @JvmStatic
fun basicAuthHeader(user: String, password: String): String {
    return try {
        val basicCreds = "$user:$password"
        // The colon separates user from password, so a user containing ':' cannot be split back
        // unambiguously; characters outside ISO-8859-1 are replaced during encoding.
        val credBytes = basicCreds.toByteArray(charset("ISO-8859-1"))
        "Basic " + dc.a_2.b(dc.m_2.k(credBytes).a)
    } catch (errThis: UnsupportedEncodingException) {
        throw AssertionError()
    }
}

        @JvmStatic
fun checkArgumentCount(callable: ua.g_2, args: Array<Any?>) {
    // The argument count must match exactly; extra and missing arguments both throw.
    if (f_2.A(callable) != args.size) {
        throw IllegalArgumentException(
            "Callable expects ${f_2.A(callable)} arguments, but ${args.size} were provided."
        )
    }
}

        @JvmStatic
fun getIntAnnotationValue(type: y_2): Int {
    // An absent annotation yields 0, meaning no context receivers.
    val annotation = type.annotations.j(wa.l.q)
    if (annotation != null) {
        val value = annotation.b().getValue(wa.m_2.d) as cb.k
        return (value.a as Number).toInt()
    }
    return 0
}

        @JvmStatic
fun countAvailableItems(selection: e3.q_2): S_2 {
    // One timestamp is taken up front so every item is checked against the same instant.
    val time = SystemClock.elapsedRealtime()
    val length = selection.length()
    var available = 0
    for (i in 0 until length) {
        if (selection.b(i, time)) {
            available++
        }
    }
    // Returns the total count and the available count.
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
    val size = contextReceiverTypes.size + parameterTypes.size
    val receiverCount = if (receiverType != null) 1 else 0
    // Capacity is context receivers + optional receiver + parameters + 1 for the return type.
    val all = ArrayList<Q_2>(size + receiverCount + 1)
    all.addAll(contextReceiverTypes.map { i_2.h(it) })
    yb.i_2.a(all, if (receiverType != null) i_2.h(receiverType) else null)
    for (parameterType in parameterTypes) {
        all.add(i_2.h(parameterType))
    }
    all.add(i_2.h(returnType))

    // The arity counts context receivers and the receiver but not the return type, e.g. one
    // context receiver, a receiver and two parameters give Function4 with five type arguments.
    val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
    val classDescriptor = if (isSuspendFunction) {
        builtIns.v(parameterCount)
    } else {
        builtIns.j("Function$parameterCount")
    }

    var functionAnnotations = annotations
    if (receiverType != null) {
        val extensionFqName = wa.l.p
        // The annotation is added only when missing, so an existing one is never duplicated.
        if (!annotations.s(extensionFqName)) {
            val withExtension = annotations + Aa.m_2(builtIns, extensionFqName, emptyMap())
            functionAnnotations = if (withExtension.isEmpty()) Aa.i_2.a else Aa.k(withExtension, 0)
        }
    }

    if (contextReceiverTypes.isNotEmpty()) {
        val contextReceiverCount = contextReceiverTypes.size
        val contextFqName = wa.l.q
        if (!functionAnnotations.s(contextFqName)) {
            // The annotation records how many leading arguments are context receivers; the getters
            // above rely on this count.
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
    appendLine("type: $typeConstructor", sb)
    appendLine("hashCode: ${typeConstructor.hashCode()}", sb)
    appendLine("javaClass: ${typeConstructor.javaClass.canonicalName}", sb)

    var declaration: za.l? = typeConstructor.V()
    // Walks outward through the containing declarations until none is left, writing one fqName and
    // class per level.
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
    val annotation = type.annotations.j(wa.l.r)
    if (annotation != null) {
        // Only the first annotation argument is read, and a value that is not a valid name yields
        // null.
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
        // The first N arguments are the context receivers, with N taken from the annotation value.
        return type.i().subList(0, intAnnotationValue).map { it.b() }
    }
    return emptyList()
}

        @JvmStatic
fun getFunctionsOrDefault(scope: hb.r_2, filter: hb.g_2?, mask: Int): Collection<*> {
    // Bit 0 of mask set means filter is ignored and hb.g_2.m is used instead.
    val kindFilter = if ((mask and 1) != 0) hb.g_2.m else filter
    return scope.c(kindFilter, hb.m_2.b)
}

        @JvmStatic
fun getInlineClassDescriptor(type: y_2): ob.k? {
    val declaration = type.o() as? ob.k
    return if (declaration != null && declaration.d()) declaration else null
}

        @JvmStatic
fun toDescriptorWrapper(source: J7.m_2): ud.i_2 {
    return ud.i_2((source as K7.f_2).b.c)
}

        @JvmStatic
fun getFunctionKind(classifier: za.i_2): xa.e_2? {
    // Only classes that pass wa.h_2.I are considered; everything else has no function kind.
    if (classifier is za.f_2 && wa.h_2.I(classifier)) {
        val fqName = eb.e_2.h(classifier)
        if (fqName.d() && !fqName.a.isEmpty()) {
            val className = fqName.f().b()
            val packageFqName = fqName.g().e()
            // The kind comes from the package and the short class name; an unrecognised pair
            // yields null.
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
    return if (type.annotations.j(wa.l.p) != null) {
        val intAnnotationValue = getIntAnnotationValue(type)
        // The extension receiver sits right after the context receivers, so its index equals the
        // context receiver count, 0 when there are none.
        type.i()[intAnnotationValue].b()
    } else {
        null
    }
}

        @JvmStatic
fun getLastArgumentType(type: y_2): y_2 {
    isFunctionType(type)
    // The return type is always the last argument.
    return type.i().last().b()
}

        @JvmStatic
fun getValueParameterTypes(type: y_2): List<Q_2> {
    isFunctionType(type)
    val arguments = type.i()
    val intAnnotationValue = getIntAnnotationValue(type)
    val position = (if (hasFunctionAnnotation(type)) 1 else 0)
    // Arguments are laid out as context receivers, optional extension receiver, value parameters,
    // return type. Example: [C, R, P1, P2, Ret] with one context receiver and an extension gives
    // subList(2, 4) = [P1, P2].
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
