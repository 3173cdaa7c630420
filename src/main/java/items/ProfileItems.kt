/*
 * Draws three kinds of profile rows from the items the profile screen hands in: the user name
 * field, the proofs-of-creation list and a plain titled row with an arrow. None of them keeps
 * state of its own. Each draws only the item it is given and passes taps, focus changes, typing
 * and done actions up through its callbacks. The caller must answer each change with a new item,
 * or the row keeps showing what it showed before. Colours, spacing, shapes and type all come from
 * the app theme's composition locals.
 */
package items

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.image.AsyncImage
import app.profile.ProfileItem
import app.profile.ProofListItem
import app.profile.UsernameItem
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/**
 * The profile's user name: its title over a one-line input. The input reports its focus and each new value; the
 * keyboard's done action hands on the value it holds. Drawn in the error colour while [isErrorShown].
 */
@Composable
fun UsernameInput(
    modifier: Modifier,
    item: UsernameItem,
    isErrorShown: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    onValueChanged: (String) -> Unit,
    onDone: (String) -> Unit,
) {
    val colors = LocalColors.current
    // The caller's modifier comes first in the chain, so whatever it adds is applied outside the
    // full width and the padding.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.mediumMargin, vertical = LocalSpacing.current.margin8)) {
        StyledText(item.title, color = colors.textSecondary, style = LocalTypography.current.roboto14Regular)
        Spacer(Modifier.height(LocalSpacing.current.margin8))
        // The field shows item.value, not typed text, so a keystroke shows up only once the caller
        // sends back an item holding the new value. Done hands on item.value as well, so it
        // carries the latest text only if the caller has already fed each change back.
        OutlinedTextField(
            value = item.value,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxWidth().onFocusChanged { onFocusChanged(it.isFocused) },
            textStyle = LocalTypography.current.roboto16Regular,
            singleLine = true,
            isError = isErrorShown,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone(item.value) }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.outline,
                errorBorderColor = colors.error,
                cursorColor = colors.primary,
            ),
        )
    }
}

/** The proofs of creation: the list's title, then one row per track (its cover and name) that reports its music id. */
@Composable
fun ProofListItems(item: ProofListItem, onClick: (String) -> Unit) {
    val colors = LocalColors.current
    // The rows go in a plain Column rather than a lazy list, so every proof is composed at once,
    // however long the list is.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.margin8)) {
        StyledText(
            item.title,
            modifier = Modifier.padding(horizontal = LocalSpacing.current.mediumMargin),
            color = colors.textSecondary,
            style = LocalTypography.current.roboto14Regular,
        )
        // The click comes before the padding in the chain, so the padded area of the row takes the
        // tap too. The tap reports the proof's musicId, not its place in the list.
        item.items.forEach { proof ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(proof.musicId) }
                    .padding(horizontal = LocalSpacing.current.mediumMargin, vertical = LocalSpacing.current.margin8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cover is cropped into a 40 dp square with the theme's 8-corner rounding. The
                // small placeholder cover resource is passed along with proof.image.
                AsyncImage(
                    Modifier.size(40.dp).clip(LocalShapes.current.corner8),
                    ContentScale.Crop,
                    R.drawable.placeholder_cover_small,
                    proof.image,
                    null,
                ) {}
                Spacer(Modifier.width(LocalSpacing.current.margin12))
                // One line at most, so a long track name cannot make the row taller.
                StyledText(proof.trackName, color = colors.textPrimary, style = LocalTypography.current.roboto16Regular, maxLines = 1)
            }
        }
    }
}

/** A row that is only its title and an arrow (delete account, log out); the modifier takes the click. */
@Composable
fun SettingsItem(modifier: Modifier, item: ProfileItem) {
    // The caller's modifier (and any click on it) comes before the width, height and padding. The
    // whole fixed-height row therefore takes the tap, padding included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalSpacing.current.defaultButtonInListHeight)
            .padding(horizontal = LocalSpacing.current.mediumMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes all the space the arrow leaves, which keeps the arrow at the row's end
        // whatever the title's length.
        StyledText(item.title, modifier = Modifier.weight(1f), color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto16Regular)
        // The arrow has no content description, so accessibility services read only the title.
        Image(painterResource(R.drawable.ic_chevron_right), contentDescription = null)
    }
}
