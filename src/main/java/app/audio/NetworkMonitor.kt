/*
 * Tracks internet connectivity through ConnectivityManager. The flow carries only Unit signals
 * that something changed, and collectors read currentState to learn the actual state.
 * registerCallback and unregisterCallback switch a single system callback on and off, and
 * isRegistered makes repeated calls no-ops.
 */
package app.audio

import app.manager.NetworkStateSource
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlin.Unit
import kotlinx.coroutines.channels.BufferOverflow
import timber.log.Timber
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.bridera.beltara.models.NetworkState

class NetworkMonitor(context: Application) : NetworkStateSource {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var isRegistered = false

    /**
     * The callback uses networkStateFlow, which is declared below, only when it is invoked. That
     * happens after registration and therefore after construction.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkStateFlow.tryEmit(Unit)
        }

        override fun onLost(network: Network) {
            networkStateFlow.tryEmit(Unit)
        }
    }

    /**
     * With replay = 1 and DROP_OLDEST, tryEmit never fails and a new collector immediately
     * receives the latest signal.
     */
    private val networkStateFlow =
        MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val networkStates: SharedFlow<Unit> = networkStateFlow.asSharedFlow()

    override val currentState: NetworkState
        get() {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // When there is no active network the capabilities are null, so the comparison with
            // true yields UNAVAILABLE.
            val isConnected = capabilities?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } == true
            return if (isConnected) NetworkState.AVAILABLE else NetworkState.UNAVAILABLE
        }

    override fun registerCallback() {
        Timber.d("registerNetworkCallback: isRegistered=$isRegistered")
        if (!isRegistered) {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
            isRegistered = true
            // Emits once on registration so collectors re-check the state right away instead of
            // waiting for the first change.
            networkStateFlow.tryEmit(Unit)
        }
    }

    override fun unregisterCallback() {
        Timber.d("unregisterNetworkCallback: isRegistered=$isRegistered")
        if (isRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isRegistered = false
        }
    }
}
