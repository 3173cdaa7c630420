package app.compose.content

import androidx.compose.runtime.MutableState

/**
 * A remembered callback that clears [stateHolder] (kind 3: the main screen's shown banner, when it is closed); [kind] is
 * the lambda's index among the merged ones its callers name.
 */
class ClearStateLambda(private val stateHolder: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (stateHolder as MutableState<Any?>).value = null
    }
}
