package app.uikit.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.theme.LocalColors

/** The kit's loading indicator: an endless spinner in the accent colour. */
@Composable
fun Loader(modifier: Modifier) {
    CircularProgressIndicator(modifier = modifier, color = LocalColors.current.accent)
}
