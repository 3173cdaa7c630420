/*
 * Builds the app's main screen with Jetpack Compose. MainScreen draws MainNavigation with the
 * full-screen player on top of it. MainNavigation turns the view model's flows into
 * lifecycle-aware State holders and passes them to MainContent, together with method references
 * for each user event. MainContent lays out the background, top bar, content area, bottom
 * navigation and bottom sheets, and sends every interaction back out through those callbacks.
 * ProofBannerSection and AnimatedPlayerBar are helpers that read the player state to decide
 * whether the banner appears and how much space to reserve at the bottom.
 */
package app.flow.profile

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import bottombar.BottomBarUiState
import app.ui.main.tabBar as BottomNavigationBar
import components.BackgroundUiState
import components.ScreenBackground
import components.TokensBottomSheet
import app.music.publicity.FullScreenPlayer
import app.contextmenu.ContextMenuRenderer
import app.flow.profile.Tab as NavigationItem
import org.bridera.beltara.models.music.MusicRequestId
import app.player2.PlayerControllerUi
import app.player2.ScreenState as ProofBannerState
import app.player2.NoVisibleRequest
import app.player2.VisibleRequest
import app.ui.main.RenewSubsBottomSheetUi
import tokens.TokensBottomSheetUi
import subscription.RenewSubscriptionBottomSheet
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import app.uikit.theme.LocalBoxBackgroundState
import topbar.TopBar
import topbar.TopBarUiState
import app.ui.modifier.contentArea as mainContentArea

/**
 * Shows the proof banner only when both gates allow it: the player must be enabled, and the banner
 * state must be a VisibleRequest. Values are passed as State holders, so they are read here and
 * only this composable recomposes when they change.
 */
@Composable
fun ProofBannerSection(
    bannerState: State<ProofBannerState>,
    playerState: State<PlayerControllerUi>,
    onProofClick: (MusicRequestId) -> Unit
) {
    // When the player is disabled, nothing is drawn, even if a banner request is visible.
    if (playerState.value.isEnabled) {
        // NoVisibleRequest is matched by equality and VisibleRequest by type; only the visible
        // case carries a requestId.
        when (val banner = bannerState.value) {
            NoVisibleRequest -> Unit
            is VisibleRequest -> Column(modifier = Modifier) {
                // The click reports the requestId of the banner value read during this
                // composition, so a tap always refers to the banner currently on screen.
                ContextMenuRenderer(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = LocalDimens.current.margin2)
                        .background(LocalColors.current.background, RectangleShape),
                    size = 32.dp,
                    onClick = { onProofClick(banner.requestId) }
                )
                // Fixed 88dp gap below the banner. It does not depend on LocalDimens, so changing
                // the theme's bar sizes does not move it.
                Spacer(modifier = Modifier.height(88.dp))
            }
        }
    }
}

/**
 * Reserves space at the bottom of the screen for the bottom bar and, when the player is enabled,
 * the player control. The reserved area is painted with a vertical gradient taken from
 * LocalBoxBackgroundState.
 */
@Composable
fun AnimatedPlayerBar(
    modifier: Modifier,
    isHidden: State<Boolean>,
    playerState: State<PlayerControllerUi>
) {
    Column(
        modifier = modifier.background(Brush.verticalGradient(LocalBoxBackgroundState.current.bottomBoxBackground)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(
            visible = !isHidden.value,
            enter = fadeIn(tween(100)),
            exit = fadeOut(tween(100))
        ) {
        }
        // Example: with defaultBottomBarHeight 56dp, margin2 8dp and defaultPlayerControl 64dp, an
        // enabled player gives 56 + 8 + 64 = 128dp. A disabled player gives 56dp.
        val barHeight = if (playerState.value.isEnabled) {
            LocalDimens.current.defaultBottomBarHeight + LocalDimens.current.margin2 +
                LocalDimens.current.defaultPlayerControl
        } else {
            LocalDimens.current.defaultBottomBarHeight
        }
        // margin2 is added once more on top, so the example reserves 136dp when the player is
        // enabled and 64dp when it is disabled.
        Spacer(modifier = Modifier.height(barHeight + LocalDimens.current.margin2))
    }
}

/**
 * Entry point for the main screen. It hands the view model and the inner nav controller down
 * unchanged.
 */
@Composable
fun MainScreen(
    mainViewModel: HomeViewModel,
    navControllerInner: NavHostController
) {
    Box(modifier = Modifier) {
        MainNavigation(
            mainViewModel = mainViewModel,
            navControllerInner = navControllerInner
        )

        // Placed after MainNavigation in the same Box, so the full-screen player is drawn above
        // all of the main content.
        FullScreenPlayer(mainViewModel.playerFullScreenViewModel)
    }
}

/**
 * Renders the main layout from State holders and callbacks only. Apart from the destination
 * listener and the permission launcher, it keeps no logic of its own. Every callback defaults to a
 * no-op, so a caller can leave out any event it does not handle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainContent(
    navController: NavHostController,
    backgroundState: State<BackgroundUiState>,
    bottomBarState: State<BottomBarUiState>,
    topBarState: State<TopBarUiState>,
    premiumState: State<Boolean>,
    offerState: State<Boolean>,
    balanceState: State<Int>,
    isPlayerBarHidden: State<Boolean>,
    tokensBottomSheetState: State<TokensBottomSheetUi>,
    renewSubsBottomSheetState: State<RenewSubsBottomSheetUi>,
    notificationPermissionRequest: State<Boolean>,
    proofBannerState: State<ProofBannerState>,
    playerUi: State<PlayerControllerUi>,
    notificationAccessDialogState: State<Boolean>,
    onInstallNavController: (NavHostController) -> Unit = {},
    onDestinationChanged: (NavigationItem) -> Unit = {},
    onTabGenerationClicked: () -> Unit = {},
    onTabExploreClicked: () -> Unit = {},
    onTabCoverClicked: () -> Unit = {},
    onTabLibraryClicked: () -> Unit = {},
    onTabSettingsClicked: () -> Unit = {},
    onDebugPanelClicked: () -> Unit = {},
    onTokensBtnClicked: () -> Unit = {},
    onTokensBottomSheetClosed: () -> Unit = {},
    onRenewSubsBottomSheetClosed: () -> Unit = {},
    onPremBtnClicked: () -> Unit = {},
    onGetProBtnClicked: () -> Unit = {},
    onNotificationPanelClosed: () -> Unit = {},
    onNotificationAccessDialogCloseClicked: () -> Unit = {},
    onBtnNotificationAccessClicked: () -> Unit = {},
    onNotificationPermissionGranted: () -> Unit = {},
    onNotificationPermissionDenied: () -> Unit = {},
    onPlayerContainerClicked: () -> Unit = {},
    onPlayerPlayPauseClicked: () -> Unit = {},
    onPlayerStopClicked: () -> Unit = {},
    onPlayerBannerProofCreationClicked: (MusicRequestId) -> Unit = {}
) {
    // Observed as State and passed to the bottom bar, so the bar recomposes whenever the back
    // stack changes.
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    // Keyed on navController: the effect runs once per controller instance. If the controller
    // changes, the old listener is removed before the new one is added, so events are never
    // reported twice.
    DisposableEffect(navController) {
        // Lets the view model receive the controller before any destination event is delivered.
        onInstallNavController(navController)
        // Destinations whose route fromRoute cannot map to a tab produce null and are silently
        // ignored.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            NavigationItem.fromRoute(destination.route)?.let(onDestinationChanged)
        }
        // The Navigation library calls a newly added listener right away with the current
        // destination, if one exists, so onDestinationChanged can fire immediately.
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The launcher has to be registered during composition, before it is launched. Its result is
    // split into the granted and denied callbacks.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) onNotificationPermissionGranted() else onNotificationPermissionDenied()
    }
    // Re-runs only when the flag's value changes. A flag that stays true does not ask again, so
    // the view model must set it back to false and then true to request the permission another
    // time.
    LaunchedEffect(notificationPermissionRequest.value) {
        if (notificationPermissionRequest.value) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    // Children are stacked in order, so the background is drawn first and everything in the Column
    // covers it.
    Box(modifier = Modifier.fillMaxSize()) {
        ScreenBackground(backgroundState, null, false)
        // Status-bar and navigation-bar padding keep all content, including the bottom sheets,
        // clear of the system bars.
        Column(
            modifier = Modifier
                .testTag("main_container")
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // weight(1f) gives this Box whatever height remains after the Column's unweighted
            // children are measured, including the two bottom sheets below.
            Box(modifier = Modifier.weight(1f).mainContentArea()) {
                Column(modifier = Modifier) {
                    TopBar(
                        Modifier
                            .fillMaxWidth()
                            .height(LocalDimens.current.defaultTopBarHeight)
                            .padding(horizontal = LocalDimens.current.topBarHorizontalPadding),
                        topBarState,
                        balanceState,
                        premiumState,
                        offerState,
                        onDebugPanelClicked,
                        onTokensBtnClicked,
                        onPremBtnClicked
                    )
                    // Takes the height left under the top bar. The content and the bottom bar
                    // share this Box, so the bar overlays the content instead of pushing it up.
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Overscroll effects are disabled for the screen content.
                            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                                // Receives the player, proof banner and notification-dialog states
                                // and their callbacks. The banner callback's argument is cast to
                                // MusicRequestId before it is forwarded.
                                AuthFormContent(
                                    navController,
                                    isPlayerBarHidden,
                                    playerUi,
                                    proofBannerState,
                                    { onPlayerBannerProofCreationClicked(it as MusicRequestId) },
                                    onPlayerContainerClicked,
                                    onPlayerPlayPauseClicked,
                                    onPlayerStopClicked,
                                    notificationAccessDialogState,
                                    onNotificationAccessDialogCloseClicked,
                                    onBtnNotificationAccessClicked
                                )
                            }
                        }
                        // Declared after the content Box, so the bottom bar is drawn above the
                        // scrolling content and pinned to its bottom edge.
                        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                            // Background strip that reaches below the bottom bar.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(LocalDimens.current.defaultBottomBarHeight)
                                    .offset(0.dp, LocalDimens.current.defaultBottomBarHeight)
                                    .background(LocalColors.current.background, RectangleShape)
                            )
                            // Maps the selected tab to its callback. Any item not listed falls
                            // through to else and does nothing.
                            BottomNavigationBar(
                                currentBackStackEntry,
                                bottomBarState,
                                { item ->
                                    when (item) {
                                        NavigationItem.Generation -> onTabGenerationClicked()
                                        NavigationItem.Explore -> onTabExploreClicked()
                                        NavigationItem.Cover -> onTabCoverClicked()
                                        is MusicLibraryTab -> onTabLibraryClicked()
                                        NavigationItem.Settings -> onTabSettingsClicked()
                                        else -> Unit
                                    }
                                }
                            )
                        }
                    }
                }
            }
            // These sheets sit in the outer Column after the weighted content area, so any height
            // they take is subtracted from that area first.
            TokensBottomSheet(tokensBottomSheetState, onTokensBottomSheetClosed, onGetProBtnClicked)
            RenewSubscriptionBottomSheet(renewSubsBottomSheetState, onRenewSubsBottomSheetClosed, onGetProBtnClicked)
        }
    }
}

/**
 * Collects every flow the main screen needs and connects the view model's handlers to
 * MainContent's callbacks. The view model itself stays out of MainContent.
 */
@Composable
fun MainNavigation(
    mainViewModel: HomeViewModel,
    navControllerInner: NavHostController
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards, so off-screen updates do not cause recomposition.
    val backgroundState = mainViewModel.background.collectAsStateWithLifecycle()
    val bottomBarState = mainViewModel.bottomBar.collectAsStateWithLifecycle()
    val topBarState = mainViewModel.topBar.collectAsStateWithLifecycle()
    // Premium, offer, balance and the tokens sheet come from the nested tokens view model, not
    // from mainViewModel itself.
    val tokensViewModel = mainViewModel.tokensViewModel
    val premiumState = tokensViewModel.premium.collectAsStateWithLifecycle()
    val offerState = tokensViewModel.offer.collectAsStateWithLifecycle()
    val balanceState = tokensViewModel.balance.collectAsStateWithLifecycle()
    val isPlayerBarHidden = mainViewModel.isPlayerBarHidden.collectAsStateWithLifecycle()
    val tokensBottomSheetState = tokensViewModel.tokensBottomSheetVisible.collectAsStateWithLifecycle()
    val renewSubsBottomSheetState = mainViewModel.renewSubsBottomSheetVisible.collectAsStateWithLifecycle()
    val notificationPermissionRequest = mainViewModel.notificationPermissionRequest.collectAsStateWithLifecycle()
    val proofBannerState = mainViewModel.proofBanner.collectAsStateWithLifecycle()
    val playerUi = mainViewModel.playerViewModel.playerState.collectAsStateWithLifecycle()
    val notificationAccessDialogState = mainViewModel.notificationAccessDialogVisible.collectAsStateWithLifecycle()

    // Arguments are positional, so their order must match MainContent's parameter list exactly.
    // Several parameters share a type, such as State<Boolean> and () -> Unit, so swapping two of
    // them would still compile and would silently wire the wrong state or handler.
    MainContent(
        navControllerInner,
        backgroundState,
        bottomBarState,
        topBarState,
        premiumState,
        offerState,
        balanceState,
        isPlayerBarHidden,
        tokensBottomSheetState,
        renewSubsBottomSheetState,
        notificationPermissionRequest,
        proofBannerState,
        playerUi,
        notificationAccessDialogState,
        mainViewModel::onInstallNavController,
        mainViewModel::onDestinationChanged,
        mainViewModel::onTabGenerationClicked,
        mainViewModel::onTabExploreClicked,
        mainViewModel::onTabCoverClicked,
        mainViewModel::onTabLibraryClicked,
        mainViewModel::onTabSettingsClicked,
        mainViewModel::onDebugPanelClicked,
        mainViewModel.tokensViewModel::onTokensBtnClicked,
        mainViewModel.tokensViewModel::onTokensBottomSheetClosed,
        mainViewModel::onRenewSubsBottomSheetClosed,
        mainViewModel::onPremBtnClicked,
        mainViewModel::onGetProBtnClicked,
        mainViewModel::onNotificationPanelClosed,
        mainViewModel::onNotificationAccessDialogCloseClicked,
        mainViewModel::onBtnNotificationAccessClicked,
        mainViewModel::onNotificationPermissionGranted,
        mainViewModel::onNotificationPermissionDenied,
        mainViewModel::onPlayerContainerClicked,
        mainViewModel.playerViewModel::onPlayerPlayPauseClicked,
        mainViewModel.playerViewModel::onPlayerStopClicked,
        mainViewModel::onPlayerBannerProofCreationClicked
    )
}
