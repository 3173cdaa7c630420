/*
 * Holds the option list for each tutorial step, together with a selected option that defaults to
 * null.
 */
package tutorial

data class TutorialData(
    val itemsStep1: List<RadioButtonProps>,
    val selectedItemStep1: RadioButtonProps? = null,
    val itemsStep2: List<RadioButtonProps>,
    val selectedItemStep2: RadioButtonProps? = null,
    val itemsStep3: List<RadioButtonProps>,
    val selectedItemStep3: RadioButtonProps? = null
)
