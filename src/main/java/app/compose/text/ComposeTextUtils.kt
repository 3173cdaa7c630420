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

/**
 * Reads v() once and passes its w field and its r() result to i_2.k. getPropertyAccessor and
 * createFieldAccessor call this whenever property.t() is true, to attach the value to the accessor
 * they build.
 */
fun g0_2.getReceiverValue(): Any? {
    val value = v()
    return i_2.k(value.w, value.r())
}

/**
 * Climbs the X_3() parent chain one recursion step at a time. It returns the ancestor sitting
 * directly below the nearest za.G_2, if that ancestor is a za.i_2, and null otherwise. Example:
 * for a chain D → C → B → G where G is a za.G_2, the call on D recurses into C. C sees that B's
 * parent is G and returns B as a za.i_2.
 */
val za.l.enclosingClass: za.i_2?
    get() {
        val enclosingDescriptor = X_3() ?: return null
        // A receiver that is itself a za.G_2 gets null even when it has a parent. This also ends
        // the climb if a recursion step lands on one.
        if (this is za.G_2) return null
        val enclosingParent = enclosingDescriptor.X_3()
        return if (enclosingParent !is za.G_2) {
            enclosingDescriptor.enclosingClass
        } else {
            enclosingDescriptor as? za.i_2
        }
    }

/**
 * Accepts exactly the seven Unicode punctuation categories and nothing else. '-' (dash) and '_'
 * (connector) return true, while '+' (math symbol), '$' (currency symbol) and spaces return false.
 * The argument is a full code point, so supplementary characters are classified too.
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

/**
 * Copies each entry's a field into a platform LocaleList, in list order, and wraps the list in a
 * LocaleSpan. The E_2.p(localeList, 10) result only sizes the ArrayList. The cast to List<j1.a_2>
 * is unchecked, so an element of another type fails with ClassCastException inside the loop, not
 * at the cast. An empty input gives a span over an empty LocaleList.
 */
fun platformLocaleDelegate(localeList: j1.b_2): LocaleSpan {
    val locales = ArrayList<Locale>(E_2.p(localeList, 10))
    for (locale in localeList.a as List<j1.a_2>) {
        locales.add(locale.a)
    }
    return LocaleSpan(LocaleList(*locales.toTypedArray()))
}

/**
 * Walks the cursor forward from its current position, so rows it has already passed are not read.
 * The cursor is left open and exhausted for the caller to close. The four column indexes are
 * resolved once by name before the loop.
 */
fun readForeignKeyRows(cursor: Cursor): List<j4.c_2> {
    val idIndex = cursor.getColumnIndex("id")
    val seqIndex = cursor.getColumnIndex("seq")
    val fromIndex = cursor.getColumnIndex("from")
    val toIndex = cursor.getColumnIndex("to")
    val rows = C_2.b()

    while (cursor.moveToNext()) {
        val id = cursor.getInt(idIndex)
        val seq = cursor.getInt(seqIndex)
        val from = cursor.getString(fromIndex)
        val to = cursor.getString(toIndex)
        // The constructor takes from, id, seq, to in that order, which differs from the order the
        // values are read. Example: a row with id=0, seq=1, from="a", to="b" becomes j4.c_2("a",
        // 0, 1, "b").
        val row = j4.c_2(from, id, seq, to)
        rows.add(row)
    }
    // rows keeps cursor order, with one entry per row and duplicates included. It then goes
    // through C_2.a and CollectionsKt.j0 to form the returned list.
    return CollectionsKt.j0(C_2.a(rows))
}

@Throws(IOException::class)
fun readIndexInfo(db: o4.c_2, table: String, unique: Boolean): j4.d_2? {
    val cursor = db.q("PRAGMA index_xinfo(`$table`)")
    return cursor.use {
        val seqnoColumnIndex = cursor.getColumnIndex("seqno")
        val cidColumnIndex = cursor.getColumnIndex("cid")
        val nameColumnIndex = cursor.getColumnIndex("name")
        val descColumnIndex = cursor.getColumnIndex("desc")
        if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
            return null
        }

        // Both maps are keyed by seqno, so their values come out in ascending seqno order whatever
        // order the rows arrive in. A repeated seqno keeps the last row's values.
        val columnNameMap = TreeMap<Int, String>()
        val orderMap = TreeMap<Int, String>()

        while (cursor.moveToNext()) {
            val cid = cursor.getInt(cidColumnIndex)
            // Rows with a negative cid are left out of both maps. In SQLite's index_xinfo output,
            // -1 marks the rowid and -2 an expression, so only real table columns appear in the
            // result.
            if (cid < 0) continue

            val seqno = cursor.getInt(seqnoColumnIndex)
            val columnName = cursor.getString(nameColumnIndex)
            // Any positive desc value maps to DESC, and zero maps to ASC.
            val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
            columnNameMap[seqno] = columnName
            orderMap[seqno] = order
        }

        // Example: rows (seqno 1, name b, desc 1) then (seqno 0, name a, desc 0) give columns [a,
        // b] and orders [ASC, DESC]. The two lists stay aligned because both maps share the same
        // keys.
        val columns = CollectionsKt.r0(columnNameMap.values)
        val orders = CollectionsKt.r0(orderMap.values)
        j4.d_2(table, unique, columns, orders)
    }
}

fun ob.K_2.withAnnotations(newAnnotations: Aa.j_2): ob.K_2 {
    // Identity check: when ob.i_2.a already returns this exact newAnnotations object, the receiver
    // is returned with no copy.
    if (ob.i_2.a(this) === newAnnotations) return this

    var filtered: ob.K_2 = this
    // old is the ob.h_2 currently stored for this set, read through the delegate ob.i_2.b. When it
    // is null, nothing is removed.
    val old = ob.i_2.b.getValue(this, ob.i_2.a[0]) as ob.h_2?
    if (old != null) {
        val filteredList2: ob.K_2? = if (!filtered.isEmpty()) {
            val filteredList = ArrayList<Any?>()
            for (item in filtered.a) {
                // Every element equal to old is dropped. A new set is built with Y.o_2.l only when
                // at least one element was removed, so a filter that removes nothing keeps the
                // original instance.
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

    // A new entry is added only when newAnnotations has at least one element. With an empty
    // newAnnotations, the result is the receiver minus old, which clears the previous entry.
    if (newAnnotations.iterator().hasNext() || !newAnnotations.isEmpty()) {
        val h = ob.h_2(newAnnotations)
        val key = ob.h_2.b()
        val index = ob.K_2.b.u(key)
        // The slot for the ob.h_2 key is checked first; if it is still occupied, filtered is
        // returned without the new entry. An empty set gets a fresh one-element ob.K_2, and a
        // non-empty one gets a list copy with the entry appended.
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

fun za.B_2.findClassByFqName(fqName: Xa.c_2): za.f_2? {
    // Every lookup in this function, including the recursive ones, uses FROM_BUILTINS. When
    // fqName.d() is true, the result is null and the recursion stops there.
    val location = Ha.b_2.FROM_BUILTINS
    if (fqName.d()) return null

    val parentFqName = fqName.e()
    val parentPackage = (this.o2(parentFqName) as Ca.C_2).v
    val shortName = fqName.f()
    // shortName is looked up in the scope reached from the parent name through o2. A za.f_2 found
    // there is returned at once; anything else, including null, falls through to the search in the
    // parent's members.
    val parentDescriptor = parentPackage.b(shortName, location)

    if (parentDescriptor is za.f_2) {
        return parentDescriptor as? za.f_2
    }

    // Example: for a.b.C.D where D sits inside C, the lookup under a.b.C finds nothing. The
    // recursive call then resolves a.b.C through a.b, and D is found in C's i2() scope. Each
    // failing level adds one more recursive call.
    val parentClass = findClassByFqName(fqName.e())
    val parentMemberScope = parentClass?.i2()
    val resultDescriptor = if (parentClass != null && parentMemberScope != null) {
        parentMemberScope.b(fqName.f(), location)
    } else {
        null
    }

    // A null parent, a null scope or a non-za.f_2 result all end in null.
    return if (resultDescriptor is za.f_2) resultDescriptor else null
}

/**
 * Builds the same LocaleList as platformLocaleDelegate, in list order, and hands it to
 * paint.setTextLocales instead of wrapping it in a span.
 */
fun setTextLocales(paint: k1.f_2, localeList: j1.b_2) {
    val locales = ArrayList<Locale>(E_2.p(localeList, 10))
    for (locale in localeList.a as List<j1.a_2>) {
        locales.add(locale.a)
    }
    paint.setTextLocales(LocaleList(*locales.toTypedArray()))
}

/**
 * Synthesizes weight and/or italic on a platform Typeface when the flags allow it and the base
 * font differs from the request. Any font object that is not a Typeface is returned unchanged. Bit
 * 1 of flags enables weight changes and bit 2 enables style changes, so flags 3 allows both and
 * flags 0 always returns font as is.
 */
fun applyFontStyle(
    flags: Int,
    font: Any?,
    baseFont: z_2,
    requestedFontWeight: s,
    requestedFontStyle: Int
): Any? {
    if (font !is Typeface) return font

    // Weight is synthesized only when four things hold: the flag bit is set, the requested weight
    // differs from baseFont.b, requestedFontWeight.a(s.d) is non-negative, and the base weight's a
    // value is below s.d.a. So a base font already at or above that threshold is never changed,
    // and neither is a request that compares below it.
    val needsWeight = (flags and 1) != 0 &&
        baseFont.b != requestedFontWeight &&
        requestedFontWeight.a(s.d) >= 0 &&
        baseFont.b.a < s.d.a
    // Italic is needed whenever style synthesis is enabled and the requested style differs from
    // baseFont.c, in either direction.
    val needsItalic = (flags and 2) != 0 && requestedFontStyle != baseFont.c

    if (!needsItalic && !needsWeight) return font

    // An attribute that is not being synthesized keeps the base font's value. Only style value 1
    // counts as italic, so a base of 1 with a request of 0 turns italic off. Example: base weight
    // 400, only italic needed and requestedFontStyle 1 gives Typeface.create(font, 400, true).
    // This overload of Typeface.create exists from API level 28.
    val targetWeight = if (needsWeight) requestedFontWeight.a else baseFont.b.a
    val targetItalic = if (needsItalic) requestedFontStyle == 1 else baseFont.c == 1

    return Typeface.create(font, targetWeight, targetItalic)
}

val Aa.j_2.annotationSet: ob.K_2
    get() {
        val annotations = this
        // Empty annotations map to the shared ob.K_2.c value. Any other input is wrapped as a
        // single ob.h_2 in a one-element list passed to Y.o_2.l.
        if (annotations.isEmpty()) return ob.K_2.c
        val list = C_2.c(ob.h_2(annotations))
        return Y.o_2.l(list)
    }

fun Byte.toUnsignedInt(): Int {
    // Reinterprets the signed byte as 0..255: -1 becomes 255 and -128 becomes 128, while
    // non-negative values are unchanged.
    return this.toInt() and 0xFF
}

// Shifts or shrinks a packed range after the characters of another packed range are removed.
fun adjustRangeForDeletion(range: Long, deletedRange: Long): Long {
    // In the examples below, s and e stand for the L_2.f and L_2.e values of a range, and n for
    // the L_2.d value of deletedRange.
    var curr = L_2.f(range)
    var end = L_2.e(range)
    var otherStart = L_2.f(deletedRange)
    val otherEnd = L_2.e(range)

    // Overlap test: the deletion's s is below the range's e, and the range's s is below the
    // deletion's e. A range that only touches the deletion at an edge takes the else-if path
    // instead.
    if (otherStart < otherEnd && L_2.f(range) < L_2.e(deletedRange)) {
        // The deletion covers the whole range, so both values collapse to the deletion's s.
        // Example: 10..20 with deletion 5..25 becomes 5..5.
        if (L_2.f(deletedRange) <= L_2.f(range) && L_2.e(range) <= L_2.e(deletedRange)) {
            curr = L_2.f(deletedRange)
            end = curr
        } else if (L_2.f(range) <= L_2.f(deletedRange) && L_2.e(deletedRange) <= L_2.e(range)) {
            val delta = L_2.d(deletedRange)
            end -= delta
        } else {
            // Partial overlap. If the deletion starts after the range's s, the tail is cut at the
            // deletion's s: 10..20 with 15..25 gives 10..15. Otherwise the head is cut: s moves to
            // the deletion's s and e drops by n, so 10..20 with 5..15 and n=10 gives 5..10.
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

    // The two values are packed back by W4.g_2.O in the same order they were read.
    return W4.g_2.O(curr, end)
}

// Builds and throws the error for a null parameter or null result; the index selects the parameter and method.
fun throwNullArgumentError(index: Int) {
    // Indices 7 and 10 are the return-value checks, and every other index reports a parameter. The
    // format, the argument count and the exception type all switch on that same test.
    val format = if (index != 7 && index != 10) {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    } else {
        "@NotNull method %s.%s must not return null"
    }
    // The array size matches the format: three slots for the parameter form and two for the return
    // form. So args[2] must never be written for index 7 or 10.
    val args = arrayOfNulls<Any>(if (index != 7 && index != 10) 3 else 2)
    // args[0] holds the parameter name, or the class path for the return form. Unlisted indices
    // such as 0, 2, 17 and 19 fall through to "subtype".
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
    // args[1] is the method name for 7 and 10 and the class path otherwise, which matches the
    // order of %s in each format.
    args[1] = when (index) {
        7 -> "getOutType"
        10 -> "getInType"
        else -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
    }
    when (index) {
        5, 6 -> args[2] = "getOutType"
        // This empty branch keeps 7 and 10 out of the else branch, which would write past the end
        // of the two-slot array.
        7, 10 -> {}
        8, 9 -> args[2] = "getInType"
        11, 12 -> args[2] = "equalTypes"
        13, 14, 15, 16 -> args[2] = "getEffectiveProjectionKind"
        17, 18 -> args[2] = "isSubtypeOf"
        19, 20 -> args[2] = "checkSubtypeForTheSameConstructor"
        21, 22, 23 -> args[2] = "capture"
        else -> args[2] = "findCorrespondingSupertype"
    }
    // Example: index 11 gives "Argument for @NotNull parameter 'type1' of <class path>.equalTypes
    // must not be null" as an IllegalArgumentException. Index 7 gives "@NotNull method <class
    // path>.getOutType must not return null" as an IllegalStateException.
    val message = String.format(format, *args)
    // The function throws on every path, for any index, including values outside those listed.
    throw if (index != 7 && index != 10) IllegalArgumentException(message) else IllegalStateException(message)
}

/**
 * Packs change bits for its four parameters, then either takes the U() path or renders A0_2.b with
 * a value derived from sheetState. Last, it stores a cf.s record of its arguments in the scope
 * returned by t().
 */
fun ModalSheetContent(
    sheetState: c0_2,
    onClose: Function0<Unit>,
    onDismiss: Function0<Unit>,
    onConfirm: Function0<Unit>,
    composer: h0.o_2,
    changed: Int
) {
    val localComposer = composer as t_2
    localComposer.c0(-1740251246)

    // Each parameter owns a slot in changed: sheetState at mask 6, onClose at 0x30, onDismiss at
    // 0x180 and onConfirm at 0xC00. When the caller left a slot at zero, it is filled here with
    // the higher value (4, 32, 256, 2048) if f or h returns true for that argument, and the lower
    // one (2, 16, 128, 1024) otherwise. A non-zero slot is kept as passed.
    var flags = if ((changed and 6) == 0) {
        (if (localComposer.f(sheetState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (localComposer.h(onClose)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (localComposer.h(onDismiss)) 256 else 128)
    }
    if ((changed and 0xC00) == 0) {
        flags = flags or (if (localComposer.h(onConfirm)) 2048 else 1024)
    }

    // 0x493 picks one test bit per slot, and 1170 (0x492) requires the lower value in every slot.
    // Example: changed = 0 with f and h false for all four gives flags 2|16|128|1024 = 1170, so
    // U() runs if D() is also true. A single higher value, such as 32 for onClose, forces the body
    // to run.
    if ((flags and 0x493) == 1170 && localComposer.D()) {
        localComposer.U()
    } else {
        val keyable = h0.n_2.a
        val asComposable = d0_2.f(6, 2, localComposer)
        val currentValue = (sheetState.value as sf.e_2).a
        // Between a0 and p(false), innerState is rebuilt with A_2.y from the sheet value's a field
        // and passed to l0. This happens only when f returns true for that field or O() returned
        // the h0.n_2.a sentinel; otherwise the object from O() is reused. sheetState.value must be
        // an sf.e_2.
        localComposer.a0(5004770)
        val changedValue = localComposer.f(currentValue)
        var innerState = localComposer.O()
        if (changedValue || innerState === keyable) {
            innerState = A_2.y((sheetState.value as sf.e_2).a)
            localComposer.l0(innerState)
        }
        val innerComposable = innerState as c0_2
        localComposer.p(false)
        // Masking with 0x1C00 passes onConfirm's own slot through unchanged, because onConfirm is
        // also the fourth argument of A0_2.b. 0x6180 adds fixed bits for the other arguments.
        A0_2.b(
            asComposable,
            innerComposable,
            false,
            onConfirm,
            p0.c_2.e(1820301734, Ie.h_2(onClose, onDismiss, 3), localComposer),
            localComposer,
            flags and 0x1C00 or 0x6180,
            0
        )
    }

    // When t() returns null, nothing is stored. Otherwise its d field receives a cf.s holding
    // every original argument plus changed (not the computed flags) and the tag 3. The tag is the
    // only value that differs from the record BottomSheetContent stores.
    val scope = localComposer.t() ?: return
    scope.d = cf.s(sheetState, onClose, onDismiss, onConfirm, changed, 3)
}

/**
 * Uses the same change-bit packing, skip test and remembered state as ModalSheetContent, with
 * three differences. The sheet value is read as if_.e_2, onClose rather than onConfirm is the
 * fourth argument to A0_2.b, and the content lambda if_.d_2 receives sheetState, onDismiss and
 * onConfirm.
 */
fun BottomSheetContent(
    sheetState: c0_2,
    onClose: Function0<Unit>,
    onDismiss: Function0<Unit>,
    onConfirm: Function0<Unit>,
    composer: h0.o_2,
    changed: Int
) {
    val localComposer = composer as t_2
    localComposer.c0(-1714393160)

    var flags = if ((changed and 6) == 0) {
        (if (localComposer.f(sheetState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (localComposer.h(onClose)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (localComposer.h(onDismiss)) 256 else 128)
    }
    if ((changed and 0xC00) == 0) {
        flags = flags or (if (localComposer.h(onConfirm)) 2048 else 1024)
    }

    if ((flags and 0x493) == 1170 && localComposer.D()) {
        localComposer.U()
    } else {
        val keyable = h0.n_2.a
        val asComposable = d0_2.f(6, 2, localComposer)
        val currentValue = (sheetState.value as if_.e_2).a
        localComposer.a0(5004770)
        val changedValue = localComposer.f(currentValue)
        var innerState = localComposer.O()
        if (changedValue || innerState === keyable) {
            innerState = A_2.y((sheetState.value as if_.e_2).a)
            localComposer.l0(innerState)
        }
        val innerComposable = innerState as c0_2
        localComposer.p(false)
        // Shifting flags left by 6 moves onClose's slot (0x70) into the 0x1C00 slot of A0_2.b's
        // fourth argument, so onClose's 32 becomes 2048 and 16 becomes 1024. The other slots shift
        // outside the mask and are dropped.
        A0_2.b(
            asComposable,
            innerComposable,
            false,
            onClose,
            p0.c_2.e(115492556, if_.d_2(sheetState, onDismiss, onConfirm, 0), localComposer),
            localComposer,
            flags shl 6 and 0x1C00 or 0x6180,
            0
        )
    }

    val scope = localComposer.t() ?: return
    // Stores the same cf.s record shape as ModalSheetContent, with tag 2.
    scope.d = cf.s(sheetState, onClose, onDismiss, onConfirm, changed, 2)
}

/**
 * Lays out a fixed screen with no data inputs: a container holding a v_2.c call and a theme-styled
 * text from a string resource. Because changed is the only input, the skip test is just changed ==
 * 0 together with D().
 */
fun ProgressIndicatorContent(composer: h0.o_2, changed: Int) {
    val localFlags = composer as t_2
    localFlags.c0(-1963578675)

    if (changed == 0 && localFlags.D()) {
        localFlags.U()
    } else {
        val baseModifier = t0.m_2.a
        val centerLayout = androidx.compose.foundation.layout.e_2.c
        val rowPolicy = u_2.a(H.i_2.d, t0.c_2.K, localFlags, 54)
        val compositionLocalsUsual = java.lang.Long.hashCode(localFlags.T)
        val applier = localFlags.l()
        val rowModifier = v_2.Q(localFlags, centerLayout)
        val coilSceneBuilder = R0.j_2.b
        // Set-up order for a layout node, repeated for every node in this file: e0(), then k(...)
        // when S is true or o0() otherwise. Next, the policy, the l() result and the modifier are
        // set through A_2.C with the R0.j_2 setters. A1.i_2.s runs only when S is true or O() no
        // longer equals the hash of T. This node is closed by the p(true) after the text.
        localFlags.e0()
        if (localFlags.S) {
            localFlags.k(coilSceneBuilder)
        } else {
            localFlags.o0()
        }
        A_2.C(localFlags, rowPolicy, R0.j_2.e)
        A_2.C(localFlags, applier, R0.j_2.d)
        val compositionLocalMap = R0.j_2.f
        if (localFlags.S || localFlags.O() != compositionLocalsUsual) {
            A1.i_2.s(compositionLocalsUsual, localFlags, compositionLocalsUsual, compositionLocalMap)
        }
        A_2.C(localFlags, rowModifier, R0.j_2.c)

        v_2.c(
            androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.o(baseModifier, 240f),
                120f
            ),
            0L,
            localFlags,
            6
        )
        val themeContent = Nf.g_2.a
        // Both spacing values come from the Nf.f_2 read through j(themeContent): the b field feeds
        // d_2.h and the j field feeds d_2.i.
        val iconModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.h(
                baseModifier,
                (localFlags.j(themeContent) as Nf.f_2).b,
                0.0f,
                2
            ),
            0.0f,
            (localFlags.j(themeContent) as Nf.f_2).j,
            0.0f,
            0.0f,
            13
        )
        val themeColor = (localFlags.j(Nf.n_2.a) as Nf.m_2).h
        u4.a_2.h(
            Pf.o_2(2131952356),
            iconModifier,
            0L,
            n1.k(3),
            0,
            false,
            0,
            0,
            null,
            themeColor,
            arrayOf<Any>(),
            localFlags,
            0,
            0,
            1012
        )

        localFlags.p(true)
    }

    // ce.b_2 captures only changed and the tag 23, since the function has no other parameters.
    val localScope = localFlags.t() ?: return
    localScope.d = ce.b_2(changed, 23)
}

/**
 * Renders a bordered, rounded card whose lower row switches on the type of linkState.value.
 * xe.h_2.a shows one icon and a resource string. Any xe.g_2 shows another icon, a fixed link
 * string and an extra action icon. Any other value throws T9.p_2(0). accountLinkStateAddress
 * carries the change bits and isEnabledAddress the default bits for the two callbacks.
 */
fun LinkItemContent(
    composableModifier: t0.p_2,
    linkState: c0_2,
    isEnabled: Boolean,
    onLinkClick: Function0<Unit>,
    onActionClick: Function0<Unit>,
    composer: h0.o_2,
    accountLinkStateAddress: Int,
    isEnabledAddress: Int
) {
    val localComposable = composer as t_2
    localComposable.c0(-883120293)

    // Change slots: composableModifier at 6, linkState at 0x30, onLinkClick at 0xC00 (values
    // 1024/2048) and onActionClick at 0xE000 (values 8192/16384).
    var flags = if ((accountLinkStateAddress and 6) == 0) {
        accountLinkStateAddress or (if (localComposable.f(composableModifier)) 4 else 2)
    } else {
        accountLinkStateAddress
    }
    if ((accountLinkStateAddress and 0x30) == 0) {
        flags = flags or (if (localComposable.f(linkState)) 32 else 16)
    }

    var onLinkClickValue = onLinkClick
    // Bit 8 of isEnabledAddress means onLinkClick was omitted, and bit 0x10 means onActionClick
    // was omitted. An omitted callback gets the fixed slot value 0xC00 or 0x6000 instead of a
    // comparison. Below, a remembered Q4.j_2 (26 or 27) replaces the argument.
    val useDefaultLinkClick = (isEnabledAddress and 8) != 0
    val nextFlags = if (useDefaultLinkClick) {
        flags or 0xC00
    } else {
        flags or (if (localComposable.h(onLinkClick)) 2048 else 1024)
    }

    var onActionClickValue = onActionClick
    val useDefaultActionClick = (isEnabledAddress and 0x10) != 0
    val finalFlags = if (useDefaultActionClick) {
        nextFlags or 0x6000
    } else {
        nextFlags or (if (localComposable.h(onActionClick)) 16384 else 8192)
    }

    // The skip test checks five slots through 0x2493 against 9362 (0x2492), in the same way as
    // ModalSheetContent.
    if ((finalFlags and 0x2493) == 9362 && localComposable.D()) {
        localComposable.U()
    } else {
        val keyable = h0.n_2.a
        // Each default lambda is created once. It is built and passed to l0 only when O() returns
        // the h0.n_2.a sentinel, and the stored one is reused afterwards.
        if (useDefaultLinkClick) {
            localComposable.a0(1849434622)
            var value = localComposable.O()
            if (value === keyable) {
                value = Q4.j_2(26)
                localComposable.l0(value)
            }
            onLinkClickValue = value as Function0<Unit>
            localComposable.p(false)
        }
        if (useDefaultActionClick) {
            localComposable.a0(1849434622)
            var value = localComposable.O()
            if (value === keyable) {
                value = Q4.j_2(27)
                localComposable.l0(value)
            }
            onActionClickValue = value as Function0<Unit>
            localComposable.p(false)
        }

        val fullSize = androidx.compose.foundation.layout.e_2.d(composableModifier, 1.0f)
        val backgroundColor = Nf.b_2.b(localComposable).d()
        val cornerRadius = 16f
        // The card modifier chain is: full width via e_2.d(…, 1.0f), a b_2 colour fill with a
        // 16-radius shape, then a width-1 stroke from W4.g_2.G whose four corners use the same 16
        // radius. So the fill and the outline share one shape.
        val backgroundModifier = androidx.compose.foundation.a_2.b(fullSize, backgroundColor, O.e_2.a(cornerRadius))

        val border = W4.g_2.G(1f, Nf.b_2.b(localComposable).i())
        val cornerSize = O.b_2(cornerRadius)
        val borderShape = O.d_2(cornerSize, cornerSize, cornerSize, cornerSize)
        val borderBrush = border.b
        val borderModifier = A0_2.n(backgroundModifier, border.a, borderBrush, borderShape)

        val boxPolicy = H.o_2.d(t0.c_2.a, false)
        val boxCompositionLocalsHash = java.lang.Long.hashCode(localComposable.T)
        val boxApplier = localComposable.l()
        val boxModifier = v_2.Q(localComposable, borderModifier)
        val boxSceneBuilder = R0.j_2.b
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        val setMeasurePolicy = R0.j_2.e
        A_2.C(localComposable, boxPolicy, setMeasurePolicy)
        val setCompositionLocals = R0.j_2.d
        A_2.C(localComposable, boxApplier, setCompositionLocals)
        val compositionLocalMap = R0.j_2.f
        if (localComposable.S || localComposable.O() != boxCompositionLocalsHash) {
            A1.i_2.s(boxCompositionLocalsHash, localComposable, boxCompositionLocalsHash, compositionLocalMap)
        }
        val setModifier = R0.j_2.c
        A_2.C(localComposable, boxModifier, setModifier)

        val baseModifier = t0.m_2.a
        val horizontalModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
        val verticalArrangement = H.i_2.c
        val horizontalAlignment = t0.c_2.J
        val columnPolicy = u_2.a(verticalArrangement, horizontalAlignment, localComposable, 0)
        val columnCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val columnApplier = localComposable.l()
        val columnModifier = v_2.Q(localComposable, horizontalModifier)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, columnPolicy, setMeasurePolicy)
        A_2.C(localComposable, columnApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != columnCompositionLocalsUsual) {
            A1.i_2.s(columnCompositionLocalsUsual, localComposable, columnCompositionLocalsUsual, compositionLocalMap)
        }
        A_2.C(localComposable, columnModifier, setModifier)

        val headerModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
            0.0f,
            6f,
            1
        )
        val startAlignment = t0.c_2.H
        val horizontalArrangement = H.i_2.a
        val rowPolicy = X_2.a(horizontalArrangement, startAlignment, localComposable, 48)
        val rowCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val rowApplier = localComposable.l()
        val rowModifier = v_2.Q(localComposable, headerModifier)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, rowPolicy, setMeasurePolicy)
        A_2.C(localComposable, rowApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != rowCompositionLocalsUsual) {
            A1.i_2.s(rowCompositionLocalsUsual, localComposable, rowCompositionLocalsUsual, compositionLocalMap)
        }
        A_2.C(localComposable, rowModifier, setModifier)

        val rowScope = a0_2.a
        val textColumnModifierInput = androidx.compose.foundation.layout.d_2.i(
            a0_2.b(rowScope, baseModifier),
            Nf.b_2.c(localComposable).b,
            0.0f,
            0.0f,
            0.0f,
            14
        )
        val textColumnPolicy = u_2.a(verticalArrangement, horizontalAlignment, localComposable, 0)
        val textColumnCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val textColumnApplier = localComposable.l()
        val textColumnModifier = v_2.Q(localComposable, textColumnModifierInput)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, textColumnPolicy, setMeasurePolicy)
        A_2.C(localComposable, textColumnApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != textColumnCompositionLocalsUsual) {
            A1.i_2.s(
                textColumnCompositionLocalsUsual,
                localComposable,
                textColumnCompositionLocalsUsual,
                compositionLocalMap
            )
        }
        A_2.C(localComposable, textColumnModifier, setModifier)

        val yDimensions = Nf.b_2.e(localComposable).f
        u4.a_2.h(
            Pf.o_2(2131951786),
            baseModifier,
            0L,
            n1.k(5),
            0,
            false,
            0,
            0,
            null,
            yDimensions,
            arrayOf<Any>(),
            localComposable,
            48,
            0,
            1012
        )

        val profileImageModifier = androidx.compose.foundation.layout.d_2.i(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13)
        val profileImageTextStyle = Nf.b_2.e(localComposable).s
        val colorAmount = A0.u_2.b(0.5f, Nf.b_2.b(localComposable).l())
        u4.a_2.h(
            Pf.o_2(2131951775),
            profileImageModifier,
            colorAmount,
            n1.k(5),
            0,
            false,
            0,
            0,
            null,
            profileImageTextStyle,
            arrayOf<Any>(),
            localComposable,
            48,
            0,
            1008
        )
        // Closes the text column. The next p(true), after the image, closes the header row.
        localComposable.p(true)

        val contentScale = P0.l.a
        z4.r_2.d(
            u4.a_2.I(2131231150, 0, localComposable),
            baseModifier,
            null,
            contentScale,
            0.0f,
            null,
            localComposable,
            25008,
            104
        )
        localComposable.p(true)

        // linkState.value is read once and drives the row's icon, its text and whether the action
        // icon appears, so all three match within one pass.
        val profileLoadingState = linkState.value as xe.i_2
        val borderShapeModifier = androidx.compose.foundation.layout.d_2.g(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                    Nf.b_2.c(localComposable).j,
                    Nf.b_2.c(localComposable).j
                ),
                Nf.b_2.b(localComposable).h(),
                Nf.b_2.d(localComposable).i
            ),
            Nf.b_2.c(localComposable).c,
            30.5f
        )

        localComposable.a0(5004770)
        // The handler is rebuilt only when onLinkClick's slot is exactly 2048, the higher value;
        // otherwise the one from O() is kept unless it is still the sentinel. A default
        // onLinkClick puts 0xC00 (3072) in the slot, which never equals 2048, so its handler is
        // built once.
        val clickModifierState = (finalFlags and 0x1C00) == 2048
        var boxClickHandler = localComposable.O()
        if (clickModifierState || boxClickHandler === keyable) {
            boxClickHandler = H_2(12, onLinkClickValue)
            localComposable.l0(boxClickHandler)
        }
        val onClickValue = boxClickHandler as Function0<Unit>
        localComposable.p(false)

        // isEnabled reaches only this clickable modifier; the row and its children are drawn the
        // same way either way.
        val boxClickableModifier = androidx.compose.foundation.a_2.e(borderShapeModifier, isEnabled, null, onClickValue, 14)
        val columnClickModifier = X_2.a(horizontalArrangement, startAlignment, localComposable, 48)
        val columnClickCompositionLocalsUsual = java.lang.Long.hashCode(localComposable.T)
        val columnClickApplier = localComposable.l()
        val columnClickModifierApplied = v_2.Q(localComposable, boxClickableModifier)
        localComposable.e0()
        if (localComposable.S) {
            localComposable.k(boxSceneBuilder)
        } else {
            localComposable.o0()
        }
        A_2.C(localComposable, columnClickModifier, setMeasurePolicy)
        A_2.C(localComposable, columnClickApplier, setCompositionLocals)
        if (localComposable.S || localComposable.O() != columnClickCompositionLocalsUsual) {
            A1.i_2.s(
                columnClickCompositionLocalsUsual,
                localComposable,
                columnClickCompositionLocalsUsual,
                compositionLocalMap
            )
        }
        A_2.C(localComposable, columnClickModifierApplied, setModifier)

        val notLinked = xe.h_2.a
        // A linkState value that is neither xe.h_2.a nor an xe.g_2 throws T9.p_2(0) here, before
        // the icon is drawn.
        val clickIcon = if (profileLoadingState == notLinked) {
            2131231065
        } else {
            if (profileLoadingState !is xe.g_2) throw T9.p_2(0)
            2131231106
        }
        val clickPainter = u4.a_2.I(clickIcon, 0, localComposable)
        z4.r_2.d(clickPainter, baseModifier, null, null, 0.0f, null, localComposable, 432, 120)

        // The text repeats the same two-way test as the icon. In the linked case it is a fixed
        // link string passed through Pf.a_2.b rather than a resource.
        val clickText: Pf.p_2 = if (profileLoadingState == notLinked) {
            Pf.o_2(2131951785)
        } else {
            if (profileLoadingState !is xe.g_2) throw T9.p_2(0)
            Pf.a_2.b("https://www.youtube.com...")
        }
        val clickModifier = androidx.compose.foundation.layout.d_2.i(
            a0_2.b(rowScope, baseModifier),
            Nf.b_2.c(localComposable).e,
            0.0f,
            0.0f,
            0.0f,
            14
        )
        val textStyle = M_2.a(
            Nf.b_2.e(localComposable).o,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            0,
            W8.l.y(25),
            null,
            null,
            16646143
        )
        u4.a_2.h(
            clickText,
            clickModifier,
            0L,
            n1.k(5),
            0,
            false,
            0,
            0,
            null,
            textStyle,
            arrayOf<Any>(),
            localComposable,
            0,
            0,
            1012
        )

        // a0 and the p(false) after the if bracket the optional action icon. The group is opened
        // and closed on both paths; only its contents depend on linkState.
        localComposable.a0(1162259207)
        if (profileLoadingState is xe.g_2) {
            val clickIconModifier = androidx.compose.foundation.layout.d_2.i(
                baseModifier,
                cornerRadius,
                0.0f,
                0.0f,
                0.0f,
                14
            )
            localComposable.a0(5004770)
            // The action handler follows the same rule: it is rebuilt when onActionClick's slot is
            // exactly 16384. A default onActionClick puts 0x6000 in the slot, which never matches.
            val actionClickChanged = (finalFlags and 0xE000) == 16384
            var clickableActionState = localComposable.O()
            if (actionClickChanged || clickableActionState === keyable) {
                clickableActionState = H_2(13, onActionClickValue)
                localComposable.l0(clickableActionState)
            }
            val actionClickValue = clickableActionState as Function0<Unit>
            localComposable.p(false)
            val actionClickModifier = androidx.compose.foundation.a_2.e(clickIconModifier, false, null, actionClickValue, 15)
            val actionIcon = u4.a_2.I(2131231033, 0, localComposable)
            z4.r_2.d(actionIcon, actionClickModifier, null, null, 0.0f, null, localComposable, 48, 120)
        }
        localComposable.p(false)

        // These three calls close, in order, the clickable row, the column and the card box.
        // Dropping or moving any of them would leave the nodes opened above unbalanced.
        localComposable.p(true)
        localComposable.p(true)
        localComposable.p(true)
    }

    // The stored xe.f_2 captures onLinkClickValue and onActionClickValue, which are the remembered
    // defaults when the caller omitted them, together with both original bit fields.
    val localScope = localComposable.t() ?: return
    localScope.d = xe.f_2(
        composableModifier,
        linkState,
        isEnabled,
        onLinkClickValue,
        onActionClickValue,
        accountLinkStateAddress,
        isEnabledAddress
    )
}

/**
 * Resolves the JVM member behind a property and wraps it in a ua.g_2 accessor: a getter or setter
 * method when one is found, otherwise a field accessor from createFieldAccessor. The branch is
 * chosen by the type of signature from y0_2.b. Every branch except ta.o_2 passes its result
 * through i_2.n with property.u() before returning.
 */
fun getPropertyAccessor(property: g0_2, isGetter: Boolean): ua.g_2 {
    // A property for which ta.G_2.a.c(...) is true gets the shared ua.A_2.a at once, without any
    // member lookup.
    if (ta.G_2.a.c(property.v().v)) return ua.A_2.a

    val signature = y0_2.b(property.v().r())

    val result: ua.g_2 = when (signature) {
        is ta.n_2 -> {
            val proto = signature.d
            var getter: Method? = null

            val accessorSignature = if (isGetter) {
                // Bit 4 of proto.b says a getter signature e is present, and bit 8 says a setter
                // signature f is present. Without the bit the accessor counts as missing, and the
                // code falls back to the field path.
                if ((proto.b and 4) == 4) proto.e else null
            } else {
                if ((proto.b and 8) == 8) proto.f else null
            }

            if (accessorSignature != null) {
                val owner = property.v().f
                val nameIdx = accessorSignature.c
                val strings = signature.e
                // The method is looked up on f using the name and descriptor strings taken from
                // signature.e at indices c and d. A null result also leads to the fallback.
                getter = owner.k(strings.getString(nameIdx), strings.getString(accessorSignature.d))
            }

            when {
                getter == null -> {
                    // Fallback for a property whose r() passes ab.f_2.d and has visibility
                    // za.r_2.d: the value is read through the method i_2.D finds on the enclosing
                    // class, and a missing method raises Cb.I_2. Otherwise the Field held in the
                    // T9.m_2 from G is used, and a null field raises Cb.I_2 naming the property.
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
                // For a found method the choice goes in this order. An instance method gives
                // ua.r_2 or ua.u_2(0, …). A static method on a property annotated with ta.A0_2.a
                // gives ua.s or ua.u_2(1, …). Any other static method gives ua.t_2 or ua.u_2(2,
                // …). The first form of each pair is used when property.t() is true; ua.r_2 and
                // ua.t_2 also receive getReceiverValue(), and ua.s does not.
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
            // A field-only signature goes straight to createFieldAccessor with the field it
            // carries.
            createFieldAccessor(property, isGetter, signature.b)
        }
        is ta.m_2 -> {
            // b serves reads and c serves writes. A null c makes any setter request fail with
            // Cb.I_2, while getter requests never fail here.
            val method = if (isGetter) {
                signature.b
            } else {
                signature.c ?: throw Cb.I_2("No source found for setter of Java method property: ${signature.b}")
            }
            if (property.t()) ua.r_2(method, property.getReceiverValue()) else ua.u_2(0, method)
        }
        is ta.o_2 -> {
            // The chosen accessor's jvm signature supplies the name b and the descriptor c for the
            // lookup on f, and a failed lookup throws. This branch returns directly, so its result
            // is not passed to i_2.n.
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
    // Reads exactly four bytes from the current position and advances it by four. With fewer than
    // four bytes remaining, ByteBuffer.get throws BufferUnderflowException and the position does
    // not move.
    val data = ByteArray(4)
    get(data, 0, 4)
    // Each byte is shifted by a multiple of 7, first byte highest. Bytes 00 00 02 01 give (2 shl
    // 7) + 1 = 257, and 00 00 01 7F give 128 + 127 = 255. The buffer's ByteOrder setting has no
    // effect, because the bytes are combined here by hand.
    return ((data[0].toInt() and 0xFF) shl 21) +
        ((data[1].toInt() and 0xFF) shl 14) +
        ((data[2].toInt() and 0xFF) shl 7) +
        (data[3].toInt() and 0xFF)
}

fun toByteChecked(x: Long): Byte {
    // The flag x shr 8 == 0L is true only for 0..255: any negative x shifts to a negative value,
    // and 256 or more shifts to at least 1.
    H4.f_2.w("out of range: %s", x, x shr 8 == 0L)
    // Keeps the low 8 bits as a signed Byte, so 200 comes back as -56 and 255 as -1.
    return x.toInt().toByte()
}

/**
 * Picks a ua field accessor from three facts: whether the field is static and not routed through
 * an instance, whether the property carries ta.A0_2.a, and whether property.t() is true. The
 * trailing int passed to ua.l and ua.p_2 is 0 on the instance path, 1 on the annotated static path
 * and 2 on the plain static path.
 */
fun createFieldAccessor(
    property: g0_2,
    isGetter: Boolean,
    field: Field
): ua.v_2 {
    val r = property.v().r()
    val parentClass = r.X_3()

    var usesInstancePath = false
    // usesInstancePath can be true only when the parent passes ab.d_2.l. It is then true unless
    // the parent's own container is an interface or an annotation class. In that case it is true
    // only when r is an mb.q_2 whose Y passes Wa.h_2.d.
    if (ab.d_2.l(parentClass)) {
        val outerContainer = parentClass.X_3()
        usesInstancePath = !ab.d_2.n(outerContainer, za.g_2.INTERFACE) &&
            !ab.d_2.n(outerContainer, za.g_2.ANNOTATION_CLASS) ||
            r is mb.q_2 && Wa.h_2.d(r.Y)
    }

    // On the plain static path, both the getter and the setter are built the same way whatever
    // property.t() returns, and neither receives getReceiverValue().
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

    // Instance path: when property.t() is true, the getter and setter get getReceiverValue()
    // through ua.j_2 and ua.n_2. Otherwise ua.l and ua.p_2 are used, with flag true and 0.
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
    // True when ob.a0_2.e returns false for the type of the property's r(). Every setter built in
    // createFieldAccessor takes this value as its second argument.
    return !ob.a0_2.e(property.v().r().type)
}

fun newSetFrom(set: ArrayList<Any?>): yb.g_2 {
    // The argument is only read, through addAll, and is not stored by this function.
    val result = yb.g_2()
    result.addAll(set)
    return result
}

fun createAnnotationInstance(
    annotationClass: Class<*>,
    values: Map<String, Any?>,
    methods: List<Method>
): Any {
    // The handler receives the values, the method list and two results of T9.n_2.b, one wrapping
    // an Aa.l and one a Ca.X_2.
    val valuesLazy = T9.n_2.b(Aa.l(values, 25))
    val compareLazy = T9.n_2.b(Ca.X_2(annotationClass, values, 16))

    val handler = ua.d_2(annotationClass, values, compareLazy, valuesLazy, methods)

    // The Proxy implements only annotationClass and is defined in annotationClass's class loader,
    // so every call on it goes to the ua.d_2 handler.
    return Proxy.newProxyInstance(annotationClass.classLoader, arrayOf(annotationClass), handler)
}

@Throws(NoSuchMethodException::class)
fun Class<*>.createAnnotationFromValues(values: Map<String, Any?>): Any {
    // One declared method is looked up per key, in the map's iteration order. A key with no
    // matching no-argument declared method makes getDeclaredMethod throw NoSuchMethodException
    // before any proxy is built.
    val methods = values.keys.map { key -> this.getDeclaredMethod(key) }
    return createAnnotationInstance(this, values, methods)
}

fun readImageMetadata(file: File): l6.h_2 {
    val metadata = l6.h_2(0)

    // The whole file is read into one array sized from raf.length(), so memory use grows with file
    // size. A missing file makes the RandomAccessFile constructor throw FileNotFoundException
    // before the array is allocated.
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

/**
 * Maps a credential error type string to an exception. Each known string is the public-key DOM
 * exception prefix, a '/', and a DOM error type, and becomes a c_2.f built from a matching e2.a_2,
 * the message and unknownError. Any other string ends up in the fallback.
 */
fun toCredentialException(type: String, message: String?): d2.f_2 {
    return try {
        // unknownError is built on every call, even when the type is not recognised, and is the
        // last argument of each c_2.f call.
        val unknownError = d2.e_2(e2.a_2(26), null)
        // Some cases build e2.a_2 from an int and others from the error type string itself; each
        // case keeps its own form.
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
        // An unrecognised type throws h2.a_2 from the when, which is caught here and turned into
        // d2.e_2(message, type), so h2.a_2 never reaches the caller. An h2.a_2 thrown inside c_2.f
        // also ends up here.
        d2.e_2(message, type)
    }
}

/**
 * These Canvas methods are public from Android API level 29. disableZ ends the Z-ordering started
 * by enableZ, and the pair brackets drawRenderNode calls whose nodes are ordered by elevation and
 * translation Z.
 */
fun Canvas.disableCanvasZ() {
    this.disableZ()
}

fun Canvas.drawColorWithBlend(int: Int, mode: BlendMode) {
    // Fills the whole clip with the colour, combined through the given BlendMode instead of plain
    // source-over.
    drawColor(int, mode)
}

fun Canvas.drawColorLong(colorLong: Long) {
    // The Long overload takes a packed color long, which can carry a color space, unlike an int
    // color.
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
    // Fills the region inside outer and outside inner, each with its own x and y corner radii.
    this.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint)
}

fun Canvas.drawDoubleRoundRectArrays(
    outer: RectF,
    outerRadii: FloatArray,
    inner: RectF,
    innerRadii: FloatArray,
    paint: Paint
) {
    // Each radii array holds 8 values: the x and y radii for the four corners, starting top-left
    // and going clockwise.
    this.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint)
}

fun Canvas.drawRenderNodeOn(renderNode: RenderNode) {
    // Only a hardware-accelerated canvas accepts a RenderNode; a software canvas throws.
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
    // start..end is the span drawn and contextStart..contextEnd the wider span used for shaping,
    // so the context must contain start..end. isRtl sets the run direction, and x, y place the run
    // origin.
    this.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint)
}

fun Canvas.enableCanvasZ() {
    // Paired with disableCanvasZ on the same canvas once the Z-ordered render nodes are drawn.
    this.enableZ()
}

fun Iterable<hb.p_2>.toFlatHashSet(): HashSet<Any?>? {
    // Each element's e() result is passed to kotlin.collections.I_2.s along with result, and
    // result is a HashSet, so it holds no duplicates. An empty receiver gives an empty set, not
    // null.
    val result = HashSet<Any?>()
    for (element in this) {
        // As soon as one element's e() is null, the whole result is null and the names gathered so
        // far are discarded.
        val names = element.e() as Iterable<*>? ?: return null
        kotlin.collections.I_2.s(names, result)
    }
    return result
}
