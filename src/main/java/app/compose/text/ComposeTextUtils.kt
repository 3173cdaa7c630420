package app.compose.text

import android.database.Cursor
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.Typeface
import android.graphics.text.MeasuredText
import android.os.LocaleList
import android.text.style.LocaleSpan
import Bd.v_2
import H.X_2
import H.a0_2
import H.u_2
import U7.A0_2
import app.di7.L_2
import app.di7.M_2
import app.ui4.d0_2
import g1.s
import g1.z_2
import h0.A_2
import h0.c0_2
import h0.t_2
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.Locale
import java.util.TreeMap
import kotlin.collections.C_2
import kotlin.collections.CollectionsKt
import kotlin.collections.E_2
import kotlin.jvm.functions.Function0
import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker
import app.recording2.H_2
import ta.g0_2
import ta.y0_2

fun g0_2.getReceiverValue(): Any? {
    val value = v()
    return i_2.k(value.w, value.r())
}

val za.l.enclosingClass: za.i_2?
    get() {
        // This walks upward through X_3() and yields null for a za.G_2 itself. Otherwise it
        // returns the ancestor whose own parent is a za.G_2, or null if that ancestor is not a
        // za.i_2.
        val enclosingDescriptor = X_3() ?: return null
        if (this is za.G_2) return null
        val enclosingParent = enclosingDescriptor.X_3()
        return if (enclosingParent !is za.G_2) {
            enclosingDescriptor.enclosingClass
        } else {
            enclosingDescriptor as? za.i_2
        }
    }

/**
 * All seven Unicode punctuation categories count, and symbols do not. '-' and '«' give true, while
 * '+' and '$' give false.
 */
fun isPunctuationCategory(codePoint: Int): Boolean {
    val category = Character.getType(codePoint).toInt()
    return category == Character.CONNECTOR_PUNCTUATION.toInt() ||
        category == Character.OTHER_PUNCTUATION.toInt() ||
        category == Character.DASH_PUNCTUATION.toInt() ||
        category == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        category == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        category == Character.START_PUNCTUATION.toInt() ||
        category == Character.END_PUNCTUATION.toInt()
}

fun platformLocaleDelegate(localeList: j1.b_2): LocaleSpan {
    val locales = ArrayList<Locale>(E_2.p(localeList, 10))
    for (locale in localeList.a as List<j1.a_2>) {
        locales.add(locale.a)
    }
    // LocaleList keeps the given order as priority and throws IllegalArgumentException if a locale
    // repeats. An empty input gives an empty LocaleList.
    return LocaleSpan(LocaleList(*locales.toTypedArray()))
}

fun readForeignKeyRows(cursor: Cursor): List<j4.c_2> {
    val idIndex = cursor.getColumnIndex("id")
    val seqIndex = cursor.getColumnIndex("seq")
    val fromIndex = cursor.getColumnIndex("from")
    val toIndex = cursor.getColumnIndex("to")
    val rows = C_2.b()

    // Rows are read from the cursor's current position to the end. The cursor is left open, so
    // closing it is up to the caller. An empty cursor gives an empty list.
    while (cursor.moveToNext()) {
        val id = cursor.getInt(idIndex)
        val seq = cursor.getInt(seqIndex)
        val from = cursor.getString(fromIndex)
        val to = cursor.getString(toIndex)
        val row = j4.c_2(from, id, seq, to)
        rows.add(row)
    }
    return CollectionsKt.j0(C_2.a(rows))
}

@Throws(IOException::class)
fun readIndexInfo(db: o4.c_2, table: String, unique: Boolean): j4.d_2? {
    // The table name is wrapped in backticks, so a name that is a keyword or contains spaces still
    // parses.
    val cursor = db.q("PRAGMA index_xinfo(`$table`)")
    return cursor.use {
        val seqnoColumnIndex = cursor.getColumnIndex("seqno")
        val cidColumnIndex = cursor.getColumnIndex("cid")
        val nameColumnIndex = cursor.getColumnIndex("name")
        val descColumnIndex = cursor.getColumnIndex("desc")
        // A missing column returns null. Because this return is inside use, the cursor is still
        // closed.
        if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
            return null
        }

        // Both maps are keyed by seqno, so the lists come out in index order whatever order the
        // rows arrive in. A repeated seqno keeps the last row.
        val columnNameMap = TreeMap<Int, String>()
        val orderMap = TreeMap<Int, String>()

        while (cursor.moveToNext()) {
            val cid = cursor.getInt(cidColumnIndex)
            // SQLite's index_xinfo reports cid -1 for the rowid and -2 for an expression column.
            // Both are skipped, so an index on an expression yields only its named columns.
            if (cid < 0) continue

            val seqno = cursor.getInt(seqnoColumnIndex)
            val columnName = cursor.getString(nameColumnIndex)
            // Any desc value above zero counts as descending, and 0 gives "ASC".
            val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
            columnNameMap[seqno] = columnName
            orderMap[seqno] = order
        }

        val columns = CollectionsKt.r0(columnNameMap.values)
        val orders = CollectionsKt.r0(orderMap.values)
        j4.d_2(table, unique, columns, orders)
    }
}

fun ob.K_2.withAnnotations(newAnnotations: Aa.j_2): ob.K_2 {
    // The receiver itself is returned when the stored value is this exact instance; the check is
    // identity, not equality.
    if (ob.i_2.a(this) === newAnnotations) return this

    var filtered: ob.K_2 = this
    val old = ob.i_2.b.getValue(this, ob.i_2.a[0]) as ob.h_2?
    if (old != null) {
        // The list is rebuilt only when the old ob.h_2 entry was actually dropped, otherwise the
        // same object is kept.
        val filteredList2: ob.K_2? = if (!filtered.isEmpty()) {
            val filteredList = ArrayList<Any?>()
            for (item in filtered.a) {
                if (item as ob.h_2 != old) filteredList.add(item)
            }
            if (filteredList.size != filtered.a.a()) {
                Y.o_2.l(filteredList)
            } else {
                filtered
            }
        } else {
            filtered
        }
        if (filteredList2 != null) {
            filtered = filteredList2
        }
    }

    // With empty newAnnotations only the removal above applies, so the old entry is cleared.
    if (newAnnotations.iterator().hasNext() || !newAnnotations.isEmpty()) {
        val h = ob.h_2(newAnnotations)
        val key = ob.h_2.b()
        val index = ob.K_2.b.u(key)
        // The new entry is added only if the slot at index is empty after the removal.
        if (filtered.a.get(index) == null) {
            return if (filtered.isEmpty()) {
                val singleList = C_2.c(h)
                ob.K_2(singleList)
            } else {
                Y.o_2.l(CollectionsKt.b0(CollectionsKt.r0(filtered), h))
            }
        }
    }

    return filtered
}

/**
 * f() is first looked up in the package scope for e(). If that finds no za.f_2, the function
 * recurses on e() as a class and searches that class's member scope, so nesting is resolved one
 * level at a time until d() is true.
 */
fun za.B_2.findClassByFqName(fqName: Xa.c_2): za.f_2? {
    val location = Ha.b_2.FROM_BUILTINS
    if (fqName.d()) return null

    val parentFqName = fqName.e()
    val parentPackage = (this.o2(parentFqName) as Ca.C_2).v
    val shortName = fqName.f()
    val parentDescriptor = parentPackage.b(shortName, location)

    if (parentDescriptor is za.f_2) {
        return parentDescriptor as? za.f_2
    }

    val parentClass = findClassByFqName(fqName.e())
    val parentMemberScope = parentClass?.i2()
    val resultDescriptor = if (parentClass != null && parentMemberScope != null) {
        parentMemberScope.b(fqName.f(), location)
    } else {
        null
    }

    return if (resultDescriptor is za.f_2) resultDescriptor else null
}

fun setTextLocales(paint: k1.f_2, localeList: j1.b_2) {
    val locales = ArrayList<Locale>(E_2.p(localeList, 10))
    for (locale in localeList.a as List<j1.a_2>) {
        locales.add(locale.a)
    }
    // The same rules apply as for LocaleSpan: order is kept, a repeated locale throws, and an
    // empty input yields an empty list.
    paint.setTextLocales(LocaleList(*locales.toTypedArray()))
}

fun applyFontStyle(
    flags: Int,
    font: Any?,
    baseFont: z_2,
    requestedFontWeight: s,
    requestedFontStyle: Int
): Any? {
    // Anything that is not a Typeface, null included, is returned unchanged.
    if (font !is Typeface) return font

    // Bit 1 of flags allows a weight change and bit 2 an italic change. Weight is changed only
    // when the requested weight is at least s.d and the base weight is below it, so a base at or
    // above s.d is never made heavier here.
    val needsWeight = (flags and 1) != 0 &&
        baseFont.b != requestedFontWeight &&
        requestedFontWeight.a(s.d) >= 0 &&
        baseFont.b.a < s.d.a
    val needsItalic = (flags and 2) != 0 && requestedFontStyle != baseFont.c

    if (!needsItalic && !needsWeight) return font

    val targetWeight = if (needsWeight) requestedFontWeight.a else baseFont.b.a
    val targetItalic = if (needsItalic) requestedFontStyle == 1 else baseFont.c == 1

    // For example, with flags 3, a base at 400 upright and a request for 700 with style 1, the
    // result is create(font, 700, true), provided 700 ≥ s.d's weight > 400. If only italic is
    // needed, the base weight is kept. The platform call exists from API 28 and rejects weights
    // outside 1..1000.
    return Typeface.create(font, targetWeight, targetItalic)
}

val Aa.j_2.annotationSet: ob.K_2
    get() {
        val annotations = this
        if (annotations.isEmpty()) return ob.K_2.c
        val list = C_2.c(ob.h_2(annotations))
        return Y.o_2.l(list)
    }

fun Byte.toUnsignedInt(): Int {
    // For example, the byte -1 (0xFF) becomes 255, not -1.
    return this.toInt() and 0xFF
}

// Shifts or shrinks a packed range after the characters of another packed range are removed.
fun adjustRangeForDeletion(range: Long, deletedRange: Long): Long {
    var curr = L_2.f(range)
    var end = L_2.e(range)
    var otherStart = L_2.f(deletedRange)
    val otherEnd = L_2.e(range)

    if (otherStart < otherEnd && L_2.f(range) < L_2.e(deletedRange)) {
        if (L_2.f(deletedRange) <= L_2.f(range) && L_2.e(range) <= L_2.e(deletedRange)) {
            curr = L_2.f(deletedRange)
            end = curr
        } else if (L_2.f(range) <= L_2.f(deletedRange) && L_2.e(deletedRange) <= L_2.e(range)) {
            val delta = L_2.d(deletedRange)
            end -= delta
        } else {
            otherStart = L_2.f(deletedRange)
            if (curr >= L_2.e(deletedRange) || otherStart > curr) {
                end = L_2.f(deletedRange)
            } else {
                curr = L_2.f(deletedRange)
                val delta2 = L_2.d(deletedRange)
                end -= delta2
            }
        }
    } else if (end > L_2.f(deletedRange)) {
        val delta3 = L_2.d(deletedRange)
        curr -= delta3
        val delta4 = L_2.d(deletedRange)
        end -= delta4
    }

    return W4.g_2.O(curr, end)
}

// Builds and throws the error for a null parameter or null result; the index selects the parameter and method.
fun throwNullArgumentError(index: Int) {
    // Indexes 7 and 10 are the return-value cases, which build a two-argument message and throw
    // IllegalStateException. Every other index builds a three-argument message and throws
    // IllegalArgumentException. The function never returns normally.
    val format = if (index != 7 && index != 10) {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    } else {
        "@NotNull method %s.%s must not return null"
    }
    val args = arrayOfNulls<Any>(if (index != 7 && index != 10) 3 else 2)
    // For example, index 11 produces "Argument for @NotNull parameter 'type1' of" plus the
    // TypeCheckingProcedure path plus ".equalTypes must not be null". Index 7 produces "@NotNull
    // method", the same path, ".getOutType must not return null". An unlisted index such as 0
    // falls back to "subtype" and "findCorrespondingSupertype".
    args[0] = when (index) {
        1, 3, 18, 20 -> "supertype"
        4 -> "typeCheckingProcedureCallbacks"
        5, 8, 23 -> "parameter"
        6, 9 -> "argument"
        7, 10 -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
        11 -> "type1"
        12 -> "type2"
        13 -> "typeParameter"
        14 -> "typeArgument"
        15 -> "typeParameterVariance"
        16 -> "typeArgumentVariance"
        21 -> "subtypeArgumentProjection"
        22 -> "supertypeArgumentProjection"
        else -> "subtype"
    }
    args[1] = when (index) {
        7 -> "getOutType"
        10 -> "getInType"
        else -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
    }
    when (index) {
        5, 6 -> args[2] = "getOutType"
        7, 10 -> {}
        8, 9 -> args[2] = "getInType"
        11, 12 -> args[2] = "equalTypes"
        13, 14, 15, 16 -> args[2] = "getEffectiveProjectionKind"
        17, 18 -> args[2] = "isSubtypeOf"
        19, 20 -> args[2] = "checkSubtypeForTheSameConstructor"
        21, 22, 23 -> args[2] = "capture"
        else -> args[2] = "findCorrespondingSupertype"
    }
    val message = String.format(format, *args)
    throw if (index != 7 && index != 10) IllegalArgumentException(message) else IllegalStateException(message)
}

fun getPropertyAccessor(property: g0_2, isGetter: Boolean): ua.g_2 {
    if (ta.G_2.a.c(property.v().v)) return ua.A_2.a

    val signature = y0_2.b(property.v().r())

    val result: ua.g_2 = when (signature) {
        is ta.n_2 -> {
            val proto = signature.d
            var getter: Method? = null

            // Bit 4 of proto.b marks a stored getter signature and bit 8 a setter one. Without
            // that bit getter stays null and the field or inline-class path below is used.
            val accessorSignature = if (isGetter) {
                if ((proto.b and 4) == 4) proto.e else null
            } else {
                if ((proto.b and 8) == 8) proto.f else null
            }

            if (accessorSignature != null) {
                val owner = property.v().f
                val nameIdx = accessorSignature.c
                val strings = signature.e
                getter = owner.k(strings.getString(nameIdx), strings.getString(accessorSignature.d))
            }

            when {
                getter == null -> {
                    if (ab.f_2.d(property.v().r()) && property.v().r().visibility == za.r_2.d) {
                        val containerClass = i_2.h0(property.v().r().X_3())
                        val unboxMethod = if (containerClass != null) i_2.D(containerClass, property.v().r()) else null
                        if (unboxMethod == null) {
                            throw Cb.I_2("Underlying property of inline class ${property.v()} should have a field")
                        }
                        if (property.t()) {
                            ua.x_2(unboxMethod, property.getReceiverValue())
                        } else {
                            ua.y_2(unboxMethod, C_2.c(unboxMethod.declaringClass))
                        }
                    } else {
                        val field = (property.v().G as T9.m_2).value as Field?
                            ?: throw Cb.I_2("No accessors or field is found for property ${property.v()}")
                        createFieldAccessor(property, isGetter, field)
                    }
                }
                !Modifier.isStatic(getter.modifiers) -> {
                    if (property.t()) ua.r_2(getter, property.getReceiverValue()) else ua.u_2(0, getter)
                }
                property.v().r().annotations.s(ta.A0_2.a) -> {
                    if (property.t()) ua.s(getter) else ua.u_2(1, getter)
                }
                property.t() -> {
                    ua.t_2(getter, property.getReceiverValue())
                }
                else -> {
                    ua.u_2(2, getter)
                }
            }
        }
        is ta.l -> {
            createFieldAccessor(property, isGetter, signature.b)
        }
        is ta.m_2 -> {
            val method = if (isGetter) {
                signature.b
            } else {
                signature.c ?: throw Cb.I_2("No source found for setter of Java method property: ${signature.b}")
            }
            if (property.t()) ua.r_2(method, property.getReceiverValue()) else ua.u_2(0, method)
        }
        is ta.o_2 -> {
            val getterOrSetter = if (isGetter) {
                signature.b
            } else {
                signature.c ?: throw Cb.I_2("No setter found for property ${property.v()}")
            }

            val jvmSignature = getterOrSetter.a
            val method = property.v().f.k(jvmSignature.b, jvmSignature.c)
                ?: throw Cb.I_2("No accessor found for property ${property.v()}")

            Modifier.isStatic(method.modifiers)
            return if (property.t()) {
                ua.r_2(method, property.getReceiverValue())
            } else {
                ua.u_2(0, method)
            }
        }
        else -> throw T9.p_2(0)
    }

    return i_2.n(result, property.u(), false)
}

// Decodes a 28-bit integer stored with 7 bits per byte.
fun ByteBuffer.readSyncSafeInt(): Int {
    // For example, bytes 00 00 02 01 give (2 shl 7) + 1 = 257. This consumes exactly four bytes
    // from the current position and throws BufferUnderflowException if fewer remain.
    val data = ByteArray(4)
    get(data, 0, 4)
    return ((data[0].toInt() and 0xFF) shl 21) +
        ((data[1].toInt() and 0xFF) shl 14) +
        ((data[2].toInt() and 0xFF) shl 7) +
        (data[3].toInt() and 0xFF)
}

fun toByteChecked(x: Long): Byte {
    // x shr 8 == 0 holds only for 0..255. Negative values fail because the shift keeps the sign.
    // 200 passes and becomes the byte -56.
    H4.f_2.w("out of range: %s", x, x shr 8 == 0L)
    return x.toInt().toByte()
}

fun createFieldAccessor(
    property: g0_2,
    isGetter: Boolean,
    field: Field
): ua.v_2 {
    val r = property.v().r()
    val parentClass = r.X_3()

    var usesInstancePath = false
    if (ab.d_2.l(parentClass)) {
        val outerContainer = parentClass.X_3()
        usesInstancePath = !ab.d_2.n(outerContainer, za.g_2.INTERFACE) &&
            !ab.d_2.n(outerContainer, za.g_2.ANNOTATION_CLASS) ||
            r is mb.q_2 && Wa.h_2.d(r.Y)
    }

    // usesInstancePath stays false unless ab.d_2.l(parentClass) holds. A static field then takes
    // this branch, where ta.A0_2.a on the property picks the variants with final argument 1
    // instead of 2.
    if (!usesInstancePath && Modifier.isStatic(field.modifiers)) {
        if (property.v().r().annotations.s(ta.A0_2.a)) {
            if (isGetter) {
                return if (property.t()) ua.k(field, false) else ua.l(field, true, 1)
            }
            if (property.t()) {
                return ua.o_2(field, isNonNullType(property), false)
            }
            return ua.p_2(field, isNonNullType(property), true, 1)
        }
        if (isGetter) {
            return ua.l(field, false, 2)
        }
        return ua.p_2(field, isNonNullType(property), false, 2)
    }

    if (isGetter) {
        return if (property.t()) ua.j_2(field, property.getReceiverValue()) else ua.l(field, true, 0)
    }
    if (property.t()) {
        val notNull = isNonNullType(property)
        return ua.n_2(field, notNull, property.getReceiverValue())
    }
    return ua.p_2(field, isNonNullType(property), true, 0)
}

fun isNonNullType(property: g0_2): Boolean {
    return !ob.a0_2.e(property.v().r().type)
}

fun newSetFrom(set: ArrayList<Any?>): yb.g_2 {
    val result = yb.g_2()
    result.addAll(set)
    return result
}

fun createAnnotationInstance(
    annotationClass: Class<*>,
    values: Map<String, Any?>,
    methods: List<Method>
): Any {
    val valuesLazy = T9.n_2.b(Aa.l(values, 25))
    val compareLazy = T9.n_2.b(Ca.X_2(annotationClass, values, 16))

    val handler = ua.d_2(annotationClass, values, compareLazy, valuesLazy, methods)

    // The proxy implements only annotationClass and is defined in that class's loader.
    return Proxy.newProxyInstance(annotationClass.classLoader, arrayOf(annotationClass), handler)
}

@Throws(NoSuchMethodException::class)
fun Class<*>.createAnnotationFromValues(values: Map<String, Any?>): Any {
    // Every key must name a method declared on this class, or getDeclaredMethod throws
    // NoSuchMethodException. The method list follows the map's key order.
    val methods = values.keys.map { key -> this.getDeclaredMethod(key) }
    return createAnnotationInstance(this, values, methods)
}

fun readImageMetadata(file: File): l6.h_2 {
    val metadata = l6.h_2(0)

    // The whole file is read into memory, and a missing file throws FileNotFoundException from
    // RandomAccessFile.
    val raf = RandomAccessFile(file, "r")
    val length = raf.length().toInt()
    val data = ByteArray(length)
    raf.read(data)
    raf.close()

    val formats = pd.b_2.a

    // The PNG, JPEG, GIF, BMP, PDF and TIFF signatures are checked, but every outcome returns the same metadata.
    if (length >= 4 && 137 == (data[0].toInt() and 0xff) && 80 == (data[1].toInt() and 0xff) &&
        78 == (data[2].toInt() and 0xff) && 71 == (data[3].toInt() and 0xff)
    ) {
        return metadata
    }
    // Each test checks length before reading bytes, so a short or empty file falls through to the
    // final return.
    if (length >= 4 && 255 == (data[0].toInt() and 0xff) && 216 == (data[1].toInt() and 0xff) &&
        255 == (data[2].toInt() and 0xff) && 219 <= (data[3].toInt() and 0xff)
    ) {
        return metadata
    }
    if (length >= 3 && 71 == (data[0].toInt() and 0xff) && 73 == (data[1].toInt() and 0xff) &&
        70 == (data[2].toInt() and 0xff)
    ) {
        return metadata
    }
    if (length >= 2 && 66 == (data[0].toInt() and 0xff) && 77 == (data[1].toInt() and 0xff)) {
        return metadata
    }
    if (length >= 4 && 37 == (data[0].toInt() and 0xff) && 80 == (data[1].toInt() and 0xff) &&
        68 == (data[2].toInt() and 0xff) && 70 == (data[3].toInt() and 0xff)
    ) {
        return metadata
    }
    if (length >= 4) {
        val first = data[0].toInt() and 0xff
        val isIntelTiff = 73 == first && 73 == (data[1].toInt() and 0xff) &&
            42 == (data[2].toInt() and 0xff) && (data[3].toInt() and 0xff) == 0
        if (!isIntelTiff && 77 == first && 77 == (data[1].toInt() and 0xff) && (data[2].toInt() and 0xff) == 0) {
            val fourth = data[3]
        }
    }

    return metadata
}

fun toCredentialException(type: String, message: String?): d2.f_2 {
    return try {
        // This is built once before matching and passed to every branch.
        val unknownError = d2.e_2(e2.a_2(26), null)
        // Each key is the DOM-exception prefix, a slash, then the specific error type. Matching is
        // exact and case-sensitive.
        val exception: Exception = when (type) {
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
                c_2.f(e2.a_2(0), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
                c_2.f(e2.a_2(1), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_DATA_CLONE_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
                c_2.f(e2.a_2(3), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
                c_2.f(e2.a_2(4), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_INVALID_CHARACTER_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
                c_2.f(e2.a_2(10), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_NAMESPACE_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
                c_2.f(e2.a_2(12), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
                c_2.f(e2.a_2(14), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_NOT_FOUND_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
                c_2.f(e2.a_2(16), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
                c_2.f(e2.a_2(17), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_OPERATION_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_OPT_OUT_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_READ_ONLY_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
                c_2.f(e2.a_2(22), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_SYNTAX_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
                c_2.f(e2.a_2(24), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
                c_2.f(e2.a_2(26), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_VERSION_ERROR"), message, unknownError)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
                c_2.f(e2.a_2("androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"), message, unknownError)

            else -> throw h2.a_2()
        }
        exception as d2.f_2
    } catch (e: h2.a_2) {
        d2.e_2(message, type)
    }
}

/**
 * disableZ, enableZ, the long and BlendMode drawColor overloads, drawDoubleRoundRect,
 * drawRenderNode and drawTextRun with MeasuredText exist only from API 29. None of these wrappers
 * checks the level, so callers must.
 */
fun Canvas.disableCanvasZ() {
    this.disableZ()
}

fun Canvas.drawColorWithBlend(int: Int, mode: BlendMode) {
    drawColor(int, mode)
}

fun Canvas.drawColorLong(colorLong: Long) {
    drawColor(colorLong)
}

fun Canvas.drawColorLongWithBlend(colorLong: Long, mode: BlendMode) {
    drawColor(colorLong, mode)
}

fun Canvas.drawDoubleRoundRectPaint(
    outer: RectF,
    outerRx: Float,
    outerRy: Float,
    inner: RectF,
    innerRx: Float,
    innerRy: Float,
    paint: Paint
) {
    this.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint)
}

fun Canvas.drawDoubleRoundRectArrays(
    outer: RectF,
    outerRadii: FloatArray,
    inner: RectF,
    innerRadii: FloatArray,
    paint: Paint
) {
    // Each radii array needs 8 values, an x and a y radius for each corner.
    this.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint)
}

fun Canvas.drawRenderNodeOn(renderNode: RenderNode) {
    this.drawRenderNode(renderNode)
}

fun Canvas.drawTextRunOn(
    text: MeasuredText,
    start: Int,
    end: Int,
    contextStart: Int,
    contextEnd: Int,
    x: Float,
    y: Float,
    isRtl: Boolean,
    paint: Paint
) {
    // The platform requires contextStart <= start <= end <= contextEnd, all within the text.
    this.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint)
}

fun Canvas.enableCanvasZ() {
    this.enableZ()
}

/**
 * An empty receiver gives an empty set. A null from any element's e() discards everything
 * collected so far and returns null.
 */
fun Iterable<hb.p_2>.toFlatHashSet(): HashSet<Any?>? {
    val result = HashSet<Any?>()
    for (element in this) {
        val names = element.e() as Iterable<*>? ?: return null
        kotlin.collections.I_2.s(names, result)
    }
    return result
}
