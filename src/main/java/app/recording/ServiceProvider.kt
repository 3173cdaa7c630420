/*
 * When invoked, returns one Koin-scoped dependency of the media session service, chosen by index:
 * 0 gives the PlayerStateProvider, 1 the PlayerController, and any other index the NotifyAware.
 */
package app.recording

import app.control.NotifyAware
import app.control.PlayerController
import app.control.PlayerStateProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.bridera.beltara.player.imp.AndroidMediaSessionService

class ServiceProvider(
    private val service: AndroidMediaSessionService,
    private val index: Int,
) : () -> Any? {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (index) {
        0 -> service.getKoinScope().get<PlayerStateProvider>()
        1 -> service.getKoinScope().get<PlayerController>()
        else -> service.getKoinScope().get<NotifyAware>()
    }
}
