package common

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.theme.LocalColors

/** A spinner over the content while a screen loads. */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    CircularProgressIndicator(modifier = modifier, color = LocalColors.current.primary)
}
