package tutorial

/**
 * One choice row of a tutorial step (TutorialData's items): its place in the step's list, which the
 * list scrolls to once it is chosen, and whether it is the chosen one.
 */
data class RadioButtonProps(
    val position: Int,
    val isSelected: Boolean = false,
) {
    /** The same row, chosen or not: choosing one row of a step sets this on every row. */
    fun copyWithSelected(selected: Boolean): RadioButtonProps = copy(isSelected = selected)
}
