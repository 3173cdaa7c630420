package app.main

import app.cache.CacheBuilder
import app.library.MusicLibraryRepository
import app.music.util.SharedHelper
import app.playback.Track
import app.recording.DelegatingMusicPlayer
import app.repository.MusicCommonOptionsRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import app.scope.ScopesProvider
import app.state.SecureStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Controls playback of the music items shown in the tiles and exposes the player state.
 */
class MusicPlayerViewModel(
  val scopesProvider: ScopesProvider,
  val playerSdk: DelegatingMusicPlayer,
  musicLibraryRepository: MusicLibraryRepository,
  expPopularRepository: TracksRepository2,
  expNewRepository: TracksRepository,
  val musicCommonOptionsRepository: MusicCommonOptionsRepository,
  val musicCountersInteractor: GenerationCountersHolder,
  val playerEventsTrackerInteractor: SecureStorage,
  val featureFlagInteractor: FeatureFlagInteractor
) : ViewEventSink {

  val itemsState: MutableStateFlow<List<PlayerMusicItem>> = MutableStateFlow(emptyList())

  val placementState: MutableStateFlow<Placement?> = MutableStateFlow(null)

  var refreshJob: Job? = null
  var loadJob: Job? = null
  var selectedItemId: String? = null

  val featureFlagStrategy = SharedHelper(featureFlagInteractor, musicLibraryRepository)
  val popularStrategy = CacheBuilder(expPopularRepository)
  val newStrategy = CacheBuilder(expNewRepository)

  /**
   * Starts with featureFlagStrategy; playItemWithStrategy replaces it according to the clicked
   * placement.
   */
  var strategy: MainRepository = featureFlagStrategy

  init {
    scopesProvider.appScope().launch(block = ObserveCurrentTrackAction(this))
  }

  /**
   * Current player state flow for UI layer.
   */
  val uiState: StateFlow<ControllerMusicState> =
    playerSdk
      .mainFunction
      .getPlaybackStateFlow()
      .map { state: PlaybackState ->
        val items: List<PlayerMusicItem> = itemsState.value

        // The media id is matched against item uri, not id; a null id or no match leaves
        // currentTrack null. itemsState is read only when a playback state arrives.
        val currentItem: PlayerMusicItem? = state.currentMediaItem().let { id: String? ->
          when (id == null) {
            true -> null
            false -> items.find { it.uri == id }
          }
        }

        ControllerMusicState(
          currentTrack = currentItem,
          playerStatus = state.playerState,
          seek = state.currentPosition.millis,
          bufferSeek = state.bufferedPosition.millis
        )
      }
      .stateIn(
        scope = scopesProvider.appScope(),
        started = SharingStarted.Lazily,
        initialValue = ControllerMusicState(
          currentTrack = null,
          playerStatus = PlayerStatus.STOPPED,
          seek = null,
          bufferSeek = null
        )
      )

  val eventChannel = MutableSharedFlow<Any?>()

  /**
   * Event flow for the UI layer.
   */
  override val events: SharedFlow<Any?> =
    eventChannel.asSharedFlow()

  /**
   * Method to call, when a user clicks on the item in the tile.
   */
  override fun onItemClicked(placement: Placement, item: PlayerMusicItem) {
    val source: PlayerSource
    // Same placement: jump to the item's index in the current list, or reload through the strategy
    // if it's absent. New placement: cancel the pending refresh first.
    if (placementState.value == placement) {
      val items: List<PlayerMusicItem> = itemsState.value
      var idx: Int = -1
      val targetId: String = item.id
      for (i in items.indices) {
        // The first item with a matching id wins.
        if (items[i].id == targetId) { idx = i; break }
      }
      if (idx >= 0) {
        playerSdk.playIndex(idx)
      } else {
        playItemWithStrategy(placement, item)
      }
      source = PlayerSource.TILE
    } else {
      refreshJob?.cancel(null)
      refreshJob = null
      placementState.value = placement
      source = PlayerSource.TILE
      playItemWithStrategy(placement, item)
    }
    scopesProvider.appScope().launch(
      block = TrackSyncLambda(this)
    )
    this.lastSource = source
  }

  var lastSource: PlayerSource? = null

  fun playItemWithStrategy(placement: Placement, item: PlayerMusicItem) {
    playerSdk.pause()
    // Exhaustive over Placement, so a new Placement value must be mapped here before this
    // compiles.
    strategy = when (placement) {
      Placement.PLAYER -> featureFlagStrategy
      Placement.POPULAR -> popularStrategy
      Placement.NEW -> newStrategy
    }
    scopesProvider.appScope().launch(block = UpdateSelectedIndexJob(this, item))
    restartRefresh()
  }

  fun restartRefresh() {
    // Keeps at most one refresh job; a later call cancels the earlier one.
    refreshJob?.cancel(null)
    refreshJob = scopesProvider.appScope().launch(block = RefreshItemsJob(this))
  }

  companion object {
    fun updateItems(viewModel: MusicPlayerViewModel, tracks: ArrayList<PlayerMusicItem>) {
      val itemsFlow: MutableStateFlow<List<PlayerMusicItem>> = viewModel.itemsState
      while (true) {
        val list: List<PlayerMusicItem> = itemsFlow.value
        // Retries until tracks replace the value read; the UI list is published before the player
        // receives its tracks.
        if (itemsFlow.compareAndSet(list, tracks)) break
      }
      val ui2MusicItems: ArrayList<Track> = ArrayList<Track>(tracks.size)
      val iterator: Iterator<PlayerMusicItem> = tracks.iterator()
      while (iterator.hasNext()) {
        val item: PlayerMusicItem = iterator.next()
        // Tracks keep the items' order, so index i here matches index i used by playIndex; the
        // fifth field is always an empty string.
        ui2MusicItems.add(
          Track(
            item.id,
            item.uri,
            item.title,
            item.subtitle,
            "",
            item.previewUri
          )
        )
      }
      viewModel.playerSdk.setTracks(ui2MusicItems)
    }
  }
}
