/*
 * Carries a weakly referenced activity alongside its PlayerStateSyncer type.
 */
package app.events

import java.lang.ref.WeakReference

data class ActivityCallbackEvent(
    val activity: WeakReference<Any>,
    val type: PlayerStateSyncer
)
