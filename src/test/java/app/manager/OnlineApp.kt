package app.manager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.NetworkState

/** A connection that is there all along: its one change is already sent. */
class AvailableNetwork : NetworkStateSource {
    override val networkStates = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
    override val currentState = NetworkState.AVAILABLE
    override fun registerCallback() = Unit
    override fun unregisterCallback() = Unit
}

/** An app that stays in the foreground. */
class ForegroundApp : AppStateSource {
    override fun getState() = MutableStateFlow(AppState.FOREGROUND)
}
