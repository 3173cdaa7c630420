package app.flow.message

import app.compose.ComposeUtilsKt

/** No image: the composable shows its placeholder. */
object EmptyImage : ComposeUtilsKt() {
    override fun toString(): String = "EmptyImage"
}
