/*
 * Lays out the main screen's top bar in one row: the title, an optional debug button, the tokens
 * button and an optional premium button. The composable only reads its four State holders and
 * keeps nothing itself; every click goes to a callback, so the caller owns all state changes.
 * Because the values are read through State during composition, a change to the title, balance,
 * premium flag or offer recomposes the bar.
 */
package topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.flow.message.TextFactory
import app.uikit.button.SecondaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/** The main screen's top bar: the current screen's title, and whether the debug panel's button shows. */
data class TopBarUiState(val title: ButtonIconModel, val isDebugPanelVisible: Boolean = false)

/**
 * The main screen's top bar: the title, the debug panel's button while the state shows it, the tokens
 * button with the [balance], and, for a user without premium, the premium button (marked as an offer
 * while [offer] holds).
 */
@Composable
fun TopBar(
    modifier: Modifier,
    state: State<TopBarUiState>,
    balance: State<Int>,
    premium: State<Boolean>,
    offer: State<Boolean>,
    onDebugPanelClicked: () -> Unit,
    onTokensBtnClicked: () -> Unit,
    onPremBtnClicked: () -> Unit,
) {
    val colors = LocalColors.current
    val spacing = LocalSpacing.current
    val typography = LocalTypography.current
    /**
     * Every child is centered vertically, so buttons of the shared small height line up with the
     * title text.
     */
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all width the buttons leave, so the buttons keep their size
        // and a long title is cut to one line with an ellipsis.
        StyledText(
            state.value.title,
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.roboto20Bold,
        )
        // The debug button exists only while the state's flag is set; without it the tokens button
        // sits right after the title.
        if (state.value.isDebugPanelVisible) {
            // The test tags let UI tests find each button. The debug button has no start padding
            // of its own, so it sits directly against the title.
            SecondaryButton(
                modifier = Modifier.testTag("top_bar_debug").height(spacing.defaultMainButtonSmallHeight),
                backgroundColor = colors.warning,
                onClick = onDebugPanelClicked,
            ) {
                StyledText(
                    StringResource(R.string.top_bar_debug),
                    modifier = Modifier.padding(horizontal = spacing.margin8),
                    color = colors.textPrimary,
                    style = typography.roboto12Bold,
                )
            }
        }
        // The tokens button is always shown, whatever the premium flag.
        SecondaryButton(
            modifier = Modifier
                .testTag("top_bar_tokens")
                .padding(start = spacing.margin8)
                .height(spacing.defaultMainButtonSmallHeight),
            backgroundColor = colors.surface,
            onClick = onTokensBtnClicked,
        ) {
            Row(modifier = Modifier.padding(horizontal = spacing.margin12), verticalAlignment = Alignment.CenterVertically) {
                // The wallet icon is decorative, so its content description is null; the balance
                // text carries the meaning.
                Icon(painterResource(R.drawable.wallet), contentDescription = null, tint = colors.accent)
                Spacer(Modifier.width(spacing.margin6))
                // The balance is shown through toString with no grouping: 1200 reads "1200", and a
                // negative value keeps its minus sign.
                StyledText(TextFactory.fromString(balance.value.toString()), color = colors.textPrimary, style = typography.roboto14Bold)
            }
        }
        // A premium user sees no premium button at all; offer only changes this button's color and
        // label.
        if (!premium.value) {
            SecondaryButton(
                modifier = Modifier
                    .testTag("top_bar_premium")
                    .padding(start = spacing.margin8)
                    .height(spacing.defaultMainButtonSmallHeight),
                backgroundColor = if (offer.value) colors.accent else colors.primary,
                onClick = onPremBtnClicked,
            ) {
                StyledText(
                    StringResource(if (offer.value) R.string.top_bar_offer else R.string.top_bar_pro),
                    modifier = Modifier.padding(horizontal = spacing.margin12),
                    color = colors.textPrimary,
                    style = typography.roboto14Bold,
                )
            }
        }
    }
}
