/*
 * Turns the app's text models into an AnnotatedString and draws it with Material3 Text. resolve
 * picks the text by the model's kind and must run inside a composable, because resource strings
 * are read through stringResource. StyledText passes its other parameters straight through to
 * Text.
 */
package app.uikit.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.flow.message.Text as PlainText
import app.flow.message.TextAnnotated

/** The text a model stands for; a string resource is formatted with formatArgs when there are any. */
@Composable
fun ButtonIconModel.resolve(formatArgs: Array<out Any> = emptyArray()): AnnotatedString = when (this) {
    is PlainText -> AnnotatedString(text)
    is TextAnnotated -> text
    is StringResource -> AnnotatedString(
        if (formatArgs.isEmpty()) stringResource(resId) else stringResource(resId, *formatArgs)
    )
    // As an expression, this when must cover every kind of model, so a new kind needs a branch
    // here. EmptyText still lays out a Text, just with nothing in it.
    EmptyText -> AnnotatedString("")
}

/** The app's text: a text model drawn in the given style (by default the theme's text style). */
@Composable
fun StyledText(
    text: ButtonIconModel,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
    formatArgs: Array<Any> = emptyArray(),
) {
    // formatArgs only affect StringResource models and are ignored for the other kinds. A null
    // onTextLayout becomes an empty lambda.
    Text(
        text = text.resolve(formatArgs),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout ?: {},
        style = style,
    )
}
