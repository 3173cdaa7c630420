/*
 * Draws the tutorial's three choice steps, the title with its step bar, and the continue button,
 * all from parameters, with no state of their own. Each step composable picks its own rows and its
 * own field of TutorialSelection and hands them to one shared body. That body shows the
 * description so far, the rows, and a play/pause row. A tap reports only the row's index through
 * onItem, so the caller decides the selection and passes it back as the new `selected`. The play
 * button only calls onPlayPause, and its label follows the PlayerControllerUi it is given.
 */
package tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.StringResource
import app.flow.message.Text
import app.player2.PlayerControllerUi
import app.player2.PlayerState
import app.uikit.button.PrimaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/** The vocal step: its rows, the song so far and the player. */
@Composable
fun TutorialStepVocal(
    state: TutorialStep1Vocal,
    selection: TutorialSelection,
    playerState: PlayerControllerUi,
    previewState: SongDescription,
    onPlayPause: () -> Unit,
    onItem: (Int) -> Unit,
) = TutorialStepContent(state.items, selection.vocal, playerState, previewState, onPlayPause, onItem)

/** The genre step. */
@Composable
fun TutorialStepGenre(
    state: TutorialStep2Genre,
    selection: TutorialSelection,
    playerState: PlayerControllerUi,
    previewState: SongDescription,
    onPlayPause: () -> Unit,
    onItem: (Int) -> Unit,
) = TutorialStepContent(state.items, selection.genre, playerState, previewState, onPlayPause, onItem)

/** The theme step. */
@Composable
fun TutorialStepTheme(
    state: TutorialStep3Theme,
    selection: TutorialSelection,
    playerState: PlayerControllerUi,
    previewState: SongDescription,
    onPlayPause: () -> Unit,
    onItem: (Int) -> Unit,
) = TutorialStepContent(state.items, selection.theme, playerState, previewState, onPlayPause, onItem)

/** A step's rows (the chosen one framed), the song's description so far, and a play/pause row while the player shows. */
@Composable
private fun TutorialStepContent(
    items: List<TutorialStep>,
    selected: Int?,
    playerState: PlayerControllerUi,
    previewState: SongDescription,
    onPlayPause: () -> Unit,
    onItem: (Int) -> Unit,
) {
    // Read once per composition: the frame colours of every row and the preview's text colour both
    // come from this.
    val colors = LocalColors.current
    // Used only for horizontal padding; the vertical gaps come from spacedBy.
    val margin = LocalSpacing.current.mediumMargin
    // rememberScrollState keeps the scroll offset across recompositions, so choosing a row does
    // not jump the list back to the top; spacedBy puts 12dp between the preview, each row, the
    // player row and the bottom spacer.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = margin),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The preview text is wrapped in Text so it takes the same path as the resource texts of
        // the rows.
        StyledText(Text(previewState.text), color = colors.textSecondary, style = LocalTypography.current.roboto16Regular)
        // The index is both the value compared with `selected` and the value handed to onItem, so
        // the rows' order in `items` is what selection indices refer to.
        items.forEachIndexed { index, item ->
            val shape = RoundedCornerShape(16.dp)
            // Modifier order matters here: clip comes before background so the surface fills only
            // the rounded shape, and clickable comes before padding so the padded area is tappable
            // too. Every row gets a 2dp border, and unchosen rows draw it in the surface colour,
            // so the rows keep one size whether framed or not. For example, selected = 1 frames
            // only the second row, and selected = null matches no index, so no row is framed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(colors.surface)
                    .border(2.dp, if (index == selected) colors.primary else colors.surface, shape)
                    .clickable { onItem(index) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription null gives the picture no label for accessibility services;
                // the row's name follows in the text beside it.
                Image(painterResource(item.image.resId), contentDescription = null, modifier = Modifier.size(56.dp).clip(shape))
                Spacer(Modifier.width(16.dp))
                StyledText(item.text, style = LocalTypography.current.roboto18Bold)
            }
        }
        // While the player is not enabled, the play/pause row is left out entirely rather than
        // disabled.
        if (playerState.isEnabled) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only PlayerState.PLAYING gives the pause label; every other player state shows
                // play.
                PrimaryButton(
                    modifier = Modifier.width(120.dp),
                    text = StringResource(if (playerState.state == PlayerState.PLAYING) R.string.tutorial_pause else R.string.tutorial_play),
                    onClick = onPlayPause,
                )
                Spacer(Modifier.width(16.dp))
                StyledText(playerState.primaryText)
            }
        }
        // Room below the rows for the continue panel drawn over them.
        Spacer(Modifier.height(96.dp))
    }
}

/** The title of the steps: its text and a bar of the steps chosen (of three). */
@Composable
fun TutorialTitle(state: TitleState, progress: Int) {
    val colors = LocalColors.current
    Column(Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin)) {
        Box(Modifier.fillMaxWidth().height(4.dp).background(colors.surface)) {
            // The fill is progress / 3 of the track, clamped first: progress 2 gives 2/3 of the
            // width, 0 or a negative value gives an empty bar, and 5 gives a full one.
            Box(Modifier.fillMaxWidth(progress.coerceIn(0, 3) / 3f).height(4.dp).background(colors.primary))
        }
        Spacer(Modifier.height(16.dp))
        StyledText(state.text, style = LocalTypography.current.roboto24Bold)
    }
}

/** The continue panel's button, labelled with the panel's text. */
@Composable
fun ContinueButton(state: PanelState, onClick: () -> Unit) {
    // The button is drawn for PanelHidden too, with the tutorial_next label as fallback, so hiding
    // it is left to the caller.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin),
        text = (state as? PanelVisible)?.text ?: StringResource(R.string.tutorial_next),
        onClick = onClick,
    )
}
