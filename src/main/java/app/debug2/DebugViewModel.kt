package app.debug2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ReadOnlyStateFlow
import app.flow.SharingPolicy
import app.flow.StateFlowFactory
import app.flow.network.ConfigStore
import app.main.DebugScreenInteractor
import app.main.MainViewModel
import app.navigation.Navigator2

/**
 * Holds the debug screen state. Every flow comes from the interactor, which must be a
 * MainViewModel, or construction throws.
 */
class DebugViewModel(
    val navigator: Navigator2,
    val debugScreenInteractor: DebugScreenInteractor,
    val copyTextUseCase: ConfigStore,
) : ViewModel() {
    /**
     * The debug coroutines in this package write to stateFlow. The screen reads it through the
     * read-only state.
     */
    val stateFlow = StateFlowFactory.create(HistoryHidden)
    val state = ReadOnlyStateFlow(stateFlow)

    val title = (debugScreenInteractor as MainViewModel).getTitle()

    /**
     * Collected eagerly in viewModelScope from creation. It holds null until a title is emitted.
     */
    val currentTitle = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getCurrentTitle(), viewModelScope, SharingPolicy.Eagerly, null
    )

    /**
     * The boolean flows from here on start as false until their sources emit.
     */
    val billingState = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getBillingState(), viewModelScope, SharingPolicy.Eagerly, false
    )

    val firstLaunch = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getFirstLaunch(), viewModelScope, SharingPolicy.Eagerly, false
    )
    val appInfo = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getAppInfo(), viewModelScope, SharingPolicy.Eagerly, false
    )
    val debugInfo = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getDebugInfo(), viewModelScope, SharingPolicy.Eagerly, false
    )

    val debugMode = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getDebugMode(), viewModelScope, SharingPolicy.Eagerly, false
    )
    val coverState = StateFlowFactory.stateIn(
        (debugScreenInteractor as MainViewModel).getCoverState(), viewModelScope, SharingPolicy.Eagerly, false
    )
}
