@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.PopUpToBuilder
import app.di7.ParagraphConfig
import app.di7.ParagraphHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import events.Event
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

/**
 * Single-argument lambdas that R8 merged into DispatchLambda: Compose transitions, semantics and drawing,
 * navigation builders, kotlinx.serialization lookups and printing, and no-op callbacks (an event, the remote
 * config settings builder). Any index without its own case falls to the last branch, which returns true for
 * null or for any holder that is not a ParagraphConfig. Nothing in the program calls them.
 */
@OptIn(InternalSerializationApi::class)
class MergedLibraryLambdas(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // The value is consumed and nothing is done with it, but the cast still throws if
            // another type is passed.
            3 -> {p1 as Event
                Unit}
            4 -> {p1 as X3.J_2
                Unit}
            5 -> {p1 as AnimatedContentTransitionScope<*>
                // This is a zero-millisecond tween, unlike the 300 ms used by cases 13 and 14.
                y.K_2.a(tween(0), 2)}
            6 -> {p1 as AnimatedContentTransitionScope<*>
                y.K_2.b(tween(0), 2)}
            7 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit}
            10 -> {
                // Registered serializer, or a polymorphic one for interfaces
                val kClass = p1 as KClass<Any>
                // A class that is not an interface and has no serializer yields null here instead
                // of throwing.
                kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null}
            11 -> {
                // Same lookup as above, wrapped to accept null values
                val kClass = p1 as KClass<Any>
                val serializer = kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // When no serializer is found, the result is null, not a nullable wrapper.
                serializer?.nullable}
            13 -> {p1 as AnimatedContentTransitionScope<*>
                y.K_2.a(tween(300), 2)}
            14 -> {p1 as AnimatedContentTransitionScope<*>
                y.K_2.b(tween(300), 2)}
            15 -> {p1 as FirebaseRemoteConfigSettings.Builder
                Unit}
            16 -> {p1 as Wb.a_2
                Unit}
            18 -> {
                // Prints one JSON object entry as "key":value
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement?
                val builder = StringBuilder()
                builder.printQuoted(key)
                // A null value is appended as the text null, since StringBuilder.append(Any?)
                // writes "null" for it. Key id with JsonPrimitive 5 gives "id":5, and printQuoted
                // escapes any quotes inside the key.
                builder.append(':').append(value).toString()}
            19 -> {p1 as h1.u_2?
                Unit}
            22 -> {
                // The cast is nullable, so a null receiver passes here, while case 23 requires a
                // non-null one.
                val receiver = p1 as SemanticsPropertyReceiver?
                val properties = Z0.u_2.a
                val key = Z0.s.l
                val property = Z0.u_2.a[5]
                key.a(receiver, true)
                Unit}
            23 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val properties = Z0.v_2.a
                val key = Z0.t_2.a
                val property = Z0.v_2.a[0]
                key.a(receiver, true)
                Unit}
            // Int negation wraps on overflow, so -2147483648 (Int.MIN_VALUE) comes back unchanged,
            // while 5 gives -5.
            24 -> -(p1 as Int)
            25 -> p1 as Int
            26 -> {
                (p1 as NavArgumentBuilder).a()
                Unit}
            27 -> {
                (p1 as NavArgumentBuilder).a()
                Unit}
            28 -> {
                // Clips drawing to everything below the top edge
                val scope = p1 as ContentDrawScope
                scope.clipRect(left = -Float.MAX_VALUE, top = 0f, right = Float.MAX_VALUE, bottom = Float.MAX_VALUE) {
                    // drawContent must run inside the clipRect block for the clip to apply. The
                    // huge bounds leave the left, right and bottom unclipped.
                    scope.drawContent()
                }
                Unit}
            else -> (p1 as ParagraphHolder?) !is ParagraphConfig
        }
    }
}
