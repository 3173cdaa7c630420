package app.ui

class ActionLambda(
    private val kind: Int,
    private val callback: () -> Any?,
) : (Any) -> Any {

    // Kind 0 runs the callback as a keyboard action; any other kind returns the callback's value as a Float.
    override fun invoke(argument: Any): Any {
        // Any other kind casts the result to Number, so a null or non-numeric result throws.
        return when (kind) {
            0 -> {
                callback()
                Unit
            }
            else -> (callback() as Number).toFloat()
        }
    }
}
