package app.main

import app.cache.CacheBuilder
import app.control.MainFunction
import domain.PlayerInteractor
import app.library.MusicLibraryRepository
import app.playback.PlayerDataState
import app.playback.PlayerState
import app.playback.Track
import app.recording.DelegatingMusicPlayer
import app.repository.MusicCommonOptionsRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import app.platform.ScopesProvider
import app.state.SecureStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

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
) : ViewEventSink, PlayerInteractor {

  val itemsState: MutableStateFlow<List<PlayerMusicItem>> = MutableStateFlow(emptyList())

  val placementState: MutableStateFlow<Placement?> = MutableStateFlow(null)

  var refreshJob: Job? = null
  var loadJob: Job? = null
  override var selectedItemId: String? = null

  val featureFlagStrategy = MusicLibraryStrategy(featureFlagInteractor, musicLibraryRepository)
  val popularStrategy = CacheBuilder(expPopularRepository)
  val newStrategy = CacheBuilder(expNewRepository)

  /**
   * Starts with featureFlagStrategy; playItemWithStrategy replaces it according to the clicked
   * placement.
   */
  var strategy: MainRepository = featureFlagStrategy

  var prefetchJob: Job? = null

  /** The view model's own part of the player state: the cover flag, which ObserveCurrentTrackAction keeps. */
  val _uiState = MutableStateFlow(ControllerMusicState(currentEpisode = null, playerState = PlayerStatus.STOPPED, durationPlayback = null, durationFull = null))

  init { scopesProvider.appScope().launch { ObserveCurrentTrackAction(this@MusicPlayerViewModel)() } }

  /**
   * Current player state flow for UI layer.
   */
  override val uiState: StateFlow<ControllerMusicState> =
    playerSdk
      .playerData()
      .combine(_uiState) { state: PlayerDataState, own: ControllerMusicState ->
        // The track's media id is its request id, looked up in the list being played; a track
        // that list does not hold leaves currentEpisode null. While it plays, it is reported to
        // ObserveMusicItemAction (playback tracking and the count-play report).
        var currentItem: MusicItem? = null
        strategy.update(state, { currentItem = it }, { ObserveMusicItemAction(this)(it) })

        ControllerMusicState(
          currentEpisode = currentItem,
          playerState = when (state.playerState) {
            PlayerState.STATE_BUFFERING_PLAYING, PlayerState.STATE_BUFFERING_PAUSED -> PlayerStatus.BUFFERING
            PlayerState.STATE_READY_PLAYING -> PlayerStatus.PLAYING
            PlayerState.STATE_READY_PAUSED -> PlayerStatus.PAUSED
            PlayerState.STOPPED -> PlayerStatus.STOPPED
          },
          durationPlayback = state.durationPlayback,
          durationFull = state.durationFull,
          shouldShowCover = own.shouldShowCover
        )
      }
      .stateIn(
        scope = scopesProvider.appScope(),
        started = SharingStarted.Lazily,
        initialValue = ControllerMusicState(
          currentEpisode = null,
          playerState = PlayerStatus.STOPPED,
          durationPlayback = null,
          durationFull = null
        )
      )

  val eventChannel = MutableSharedFlow<Any?>()

  /**
   * Event flow for the UI layer.
   */
  override val events: SharedFlow<Any?> =
    eventChannel.asSharedFlow()

  /** The requests to open an explore track's page; ExploreViewModel collects them. */
  val tileJobs = MutableSharedFlow<TileJob>()

  override fun tileJobFlow(): Flow<TileJob> = tileJobs.asSharedFlow()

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
    this.lastSource = source
  }

  var lastSource: PlayerSource? = null

  /** The player's controls (domain.PlayerInteractor, as the creation tutorial stops and plays). */
  override val player: MainFunction get() = playerSdk

  /** Plays an item of a list as a click on it does, started from the given source. */
  override fun play(placement: Placement, source: PlayerSource, item: PlayerMusicItem) {
    onItemClicked(placement, item)
    lastSource = source
  }

  fun playItemWithStrategy(placement: Placement, item: PlayerMusicItem) {
    playerSdk.pause()
    // Exhaustive over Placement, so a new Placement value must be mapped here before this
    // compiles.
    strategy = when (placement) {
      Placement.LIBRARY -> featureFlagStrategy
      Placement.POPULAR -> popularStrategy
      Placement.NEW -> newStrategy
    }
    scopesProvider.appScope().launch { UpdateSelectedIndexJob(this@MusicPlayerViewModel, item).run() }
    restartRefresh()
  }

  fun restartRefresh() {
    // Keeps at most one refresh job; a later call cancels the earlier one.
    refreshJob?.cancel(null)
    // The refresh keeps the player's tracks in step with the strategy's list (TrackSyncLambda).
    refreshJob = scopesProvider.appScope().launch { TrackSyncLambda(this@MusicPlayerViewModel)() }
  }

  /** The Application's start job of the player (FlowCollectCoroutine2). */
  suspend fun startFlowCollector() = FlowCollectCoroutine2(this)()

  /** The play of a track is counted once it has been shown (DelayedClear). */
  suspend fun onItemShown(requestId: MusicRequestId, viewed: Boolean) = DelayedClear(viewed, this, requestId.value)()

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
