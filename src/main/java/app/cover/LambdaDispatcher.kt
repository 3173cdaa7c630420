/*
 * Implements many single-argument lambdas in one class, where the slot chosen at construction
 * decides which cast and computation invoke performs on its argument. The branches cover a
 * vertical slide transition, small numeric transforms, flag setters, API client setup, image
 * crossfade setup and offset commands computed from a selection object. An argument of the wrong
 * type for the slot throws ClassCastException, and branches that only cast still return Unit.
 */
package app.cover

import L0.u_2
import R0.N_2
import Zb.h_2
import a0.v0_2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.flow.message.ImageRequestBuilder
import app.flow.message.ImageTransition
import common.SharedLambdas
import h1.f_2
import k9.e_2
import library.LibraryItem
import org.bridera.beltara.api.di.configureApiClient
import org.bridera.beltara.api.di.configureUploadClient

class LambdaDispatcher(val slot: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Stays null unless a selection branch finds a target, so slots 24 and up return null when
        // nothing is found.
        var command: f_2? = null
        return when (slot) {
            0 -> {
                arg as AnimatedContentTransitionScope<*>
                // Slot 0 slides incoming content in over 300 ms from an offset given by
                // SharedLambdas(25), and slides outgoing content out over 300 ms through slot 1,
                // which negates the full height, so a 400-pixel item exits at -400.
                slideInVertically(
                    animationSpec = tween(300),
                    initialOffsetY = SharedLambdas(25) as (Int) -> Int,
                ) togetherWith slideOutVertically(
                    animationSpec = tween(300),
                    targetOffsetY = LambdaDispatcher(1) as (Int) -> Int,
                )
            }
            1 -> -(arg as Int)
            2 -> {
                (arg as N_2).b()
                Unit
            }
            3 -> {
                arg as Long
                Unit
            }
            // Slots 4 and 5 halve an Int with integer division, so 7 becomes 3; slot 7 halves a
            // Float instead.
            4 -> (arg as Int) / 2
            5 -> (arg as Int) / 2
            6 -> {
                arg as c1.J_2
                Unit
            }
            7 -> (arg as Float) / 2.0f
            8 -> {
                arg as u_2
                true
            }
            9 -> {
                arg as Int
                Float.NaN
            }
            10 -> true
            11 -> {
                arg as u_2
                true
            }
            12 -> {
                arg as Long
                Unit
            }
            13 -> {
                arg as Float
                Unit
            }
            14 -> {
                val scope = arg as e_2
                // Sets P and bit 0 of O only on the first call, so O = 4 becomes 5 and a second
                // call changes nothing; slot 17 repeats the same steps.
                if (true != scope.P) {
                    scope.P = true
                    scope.O = scope.O or 1
                }
                Unit
            }
            // Slots 15 and 16 pass the argument to the API and upload client configuration
            // functions and return their result.
            15 -> configureApiClient(arg as h_2)
            16 -> configureUploadClient(arg as h_2)
            17 -> {
                val scope = arg as e_2
                if (true != scope.P) {
                    scope.P = true
                    scope.O = scope.O or 1
                }
                Unit
            }
            // Slot 18 maps a LibraryItem to its id.
            18 -> (arg as LibraryItem).id
            19 -> {
                (arg as ImageRequestBuilder).transition = ImageTransition.CROSS_FADE
                Unit
            }
            20 -> {
                arg as String
                Unit
            }
            21 -> {
                arg as String
                Unit
            }
            22 -> {
                (arg as ImageRequestBuilder).transition = ImageTransition.CROSS_FADE
                Unit
            }
            23 -> arg as Long
            24 -> {
                val selection = arg as v0_2
                val text = selection.g.b
                // The mask keeps the low 32 bits of f before toInt, so 0x0000000A00000005 yields
                // 5, which is the cursor end.
                val end = (selection.f and 0xffffffffL).toInt()
                // Start of the character before the cursor, emoji-aware when EmojiCompat is loaded
                val offsetByCodePoints: Int
                // At position 0 there is no previous character, so the start stays -1 and the
                // branch returns null.
                if (end > 0) {
                    val emojiCompat = qa.J_2.v()
                    if (emojiCompat == null) {
                        offsetByCodePoints = Character.offsetByCodePoints(text, end, -1)
                    } else {
                        // A null from qa.J_2.v(), or a negative result from b, falls back to
                        // Character.offsetByCodePoints one code point back; for example, a
                        // surrogate pair ending at 5 starts at 3.
                        val emojiStart = emojiCompat.b(text, end - 1)
                        offsetByCodePoints = if (emojiStart < 0) {
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            emojiStart
                        }
                    }
                } else {
                    offsetByCodePoints = -1
                }
                if (offsetByCodePoints != -1) {
                    // The command holds the distance back to that start, so end 5 and start 3 give
                    // (2, 0).
                    command = f_2((selection.f and 0xffffffffL).toInt() - offsetByCodePoints, 0)
                }
                command
            }
            25 -> {
                val selection = arg as v0_2
                // Slot 25 builds a forward command (0, e() minus the low 32 bits of h()) and skips
                // it when e() returns -1; for example, low bits 4 and e() of 9 give (0, 5).
                val nextIndex = selection.e()
                if (nextIndex != -1) {
                    command = f_2(0, nextIndex - (selection.h() and 0xffffffffL).toInt())
                }
                command
            }
            26 -> {
                val selection = arg as v0_2
                val index = selection.g()
                if (index != null) {
                    // Slots 26 and 28 build backward commands (low 32 bits of h() minus the index,
                    // 0), while slot 27 and the else branch build forward ones (0, index minus
                    // those bits); a null index leaves the result null.
                    command = f_2((selection.h() and 0xffffffffL).toInt() - index.toInt(), 0)
                }
                command
            }
            27 -> {
                val selection = arg as v0_2
                val index = selection.f()
                if (index != null) {
                    command = f_2(0, index.toInt() - (selection.h() and 0xffffffffL).toInt())
                }
                command
            }
            28 -> {
                val selection = arg as v0_2
                val index = selection.d()
                if (index != null) {
                    command = f_2((selection.h() and 0xffffffffL).toInt() - index.toInt(), 0)
                }
                command
            }
            else -> {
                val selection = arg as v0_2
                val index = selection.c()
                if (index != null) {
                    command = f_2(0, index.toInt() - (selection.h() and 0xffffffffL).toInt())
                }
                command
            }
        }
    }
}
