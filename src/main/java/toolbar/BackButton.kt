/*
 * Draws the toolbar's back arrow inside an IconButton, which supplies the touch target and ripple,
 * and leaves the action to onClick.
 */
package toolbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.uikit.theme.LocalColors
import org.bridera.beltara.R

/** The toolbar's back arrow. */
@Composable
fun BackButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The auto-mirrored icon flips in right-to-left layouts, and the btn_back string is read
        // aloud by accessibility services.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.btn_back), tint = LocalColors.current.icon)
    }
}
