/*
 * Each instance answers one fixed job, chosen by the caseIndex it is built with: invoke casts its
 * argument to the type that branch expects, then converts the value, advances an animation frame,
 * or notifies observers. An argument of any other type makes the cast throw ClassCastException.
 * The converting branches turn floats, ints and vector wrappers into one another and move two
 * floats into and out of one 64-bit Long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.main

import animation.core.AnimationFrame
import animation.core.AnimationRegistry
import animation.core.AnimationValue
import animation.core.AnimationVector2D
import app.animation.packed.PackedVector2D
import app.animation.packed.PackedVector3D
import app.animation.vector.FloatVector
import app.animation.vector.PackedVector
import app.collections.ReadOnlyMap
import app.draw.DrawCommand
import app.math.FloatRounding
import app.navigation.NavArgumentBuilder
import app.observer.ObserverCallback
import app.observer.ObserverList
import app.observer.ObserverRegistry
import app.util.LazyHolder
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.bridera.beltara.models.TokensData

/**
 * Single-argument lambdas that R8 merged into KoinModuleLambdas: 0 a tokens balance's sum, the rest Compose
 * animation internals (AnimationValue, vectors, draw commands, observer registries). Nothing in the program
 * calls them.
 */
class MergedAnimationLambdas(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every caseIndex without its own branch (2 to 6, 8, 14 to 17, above 28, or negative) falls to
     * the last branch and so expects a PackedVector3D.
     */
    override fun invoke(p1: Any?): Any? {
        val o = p1
        when (caseIndex) {
            0 -> return (o as TokensData).sum
            1 -> {
                val drawCommand = o as DrawCommand
                return Unit
            }
            7 -> return BeanDefinition.a(o as KClass<*>)
            9 -> return ReadOnlyMap(o as Map<*, *>)
            10 -> return o
            11 -> {
                // Observers are invoked while ObserverRegistry.lock is held; the count is read
                // once, so an observer appended during the loop is not reached on this call.
                synchronized(ObserverRegistry.lock) {
                    val observers: Any? = ObserverRegistry.observers
                    val count = (observers as Collection<*>).size
                    var index = 0
                    while (index < count) {
                        ((observers as List<*>)[index] as (Any?) -> Any?).invoke(o)
                        index++
                    }
                }
                return Unit
            }
            12 -> {
                val callback = o as ObserverCallback
                return Unit
            }
            13 -> {
                val navArgumentBuilder = o as NavArgumentBuilder
                // The built result is discarded; the caller only gets Unit.
                navArgumentBuilder.build()
                return Unit
            }
            18 -> {
                val frame = o as AnimationFrame
                // The frame time is captured before the observers run, so the block below runs
                // only when one of them moved frameTimeNanos.
                val prevFrameTime = frame.frameTimeNanos
                ((AnimationRegistry.observers as LazyHolder<*>).value as ObserverList).notifyObservers(frame, AnimationRegistry.onValueChanged, frame.updateBlock)
                val frameTime = frame.frameTimeNanos
                if (prevFrameTime != frameTime) {
                    val tracker = frame.tracker
                    if (tracker != null) {
                        // A tracker that starts after the new frame time restarts the frame.
                        // Otherwise, with no target, the next frame is round((1 - easing at 0) *
                        // frameTime): an easing of 0.25 and a frame time of 1000 give 750.
                        if (tracker.startTime > frameTime) {
                            frame.restart()
                        } else {
                            tracker.lastFrameTime = frameTime
                            if (tracker.target == null) {
                                tracker.nextFrame = FloatRounding.round((1.0 - tracker.easing.valueAt(0)) * frame.frameTimeNanos)
                            }
                        }
                    } else if (frameTime != 0L) {
                        frame.start()
                    }
                }
                return Unit
            }
            19 -> {
                (o as () -> Any?).invoke()
                return Unit
            }
            20 -> return AnimationValue(o as Float)
            21 -> return AnimationValue((o as Int).toFloat())
            // toInt truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
            22 -> return (o as AnimationValue).value.toInt()
            23 -> return AnimationValue((o as FloatVector).value)
            24 -> return FloatVector((o as AnimationValue).value)
            25 -> {
                // High 32 bits hold the first float, low 32 bits the second
                val packed = (o as PackedVector).packedValue
                return AnimationVector2D(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            26 -> {
                val vector = o as AnimationVector2D
                val first = vector.v1
                val second = vector.v2
                // The second float's bits are masked to the low 32 bits, because a negative one
                // such as -1.0f would otherwise sign-extend and overwrite the first float in the
                // high half.
                val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
                return PackedVector(packed)
            }
            27 -> {
                val packed = (o as PackedVector2D).packedValue
                // Unpacks the same way as case 25: the high half becomes v1 and the low half v2.
                return AnimationVector2D(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            28 -> {
                val vector = o as AnimationVector2D
                val first = vector.v1
                val second = vector.v2
                val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
                return PackedVector2D(packed)
            }
            else -> {
                // Only the high and low 32-bit halves of the packed value are read, giving two
                // floats.
                val packed = (o as PackedVector3D).packedValue
                return AnimationVector2D(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
        }
    }
}
