/*
 * Connects one waiting controller to the media session that the service holds, on whatever thread
 * runs it. It takes the callback out of the owner's pending set and builds a KeyEventRecord from
 * the connection parameters. It then attaches the session and adds the controller. The isSuccess
 * flag and the finally block send the connection result to the callback whenever run exits before
 * isSuccess is set.
 */
package app.mediasession

import android.os.RemoteException
import common.PremiumStateContinuation2
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import playback.ServiceController
import player.PlayerController
import remote.ActionTarget
import util.LazyHolder

class SessionRegistrationTask(
    val owner: MusicRepositoryDownloadContinuation,
    val callback: ItemSyncAction,
    val controllerInfo: ActionTarget,
    val params: PlayIndexJob,
    val enabled: Boolean
) :
    Runnable {

    override fun run() {
        val m = owner
        // Removal comes first, so the callback never stays pending, even when a later step returns
        // early or fails.
        m.pendingConnections.remove(callback)
        var isSuccess = false
        try {
            // If the service is gone, run returns here. The finally block still runs and sends the
            // callback its connection result.
            val service = m.serviceReference.get() as AndroidMediaSessionService? ?: return
            val controller: KeyEventRecord = KeyEventRecord(
                controllerInfo,
                params.libraryVersion,
                params.interfaceVersion,
                enabled,
                CallbackHolder(callback, params.interfaceVersion),
                params.connectionHints
            )
            try {
                val mediaSessionManager =
                    ((service.playerControllerLazy as LazyHolder).value as PlayerController as ServiceController).session
                        ?: return
                service.attachOwner(mediaSessionManager)
                // From here on the session owns the callback, so it is not released below.
                isSuccess = true
                // isSuccess is already true at this point. An exception from addController is
                // therefore only logged, and no connection result is sent.
                mediaSessionManager.impl.sessionManager.addController(callback, controller)
            } catch (e: Exception) {
                PremiumStateContinuation2.logError(
                    "MSessionService",
                    "Failed to add a session to session service",
                    e
                )
            }
        } finally {
            // A RemoteException from the callback is swallowed, so it never escapes run.
            if (!isSuccess) {
                try {
                    callback.sendConnectionResult()
                } catch (ignored: RemoteException) {
                }
            }
        }
    }
}
