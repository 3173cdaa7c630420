package steptwo

import androidx.compose.runtime.Composable
import app.cover.CoverTutorialPage
import org.bridera.beltara.R

/** The cover tutorial's second page: the singer who sings the cover. */
@Composable
fun CoverStepTwoContent() {
    CoverTutorialPage(R.string.cover_tutorial_step_2)
}
