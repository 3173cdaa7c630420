package tutorial

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits three seconds, then starts [OnSongChosen] in the view model's scope.
 */
class DelayedScreenUpdate(private val savedViewModel: TutorialViewModel) {
    suspend operator fun invoke() {
        delay(3000L)
        // Launched in viewModelScope, so it runs on that scope's dispatcher, not the caller's io
        // one.
        savedViewModel.viewModelScope.launch { OnSongChosen(savedViewModel)() }
    }

}
