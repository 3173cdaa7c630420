/*
 * Draws a 40 dp cross button, placed by the caller's modifier, that calls onClick when tapped.
 */
package controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.bridera.beltara.R

/** A screen's close (cross) button. */
@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    // The 40 dp size is added after the caller's modifier, so the caller's own modifiers are
    // applied first and the size is set last.
    IconButton(onClick = onClick, modifier = modifier.size(40.dp)) {
        // The cross image has no content description.
        Image(painterResource(R.drawable.ic_close), contentDescription = null)
    }
}
