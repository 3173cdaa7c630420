package app.cover

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import app.uikit.text.StyledText
import app.flow.message.StringResource
import app.ui.graphics.backgroundBrush
import app.ui.indicator.PageIndicator
import app.ui.modifier.contentArea
import app.uikit.navigation.BackPressHandler
import app.uikit.theme.LocalColorPalette
import app.uikit.theme.LocalDimens
import app.uikit.theme.LocalTypography
import app.cover.CoverViewModel
import app.cover.CoverStep
import app.cover.PanelState
import app.cover.VisibleTextItem
import org.bridera.beltara.R

/**
 * Passes the two collected State holders unread, so only the scopes in CoverContent that read
 * their values recompose when the view model emits.
 */
@Composable
fun CoverScreen(viewModel: CoverViewModel) {
    val uiState = viewModel.uiStateFlow.collectAsState()
    val step = viewModel.stepFlow.collectAsState()
    CoverContent(
        uiState = uiState, step = step, onBack = viewModel::onBackClicked,
        onBtnContinue = viewModel::onBtnContinueClicked
    )
}

@Composable
fun CoverContent(
    uiState: State<PanelState>,
    step: State<CoverStep>,
    onBack: () -> Unit,
    onBtnContinue: () -> Unit,
) {
    // Each back press is routed to onBack, which CoverScreen wires to the view model's
    // onBackClicked.
    BackPressHandler(true) { onBack() }
    // Status and navigation bar padding keep the title and panel clear of the system bars.
    Column(modifier = Modifier.Companion.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        CoverTitle(
            modifier = Modifier.Companion.fillMaxWidth()
                .height(LocalDimens.current.titleHeight)
                .padding(horizontal = LocalDimens.current.horizontalPadding)
        )
        // weight(1f) gives this Box all the height left under the fixed-height title, and its
        // children are stacked inside it.
        Box(modifier = Modifier.Companion.weight(1f).contentArea()) {
            // Drawn first, so the indicator and panel column placed after it sits on top of the
            // tutorial content at the bottom.
            TutorialCrossfade(step)
            Column(
                modifier = Modifier.Companion.fillMaxWidth().align(Alignment.Companion.BottomCenter),
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                // The page count is the number of CoverStep entries and the selected page is the
                // current step's ordinal, so the enum's declaration order decides which dot shows
                // as current.
                PageIndicator(Modifier.Companion, CoverStep.entries.size, step.value.ordinal)
                CoverAnimatedPanel(
                    modifier = Modifier.Companion.fillMaxWidth()
                        .padding(top = LocalDimens.current.panelTopPadding),
                    state = uiState,
                    onClick = onBtnContinue
                )
            }
        }
    }
}


@Composable
fun TutorialCrossfade(state: State<CoverStep>) {
    // Each new step fades in while the old one fades out at the same time. The 134.dp bottom
    // padding is a fixed value and is not measured from the indicator and panel drawn over this
    // area.
    AnimatedContent(
        targetState = state.value,
        modifier = Modifier.Companion.padding(bottom = 134.dp),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "label tutorialState",
    ) { AnimatedContentSwitcher(this, it) }
}

/**
 * Shows one fixed string, centred in the box whose size comes from the caller's modifier.
 */
@Composable
fun CoverTitle(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Companion.Center) {
        // Turning off font padding keeps the bold line from picking up extra top and bottom space
        // inside the fixed title height.
        StyledText(
            text = StringResource(R.string.see_change_on_your_lock_screen_any_time),
            modifier = Modifier.Companion,
            style = LocalTypography.current.roboto24Bold.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
    }
}

@Composable
fun CoverAnimatedPanel(
    modifier: Modifier,
    state: State<PanelState>,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth()
            .background(backgroundBrush(LocalColorPalette.current.panelBackground)),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // Reading the value here ties this Column's recomposition to panel state changes.
        // Visibility is true only for VisibleTextItem, and both fades last 100 ms.
        val value = state.value
        // Fully qualified so the non-scoped overload is used instead of ColumnScope.AnimatedVisibility
        androidx.compose.animation.AnimatedVisibility(
            visible = (value is VisibleTextItem),
            modifier = Modifier.Companion.fillMaxWidth(),
            enter = fadeIn(tween(100)),
            exit = fadeOut(tween(100)),
        ) {
            // During the fade-out this lambda still runs with the latest value, which is then no
            // longer a VisibleTextItem, so CoverPanelContent also receives non-text states.
            CoverPanelContent(state = value, onClick = onClick)
        }
    }
}
