/*
 * Builds a Compose form for generating music and connects it to MusicGenerationViewModel.
 * GenerationScreen turns the view model's flows, and the two flows of its player view model, into
 * lifecycle-aware State objects. It hands them, along with method references, to
 * GenerationContent, which never touches the view model itself. GenerationContent stacks the form
 * sections in a scrolling column and overlays StatusSection at the bottom. The column's bottom
 * padding, its trailing spacer and StatusSection's spacer are all picked from the same inputs: the
 * navigation-bar inset height, whether the player bar holds a VisibleRequest, and whether the
 * player is enabled.
 */
package app.pelririx

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.bridera.beltara.R
import org.bridera.beltara.models.music.MusicGenerationMode
import app.render.GenerationQuality
import app.uikit.text.StyledText
import app.music.ui.renderGenderSelector
import app.music.ui.renderModeSelector
import app.music.ui.renderNameSection
import app.music.ui.renderPromptSection
import app.music.ui.renderStyleSection
import app.music.ui.renderVoiceList
import app.player2.PlayerControllerUi as PlayerUiState
import app.player2.ScreenState as PlayerBarState
import app.player2.VisibleRequest
import androidx.activity.compose.BackHandler as BackPressHandler
import app.ui.effects.KeyboardHiddenEffect
import androidx.compose.ui.graphics.Brush
import app.uikit.button.PrimaryButton as PrettyButton
import app.uikit.spacer.BottomBarSpacer
import app.uikit.spacer.PlayerBarSpacer
import app.flow.message.StringResource as TextResource
import app.uikit.theme.LocalBoxBackgroundState
import app.uikit.theme.LocalDimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Composable
fun GenerationScreen(
    viewModel: MusicGenerationViewModel
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so each
    // State keeps its last value while the screen is in the background.
    val generationModeState = viewModel.modeFlow.collectAsStateWithLifecycle()
    val instrumentalState = viewModel.isInstrumental.collectAsStateWithLifecycle()
    val lyricsState = viewModel.descriptionFlow.collectAsStateWithLifecycle()
    val trackNameState = viewModel.trackName.collectAsStateWithLifecycle()
    val voicesState = viewModel.voicesFlow.collectAsStateWithLifecycle()
    val vocalGenderState = viewModel.vocalGenderFlow.collectAsStateWithLifecycle()
    val lyricsBlockState = viewModel.processingFlow.collectAsStateWithLifecycle()
    val stylesState = viewModel.stylesUiFlow.collectAsStateWithLifecycle()
    val trackDescriptionState = viewModel.promptFlow.collectAsStateWithLifecycle()
    val generateButtonState = viewModel.generateButtonState.collectAsStateWithLifecycle()
    // The player view model comes from this view model, and its two flows only drive the
    // bottom-spacing choices in GenerationContent and StatusSection.
    val playerViewModel = viewModel.playerViewModel
    val playerUiState = playerViewModel.playerState.collectAsStateWithLifecycle()
    val playerBarState = playerViewModel.screenState.collectAsStateWithLifecycle()

    // The states are passed as State objects, not read values, so each one is read inside the
    // child composable that uses it.
    GenerationContent(
        generationModeState = generationModeState,
        instrumentalState = instrumentalState,
        lyricsState = lyricsState,
        trackNameState = trackNameState,
        voicesState = voicesState,
        vocalGenderState = vocalGenderState,
        lyricsBlockState = lyricsBlockState,
        stylesState = stylesState,
        trackDescriptionState = trackDescriptionState,
        generateButtonState = generateButtonState,
        playerUiState = playerUiState,
        playerBarState = playerBarState,
        clearFocusEvents = viewModel.clearFocusEvents,
        onBackClicked = viewModel::onBackClicked,
        onGenerationModeSelected = viewModel::onGenerationModeSelected,
        onInstrumentalCheckedChange = viewModel::onInstrumentalCheckedChange,
        onNameUpdated = viewModel::onNameUpdated,
        onBlockDescValueChanged = viewModel::onBlockDescValueChanged,
        onBlockDescInputChanged = viewModel::onBlockDescValueChanged,
        onLyricsUpdated = viewModel::onLyricsUpdated,
        onBlockLyricRandomClicked = viewModel::onBlockLyricRandomClicked,
        onItemStyleClicked = viewModel::onItemStyleClicked,
        onBlockTrackDescRandomClicked = viewModel::onBlockTrackDescRandomClicked,
        onBtnGenerateClicked = viewModel::onBtnGenerateClicked,
        onBlockVoicesClicked = viewModel::onBlockVoicesClicked,
        onVocalGenderSelected = viewModel::onVocalGenderSelected,
        onMainContentClicked = { viewModel.onMainContentClicked() }
    )
}

/**
 * Stateless layout that takes every value as State and every action as a lambda, so it has no
 * dependency on the view model.
 */
@Composable
fun GenerationContent(
    generationModeState: State<MusicGenerationMode>,
    instrumentalState: State<Boolean>,
    lyricsState: State<String>,
    trackNameState: State<String>,
    voicesState: State<VoiceBlockStateUi>,
    vocalGenderState: State<VocalGenderBlockStateUi>,
    lyricsBlockState: State<GenerationQuality>,
    stylesState: State<StylesUi>,
    trackDescriptionState: State<String>,
    generateButtonState: State<GenerateButtonState>,
    playerUiState: State<PlayerUiState>,
    playerBarState: State<PlayerBarState>,
    clearFocusEvents: SharedFlow<Unit>,
    onBackClicked: () -> Unit,
    onGenerationModeSelected: (MusicGenerationMode) -> Unit,
    onInstrumentalCheckedChange: (Boolean) -> Unit,
    onNameUpdated: (String) -> Unit,
    onLyricsUpdated: (String) -> Unit,
    onBlockDescValueChanged: (String) -> Unit,
    onBlockDescInputChanged: (String) -> Unit,
    onBlockVoicesClicked: () -> Unit,
    onVocalGenderSelected: (ModelSelection) -> Unit,
    onBlockLyricRandomClicked: () -> Unit,
    onItemStyleClicked: (String) -> Unit,
    onBlockTrackDescRandomClicked: () -> Unit,
    onBtnGenerateClicked: () -> Unit,
    onMainContentClicked: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    // Converts the bottom navigation-bar inset from pixels to dp using the current density. For
    // example, 126 px at density 3.0 gives 42 dp. Any value above 88 dp sends all three
    // bottom-spacing rules to their first branch.
    val bottomInsetHeight = with(LocalDensity.current) {
        WindowInsets.navigationBars.getBottom(this).toDp()
    }

    // Clearing focus when the soft keyboard closes stops a text field from staying focused with no
    // keyboard on screen.
    KeyboardHiddenEffect(onHidden = { focusManager.clearFocus() })

    // Keyed on Unit, so the collector starts once when this enters composition and runs until it
    // leaves; every Unit the view model emits clears focus.
    LaunchedEffect(Unit) {
        clearFocusEvents.collect {
            focusManager.clearFocus()
        }
    }

    // Always enabled, so the system back press is consumed here and forwarded to the view model.
    BackPressHandler(true) {
        onBackClicked()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .pointerInput(Unit) {
                // A tap in this box hides the keyboard, drops focus and then notifies the view
                // model, in that order.
                detectTapGestures(onTap = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onMainContentClicked()
                })
            }
    ) {
        // The inner box lets StatusSection align to the bottom on top of the scrolling column.
        Box(modifier = Modifier.fillMaxSize()) {
            // Bottom padding is 88 dp when the inset exceeds 88 dp. Otherwise it is 104 dp when
            // the player bar has a VisibleRequest or the player is enabled, and 0 dp when neither
            // holds. For example, a 48 dp inset with the player enabled gives 104 dp. imePadding
            // comes before verticalScroll, so the scroll viewport shrinks to sit above the
            // keyboard.
            Column(
                modifier = Modifier
                    .testTag("generation_main_container")
                    .fillMaxSize()
                    .imePadding()
                    .padding(
                        bottom = if (bottomInsetHeight > 88.dp) {
                            88.dp
                        } else if (playerBarState.value is VisibleRequest || playerUiState.value.isEnabled) {
                            104.dp
                        } else {
                            0.dp
                        }
                    )
                    .verticalScroll(scrollState)
            ) {
                // Sections render in this fixed top-to-bottom order. Every section after the mode
                // selector, except the gender selector, also receives the mode state.
                renderModeSelector(generationModeState, onGenerationModeSelected)

                renderVoiceList(voicesState, generationModeState, onBlockVoicesClicked)

                renderStyleSection(
                    trackDescriptionState,
                    generationModeState,
                    stylesState,
                    false,
                    onBlockDescValueChanged,
                    onBlockDescInputChanged,
                    onBlockTrackDescRandomClicked,
                    onItemStyleClicked,
                    focusManager
                )

                renderGenderSelector(vocalGenderState, onVocalGenderSelected)

                renderPromptSection(
                    lyricsBlockState,
                    generationModeState,
                    lyricsState,
                    instrumentalState,
                    false,
                    onLyricsUpdated,
                    onLyricsUpdated,
                    onBlockLyricRandomClicked,
                    onInstrumentalCheckedChange,
                    focusManager
                )

                renderNameSection(
                    trackNameState,
                    generationModeState,
                    false,
                    onNameUpdated,
                    onNameUpdated,
                    focusManager
                )

                // Keeps the last block scrollable above the bottom panel
                Spacer(
                    modifier = Modifier.height(
                        if (bottomInsetHeight > 88.dp) {
                            0.dp
                        } else if (playerBarState.value is VisibleRequest) {
                            // The VisibleRequest check runs before isEnabled, so a visible bar
                            // gives 180 dp whether or not the player is enabled. The player
                            // enabled on its own gives 140 dp, and neither condition gives 154 dp.
                            180.dp
                        } else if (playerUiState.value.isEnabled) {
                            140.dp
                        } else {
                            154.dp
                        }
                    )
                )
            }

            // Declared after the column, so it draws on top of it and covers the column's padded
            // end. Its click wrapper hides the keyboard and clears focus before calling the view
            // model.
            StatusSection(
                modifier = Modifier.align(Alignment.BottomCenter),
                generateButtonState = generateButtonState,
                playerUiState = playerUiState,
                playerBarState = playerBarState,
                bottomInsetHeight = bottomInsetHeight,
                onGenerateClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    onBtnGenerateClicked()
                }
            )
        }
    }
}

/**
 * Bottom panel with a gradient background, an optional hint, the generate button and a spacer
 * sized for whatever sits below. In the Blocked state the click still fires, but it shows the
 * blocked message for two seconds instead of generating.
 */
@Composable
fun StatusSection(
    modifier: Modifier,
    generateButtonState: State<GenerateButtonState>,
    playerUiState: State<PlayerUiState>,
    playerBarState: State<PlayerBarState>,
    bottomInsetHeight: Dp,
    onGenerateClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(LocalBoxBackgroundState.current.bottomBoxBackground)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val scope = rememberCoroutineScope()
        // Remembered across recompositions, though not saved across configuration changes; it only
        // has an effect while the button state is Blocked.
        var hintVisible by remember { mutableStateOf(false) }

        // Read once per composition. The click lambda captures this value, which updates whenever
        // generateButtonState changes and triggers recomposition.
        val buttonState = generateButtonState.value
        // The hint only exists in the Blocked state, and AnimatedVisibility fades it in and out
        // over 100 ms.
        if (buttonState is GenerateButtonState.Blocked) {
            androidx.compose.animation.AnimatedVisibility(
                visible = hintVisible,
                enter = fadeIn(tween(100)),
                exit = fadeOut(tween(100))
            ) {
                StyledText(buttonState.message)
            }
        }

        // isLoading is true only when the state equals Loading. The onClick below forwards to
        // onGenerateClick in every state except Blocked, Loading included.
        PrettyButton(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(horizontal = LocalDimens.current.mediumMargin)
                .padding(vertical = LocalDimens.current.mediumMargin),
            icon = R.drawable.ic_magic_wand,
            text = TextResource(2131951963),
            isLoading = generateButtonState.value == GenerateButtonState.Loading,
            onClick = {
                if (buttonState is GenerateButtonState.Blocked) {
                    // Each blocked tap starts its own coroutine that shows the hint and hides it
                    // two seconds later. With overlapping taps, the first coroutine to finish
                    // hides the hint: taps at 0 s and 1.5 s hide it at 2 s.
                    scope.launch {
                        hintVisible = true
                        delay(2_000)
                        hintVisible = false
                    }
                } else {
                    onGenerateClick()
                }
            }
        )

        // No spacer is added when the inset exceeds 88 dp. A visible player bar together with an
        // enabled player adds the draggable panel height times 2.2 plus 40 dp, so a 60 dp panel
        // gives 172 dp. An enabled player alone uses PlayerBarSpacer, and every other case uses
        // BottomBarSpacer.
        if (bottomInsetHeight > 88.dp) {
        } else if (playerBarState.value is VisibleRequest && playerUiState.value.isEnabled) {
            Spacer(modifier = Modifier.height(LocalDimens.current.defaultDraggablePanel * 2.2f + 40.dp))
        } else if (playerUiState.value.isEnabled) {
            PlayerBarSpacer()
        } else {
            BottomBarSpacer()
        }
    }
}
