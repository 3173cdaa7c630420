package tutorial

import app.flow.message.ButtonIconModel as TextSource

/**
 * Hint state in which the hint text is not shown.
 */
public data class InvisibleText(override val text: TextSource) : HintState {
    /**
     * Replaces the generated data-class text, which would start with InvisibleText instead of
     * Invisible.
     */
    override fun toString(): String = "Invisible(text=$text)"
}
