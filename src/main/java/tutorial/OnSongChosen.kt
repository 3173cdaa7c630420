package tutorial

import androidx.lifecycle.viewModelScope
import app.main.PlayerSource as PlayerPlacement
import app.main.Placement as PlayerSource
import kotlinx.coroutines.launch
import mapper.toPlayerItem
import org.bridera.beltara.models.tutorials.TutorialVariant

/**
 * Plays the tutorial song, then either continues with the second tutorial variant
 * or marks the onboarding tutorial as completed and finishes the tutorial.
 */
class OnSongChosen(private val savedViewModel: TutorialViewModel) {
    suspend operator fun invoke() {
        // Without a stored item or a playable mapping, nothing plays and the screen and event stay
        // unchanged.
        val selectedMusicItem = savedViewModel.tutorialMusicItem ?: return
        val playerMusicItem = selectedMusicItem.toPlayerItem() ?: return

        savedViewModel.playerInteractor.play(
            PlayerSource.LIBRARY, PlayerPlacement.TILE, playerMusicItem
        )

        val variant = savedViewModel.getOnboardTutorialUseCase()

        // The second variant hands off to NavigateAfterChoice and skips the completion mark. Only
        // other variants complete the onboarding here.
        if (variant == TutorialVariant.SECOND) {
            savedViewModel.viewModelScope.launch { NavigateAfterChoice(savedViewModel)() }
            return
        }
        savedViewModel.markOnboardTutorialAsCompleted()
        savedViewModel._screen.value = CompletedScreen
        savedViewModel._tutorialEvent.value = TutorialFinished
    }

}
