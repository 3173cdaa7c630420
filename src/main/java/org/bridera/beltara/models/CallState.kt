/*
 * Models idle, ringing and off hook call states as singleton objects.
 */
package org.bridera.beltara.models

sealed interface CallState {
    data object Idle: CallState
    data object Ringing: CallState
    data object OffHook: CallState
}
