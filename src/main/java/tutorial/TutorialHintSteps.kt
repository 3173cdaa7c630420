/*
 * Sets the tutorial's hint for each step. handleTutorialStep writes one HintState into the owning
 * view model's _hint. The intro and final steps show a fixed string resource, and the done step
 * hides the hint. Each choice step shows the same shared resource, but only once that step's item
 * has been chosen.
 */
package tutorial

import androidx.lifecycle.ViewModel
import app.flow.message.EmptyText
import app.flow.message.StringResource as ResourceText

/**
 * TutorialViewModel's hint steps, which R8 had merged into app.library.ui.MusicUiStateMapper.
 */
class TutorialHintSteps(private val owner: ViewModel) {

    /** Updates the hint state of the [TutorialViewModel] for the given tutorial step. */
    suspend fun handleTutorialStep(kind: TutorialStep, input: TutorialData) {
        // The owner must be a TutorialViewModel, or this cast throws ClassCastException.
        val viewModel = owner as TutorialViewModel
        val uiStateStore = viewModel._hint

        when (kind) {
            TutorialStep.Intro -> {
                uiStateStore.value = HintVisible(ResourceText(2131952323))
            }
            TutorialStep.FirstChoice -> {
                // While selectedItemStep1 is null the hint stays hidden; choosing an item shows
                // it. The next two steps follow the same rule with their own fields.
                uiStateStore.value = if (input.selectedItemStep1 != null) HintVisible(ResourceText(2131952322)) else InvisibleText(EmptyText)
            }
            TutorialStep.SecondChoice -> {
                uiStateStore.value = if (input.selectedItemStep2 != null) HintVisible(ResourceText(2131952322)) else InvisibleText(EmptyText)
            }
            TutorialStep.ThirdChoice -> {
                uiStateStore.value = if (input.selectedItemStep3 != null) HintVisible(ResourceText(2131952322)) else InvisibleText(EmptyText)
            }
            TutorialStep.Done -> {
                uiStateStore.value = InvisibleText(EmptyText)
            }
            TutorialStep.Final -> {
                uiStateStore.value = HintVisible(ResourceText(2131952321))
            }
        }
    }
}
