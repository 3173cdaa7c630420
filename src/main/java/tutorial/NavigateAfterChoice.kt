package tutorial

/** The second tutorial variant, once its song plays: the app's main screen opens (the tutorial is not marked completed). */
class NavigateAfterChoice(private val savedViewModel: TutorialViewModel) {
    suspend operator fun invoke() {
        savedViewModel.navigator.navigateToMain()
    }
}
