package app.flow.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.player2.PlayerControllerUi
import app.player2.ScreenState
import org.bridera.beltara.models.music.MusicRequestId

// The two parts of the main screen that the tabs' NavHost (AuthFormContent) draws over the tabs, in the form it
// calls them: its bannerState is whether the player bar is hidden, its tabState the player's state and its
// playerState the proof banner's state (app.player2.ScreenState).

/** The player bar's room at the bottom: MainScreenKt's AnimatedPlayerBar. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ProofBannerSection(modifier: Modifier, isHidden: State<*>, playerState: State<PlayerControllerUi>) {
    AnimatedPlayerBar(modifier, isHidden as State<Boolean>, playerState)
}

/** The proof banner over the player: MainScreenKt's ProofBannerSection, whose tap hands on the banner's request. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun PlayerSection(bannerState: State<*>, playerState: State<PlayerControllerUi>, onProofClick: (Any?) -> Unit) {
    ProofBannerSection(bannerState as State<ScreenState>, playerState) { requestId: MusicRequestId -> onProofClick(requestId) }
}
