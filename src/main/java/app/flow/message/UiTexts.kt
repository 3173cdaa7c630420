package app.flow.message

/** A plain string as a text for the screen. */
fun String.toUiText(): ButtonIconModel = TextFactory.fromString(this)
