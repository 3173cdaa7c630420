package app.flow.message

import androidx.compose.ui.text.AnnotatedString

/**
 * The model to show an [AnnotatedString] value
 */
data class TextAnnotated(
    val text: AnnotatedString,
) : ButtonIconModel()
