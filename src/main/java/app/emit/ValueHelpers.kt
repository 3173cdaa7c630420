/*
 * Collects small stateless helpers: string concatenation and StringBuilder appends, integer
 * arithmetic, code-to-label mappings, Compose group and state calls, Koin single-instance
 * registration, reflection property references, and null-checked reads from Bundle and Resources.
 * None of them holds state, so every result depends only on the arguments and the objects passed
 * in.
 */
package app.emit

import android.content.res.Resources
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.google.android.gms.internal.play_billing.zzgr
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlin.math.max
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object ValueHelpers {
    /**
     * Adds b and c to whatever zzgr.zzz returns for a, with ordinary Int wraparound on overflow.
     */
    fun combineHash(a: Int, b: Int, c: Int): Int = zzgr.zzz(a) + b + c

    /**
     * Only 1 and 2 have labels; any other value, including 0 and negatives, yields the four-letter
     * text "null" rather than a null reference.
     */
    fun transportName(value: Int): String = if (value == 1) "TLS" else if (value == 2) "PLAINTEXT" else "null"

    /**
     * Same rule as transportName: 1 and 2 map to labels, and every other code gives the text
     * "null".
     */
    fun directionName(value: Int): String = if (value == 1) "INBOUND" else if (value == 2) "OUTBOUND" else "null"

    fun divideAndDouble(a: Int, b: Int, c: Int): Int {
        // Integer division truncates before doubling, so divideAndDouble(7, 2, 1) is 3*2+1 = 7,
        // not 8, and b = 0 throws ArithmeticException.
        val half = a / b
        return half * 2 + c
    }

    /**
     * Multiplication runs before division, so scaleAtLeast(3, 5, 2, 1, 10) computes 15/2+1 = 8 and
     * then raises it to the floor e, giving 10.
     */
    fun scaleAtLeast(a: Int, b: Int, c: Int, d: Int, e: Int): Int = max(a * b / c + d, e)

    /**
     * With s = "a" (hash 97), a = 3 and b = 2, the result is (97+3)*2 = 200.
     */
    fun hashMix(a: Int, b: Int, s: String): Int = (s.hashCode() + a) * b

    fun applyConfig(key: Int, composer: Composer, flag: Boolean): NoWhenBranchMatchedException {
        // The group is opened and closed at once, so it stays empty; the exception is returned to
        // the caller, not thrown.
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /**
     * The message is wrapped in a plain Throwable, so exceptionOrNull on the result gives a
     * Throwable, not an Exception.
     */
    fun <T> createFailure(msg: String): Result<T> = Result.failure(Throwable(msg))

    /**
     * The policy decides whether writing a new Color to the returned state counts as a change.
     */
    fun createLongFlow(value: Long, policy: SnapshotMutationPolicy<Color>): MutableState<Color> = mutableStateOf(Color(value), policy)

    fun configureAndRead(key: Int, composer: Composer, flag: Boolean): Any? {
        // The order is the reverse of applyConfig: the currently open group ends first, a new
        // group starts under key, and the remembered value is read at that new position.
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /**
     * Counts back from the end: offset 1 gives the last element, and offset 0 or an offset above
     * size throws IndexOutOfBoundsException.
     */
    fun fromEnd(offset: Int, list: ArrayList<*>): Any? = list[list.size - offset]

    fun getBundleValue(bundle: Bundle?, bundleName: String, value: String?, valueName: String, key: String): Any? {
        // Both checks run before the read, so a null bundle or value throws and names bundleName
        // or valueName. The lookup itself uses only key.
        Intrinsics.checkNotNullParameter(bundle, bundleName)
        Intrinsics.checkNotNullParameter(value, valueName)
        return bundle!!.get(key)
    }

    fun concatInt(value: Int, prefix: String): String = prefix + value

    fun concatIntAndString(value: Int, prefix: String, suffix: String): String {
        return prefix + value + suffix
    }

    fun concatLong(value: Long, prefix: String): String = prefix + value

    fun concatClass(clazz: Class<*>?, prefix: String): String = prefix + clazz

    fun concatIntPair(data: String, sortOrder: Int, pageSize: Int, pageToken: String): String {
        // The output order differs from the parameter order: pageToken comes before pageSize, so
        // ("q", 1, 20, "t") gives "q1t20".
        return data + sortOrder + pageToken + pageSize.toString()
    }

    fun concat(a: String, b: String): String = a + b

    fun concatThree(first: String, second: String, third: String): String = first + second + third

    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
        // The passed builder is changed in place, and its whole content is returned, not just the
        // appended part.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendStringChar(builder: StringBuilder, value: String?, suffix: Char): String {
        // A null value is appended as the text "null".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolString(builder: StringBuilder, value: Boolean, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun formatArgs(args: Array<Any?>, count: Int, format: String, message: String): String {
        // copyOf(count) cuts args to count, or pads them with nulls if count is larger, before
        // formatting in the default locale.
        val formatted = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(formatted, message)
        return formatted
    }

    fun buildString(value: Int, first: String, second: String, third: String, last: String): StringBuilder {
        // value is placed after third and before last.
        return StringBuilder(first).append(second).append(third).append(value).append(last)
    }

    fun concatToBuilder(first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(second).append(third)

    @OptIn(KoinInternalApi::class)
    fun <T> registerSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        // The factory is indexed in the module under the definition's primary type. That indexing
        // call is Koin internal API, hence the opt-in.
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    fun resolveClassInstance(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KMutableProperty1<*, *> =
        factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

    fun getBooleanValue(provider: Resources, index: Int, message: String): Boolean {
        // Resources.getBoolean throws Resources.NotFoundException when index is not a known
        // resource.
        val value = provider.getBoolean(index)
        Intrinsics.checkNotNullExpressionValue(value, message)
        return value
    }
}
