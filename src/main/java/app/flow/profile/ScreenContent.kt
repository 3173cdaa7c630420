/*
 * Lays out the main screen's body in a Box. It holds a NavHost of five tab screens, with the proof
 * banner, the player section and bar, and the dialog host drawn over it at the bottom. Box
 * children draw in order, so each later block covers the earlier ones. The tab routes are plain
 * strings. "GENERATION" is the start destination, and it is also NavigationHelper's fallback
 * route. The state holders and callbacks are passed straight through to the sections that read
 * them.
 */
package app.flow.profile

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.audiorecord.work.CoverScreen
import explore.ExploreScreen
import app.pelririx.GenerationScreen
import app.library.ui.LibraryScreen
import app.player2.VisibleRequest as VisiblePlayerState
import app.compose.AnimatedPlayerBar
import settings.SettingsScreen
import app.ui4.DialogHost
import app.uikit.theme.LocalSpacing
import app.player2.PlayerControllerUi
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun BoxScope.AuthFormContent(
    navController: NavHostController,
    bannerState: State<*>,
    tabState: State<PlayerControllerUi>,
    playerState: State<*>,
    onPlayerAction: (Any?) -> Unit,
    onPlayerClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    messageState: State<*>,
    onMessageDismiss: () -> Unit,
    onMessageAction: () -> Unit,
) {
    // With no enter or exit transition, tab switches swap instantly. These route strings must
    // match the ones passed to navigate.
    NavHost(
        navController = navController,
        startDestination = "GENERATION",
        modifier = Modifier.fillMaxSize(),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        // Inside a NavHost destination, koinViewModel resolves against that back-stack entry, so
        // each tab has its own view model.
        composable("GENERATION") { GenerationScreen(koinViewModel()) }
        composable("EXPLORE") { ExploreScreen(koinViewModel()) }
        composable("COVER") { CoverScreen(koinViewModel()) }
        composable("MUSIC_LIBRARY") { LibraryScreen(koinViewModel()) }
        composable("SETTINGS") { SettingsScreen(koinViewModel()) }
    }
    // It is drawn after the NavHost, so it overlays the tab content along the bottom edge.
    ProofBannerSection(
        Modifier.fillMaxWidth().align(Alignment.BottomCenter),
        bannerState,
        tabState,
    )
    Box(
        modifier = Modifier.align(Alignment.BottomCenter),
        contentAlignment = Alignment.BottomCenter,
    ) {
        PlayerSection(playerState, tabState, onPlayerAction)
        Column {
            AnimatedPlayerBar(tabState, onPlayerClick, onPlayPauseClick, onCloseClick)
            // Leaves room for the player when it is shown
            Spacer(Modifier.height(if (playerState.value is VisiblePlayerState) 126.dp else 86.dp))
        }
    }
    // The 86 dp bottom padding equals the spacer's height while the player is not visible.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(horizontal = LocalSpacing.current.mediumMargin)
            .padding(bottom = 86.dp),
    ) {
        // It is the last child, so messages draw above the banner, player and bar.
        DialogHost(messageState, onMessageDismiss, onMessageAction)
    }
}
