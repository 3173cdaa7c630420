/*
 * Adapts a two-argument callback to either analytics tracking or a scroll-stop coroutine, selected
 * by variant. Each branch casts the receiver and arguments directly, so they must match the
 * variant's expected types.
 */
package app.events

import app.dispatch.AnimatableHost
import app.animation.WheelScrollStoppedTask
import app.input.ConnectionReadyListener
import app.tracking.AnalyticsClient
import kotlinx.coroutines.launch

// Variants 0 and 1 forward an event name and its properties to the client;
// variant 2 handles the wheel-scroll-stopped callback of the host.
class ScrollEventDispatcher(
    private val variant: Int,
    private val receiver: Any
) : (Any?, Any?) -> Unit {

    /**
     * Builds the variant-2 dispatcher bound to the given host.
     */
    constructor(host: AnimatableHost) : this(2, host)

    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val name_val = p1 as String
                // A null property map is passed through to track as is.
                val props = p2 as Map<String, Any?>?
                val client = receiver as AnalyticsClient
                client.track(name_val, props)
            }

            1 -> {
                val name_val = p1 as String
                val props = p2 as Map<String, Any?>?
                val client = receiver as AnalyticsClient
                client.track(name_val, props)
            }

            else -> {
                // Any variant other than 0 or 1 takes this path, launching a
                // WheelScrollStoppedTask with the listener's rawValue.
                val connReady = p1 as ConnectionReadyListener
                val host = receiver as AnimatableHost
                host.scopeProvider.coroutineScope()
                    .launch(block = WheelScrollStoppedTask(host, connReady.rawValue, null))
            }
        }
    }
}
