/*
 * Unrelated top-level helpers, grouped by task. Reflection: one group walks an annotation's
 * attribute values into a Kotlin metadata argument visitor, and another turns Java reflection
 * types into kotlinx.serialization serializers. Colour helpers blend ARGB values through sRGB and
 * linear conversion. Array helpers copy interleaved key/value buffers. Text-unit helpers pack and
 * check floats in a Long. The rest resolve Compose text defaults, run Coil transformations,
 * short-circuit RxJava scalar sources, manage okio files and cache a SQLite wrapper. Shared state
 * is limited to the volatile module field, the lock-guarded named-instance map and the wrapper
 * stored in a DBRefHolder.
 */
package app.compose

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.DefaultBackgroundColor
import androidx.compose.ui.text.DefaultColorForegroundStyle
import androidx.compose.ui.text.DefaultFontSize
import androidx.compose.ui.text.DefaultLetterSpacing
import androidx.compose.ui.text.DefaultLineHeight
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder
import androidx.webkit.WebViewAssetLoader

import app.banner.PageRef
import app.instances.NamedInstance
import app.player.PlayerBarContent
import app.player.PlayerUiState
import app.registration.ComponentRegistration
import app.registry.Component
import app.registry.Registrar
import garmelix.GarmeLixWebViewClient
import app.ui.bottomsheet.JavascriptDataBridge
import app.ui.modifier.debouncedClickable
import app.ui.scrollbar.ScrollbarConfig
import app.ui.scrollbar.scrollbar
import app.ui.text.ButtonLabel
import app.ui.text.UiText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.switchColors

import coil3.BitmapImage
import coil3.EventListener
import coil3.asImage
import coil3.intercept.EngineInterceptor
import coil3.intercept.convertImageToBitmap
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.allowConversionToBitmap
import coil3.request.transformations

import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription

import java.io.DataInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.Callable

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.TYPES_WITH_CONSTANT_VALUES
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.isEnumClassOrSpecializedEnumEntryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

import kotlinx.coroutines.ensureActive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

import okio.FileSystem
import okio.Path

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

@Volatile
@JvmField
var cachedModule: SerializersModule? = null

/** Takes the 5-bit segment of [varAddrBase] that starts at bit [varShiftWidth]. */
inline fun shiftAndMask(varAddrBase: Int, varShiftWidth: Int): Int {
    // Because infix shr and `and` share precedence and group left to right, the shift happens
    // before the mask. Example: 672 (0x2A0) shr 5 is 21, and 21 and 0x1f stays 21.
    return varAddrBase shr varShiftWidth and 0x1f
}

/** True for bytes that are not UTF-8 continuation bytes. */
inline fun Byte.isLeadByte(): Boolean {
    // Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation range. So ASCII bytes (0..127)
    // and lead bytes 0xC0..0xFF (-64..-1) return true.
    return this > -65
}

/** Packs the raw bits of [previous] into the low 32 bits of the unit type [current]. */
fun packFloatBits(previous: Float, current: Long): Long {
    // The float bits are masked to 32 bits so sign extension cannot spill into the upper word. The
    // upper word of current is kept as is. Example: 1.5f has bits 0x3FC00000, and with current
    // 0x1_0000_0000 the result is 0x1_3FC0_0000.
    return current or (previous.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Reduces a reflection Type to the class it erases to. It recurses through parameterized raw
 * types, array component types and the first upper bound of a wildcard. Any other Type kind, such
 * as a type variable, throws IllegalArgumentException.
 */
fun Type.getRawClass(): Class<*> {
    return when (this) {
        is Class<*> -> this
        is ParameterizedType -> rawType.getRawClass()
        is WildcardType -> upperBounds.first().getRawClass()
        is GenericArrayType -> genericComponentType.getRawClass()
        else -> throw IllegalArgumentException("" +
                "type should be an instance of Class<?>, GenericArrayType, ParametrizedType " +
                "or WildcardType, but actual argument $this has type ${this::class}"
        )
    }
}

fun KotlinJvmBinaryClass.AnnotationVisitor.addAnnotation(annotation: Annotation) {
    val annotationClass = annotation.annotationClass.java
    // A null visitor means the receiver does not want this annotation, so its arguments are never
    // read.
    val annotationVisitor = visitAnnotation(annotationClass.classId, ReflectAnnotationSource(annotation)) ?: return

    visitAnnotationArguments(annotationVisitor, annotation, annotationClass)
}

fun visitAnnotationArguments(
    visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor,
    annotation: Annotation,
    annotationType: Class<*>
) {
    // The declared methods of an annotation interface are its attributes, so each one is invoked
    // reflectively to get that attribute's value.
    for (method in annotationType.declaredMethods) {
        val arg = try {
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            // An attribute that cannot be accessed is skipped, and the remaining attributes are
            // still visited.
            continue
        }

        val name = Name.identifier(method.name)

        val argClass = arg::class.java
        when {
            // Class values are checked first and turned into Kotlin class literals through
            // toClassLiteralValue, so array and primitive classes keep their dimensions.
            argClass == Class::class.java -> visitor.visitClassLiteral(
                name,
                ((arg as Class<*>).toClassLiteralValue())
            )
            argClass in TYPES_WITH_CONSTANT_VALUES -> visitor.visit(name, arg)
            // An enum constant with its own body has an anonymous subclass as its runtime class.
            // The enclosing class is used then, so the visited enum class is the declared enum
            // type.
            argClass.isEnumClassOrSpecializedEnumEntryClass() -> visitor.visitEnum(
                name,
                (if (argClass.isEnum) argClass else argClass.enclosingClass).classId,
                Name.identifier((arg as Enum<*>).name)
            )

            Annotation::class.java.isAssignableFrom(argClass) -> {
                // A nested annotation value is a runtime proxy whose only interface is the
                // annotation type. single() throws if the proxy has zero interfaces or more than
                // one.
                val nestedAnnotationClass: Class<*> = argClass.interfaces.single()
                val nestedVisitor = visitor.visitAnnotation(name, nestedAnnotationClass.classId)
                if (nestedVisitor != null) {
                    visitAnnotationArguments(nestedVisitor, arg as Annotation, nestedAnnotationClass)
                }
            }

            argClass.isArray -> {
                // When the visitor declines the array, the attribute is skipped. The visitEnd call
                // after the loop still runs.
                val arr = visitor.visitArray(name) ?: continue

                val itemType: Class<*> = argClass.componentType
                // Array elements are handled by component type in the same order as scalars:
                // enums, class literals, nested annotations, then plain constants passed through
                // visit.
                when {
                    itemType.isEnum ->
                        for (item in arg as Array<*>)
                            arr.visitEnum(
                                itemType.classId,
                                Name.identifier((item as Enum<*>).name)
                            )
                    itemType == Class::class.java ->
                        for (item in arg as Array<*>)
                            arr.visitClassLiteral(((item as Class<*>).toClassLiteralValue()))
                    Annotation::class.java.isAssignableFrom(itemType) -> {
                        for (item in arg as Array<*>) {
                            val nestedVisitor = arr.visitAnnotation(itemType.classId) ?: continue
                            visitAnnotationArguments(nestedVisitor, item as Annotation, itemType)
                        }
                    }
                    else -> (arg as Array<*>).forEach { arr.visit(it) }
                }
                // Each array visitor is closed after its elements, before the next attribute is
                // read.
                arr.visitEnd()
            }

            else -> throw UnsupportedOperationException("Unsupported annotation argument value ($argClass): $arg")
        }
    }
    // Closes this visitor once every attribute has been handled. Nested annotation visitors are
    // closed by their own recursive call.
    visitor.visitEnd()
}

fun putTrialAvailable(intent: JsonObjectBuilder, key: Boolean?) {
    // The Boolean passed as key is stored under the fixed name trial_available. A null value
    // becomes JsonNull, and put replaces any earlier entry with that name.
    intent.put("trial_available", JsonPrimitive(key))
}

fun putNumber(intent: JsonObjectBuilder, key: String, num: Number?) {
    intent.put(key, JsonPrimitive(num))
}

fun putString(intent: JsonObjectBuilder, key: String, str: String?) {
    intent.put(key, JsonPrimitive(str))
}

/** Reads a count followed by that many ints as a version. */
fun readIntArray(input: InputStream): BuiltInsBinaryVersion {
    val dataInputStream = DataInputStream(input)
    // The stream holds a big-endian count followed by that many ints. Example: ints 3, 1, 0, 7
    // give version components 1, 0, 7. A count of zero or less makes an empty range and so an
    // empty version. The stream is not closed here.
    return BuiltInsBinaryVersion(
        *(1..dataInputStream.readInt()).map { dataInputStream.readInt() }.toIntArray()
    )
}

fun Reader.readAllText(): String {
    val buffer = StringWriter()
    val buf = CharArray(8192)
    // read returns -1 at end of input, which ends the loop. Each chunk of up to 8192 chars is
    // appended in order, and the reader is left open.
    var count = read(buf)
    while (count >= 0) {
        buffer.write(buf, 0, count)
        count = read(buf)
    }
    return buffer.toString()
}

/** Looks up a generated, built-in or contextual serializer for the class. */
fun lookupSerializer(
    module: SerializersModule,
    jClass: Class<Any>,
    typeArguments: List<KSerializer<Any?>>
): KSerializer<Any>? {
    // The lookup order is fixed. First a serializer built for the given type arguments, then a
    // built-in one, then a contextual one from the module, then a polymorphic serializer for
    // interfaces, and otherwise null.
    jClass.constructSerializerForGivenTypeArgs(*(typeArguments.toTypedArray()))?.let {
        return it
    }

    val className = jClass.kotlin
    className.builtinSerializerOrNull()?.let {
        return it
    }

    return module.getContextual(className, typeArguments)
        ?: if (jClass.isInterface) PolymorphicSerializer(jClass.kotlin)
        else null
}

/** Fills every unset span and paragraph attribute with its default for [direction]. */
fun TextStyle.mergeStyles(direction: LayoutDirection): TextStyle {
    val span = spanStyle
    val resolvedSpanStyle = SpanStyle(
        textForegroundStyle = if (span.textForegroundStyle == TextForegroundStyle.Unspecified)
            DefaultColorForegroundStyle else span.textForegroundStyle,
        fontSize = if (span.fontSize.isUnspecified) DefaultFontSize else span.fontSize,
        fontWeight = span.fontWeight ?: FontWeight.Normal,
        fontStyle = span.fontStyle ?: FontStyle.Normal,
        fontSynthesis = span.fontSynthesis ?: FontSynthesis.All,
        fontFamily = span.fontFamily ?: FontFamily.Default,
        fontFeatureSettings = span.fontFeatureSettings ?: "",
        letterSpacing = if (span.letterSpacing.isUnspecified) DefaultLetterSpacing else span.letterSpacing,
        baselineShift = span.baselineShift ?: BaselineShift.None,
        textGeometricTransform = span.textGeometricTransform ?: TextGeometricTransform.None,
        localeList = span.localeList ?: LocaleList.current,
        background = if (span.background == Color.Unspecified) DefaultBackgroundColor else span.background,
        textDecoration = span.textDecoration ?: TextDecoration.None,
        shadow = span.shadow ?: Shadow.None,
        drawStyle = span.drawStyle ?: Fill
    )

    val paragraph = paragraphStyle
    // Only the two relative settings are resolved against the layout direction. Example: Content
    // with Rtl becomes ContentOrRtl, and Unspecified with Ltr becomes Ltr. Explicit directions are
    // kept.
    val textDirection = when (paragraph.textDirection) {
        TextDirection.Content -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
        TextDirection.Unspecified -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
        else -> paragraph.textDirection
    }
    // platformStyle and lineHeightStyle are copied unchanged, so they keep whatever value the
    // source style had, null included.
    val resolvedParagraphStyle = ParagraphStyle(
        textAlign = if (paragraph.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraph.textAlign,
        textDirection = textDirection,
        lineHeight = if (paragraph.lineHeight.isUnspecified) DefaultLineHeight else paragraph.lineHeight,
        textIndent = paragraph.textIndent ?: TextIndent.None,
        platformStyle = paragraph.platformStyle,
        lineHeightStyle = paragraph.lineHeightStyle,
        lineBreak = if (paragraph.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraph.lineBreak,
        hyphens = if (paragraph.hyphens == Hyphens.Unspecified) Hyphens.None else paragraph.hyphens,
        textMotion = paragraph.textMotion ?: TextMotion.Static
    )

    return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, platformStyle)
}

fun installSerializers(registrar: Registrar) {
    registrar.add(ComponentRegistration(Component()))
}

@Suppress("UNCHECKED_CAST")
fun serializerForType(module: SerializersModule, type: Type, allowWildcardsAndStarProjections: Boolean): KSerializer<Any>? {
    return when (type) {
        is GenericArrayType -> {
            // A wildcard array component is replaced by its first upper bound before an element
            // serializer is looked up.
            val genericComponentType = type.genericComponentType.let {
                if (it is WildcardType) it.upperBounds.first() else it
            }

            val elementSerializer = if (allowWildcardsAndStarProjections)
                module.serializer(genericComponentType)
            else
                serializerForType(module, genericComponentType, false) ?: return null

            // The array's KClass comes from the raw class of a parameterized component. Any other
            // component kind fails with IllegalStateException through error.
            val klass = when (genericComponentType) {
                is ParameterizedType -> (genericComponentType.rawType as Class<*>).kotlin
                is KClass<*> -> genericComponentType
                else -> error("unsupported type in GenericArray: ${genericComponentType::class}")
            }
            ArraySerializer(klass as KClass<Any>, elementSerializer) as KSerializer<Any>
        }
        is ParameterizedType -> {
            val rootClass = type.rawType as Class<*>
            // Because map is inline, the return inside the lambda exits serializerForType itself.
            // So one unresolved argument yields null for the whole type.
            val typeArguments: List<KSerializer<Any>> = type.actualTypeArguments.run {
                if (allowWildcardsAndStarProjections)
                    map { module.serializer(it) }
                else
                    map {
                        serializerForType(module, it, false) ?: return null
                    }
            }

            when {
                // Set is tested before Collection, so sets get SetSerializer. Lists and any other
                // Collection fall to ListSerializer.
                Set::class.java.isAssignableFrom(rootClass) -> SetSerializer(typeArguments[0]) as KSerializer<Any>
                List::class.java.isAssignableFrom(rootClass) || Collection::class.java.isAssignableFrom(rootClass) ->
                    ListSerializer(typeArguments[0]) as KSerializer<Any>
                Map::class.java.isAssignableFrom(rootClass) -> MapSerializer(
                    typeArguments[0],
                    typeArguments[1]
                ) as KSerializer<Any>

                Map.Entry::class.java.isAssignableFrom(rootClass) -> MapEntrySerializer(
                    typeArguments[0],
                    typeArguments[1]
                ) as KSerializer<Any>

                Pair::class.java.isAssignableFrom(rootClass) -> PairSerializer(
                    typeArguments[0],
                    typeArguments[1]
                ) as KSerializer<Any>

                Triple::class.java.isAssignableFrom(rootClass) -> TripleSerializer(
                    typeArguments[0],
                    typeArguments[1],
                    typeArguments[2]
                ) as KSerializer<Any>

                else -> lookupSerializer(module, rootClass as Class<Any>, typeArguments.map { it as KSerializer<Any?> })
            }
        }
        is Class<*> -> {
            // Only object arrays get ArraySerializer here. Primitive arrays such as int[] go to
            // lookupSerializer, where built-in serializers can match them.
            if (type.isArray && !type.componentType.isPrimitive) {
                val elementClass = type.componentType
                val elementSerializer = if (allowWildcardsAndStarProjections)
                    module.serializer(elementClass)
                else
                    serializerForType(module, elementClass, false) ?: return null

                ArraySerializer(elementClass.kotlin as KClass<Any>, elementSerializer) as KSerializer<Any>
            } else
                lookupSerializer(module, type as Class<Any>, emptyList())
        }
        is WildcardType -> serializerForType(module, type.upperBounds.first(), true)
        else -> throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, ParametrizedType " +
                "or WildcardType, but actual argument $type has type ${type::class}")
    }
}

suspend fun applyImageTransformations(
    result: EngineInterceptor.ExecuteResult,
    request: ImageRequest,
    options: Options,
    eventListener: EventListener
): EngineInterceptor.ExecuteResult {
    val transformations = request.transformations
    // With no transformations the engine result is returned unchanged, and no transform events are
    // sent.
    if (transformations.isEmpty()) return result

    val image = result.image
    // Transformations need a bitmap; skip them when conversion is not allowed.
    if (image !is BitmapImage && !request.allowConversionToBitmap) return result

    // The image is converted to a bitmap once. Each transformation then receives the previous
    // one's output, in list order.
    var bitmap: Bitmap = convertImageToBitmap(image, options, transformations)
    eventListener.transformStart(request, bitmap)
    for (index in transformations.indices) {
        bitmap = transformations[index].transform(bitmap, options.size)
        // Checks for cancellation after each step, so a cancelled request stops between
        // transformations instead of running the whole chain.
        coroutineContext.ensureActive()
    }
    eventListener.transformEnd(request, bitmap)
    // Only the image is replaced. isSampled, dataSource and diskCacheKey are copied from the
    // original result.
    return EngineInterceptor.ExecuteResult(bitmap.asImage(), result.isSampled, result.dataSource, result.diskCacheKey)
}

/**
 * Subscribes directly when [source] can produce its single value synchronously.
 * Returns false when [source] is not such a source.
 */
fun subscribeScalarMapped(
    source: Publisher<*>,
    subscriber: Subscriber<Any?>,
    mapper: Function<Any?, Publisher<Any?>>
): Boolean {
    // Once source is a Callable, the function always returns true. The subscriber then gets
    // exactly one outcome: an error, an immediate completion, a scalar subscription, or a
    // subscription to the mapped publisher.
    if (source is Callable<*>) {
        val value: Any? = try {
            source.call()
        } catch (e: Throwable) {
            // Fatal errors are rethrown instead of being delivered, and all others end the
            // subscriber through onError.
            Exceptions.throwIfFatal(e)
            EmptySubscription.error(e, subscriber)
            return true
        }
        // A null value from the callable counts as an empty source, so the subscriber completes
        // without ever calling the mapper.
        if (value == null) {
            EmptySubscription.complete(subscriber)
            return true
        }

        val mapped: Publisher<Any?> = try {
            ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher")
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            EmptySubscription.error(e, subscriber)
            return true
        }

        // When the mapped publisher is also a Callable, its value is emitted through a
        // ScalarSubscription and no subscribe call is made on it.
        if (mapped is Callable<*>) {
            val mappedValue: Any? = try {
                mapped.call()
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                EmptySubscription.error(e, subscriber)
                return true
            }
            if (mappedValue == null) {
                EmptySubscription.complete(subscriber)
                return true
            }
            subscriber.onSubscribe(ScalarSubscription(subscriber, mappedValue))
            return true
        }
        // A publisher that is not a Callable is subscribed to directly and emits its own signals.
        mapped.subscribe(subscriber)
        return true
    }
    return false
}

fun srgbToLinear(value: Float): Float {
    // This is the sRGB decoding curve, linear below the 0.04045 threshold and a power curve above
    // it. Example: 0.5 becomes about 0.214.
    if (value <= 0.04045f) {
        return value / 12.92f
    }
    return Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
}

fun linearToSrgb(value: Float): Float {
    // Inverse of srgbToLinear. Example: a linear value of 0.5 gives about 0.735, which is 188 out
    // of 255.
    if (value <= 0.0031308f) {
        return value * 12.92f
    }
    return (Math.pow(value.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

fun insertPairAt(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    // The buffer holds keys at even slots with each value right after its key, so index should be
    // a key slot. Example: [k0,v0,k1,v1] with index 2 gives [k0,v0,k,v,k1,v1]. The input array is
    // not modified.
    val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)
    buffer.copyInto(newBuffer, endIndex = index)
    buffer.copyInto(newBuffer, index + 2, index, buffer.size)
    newBuffer[index] = key
    newBuffer[index + 1] = value
    return newBuffer
}

fun removePairAt(index: Int, buffer: Array<Any?>): Array<Any?> {
    // Drops the key at index and the value after it. Example: [k0,v0,k1,v1] with index 0 gives
    // [k1,v1]. A buffer with fewer than two slots makes the new size negative, and array creation
    // throws.
    val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)
    buffer.copyInto(newBuffer, endIndex = index)
    buffer.copyInto(newBuffer, index, index + 2, buffer.size)
    return newBuffer
}

fun removeSingleAt(index: Int, buffer: Array<Any?>): Array<Any?> {
    // Same copy pattern as removePairAt but shifts by one slot. Example: [a,b,c] with index 1
    // gives [a,c].
    val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)
    buffer.copyInto(newBuffer, endIndex = index)
    buffer.copyInto(newBuffer, index, index + 1, buffer.size)
    return newBuffer
}

/** Fails when the packed text unit carries no unit type. */
fun requireSpecifiedUnit(packedValue: Long) {
    // Bits 32 to 39 hold the unit type, so a zero there throws. Example: the value built by
    // spFromInt(16) has bit 32 set and passes.
    if (packedValue and 0xff00000000L == 0L) {
        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
    }
}

fun requireComponentSet(type: Class<*>, value: Any?) {
    if (value == null) {
        // The message uses the canonical name of type, so its class name shows in the failure.
        throw IllegalStateException(type.canonicalName + " must be set")
    }
}

fun requireNonNullEntry(key: Any?, value: Any?) {
    // The key is checked first, so an entry with both parts null reports a null key.
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    }
    if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

fun requireNonNegative(value: Int, name: String) {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
}

fun ensureNotNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun Class<*>.toClassLiteralValue(): ClassLiteralValue {
    // Array levels are peeled off and counted before the element class is mapped. Example: int[][]
    // gives dimensions 2 with int as the element.
    var currentClass: Class<*> = this
    var dimensions = 0
    while (currentClass.isArray) {
        dimensions++
        currentClass = currentClass.componentType
    }
    if (currentClass.isPrimitive) {
        // void is a primitive Class on the JVM, and it maps to Kotlin Unit.
        if (currentClass == Void.TYPE) {
            return ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), dimensions)
        }
        val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
        if (dimensions > 0) {
            // The innermost array level is part of the primitive array type itself.
            return ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), dimensions - 1)
        }
        // Example: int[][] becomes IntArray with 1 dimension, an array of IntArray. Plain int
        // becomes Int with 0 dimensions.
        return ClassLiteralValue(ClassId.topLevel(primitiveType.typeFqName), dimensions)
    }
    val javaClassId = currentClass.classId
    // Java classes with a Kotlin counterpart, such as java.lang.String, are named by their Kotlin
    // class id. Other classes keep their Java id.
    val kotlinClassId = JavaToKotlinClassMap.mapJavaToKotlin(javaClassId.asSingleFqName()) ?: javaClassId
    return ClassLiteralValue(kotlinClassId, dimensions)
}

fun ensureFileExists(fileSystem: FileSystem, file: Path) {
    if (!fileSystem.exists(file)) {
        // Opening a sink without mustCreate and closing it right away leaves an empty file in
        // place. Existing files are never touched because of the exists check.
        val sink = fileSystem.sink(file, false)
        try {
            sink.close()
        } catch (e: RuntimeException) {
            // Unchecked exceptions from close still propagate. Only checked exceptions are
            // swallowed by the next catch.
            throw e
        } catch (e: Exception) {
            // Closing failures are ignored.
        }
    }
}

/** Deletes everything below [directory]; the first failure is rethrown after all attempts. */
fun deleteDirectoryContents(fileSystem: FileSystem, directory: Path) {
    val files = try {
        // A directory that does not exist is treated as already empty.
        fileSystem.list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    var exception: IOException? = null
    for (file in files) {
        try {
            // Subdirectories are emptied depth-first before being deleted. If emptying one throws,
            // its own delete is skipped and the error is recorded. The directory passed in is
            // never deleted itself.
            if (fileSystem.metadata(file).isDirectory) {
                deleteDirectoryContents(fileSystem, file)
            }
            fileSystem.delete(file)
        } catch (e: IOException) {
            // Only the first IOException is kept and later ones are dropped, so every remaining
            // entry still gets a delete attempt.
            if (exception == null) {
                exception = e
            }
        }
    }
    if (exception != null) {
        throw exception
    }
}

/** Blends two ARGB colors, interpolating the color channels in linear space. */
fun blendArgbInLinearSpace(fraction: Float, startValue: Int, endValue: Int): Int {
    // Equal colours or a fraction at or below 0 return the start colour unchanged. A fraction at
    // or above 1 returns the end colour, so no rounding drift occurs at the ends.
    if (startValue == endValue || fraction <= 0f) {
        return startValue
    }
    if (fraction >= 1f) {
        return endValue
    }
    val startA = (startValue shr 24 and 0xff) / 255f
    val startR = srgbToLinear((startValue shr 16 and 0xff) / 255f)
    val startG = srgbToLinear((startValue shr 8 and 0xff) / 255f)
    val startB = srgbToLinear((startValue and 0xff) / 255f)
    val endR = srgbToLinear((endValue shr 16 and 0xff) / 255f)
    val endG = srgbToLinear((endValue shr 8 and 0xff) / 255f)
    val endB = srgbToLinear((endValue and 0xff) / 255f)
    val endA = (endValue shr 24 and 0xff) / 255f
    // Alpha is interpolated directly, while RGB is interpolated in linear light. Example: opaque
    // black to opaque white at 0.5 gives a linear 0.5, which becomes 188 (0xBC), so the result is
    // 0xFFBCBCBC.
    val a = startA + fraction * (endA - startA)
    val r = startR + fraction * (endR - startR)
    val g = startG + fraction * (endG - startG)
    val b = startB + fraction * (endB - startB)
    val red = linearToSrgb(r) * 255f
    val green = linearToSrgb(g) * 255f
    val blue = linearToSrgb(b) * 255f
    // Shifting an alpha of 255 left by 24 sets the sign bit. The result is still the correct
    // packed ARGB int.
    return (Math.round(a * 255f) shl 24) or
        (Math.round(red) shl 16) or
        (Math.round(green) shl 8) or
        Math.round(blue)
}

fun namedInstance(instanceName: String): NamedInstance {
    // Lookup and creation run under the shared lock. Each name gets exactly one instance, and
    // later calls with that name return it.
    synchronized(NamedInstance.lock) {
        return NamedInstance.instances.getOrPut(instanceName) { NamedInstance() }
    }
}

/** Packs [value] as an sp text unit. */
fun spFromDouble(value: Double): Long {
    // The constant sets only bit 32, the unit type read by requireSpecifiedUnit, and the float
    // bits fill the low word. Example: 16.0 gives 0x1_4180_0000. The double is narrowed to float
    // first, so precision beyond float is lost.
    return packFloatBits(value.toFloat(), 4294967296L)
}

/** Packs [value] as an sp text unit. */
fun spFromInt(value: Int): Long {
    // The int is converted to float before packing. Values above 2^24 may therefore round to a
    // nearby float.
    return packFloatBits(value.toFloat(), 4294967296L)
}

fun wrapDatabase(refHolder: DBRefHolder, sqLiteDatabase: SQLiteDatabase): FrameworkSQLiteDatabase {
    // The holder caches one wrapper. It is reused when it already delegates to this
    // SQLiteDatabase, and otherwise a new wrapper replaces it in the holder.
    val dbRef = refHolder.db
    if (dbRef != null && dbRef.isDelegate(sqLiteDatabase)) {
        return dbRef
    }
    return FrameworkSQLiteDatabase(sqLiteDatabase).also { refHolder.db = it }
}
