/*
 * Draws the full-screen player from hoisted state. Each State's value is read during composition,
 * so any change recomposes the parts that read it. Every control only forwards its event to a
 * callback and changes no state itself. Whether an item is present enables or disables the
 * details, more and proof buttons, and the publicity state picks either a switch or the author's
 * name. The two modal sheets appear only while their state carries AlternateEffect, and the scroll
 * position is the only state the composable keeps.
 */
package app.music.publicity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feedback.AlternateEffect
import app.flow.message.ButtonIconModel
import app.player2.PlayerControllerUi
import app.player2.PlayerState
import app.ui3.EventEffect
import app.ui3.PublicityExplanationBottomSheetUi
import app.uikit.text.StyledText
import org.bridera.beltara.R
import org.bridera.beltara.models.music.MusicItem

/**
 * The full-screen player's body inside its sheet (written plainly: the composable the sheet calls stands nowhere
 * else): the top bar (back, details, more), the track's title and artist, the slider over the played time, previous,
 * play/pause and next, the lyrics with their copy button, the publicity switch (or the author's name where the track
 * has no publicity), the proof button, and the details and publicity explanation sheets while they are expanded.
 * The slider hands the position in milliseconds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerBottomSheetContent(
    playerState: State<PlayerControllerUi>,
    lyricsState: State<ButtonIconModel?>,
    publicityState: State<Visibility>,
    buttonActionsState: State<MusicItem?>,
    itemState: State<MusicItem?>,
    detailsState: State<EventEffect>,
    sourceState: State<ButtonIconModel>,
    explanationState: State<PublicityExplanationBottomSheetUi?>,
    onPlayerPlayPauseClicked: () -> Unit,
    onPlayerPrevClicked: () -> Unit,
    onPlayerNextClicked: () -> Unit,
    onPlayerSliderValueUpdate: (sliderPosition: Int) -> Unit,
    onBackClicked: () -> Unit,
    onBtnMoreClicked: () -> Unit,
    onLyricsCopyClicked: () -> Unit,
    onDetailsClicked: () -> Unit,
    onMusicItemDetailsDismissRequest: () -> Unit,
    onDetailsTitleCopyClicked: () -> Unit,
    onDetailsDescCopyClicked: () -> Unit,
    onDetailsLyricsCopyClicked: () -> Unit,
    onMusicItemDetailsDismissRequestBanner: () -> Unit,
    onPublicityCheckedChange: (checked: Boolean) -> Unit,
    onPublicityExplanationCloseClick: () -> Unit,
    onPublicityExplanationMainBtnClick: () -> Unit,
    onPublicityExplanationBottomSheetClosed: () -> Unit,
    onPublicityExplanationNotShowCheckboxClick: () -> Unit,
    onBannerProofCreationClick: () -> Unit,
) {
    val player = playerState.value
    // The details, more and proof buttons follow buttonActionsState, while the publicity switch
    // below follows itemState, so the two groups can be enabled at different times.
    val hasItem = buttonActionsState.value != null
    Surface(modifier = Modifier.fillMaxWidth()) {
        // The column scrolls, so long lyrics extend the content instead of being cut off.
        Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Back stays enabled in every state, unlike details and more.
                TextButton(onClick = onBackClicked) { Text(stringResource(R.string.player_sheet_back)) }
                Row {
                    TextButton(onClick = onDetailsClicked, enabled = hasItem) { Text(stringResource(R.string.player_sheet_details)) }
                    TextButton(onClick = onBtnMoreClicked, enabled = hasItem) { Text(stringResource(R.string.player_sheet_more)) }
                }
            }
            StyledText(player.primaryText)
            StyledText(player.secondaryText)
            // A negative duration becomes 0, which collapses the range to 0..0 and disables the
            // slider.
            val duration = player.duration.coerceAtLeast(0L).toFloat()
            // The current time is clamped into the range, so 130 against a duration of 120 shows
            // 120; a drag reports its value times a thousand, truncated to Int, so 12.5 becomes
            // 12500.
            Slider(
                value = player.currentTime.toFloat().coerceIn(0f, duration),
                onValueChange = { onPlayerSliderValueUpdate((it * 1000).toInt()) },
                valueRange = 0f..duration,
                enabled = duration > 0f,
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Previous and next stay enabled whatever the player state or item.
                TextButton(onClick = onPlayerPrevClicked) { Text(stringResource(R.string.player_sheet_previous)) }
                // Play/pause is disabled only while buffering and reads Pause only in the PLAYING
                // state; every other state, buffering included, shows Play.
                Button(onClick = onPlayerPlayPauseClicked, enabled = player.state != PlayerState.BUFFERING) {
                    Text(stringResource(if (player.state == PlayerState.PLAYING) R.string.player_sheet_pause else R.string.player_sheet_play))
                }
                TextButton(onClick = onPlayerNextClicked) { Text(stringResource(R.string.player_sheet_next)) }
            }
            val publicity = publicityState.value
            Row(verticalAlignment = Alignment.CenterVertically) {
                // NotAvailable shows the author's name with no switch; any other visibility shows
                // a switch that is on when it is not private, as for PublicShareState. The
                // switch's position comes from publicityState, so a tap moves it only once that
                // state changes.
                if (publicity is NotAvailable) {
                    StyledText(publicity.userName)
                } else {
                    Text(stringResource(R.string.player_sheet_public))
                    Switch(
                        checked = !publicity.isPrivate(),
                        onCheckedChange = onPublicityCheckedChange,
                        enabled = itemState.value != null,
                    )
                }
            }
            TextButton(onClick = onBannerProofCreationClick, enabled = hasItem) { Text(stringResource(R.string.player_sheet_proof)) }
            // The lyrics label, copy button and text appear only when lyricsState holds a value.
            lyricsState.value?.let { lyrics ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.player_sheet_lyrics))
                    TextButton(onClick = onLyricsCopyClicked) { Text(stringResource(R.string.player_sheet_copy)) }
                }
                StyledText(lyrics)
            }
        }
    }
    // The details sheet is composed only while the effect equals AlternateEffect; a swipe or an
    // outside tap calls onMusicItemDetailsDismissRequest, while its Close button calls the
    // separate Banner callback.
    val details = detailsState.value
    if (details.effect == AlternateEffect) {
        ModalBottomSheet(onDismissRequest = onMusicItemDetailsDismissRequest) {
            Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
                // The title, description and lyrics copy buttons each have their own callback, and
                // none of them passes the text with the event.
                StyledText(details.payload.visualName)
                TextButton(onClick = onDetailsTitleCopyClicked) { Text(stringResource(R.string.player_sheet_copy_title)) }
                StyledText(details.payload.desc)
                TextButton(onClick = onDetailsDescCopyClicked) { Text(stringResource(R.string.player_sheet_copy_description)) }
                StyledText(details.payload.lyrics)
                TextButton(onClick = onDetailsLyricsCopyClicked) { Text(stringResource(R.string.player_sheet_copy_lyrics)) }
                Button(onClick = onMusicItemDetailsDismissRequestBanner) { Text(stringResource(R.string.player_sheet_close)) }
            }
        }
    }
    val explanation = explanationState.value
    // The explanation sheet needs both a non-null explanation and AlternateEffect; dismissing it
    // calls onPublicityExplanationBottomSheetClosed, which is a different callback from its Close
    // button's.
    if (explanation != null && explanation.bottomSheetStateUi == AlternateEffect) {
        ModalBottomSheet(onDismissRequest = onPublicityExplanationBottomSheetClosed) {
            Column(modifier = Modifier.padding(16.dp)) {
                StyledText(explanation.info.trackName)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The new checked value is dropped; the box shows info.checked, so it changes
                    // only when the caller updates that state.
                    Checkbox(
                        checked = explanation.info.checked,
                        onCheckedChange = { onPublicityExplanationNotShowCheckboxClick() },
                    )
                    Text(stringResource(R.string.player_sheet_dont_show_again))
                }
                Button(onClick = onPublicityExplanationMainBtnClick) { Text(stringResource(R.string.player_sheet_make_public)) }
                TextButton(onClick = onPublicityExplanationCloseClick) { Text(stringResource(R.string.player_sheet_close)) }
            }
        }
    }
}
