package app.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.message.EmptyImage
import app.flow.message.EmptyText
import app.main.FeatureFlagInteractor
import app.main.MusicPlayerViewModel
import app.main.ScreenStateListener
import app.main.ViewEventSink
import app.player2.NoVisibleRequest
import app.player2.PlayerControllerUi
import app.player2.PlayerState
import app.player2.ScreenState
import explore.MultiCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem

class PlayerViewModel(
    val playerInteractor: ViewEventSink,
    featureFlagInteractor: FeatureFlagInteractor,
    val proofCreationInteractor: ScreenStateListener
) : ViewModel() {

    /**
     * Starts disabled, so MusicItemCollector gives NoVisibleRequest until isEnabled becomes true.
     */
    val _playerState = MutableStateFlow(
        PlayerControllerUi(
            isEnabled = false,
            state = PlayerState.BUFFERING,
            image = EmptyImage,
            primaryText = EmptyText,
            secondaryText = EmptyText,
            progress = 0.0f,
            currentTime = 0,
            duration = 120,
        )
    )

    val playerState = _playerState.asStateFlow()

    /** The track the player plays (written by explore.MultiCollector case 10). */
    val currentTrack = MutableStateFlow<MusicItem?>(null)

    val _screenState = MutableStateFlow<ScreenState>(NoVisibleRequest)
    val screenState = _screenState.asStateFlow()

    val events = playerInteractor.events

    /**
     * Collecting a StateFlow never completes, so each collector needs its own coroutine. Both are
     * cancelled when viewModelScope ends.
     */
    init {
        viewModelScope.launch {
            playerInteractor.uiState.collect(MultiCollector(this@PlayerViewModel, 10))
        }

        viewModelScope.launch {
            // The initial null in currentTrack is skipped by MusicItemCollector.
            currentTrack.collect(MusicItemCollector(viewModel = this@PlayerViewModel))
        }
    }

    /** The app's player, whose controls the player bar and the full-screen player's slider use. */
    private val musicPlayer get() = playerInteractor as MusicPlayerViewModel

    /** The player bar's play/pause button. */
    fun onPlayerPlayPauseClicked() {
        musicPlayer.playerSdk.playPause()
    }

    /**
     * The player bar's stop button: the player stops and goes back to the start, and the item is forgotten, so the
     * next play of the same track starts it again.
     */
    fun onPlayerStopClicked() {
        val player = musicPlayer
        player.playerSdk.stop()
        player.playerSdk.seekTo(0L)
        player.selectedItemId = null
    }

    /** The full-screen player's slider: the player seeks to the chosen position (milliseconds). */
    fun onPlayerSliderValueUpdate(sliderPosition: Int) {
        musicPlayer.playerSdk.seek(sliderPosition)
    }
}
