/*
 * Chooses the cover sheet body from the animated target state: CoverStepOneContent for STEP_1 and
 * CoverStepTwoContent for STEP_2.
 */
package app.cover

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import stepone.CoverStepOneContent
import steptwo.CoverStepTwoContent

val AnimatedContentSwitcher: @Composable AnimatedContentScope.(SheetState) -> Unit = { targetState ->
    when (targetState) {
        SheetState.STEP_1 -> CoverStepOneContent()
        SheetState.STEP_2 -> CoverStepTwoContent()
    }
}
