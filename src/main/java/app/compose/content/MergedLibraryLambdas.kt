package app.compose.content

import app.dispatch.Orientation
import app.runtime.MutableState

/**
 * The library lambda that R8 merged into KoinDefinitionFactory as its kind 0 (split from it; nothing in the program
 * calls it): the save half of Compose foundation's TextFieldScrollerPosition Saver (offset, and whether the
 * orientation is vertical), whose restore half is app/di2/MergedLibraryLambdas 24.
 */
class MergedLibraryLambdas(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0 ignores p1 and needs p2 to be a SliderState.
                val sliderState = p2 as SliderState
                return kotlin.collections.D_2.j(
                    sliderState.getValues(),
                    (sliderState.orientationState as MutableState<*>).value == Orientation.Vertical
                )
            }
            else -> return null
        }
    }
}
