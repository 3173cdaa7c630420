/*
 * Chooses and draws the tutorial content for the current step. Each branch casts the composer to
 * t_2 and calls a0 with its own constant. It then draws one content function and calls p(false).
 * The three item steps read their lists from stateHolder.value when they are called. Finish
 * instead passes on the two selection holders and onFinish.
 */
package tutorial

import functions.QuadFunction
import groups.noBranchMatchedError
import h0.c0_2
import h0.o_2
import h0.t_2
import steps.EmptyStateMessage
import steps.ItemsSection
import steps.ModalSheetContent
import steps.ProgressIndicatorContent
import steps.ThirdStepItemsSection
import tracks.TrackListContent

/** Отображает экран, соответствующий текущему шагу обучения */
internal class TutorialContentTransform(
    private val stateHolder: c0_2<TutorialData>,
    private val step1Content: (RadioButtonProps) -> Unit,
    private val step2Content: (RadioButtonProps) -> Unit,
    private val step3Content: (RadioButtonProps) -> Unit,
    private val step1State: c0_2<RadioButtonProps?>,
    private val step2State: c0_2<RadioButtonProps?>,
    private val onFinish: () -> Unit
): QuadFunction<y.l, TutorialStep, o_2, Int, Unit> {
    /**
     * Only step picks the branch, and scope and changed are never read. If the composer is not a
     * t_2, the cast throws ClassCastException.
     */
    override fun invoke(scope: y.l, step: TutorialStep, composer: o_2, changed: Int) {
        // A TutorialStep value not listed here falls to the else branch, which throws the error
        // that noBranchMatchedError builds.
        when (step) {
            TutorialStep.Intro -> {
                val composerImpl = composer as t_2
                // A new branch would follow the same pattern: a0 with its own distinct constant
                // before drawing and p(false) after.
                composerImpl.a0(-376787137)
                EmptyStateMessage(composerImpl, 0)
                composerImpl.p(false)
            }
            TutorialStep.Step1 -> {
                val composerImpl = composer as t_2
                composerImpl.a0(-376785203)
                // The step-1 list comes from the TutorialData held in stateHolder at this moment,
                // together with the step-1 callback.
                TrackListContent(stateHolder.value.itemsStep1, step1Content, composerImpl, 0)
                composerImpl.p(false)
            }
            TutorialStep.Step2 -> {
                val composerImpl = composer as t_2
                composerImpl.a0(-376778835)
                ItemsSection(stateHolder.value.itemsStep2, step2Content, composerImpl, 0)
                composerImpl.p(false)
            }
            TutorialStep.Step3 -> {
                val composerImpl = composer as t_2
                composerImpl.a0(-376772467)
                ThirdStepItemsSection(stateHolder.value.itemsStep3, step3Content, composerImpl, 0)
                composerImpl.p(false)
            }
            TutorialStep.Loading -> {
                val composerImpl = composer as t_2
                composerImpl.a0(-376766073)
                ProgressIndicatorContent(composerImpl, 0)
                composerImpl.p(false)
            }
            TutorialStep.Finish -> {
                val composerImpl = composer as t_2
                composerImpl.a0(-376763961)
                // Finish is the only branch that takes selection holders and the finish callback
                // instead of an item list.
                ModalSheetContent(step1State, step2State, onFinish, composerImpl, 0)
                composerImpl.p(false)
            }
            else -> throw noBranchMatchedError(-376788007, composer as t_2, false)
        }
    }
}
