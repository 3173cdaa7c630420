package app.flow.message

/**
 * Text model
 */
data class Text(
    val text: String,
) : ButtonIconModel()
