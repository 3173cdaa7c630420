/*
 * Builds the bodies of two bottom sheets as ColumnScope content. The sheets keep no state of their
 * own: each reads its State holder's value during composition, so it redraws when the caller
 * publishes a new UI object. PublicityExplanationBottomSheetContent shows a preview image with a
 * close button, a title and a tappable check row, and reports taps through onSkip, onLearnMore and
 * onGotIt. AgreementBottomSheetContent chooses its description from showAlternativeText and gates
 * confirmation on checked and loading. Check marks only mirror the state, so a toggle becomes
 * visible only after the caller changes the state in response to the callback.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.agreement.AgreementBottomSheetUi
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import app.uikit.button.PrimaryButton
import app.compose.check.CheckIndicator
import app.uikit.text.StyledText as Text
import app.compose.image.AsyncImage
import app.compose.locals.LocalImageLoader
import app.flow.message.StringResource as ResourceText
import app.uikit.theme.AppTheme

@Composable
internal fun ColumnScope.PublicityExplanationBottomSheetContent(
    uiState: State<PublicityExplanationBottomSheetUi>,
    onLearnMore: () -> Unit,
    onGotIt: () -> Unit,
    onSkip: () -> Unit,
) {
    // uiState.value is read here during composition, so a new PublicityExplanationBottomSheetUi
    // triggers recomposition. The image, the title and the check mark all come from this one info
    // snapshot.
    val info = uiState.value.info
    Box {
        // Both backgrounds use the same shape. The opaque surface is drawn first and the accent at
        // 10% alpha on top of it, so the tint is a light wash over the surface, not over what lies
        // behind the sheet.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.surface, AppTheme.shapes.corner16)
                .background(AppTheme.colors.accent.copy(alpha = 0.1f), AppTheme.shapes.corner16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The full-width Box lets the image sit centred while the close button is pinned to
            // the top-end corner of the same area, overlapping it.
            Box(modifier = Modifier.fillMaxWidth()) {
                // Padding comes before size, so the 86dp square sits inside the side margins and
                // the 36dp top offset. Clip follows size, so the rounded corners fit the 86dp
                // image. onState is empty, so load results are not observed.
                AsyncImage(
                    modifier = Modifier
                            .padding(horizontal = AppTheme.dimens.mediumMargin)
                            .padding(top = 36.dp)
                            .size(86.dp)
                        .clip(AppTheme.shapes.corner12)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                    placeholder = 2131231158,
                    model = info.preview,
                    imageLoader = LocalImageLoader.current,
                    onState = {},
                )
                // The close button only calls onSkip; hiding the sheet is left to whoever handles
                // that callback.
                IconButton(
                    modifier = Modifier
                        .padding(AppTheme.dimens.margin8)
                        .size(32.dp)
                        .align(Alignment.TopEnd),
                    onClick = onSkip,
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            Text(
                text = info.trackName,
                modifier = Modifier.padding(top = AppTheme.dimens.margin8),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.roboto16Regular,
            )
            Text(
                text = ResourceText(2131951674),
                modifier = Modifier
                    .padding(top = 36.dp)
                    .padding(horizontal = AppTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.roboto20Bold,
            )
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp),
                text = ResourceText(2131951675),
                onClick = { onLearnMore() },
            )
            // The whole row is the tap target. Clip comes before clickable so the ripple stays
            // inside the rounded corners, and the outer padding stays outside the touch area.
            Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.dimens.smallMargin)
                        .height(AppTheme.dimens.defaultButtonInListHeight)
                    .clip(AppTheme.shapes.corner16)
                    .clickable { onGotIt() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This only displays info.checked. A tap changes it only if the onGotIt handler
                // publishes a new state.
                CheckIndicator(checked = info.checked)
                Text(
                    text = ResourceText(2131951673),
                    modifier = Modifier.padding(horizontal = AppTheme.dimens.smallMargin),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.roboto16Regular,
                )
            }
        }
    }
}

/**
 * Has the same stateless shape as the sheet above. Every value comes from uiState.value, and every
 * action goes out through a callback.
 */
@Composable
internal fun ColumnScope.AgreementBottomSheetContent(
    uiState: State<AgreementBottomSheetUi>,
    onPrimaryClick: () -> Unit,
    onConfirm: () -> Unit,
    onToggleChecked: () -> Unit,
) {
    Image(
        painter = painterResource(2131231141),
        contentDescription = null,
        modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
    )
    Text(
        text = ResourceText(2131951664),
        modifier = Modifier.padding(bottom = AppTheme.dimens.largeMargin),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.roboto16Regular,
    )
    // With showAlternativeText true the resource 2131951663 is used, otherwise 2131951662. Either
    // one is wrapped by ResourceText below.
    val description = if (uiState.value.showAlternativeText) 2131951663 else 2131951662
    Text(
        text = ResourceText(description),
        modifier = Modifier.padding(bottom = 32.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.roboto14Regular,
    )
    // Read once and shared by the confirm button's spinner and its enabled check. The first
    // primary button ignores it.
    val loading = uiState.value.loading
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        text = ResourceText(2131951747),
        height = AppTheme.dimens.defaultMainButtonHeight,
        onClick = onPrimaryClick,
    )
    // Example: checked true and loading true gives a disabled button showing progress. Checked
    // true and loading false enables it. Checked false keeps it disabled either way.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        isLoading = loading,
        text = ResourceText(2131951660),
        height = AppTheme.dimens.defaultMainButtonHeight,
        // The confirmation is only possible once checked and while nothing is loading
        enabled = uiState.value.checked && !loading,
        onClick = onConfirm,
    )
    // Both paddings come before clickable, so the touch area covers only the indicator and the
    // label, not the surrounding space.
    Row(
        modifier = Modifier
            .padding(top = AppTheme.dimens.smallMargin, bottom = 32.dp)
            .padding(vertical = AppTheme.dimens.smallMargin)
            .clickable { onToggleChecked() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This only mirrors checked. It flips only after onToggleChecked leads to a new state.
        CheckIndicator(checked = uiState.value.checked)
        Text(
            text = ResourceText(2131951661),
            modifier = Modifier.padding(horizontal = AppTheme.dimens.smallMargin),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.roboto16Regular,
        )
    }
}
