/*
 * Builds a debug panel screen whose state all comes from DebugViewModel flows. debugScreen
 * collects those flows and passes the values, along with method references for every click and
 * switch, to the stateless debugPanel. debugPanel lays out, top to bottom: a fixed toolbar, then a
 * scrolling column with build info, a tappable user id line, action buttons, flag switches and a
 * counters header. A separate history dialog is driven by the HistoryItem value. No composable
 * here keeps its own state, so every visible change has to come back through a view model flow
 * after a callback fires.
 */
package app.debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.uikit.button.PrimaryButton
import app.debug2.HistoryShow
import app.uikit.navigation.BackPressHandler
import app.uikit.text.StyledText
import app.uikit.theme.LocalTypography as LocalAppTypography
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import app.uikit.toggle.LabeledSwitch as ProductFlowCollector
import toolbar.BackButton
import app.flow.message.toUiText

/**
 * Full-width button that converts the plain label to UI text. It uses the small main-button height
 * and gets vertical padding from applyFillPadding.
 */
@Composable
private fun debugToggleButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    onClick: () -> Unit
) {
    // The Modifier chain starts from a fresh Modifier, so each button gets the same width, padding
    // and height wherever it is placed.
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .applyFillPadding()
            .height(LocalDimens.current.defaultMainButtonSmallHeight),
        text = label.toUiText(),
        textStyle = LocalAppTypography.current.roboto16Regular,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Stacks the seven action buttons in a fixed order and forwards each click unchanged to its
 * callback. Only the lifetime-consume button depends on state.
 */
@Composable
private fun debugActionButtons(
    modifier: Modifier = Modifier,
    billingInitializationInProgress: Boolean,
    onOpenTutorialOnboard: () -> Unit,
    onCrash: () -> Unit,
    onShowSubscriptionsHistory: () -> Unit,
    onConsumeLifetimeProduct: () -> Unit,
    onConsumeAllSomeProducts: () -> Unit,
    onResetTutorials: () -> Unit,
    onRestartLoadingContent: () -> Unit,
) {
    // Every button already carries applyFillPadding, so with this column's own padding the outer
    // edges get extra space. Two neighbouring buttons end up two smallMargins apart.
    Column(modifier = Modifier.fillMaxSize().applyFillPadding()) {
        debugToggleButton(label = "Open tutorial onboard screen", onClick = onOpenTutorialOnboard)

        debugToggleButton(label = "Crash the app", onClick = onCrash)

        debugToggleButton(label = "Show Subscriptions History", onClick = onShowSubscriptionsHistory)

        // Enabled exactly when the passed flag is true. debugPanel fills that flag from
        // billingServiceInitialized.
        debugToggleButton(
            label = "Consume Lifetime product",
            enabled = billingInitializationInProgress,
            onClick = onConsumeLifetimeProduct
        )

        debugToggleButton(label = "Consume all some products", onClick = onConsumeAllSomeProducts)

        debugToggleButton(label = "Reset all tutorials", onClick = onResetTutorials)

        debugToggleButton(label = "Restart Loading content", onClick = onRestartLoadingContent)
    }
}

/**
 * Renders only a "Counters:" heading between two 1dp dividers; no counter values are drawn here.
 */
@Composable
private fun debugCounters(modifier: Modifier = Modifier) {
    Column(modifier = Modifier.fillMaxSize().applyFillPadding()) {
        debugDivider(Modifier.applyFillPadding())
        StyledText(
            text = "Counters:".toUiText(),
            modifier = Modifier.applyFillPadding(),
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.roboto16Regular
        )
        debugDivider(Modifier.applyFillPadding())
    }
}

/**
 * Entry point that connects the view model to the UI. Each collectAsState call recomposes the
 * panel whenever its flow emits a new value.
 */
@Composable
fun debugScreen(viewModel: DebugViewModel) {
    // The state flow supplies a HistoryItem, which decides whether the history dialog is shown,
    // not a plain id string.
    val userId by viewModel.state.collectAsState()
    val buildInfo by viewModel.title.collectAsState()
    // currentTitle may be null; orEmpty below turns null into an empty string, so the label then
    // reads "User id: " with nothing after it.
    val displayedUserId by viewModel.currentTitle.collectAsState()
    // billingState feeds both the enabled state of the lifetime-consume button and, further down,
    // nothing else.
    val billingServiceInitialized by viewModel.billingState.collectAsState()
    val billingInitInProgress by viewModel.firstLaunch.collectAsState()
    val hasUnlimitedSubscription by viewModel.appInfo.collectAsState()
    val analyticsForcedFullCohort by viewModel.debugInfo.collectAsState()
    val mockDataEnabled by viewModel.debugMode.collectAsState()
    val useTestApiTokenExpiration by viewModel.coverState.collectAsState()

    // Arguments are positional, so their order must match debugPanel's parameter list exactly.
    // Swapping two Booleans or two () -> Unit references would still compile but would wire the
    // wrong value or action.
    debugPanel(
        userId,
        buildInfo,
        displayedUserId.orEmpty(),
        billingServiceInitialized,
        billingInitInProgress,
        hasUnlimitedSubscription,
        analyticsForcedFullCohort,
        mockDataEnabled,
        useTestApiTokenExpiration,
        viewModel::onBackPressed,
        viewModel::onUserIdCopyClicked,
        viewModel::onCloseHistoryRecordsDialog,
        viewModel::onTutorialOnboardClicked,
        viewModel::onCrashClicked,
        viewModel::onShowSubsHistoryClicked,
        viewModel::onConsumeLifetimeProductClicked,
        viewModel::onConsumeAllSomeProductsClicked,
        viewModel::onResetTutorialsClicked,
        viewModel::onRestartLoadingContentClicked,
        viewModel::onBillingInitWaitingUpdate,
        viewModel::onPermanentSubscriptionUpdate,
        viewModel::onAnalyticsFullCohortUpdate,
        viewModel::onMockDataModeUpdate,
        viewModel::onUseShortApiTokenExpirationUpdate,
    )
}

/**
 * Stateless layout for the whole panel. It receives display values and callbacks only and routes
 * each to the child composable that owns that part of the screen.
 */
@Composable
private fun debugPanel(
    userId: HistoryItem,
    buildInfo: String,
    displayedUserId: String,
    billingServiceInitialized: Boolean,
    billingInitInProgress: Boolean,
    hasUnlimitedSubscription: Boolean,
    analyticsForcedFullCohort: Boolean,
    mockDataEnabled: Boolean,
    useTestApiTokenExpiration: Boolean,
    onBackPressed: () -> Unit,
    onUserIdCopyClicked: () -> Unit,
    onCloseHistoryRecordsDialog: () -> Unit,
    onTutorialOnboardClicked: () -> Unit,
    onCrashClicked: () -> Unit,
    onShowSubsHistoryClicked: () -> Unit,
    onConsumeLifetimeProductClicked: () -> Unit,
    onConsumeAllSomeProductsClicked: () -> Unit,
    onResetTutorialsClicked: () -> Unit,
    onRestartLoadingContentClicked: () -> Unit,
    onBillingInitWaitingUpdate: (Boolean) -> Unit,
    onPermanentSubscriptionUpdate: (Boolean) -> Unit,
    onAnalyticsFullCohortUpdate: (Boolean) -> Unit,
    onMockDataModeUpdate: (Boolean) -> Unit,
    onUseShortApiTokenExpirationUpdate: (Boolean) -> Unit,
) {
    // Always enabled, so the system back gesture calls the same onBackPressed as the toolbar
    // button.
    BackPressHandler(true) { onBackPressed() }

    // Background and system-bar insets are applied here once, so the toolbar and the scroll
    // content sit below the status bar and above the navigation bar.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(LocalColors.current.background)
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The toolbar Row sits outside the scrolling column, so it stays fixed while the rest of
        // the content scrolls.
        Column(modifier = Modifier
            .fillMaxSize()) {
            // Toolbar with back button and title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalDimens.current.defaultTopBarHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackButton(onClick = onBackPressed)
                StyledText(
                    text = "Debug panel".toUiText(),
                    modifier = Modifier.padding(start = LocalDimens.current.smallMargin),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.roboto20Bold
                )
            }
            // verticalScroll lets the buttons and switches stay reachable on short screens. The
            // scroll position lives in rememberScrollState and survives recomposition.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalDimens.current.mediumMargin)
                .verticalScroll(rememberScrollState())) {
                StyledText(
                    text = buildInfo.toUiText(),
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.roboto16Regular
                )
                // The whole text line is the click target; tapping it calls onUserIdCopyClicked.
                StyledText(
                    text = "User id: $displayedUserId".toUiText(),
                    modifier = Modifier.clickable { onUserIdCopyClicked() },
                    textAlign = TextAlign.Start,
                    style = LocalAppTypography.current.roboto16Regular
                )
                // The parameter name says "in progress", but the value passed is
                // billingServiceInitialized, which also controls the lifetime-consume button.
                debugActionButtons(
                    billingInitializationInProgress = billingServiceInitialized,
                    onOpenTutorialOnboard = onTutorialOnboardClicked,
                    onCrash = onCrashClicked,
                    onShowSubscriptionsHistory = onShowSubsHistoryClicked,
                    onConsumeLifetimeProduct = onConsumeLifetimeProductClicked,
                    onConsumeAllSomeProducts = onConsumeAllSomeProductsClicked,
                    onResetTutorials = onResetTutorialsClicked,
                    onRestartLoadingContent = onRestartLoadingContentClicked
                )
                // Each switch shows the collected flag and reports the user's new value. The
                // switch only changes on screen once the view model's flow emits that value back.
                debugFlagToggles(
                    billingInitWaiting = billingInitInProgress,
                    permanentSubscription = hasUnlimitedSubscription,
                    analyticsFullCohort = analyticsForcedFullCohort,
                    mockDataMode = mockDataEnabled,
                    useShortApiToken = useTestApiTokenExpiration,
                    onBillingInitWaitingUpdate = onBillingInitWaitingUpdate,
                    onPermanentSubscriptionUpdate = onPermanentSubscriptionUpdate,
                    onAnalyticsFullCohortUpdate = onAnalyticsFullCohortUpdate,
                    onMockDataModeUpdate = onMockDataModeUpdate,
                    onUseShortApiTokenExpirationUpdate = onUseShortApiTokenExpirationUpdate
                )
                debugCounters()
            }
        }
    }

    // Emitted after the Box in the same scope, so the history content comes last in composition
    // order. It receives the close-dialog callback.
    userIdSection(userId, onCloseHistoryRecordsDialog)
}

/**
 * Renders history content only for HistoryShow and nothing for HistoryHidden. The when expression
 * therefore covers these two cases of HistoryItem.
 */
@Composable
private fun userIdSection(userId: HistoryItem, onCopyClick: () -> Unit) {
    when (userId) {
        is HistoryShow -> {
            HistoryShow(userId, onCopyClick)
        }

        // The empty branch is deliberate: when history is hidden, nothing is composed.
        HistoryHidden -> {
        }
    }
}

/**
 * A 1dp full-width line in the theme's divider colour. Unlike the other helpers here, it does use
 * the caller's modifier.
 */
@Composable
private fun debugDivider(modifier: Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalColors.current.divider)
    )
}


/**
 * ProductFlowCollector is an import alias of LabeledSwitch, so each entry below is a labelled
 * switch. Its checked value comes from a view model flow and its change callback goes back to the
 * view model.
 */
@Composable
private fun debugFlagToggles(
    modifier: Modifier = Modifier,
    billingInitWaiting: Boolean,
    permanentSubscription: Boolean,
    analyticsFullCohort: Boolean,
    mockDataMode: Boolean,
    useShortApiToken: Boolean,
    onBillingInitWaitingUpdate: (Boolean) -> Unit,
    onPermanentSubscriptionUpdate: (Boolean) -> Unit,
    onAnalyticsFullCohortUpdate: (Boolean) -> Unit,
    onMockDataModeUpdate: (Boolean) -> Unit,
    onUseShortApiTokenExpirationUpdate: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().applyFillPadding()) {
        // wrapContentHeight keeps each switch row only as tall as its content inside the padded
        // column.
        ProductFlowCollector(
            modifier = Modifier.wrapContentHeight(),
            checked = billingInitWaiting,
            label = "Wait billing init on Splash".toUiText(),
            onCheckedChange = onBillingInitWaitingUpdate
        )

        ProductFlowCollector(
            modifier = Modifier.wrapContentHeight(),
            checked = permanentSubscription,
            label = "Simulate permanent subscription".toUiText(),
            onCheckedChange = onPermanentSubscriptionUpdate
        )

        ProductFlowCollector(
            modifier = Modifier.wrapContentHeight(),
            checked = analyticsFullCohort,
            label = "Forced analytics UNLIMITED cohort".toUiText(),
            onCheckedChange = onAnalyticsFullCohortUpdate
        )

        ProductFlowCollector(
            modifier = Modifier.wrapContentHeight(),
            checked = mockDataMode,
            label = "Enabled mock data mode".toUiText(),
            onCheckedChange = onMockDataModeUpdate
        )

        ProductFlowCollector(
            modifier = Modifier.wrapContentHeight(),
            checked = useShortApiToken,
            label = "3 min token expiration".toUiText(),
            onCheckedChange = onUseShortApiTokenExpirationUpdate
        )
    }
}

/**
 * Adds smallMargin of vertical padding. composed is required because LocalDimens.current can only
 * be read during composition, and a plain Modifier extension is not a composable context.
 */
private fun Modifier.applyFillPadding(): Modifier {
    return this
        .composed {
            padding(vertical = LocalDimens.current.smallMargin)
        }
}
