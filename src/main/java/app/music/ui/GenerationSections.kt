/*
 * Builds each section of the generation form as a stateless composable. Every function reads the
 * shared mode state and either returns early or leaves out the parts a mode does not use, and
 * hands every edit, tap and Done up through callbacks. The private Section, InputField and Chip
 * helpers give all sections the same titled block, text field and selectable label. Only the
 * gender selector ignores the mode and follows its own visibility flag instead, and only the style
 * list keeps local state, its scroll position.
 */
package app.music.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.pelririx.ModelSelection
import app.pelririx.StylesUi
import app.pelririx.VocalGenderBlockStateUi
import app.pelririx.VoiceBlockStateUi
import app.render.GenerationQuality
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R
import org.bridera.beltara.models.music.MusicGenerationMode

/*
 * The sections of the generation form (GenerationScreen calls them in this order). SIMPLE asks for
 * a description and a style, CUSTOM adds the lyrics, the instrumental switch and the title, VOICE
 * asks for a recorded voice, the lyrics and the title (it has no description and is never
 * instrumental), as MusicGenerationViewModel reads them when generating.
 */

@Composable
fun renderModeSelector(
    modeState: State<MusicGenerationMode>,
    onModeSelected: (MusicGenerationMode) -> Unit,
) {
    // Each mode chip gets weight 1, so all chips share the row's width equally.
    Row(
        modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.margin8),
    ) {
        // Chips follow the enum's declaration order, and because the when is exhaustive, a new
        // mode fails to compile until it gets a label here.
        MusicGenerationMode.entries.forEach { mode ->
            Chip(
                modifier = Modifier.weight(1f),
                text = StringResource(
                    when (mode) {
                        MusicGenerationMode.SIMPLE -> R.string.generation_mode_simple
                        MusicGenerationMode.CUSTOM -> R.string.generation_mode_custom
                        MusicGenerationMode.VOICE -> R.string.generation_mode_voice
                    }
                ),
                selected = modeState.value == mode,
                onClick = { onModeSelected(mode) },
            )
        }
    }
}

/**
 * Draws the voice block in VOICE mode only; in any other mode it returns before composing
 * anything.
 */
@Composable
fun renderVoiceList(
    voicesState: State<VoiceBlockStateUi>,
    modeState: State<MusicGenerationMode>,
    onVoicesClicked: () -> Unit,
) {
    if (modeState.value != MusicGenerationMode.VOICE) return
    Section(StringResource(R.string.tab_voices)) {
        // Only AddVoiceItemUi entries count. The chip shows the first one's title and is selected
        // when at least one exists; otherwise it shows the add-voice text, unselected.
        val voices = voicesState.value.voices.filterIsInstance<app.pelririx.AddVoiceItemUi>()
        // The whole block opens the voice list: there a voice is recorded or another one chosen.
        Chip(
            modifier = Modifier.fillMaxWidth(),
            text = voices.firstOrNull()?.title ?: StringResource(R.string.generation_voice_add),
            selected = voices.isNotEmpty(),
            onClick = onVoicesClicked,
        )
    }
}

/**
 * Draws the description field outside VOICE, then the style chips; tapping a chip passes its id,
 * and the highlight comes from the style's own selected flag.
 */
@Composable
fun renderStyleSection(
    descriptionState: State<String>,
    modeState: State<MusicGenerationMode>,
    stylesState: State<StylesUi>,
    readOnly: Boolean,
    onDescValueChanged: (String) -> Unit,
    onDescInputDone: (String) -> Unit,
    onDescRandomClicked: () -> Unit,
    onStyleClicked: (String) -> Unit,
    focusManager: FocusManager,
) {
    // VOICE drops the description field, but the style list below is drawn in every mode.
    if (modeState.value != MusicGenerationMode.VOICE) {
        Section(StringResource(R.string.music_item_song_desc), onRandomClicked = onDescRandomClicked) {
            InputField(descriptionState.value, readOnly, onDescValueChanged, onDescInputDone, focusManager)
        }
    }
    Section(StringResource(R.string.rt_common_value_selectable)) {
        val styles = stylesState.value
        val listState = rememberLazyListState()
        // Brings the selected style into view; -1 (nothing selected) leaves the list where it is.
        LaunchedEffect(styles.scrollPosition) {
            val position = styles.scrollPosition ?: -1
            if (position >= 0) listState.animateScrollToItem(position)
        }
        LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.margin8)) {
            // Style ids serve as item keys, which keeps each chip's identity across list changes;
            // LazyRow requires these keys to be unique.
            itemsIndexed(styles.styles, key = { _, style -> style.id }) { _, style ->
                Chip(text = style.text, selected = style.selected, onClick = { onStyleClicked(style.id) })
            }
        }
    }
}

@Composable
fun renderGenderSelector(
    genderState: State<VocalGenderBlockStateUi>,
    onGenderSelected: (ModelSelection) -> Unit,
) {
    val gender = genderState.value
    // A hidden gender block composes nothing at all.
    if (!gender.isVisible) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.margin8),
    ) {
        // Male comes before female; with UNSELECTED neither chip is highlighted, and a tap on an
        // unselected chip picks that gender.
        listOf(
            ModelSelection.MALE to R.string.generation_vocal_male,
            ModelSelection.FEMALE to R.string.generation_vocal_female,
        ).forEach { (selection, text) ->
            // A second tap on the chosen gender leaves the choice to the model again.
            Chip(
                modifier = Modifier.weight(1f),
                text = StringResource(text),
                selected = gender.selected == selection,
                onClick = { onGenderSelected(if (gender.selected == selection) ModelSelection.UNSELECTED else selection) },
            )
        }
    }
}

/**
 * Draws the instrumental switch and the lyrics block; which of them appear depends on the mode
 * and, in CUSTOM, on the switch.
 */
@Composable
fun renderPromptSection(
    lyricsBlockState: State<GenerationQuality>,
    modeState: State<MusicGenerationMode>,
    lyricsState: State<String>,
    instrumentalState: State<Boolean>,
    readOnly: Boolean,
    onLyricsValueChanged: (String) -> Unit,
    onLyricsInputDone: (String) -> Unit,
    onLyricsRandomClicked: () -> Unit,
    onInstrumentalCheckedChange: (Boolean) -> Unit,
    focusManager: FocusManager,
) {
    val mode = modeState.value
    // The instrumental switch appears in SIMPLE and CUSTOM; turning it on in CUSTOM removes the
    // lyrics block below.
    if (mode != MusicGenerationMode.VOICE) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.mediumMargin),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledText(
                StringResource(R.string.generation_instrumental),
                modifier = Modifier.weight(1f),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.roboto16Regular,
            )
            Switch(checked = instrumentalState.value, onCheckedChange = onInstrumentalCheckedChange)
        }
    }
    // Instrumental songs have no lyrics; SIMPLE writes them itself.
    if (mode == MusicGenerationMode.VOICE || (mode == MusicGenerationMode.CUSTOM && !instrumentalState.value)) {
        val quality = lyricsBlockState.value
        // Both processing qualities show a spinner in place of the button and lock the field; the
        // label reads improve for IMPROVE and IMPROVE_PROCESSING, and random for every other
        // quality.
        val processing = quality == GenerationQuality.RANDOM_PROCESSING || quality == GenerationQuality.IMPROVE_PROCESSING
        Section(
            StringResource(R.string.music_item_lyrics),
            randomText = StringResource(
                if (quality == GenerationQuality.IMPROVE || quality == GenerationQuality.IMPROVE_PROCESSING) R.string.generation_improve
                else R.string.generation_random
            ),
            processing = processing,
            onRandomClicked = onLyricsRandomClicked,
        ) {
            // The field is read-only when the whole form is, or while lyrics are being processed,
            // so RANDOM_PROCESSING blocks edits even when readOnly is false.
            InputField(lyricsState.value, readOnly || processing, onLyricsValueChanged, onLyricsInputDone, focusManager)
        }
    }
}

@Composable
fun renderNameSection(
    nameState: State<String>,
    modeState: State<MusicGenerationMode>,
    readOnly: Boolean,
    onNameValueChanged: (String) -> Unit,
    onNameInputDone: (String) -> Unit,
    focusManager: FocusManager,
) {
    // Only SIMPLE has no title field; CUSTOM and VOICE both show it as a single line.
    if (modeState.value == MusicGenerationMode.SIMPLE) return
    Section(StringResource(R.string.music_item_title)) {
        InputField(nameState.value, readOnly, onNameValueChanged, onNameInputDone, focusManager, singleLine = true)
    }
}

/** A titled block of the form, with a random (or improve) button beside the title when it has one. */
@Composable
private fun Section(
    title: ButtonIconModel,
    randomText: ButtonIconModel = StringResource(R.string.generation_random),
    processing: Boolean = false,
    onRandomClicked: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.mediumMargin)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StyledText(
                title,
                modifier = Modifier.weight(1f),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.roboto16Bold,
            )
            // Processing takes precedence over the button. Without onRandomClicked no button
            // appears, as in the style and voice sections, so randomText matters only when a
            // handler is given.
            if (processing) {
                CircularProgressIndicator(modifier = Modifier.size(LocalSpacing.current.defaultProgressSize))
            } else if (onRandomClicked != null) {
                Chip(text = randomText, selected = false, onClick = onRandomClicked)
            }
        }
        Spacer(Modifier.height(LocalSpacing.current.margin8))
        content()
    }
}

/** A text field that hands each change on, and the text once more (then drops the focus) on Done. */
@Composable
private fun InputField(
    value: String,
    readOnly: Boolean,
    onValueChanged: (String) -> Unit,
    onInputDone: (String) -> Unit,
    focusManager: FocusManager,
    singleLine: Boolean = false,
) {
    // readOnly blocks edits but leaves the field focusable. The Done action sends the value this
    // composition received, which matches what onValueChange last reported only once the caller
    // has written that text back to state.
    TextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = Modifier.fillMaxWidth(),
        readOnly = readOnly,
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            onInputDone(value)
            focusManager.clearFocus()
        }),
    )
}

/**
 * A selectable label used for the mode, voice, gender, style and random buttons; it is drawn as
 * styled text, not as a Material chip.
 */
@Composable
private fun Chip(
    text: ButtonIconModel,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selected chip gets the primary background and primary text color; any other chip gets the
    // surface-variant background and secondary text color.
    val colors = LocalColors.current
    // background comes before clickable and padding, so the rounded fill and the tap area both
    // cover the padding around the text.
    StyledText(
        text,
        modifier = modifier
            .background(if (selected) colors.primary else colors.surfaceVariant, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = LocalSpacing.current.margin12, vertical = LocalSpacing.current.margin8),
        color = if (selected) colors.textPrimary else colors.textSecondary,
        style = LocalTypography.current.roboto14Regular,
    )
}
