package app.main;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The tokens sheet holder (StateHolderBeta) as the main view model is handed it.
 */
public interface PlaybackController {
    /** The main screen's top-bar side effect (a HomeSideEffect) as the main view model sets it. */
    MutableStateFlow<Object> getState();
}
