/*
 * Routes Android network callbacks to a behaviour chosen by eventKind, casting the owner to the
 * type that kind expects. Kind 0 toggles an analytics client's offline flag, kind 1 refreshes a
 * PlayIndexJob from its source, kind 2 logs and signals a NetworkMonitor flow, and kind 3 posts an
 * ItemSyncAction to the main thread.
 */
package app.events

import app.compose.Composer
import app.jobs.PlayIndexJob
import app.jobs.SeekJob
import app.analytics.NetworkAvailableTask
import app.audio.NetworkMonitor
import app.music.util.NetworkListener
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.sync.ItemSyncAction
import kotlinx.coroutines.launch
import logging.AppLogger
import app.threading.MainThreadPoster
import app.tracking.AnalyticsClient
import app.diagnostics.PremiumStateContinuation2

class NetworkStateCallback(
    private val owner: Any,
    private val eventKind: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * Kind 1 has no availability handling here and only reaches the default implementation.
     */
    override fun onAvailable(network: Network) {
        when (eventKind) {
            0 -> {
                // Returns quietly when the listener currently holds no Composer callback.
                val composer = (owner as NetworkListener).callback as Composer? ?: return
                val client = composer.target as AnalyticsClient
                client.logger.debug("AndroidNetworkListener, onNetworkAvailable.")
                client.configuration.offline = false
                // Launches the availability follow-up on the client's own dispatcher, while loss
                // only flips the flag back.
                client.scope.launch(client.dispatcher, block = NetworkAvailableTask(client, null))
            }

            2 -> {
                super.onAvailable(network)
                AppLogger.instance.log("onAvailable")
                (owner as NetworkMonitor).networkStateFlow.tryEmit(Unit)
            }

            // The boolean true marks availability, and onLost posts the same action with false.
            3 -> MainThreadPoster.mainHandler().post(ItemSyncAction(0, this, true))
            else -> super.onAvailable(network)
        }
    }

    final override fun onLost(network: Network) {
        when (eventKind) {
            0 -> {
                val unav = (owner as NetworkListener).callback as Composer? ?: return
                val client = unav.target as AnalyticsClient
                client.logger.debug("AndroidNetworkListener, onNetworkUnavailable.")
                client.configuration.offline = true
            }

            1 -> {
                PremiumStateContinuation2.get().debug(SeekJob.TAG, "Network connection lost")
                val job = owner as PlayIndexJob
                // Re-reads state from the job's source and pushes it into the job.
                job.update(SeekJob.read(job.source))
            }

            2 -> {
                super.onLost(network)
                AppLogger.instance.log("onLost")
                (owner as NetworkMonitor).networkStateFlow.tryEmit(Unit)
            }

            else -> MainThreadPoster.mainHandler().post(ItemSyncAction(0, this, false))
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        // Only kind 1 reacts to capability changes, refreshing the job exactly as on loss.
        when (eventKind) {
            1 -> {
                PremiumStateContinuation2.get()
                    .debug(SeekJob.TAG, "Network capabilities changed: $capabilities")
                val job = owner as PlayIndexJob
                job.update(SeekJob.read(job.source))
            }

            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }
}
