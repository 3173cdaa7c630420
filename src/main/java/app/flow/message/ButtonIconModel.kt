package app.flow.message

import androidx.annotation.StringRes

/**
 * A text for the screen, resolved when it is drawn (app.uikit.text.StyledText): a plain String
 * (Text), an AnnotatedString (TextAnnotated), a string resource (StringResource) or nothing
 * (EmptyText).
 */
sealed class ButtonIconModel

/** The text of a string resource, formatted with the arguments the composable passes. */
data class StringResource(@StringRes val resId: Int) : ButtonIconModel()

/** No text. */
object EmptyText : ButtonIconModel() {
    override fun toString(): String = "EmptyText"
}

/** Builds text models from plain strings. */
object TextFactory {
    fun fromString(text: String): ButtonIconModel = Text(text)

    /** A missing text is EmptyText. */
    fun fromText(text: String?): ButtonIconModel = if (text == null) EmptyText else Text(text)

    /** A remote picture; a missing address is EmptyImage. */
    fun fromImageUrl(url: String?): app.compose.ComposeUtilsKt =
        if (url == null) EmptyImage else ImageComplex(org.bridera.beltara.models.ImageSource.Remote(url))
}
