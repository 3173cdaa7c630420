/*
 * Holds several single-argument callbacks in one class. The constructor fixes a target, a bound
 * argument and a kind, and each invoke picks its behavior from that kind. Most kinds treat the
 * incoming value as an index into the bound list and pass the element to the target function. Kind
 * 1 forwards two payloads to a notifier.
 */
package app.library.ui

import app.events.Payload
import app.notifier.Notifier

/**
 * Общая реализация Function1 для нескольких мест вызова; [kind] выбирает поведение.
 */
class DispatchingLambda(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 5 goes to the else branch, which acts like kinds 0 and 5. The
        // casts are unchecked, so a mismatched target or argument fails only when the callback is
        // invoked.
        when (kind) {
            0 -> {
                // The value must be a Number, so null fails the cast. For example, value 2 with
                // argument [a, b, c] passes c to the target, and an index outside the list throws
                // IndexOutOfBoundsException.
                val index = (value as Number).toInt()
                val item = (argument as List<*>)[index]
                return (target as (Any?) -> Any?).invoke(item)
            }

            1 -> {
                val second = value as Payload
                val notifier = target as Notifier
                val first = argument as Payload
                // The bound payload goes first and the incoming one second. The callback returns
                // Unit whatever handle returns.
                notifier.handle(first, second)
                return Unit
            }

            2 -> {
                if (!(target as e0.u1_2).b()) {
                    (argument as h0.c0_2).value = false
                }
                return false
            }

            3 -> {
                val owner = target as K.V_2
                val continuation = argument as Cb.o_2
                synchronized(owner.c) {
                    (owner.d as ArrayList<Any?>).remove(continuation)
                }
                return Unit
            }

            4 -> {
                val index = (value as Number).toInt()
                val item = (argument as List<*>)[index]
                // The target also gets the index here: value 1 with [x, y] calls target(1, y).
                return (target as (Int, Any?) -> Any?).invoke(index, item)
            }

            5 -> {
                val index = (value as Number).toInt()
                val item = (argument as List<*>)[index]
                return (target as (Any?) -> Any?).invoke(item)
            }

            else -> {
                val index = (value as Number).toInt()
                val item = (argument as List<*>)[index]
                return (target as (Any?) -> Any?).invoke(item)
            }
        }
    }
}
