/*
 * Resolves a fresh value on every call, chosen by kind. Kind 0 gets the boot receiver's dependency
 * from Koin, and kind 1 gets the message service's dependency from Koin. Any other kind builds a
 * map from the entries of an m0_2 holder and passes it to j0.a_2. The target is cast to the type
 * its kind expects, so a mismatched pair throws ClassCastException. Nothing is cached between
 * calls.
 */
package app.di6

import domain.BootReceiverDependency
import domain.MessageServiceDependency
import h0.U_2
import h0.m0_2
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.KoinScopeComponent
import org.bridera.beltara.app.receivers.AppBootReceiver
import org.bridera.beltara.app.service.FirebaseMessageService
import w.M_2

/**
 * Produces the value selected by [kind] from [target] on each invocation.
 */
class DependencyFactory(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val receiver = target as AppBootReceiver
                // A receiver that owns a Koin scope resolves from that scope. Any other receiver
                // falls back to the root scope of its Koin instance.
                val scope = if (receiver is KoinScopeComponent) {
                    receiver.scope
                } else {
                    receiver.getKoin().scopeRegistry.rootScope
                }
                scope.get<BootReceiverDependency>(BootReceiverDependency::class, null, null)
            }

            1 -> (target as FirebaseMessageService).getKoinScope()
                .get<MessageServiceDependency>(MessageServiceDependency::class, null, null)

            else -> {
                val holder = target as m0_2
                val map = M_2(holder.a.size)
                val entries = holder.a
                for (i in 0 until entries.size) {
                    val entry = entries[i]
                    val key = entry.b
                    val id = entry.a
                    // An entry with a non-null b is keyed by U_2 built from a and b. An entry
                    // whose b is null is keyed by a alone.
                    j0.a_2.a(map, if (key != null) U_2(id, entry.b) else id, entry)
                }
                j0.a_2(map)
            }
        }
    }
}
