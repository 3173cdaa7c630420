package tutorial

import app.flow.message.ButtonIconModel as TextSource

/** The tutorial's hint (TutorialViewModel._hint): InvisibleText hides its text, HintVisible shows it. */
interface HintState {
    val text: TextSource
}

data class HintVisible(override val text: TextSource) : HintState
