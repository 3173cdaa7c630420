package stepone

import androidx.compose.runtime.Composable
import app.cover.CoverTutorialPage
import org.bridera.beltara.R

/** The cover tutorial's first page: where a cover starts (a video's link). */
@Composable
fun CoverStepOneContent() {
    CoverTutorialPage(R.string.cover_tutorial_step_1)
}
