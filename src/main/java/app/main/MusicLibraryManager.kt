package app.main

import analytics.builder.AnalyticsEventBuilder
import analytics.music.MusicItemSavingAnalytics
import app.analytics.events.Dispatcher
import app.analytics.events.FileType
import app.analytics.events.InputFillType
import app.analytics.events.LaunchSource
import app.analytics.events.LibraryScreenEventsTracker
import app.analytics.events.MoreMenuSource
import app.analytics.events.MusicTheme
import app.platform.ScopesProvider
import app.library.MusicLibraryRepository
import app.repository.ExploreNewRepository
import app.repository.ExplorePopularRepository
import app.repository.FilesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId
import java.util.LinkedList

class MusicLibraryManager(
    private val scopesProvider: ScopesProvider,
    private val prepareDataInteractor: PrepareDataInteractor,
    private val musicLibraryRepository: MusicLibraryRepository,
    private val explorePopularRepository: ExplorePopularRepository,
    private val exploreNewRepository: ExploreNewRepository,
    private val filesRepository: FilesRepository,
    private val libraryScreenEventsTracker: Dispatcher
) : AudioPlayerState {

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the event, and
     * events sent with no subscriber are dropped.
     */
    private val downloadEvents = MutableSharedFlow<MusicDownloadState>()
    val downloadEventsFlow = downloadEvents.asSharedFlow()

    /**
     * Each emission passes the same pendingQueue instance, so collectors also see items added
     * after the emission.
     */
    private val queueState =
        MutableSharedFlow<LinkedList<DataForSaving>>(replay = 0)
    private val pendingQueue = LinkedList<DataForSaving>()

    /**
     * Launch records are kept per format and keyed by request id; a new record for the same id
     * replaces the old one.
     */
    private val videoSavingAnalytics = mutableMapOf<MusicRequestId, MusicItemSavingAnalytics>()
    private val audioSavingAnalytics = mutableMapOf<MusicRequestId, MusicItemSavingAnalytics>()

    private var downloadJob: Job? = null

    init {
        scopesProvider.scope().launch {
        }
    }

    suspend fun processRequest(
        musicItem: MusicItem,
        format: MusicFormat
    ) {
        // Audio requests are queued without limit, but only one video save may run at a time.
        when (format) {
            MusicFormat.AUDIO -> {
                pendingQueue.add(DataForSaving(musicItem))
                queueState.emit(pendingQueue)
            }

            MusicFormat.VIDEO -> {
                // A null, completed or cancelled job lets a new video save start.
                if (downloadJob == null || downloadJob?.isActive == false) {
                    downloadJob = scopesProvider.scope().launch {
                        saveVideoTrack(musicItem)
                    }
                } else {
                    // The second video request is not queued; it is only reported by this event.
                    downloadEvents.emit(MusicDownloadState.VideoProcessingState(musicItem.requestId))
                }
            }
        }
    }

    private fun registerPendingLaunch(
        musicItem: MusicItem,
        format: MusicFormat,
        musicDataSource: MusicDataSource,
        musicLaunchSource: MusicLaunchSource
    ) {
        val isCover = musicItem.isCover
        // Cover items leave description, lyrics and style null, so their saved event has no
        // description_type, lyrics_type or music_style.
        val descriptionType: InputFillType? =
            if (!isCover) musicItem.descInputFillType.toFillType() else null
        val lyricsType: InputFillType? =
            if (!isCover) musicItem.lyricsInputFillType.toFillType() else null
        val musicStyle: MusicTheme? =
            if (!isCover) musicItem.style.toMusicStyle() else null

        val analytics = MusicItemSavingAnalytics(
            source = when (musicDataSource) {
                MusicDataSource.TILE_MORE_MENU -> MoreMenuSource.TILE_MORE_MENU
                MusicDataSource.FULLSCREEN_MORE_MENU -> MoreMenuSource.FULLSCREEN_MORE_MENU
            },
            placement = when (musicLaunchSource) {
                MusicLaunchSource.LIBRARY -> LaunchSource.LIBRARY
                MusicLaunchSource.EXPLORE -> LaunchSource.EXPLORE
            },
            fileType = when (format) {
                MusicFormat.AUDIO -> FileType.AUDIO
                MusicFormat.VIDEO -> FileType.VIDEO
            },
            descriptionType = descriptionType,
            lyricsType = lyricsType,
            musicStyle = musicStyle,
            mode = musicItem.generationMode.toGenerationMode()
        )

        // The record waits here until takeLaunchRecord removes it on success or on a handled
        // failure.
        when (format) {
            MusicFormat.AUDIO -> audioSavingAnalytics[musicItem.requestId] = analytics
            MusicFormat.VIDEO -> videoSavingAnalytics[musicItem.requestId] = analytics
        }
    }

    fun startDownload(
        id: String,
        format: MusicFormat,
        musicDataSource: MusicDataSource,
        musicLaunchSource: MusicLaunchSource
    ) {
        scopesProvider.scope().launch {
        }
    }

    fun restartDownload(
        id: String,
        format: MusicFormat,
        musicDataSource: MusicDataSource,
        musicLaunchSource: MusicLaunchSource
    ) {
        scopesProvider.scope().launch {
        }
    }

    /**
     * A null audio track still emits SuccessState and sends the analytics event.
     */
    private suspend fun saveAudioTrack(musicItem: MusicItem) {
        prepareDataInteractor.fetchMusicUrl(musicItem).fold(
            onSuccess = { track ->
                if (track != null) {
                    filesRepository.filesLocalDataSource.saveFileToDownloads(track)
                }
                takeLaunchRecord(musicItem.requestId, MusicFormat.AUDIO)?.let { snapshot ->
                    scopesProvider.scope().launch {
                        // Requires the injected Dispatcher to be a LibraryScreenEventsTracker;
                        // otherwise the cast throws inside this launched coroutine.
                        val tracker = libraryScreenEventsTracker as LibraryScreenEventsTracker
                        val source = when (snapshot.source) {
                            MoreMenuSource.TILE_MORE_MENU -> "tile_more_menu"
                            MoreMenuSource.FULLSCREEN_MORE_MENU -> "fullscreen_more_menu"
                        }
                        val fileType = when (snapshot.fileType) {
                            FileType.AUDIO -> "audio"
                            FileType.VIDEO -> "video"
                        }
                        val placement = snapshot.placement.toScopeName()
                        val descriptionType = snapshot.descriptionType?.toOrderName()
                        val lyricsType = snapshot.lyricsType?.toOrderName()
                        val musicStyle = snapshot.musicStyle?.getNullableValueText()
                        val mode = snapshot.mode.toThemeName()
                        // Audio and video share one event name; only file_type tells them apart.
                        val event = AnalyticsEventBuilder("library_track_saved")
                        val properties = event.properties
                        properties["source"] = source
                        properties["placement"] = placement
                        properties["file_type"] = fileType
                        // Absent optional values are left out of the properties rather than sent
                        // as null.
                        if (descriptionType != null) {
                            properties["description_type"] = descriptionType
                        }
                        if (lyricsType != null) {
                            properties["lyrics_type"] = lyricsType
                        }
                        if (musicStyle != null) {
                            properties["music_style"] = musicStyle
                        }
                        properties["mode"] = mode
                        tracker.analytics.track(event)
                    }
                }
                downloadEvents.emit(MusicDownloadState.SuccessState(musicItem.requestId))
            },
            onFailure = { throwable ->
                handleDownloadError(throwable, musicItem.requestId, MusicFormat.AUDIO)
            }
        )
    }

    private suspend fun saveVideoTrack(musicItem: MusicItem) {
        // fold is inline, so the return in onSuccess leaves saveVideoTrack at once, with no
        // SuccessState and the launch record still stored.
        prepareDataInteractor.fetchVideoUrl(musicItem).fold(
            onSuccess = { track ->
                if (track != null) {
                    filesRepository.filesLocalDataSource.saveFileToDownloads(track)
                } else return
                takeLaunchRecord(musicItem.requestId, MusicFormat.VIDEO)?.let { snapshot ->
                    scopesProvider.scope().launch {
                        val tracker = libraryScreenEventsTracker as LibraryScreenEventsTracker
                        val source = when (snapshot.source) {
                            MoreMenuSource.TILE_MORE_MENU -> "tile_more_menu"
                            MoreMenuSource.FULLSCREEN_MORE_MENU -> "fullscreen_more_menu"
                        }
                        val fileType = when (snapshot.fileType) {
                            FileType.AUDIO -> "audio"
                            FileType.VIDEO -> "video"
                        }
                        val placement = snapshot.placement.toScopeName()
                        val descriptionType = snapshot.descriptionType?.toOrderName()
                        val lyricsType = snapshot.lyricsType?.toOrderName()
                        val musicStyle = snapshot.musicStyle?.getNullableValueText()
                        val mode = snapshot.mode.toThemeName()
                        val event = AnalyticsEventBuilder("library_track_saved")
                        val properties = event.properties
                        properties["source"] = source
                        properties["placement"] = placement
                        properties["file_type"] = fileType
                        if (descriptionType != null) {
                            properties["description_type"] = descriptionType
                        }
                        if (lyricsType != null) {
                            properties["lyrics_type"] = lyricsType
                        }
                        if (musicStyle != null) {
                            properties["music_style"] = musicStyle
                        }
                        properties["mode"] = mode
                        tracker.analytics.track(event)
                    }
                }
                downloadEvents.emit(MusicDownloadState.SuccessState(musicItem.requestId))
            },
            onFailure = { throwable ->
                handleDownloadError(throwable, musicItem.requestId, MusicFormat.VIDEO)
            }
        )
    }

    /**
     * Removal makes each record one-shot: a second call for the same id returns null, so a
     * registration is logged at most once.
     */
    private fun takeLaunchRecord(
        requestId: MusicRequestId,
        format: MusicFormat
    ): MusicItemSavingAnalytics? = when (format) {
        MusicFormat.AUDIO -> audioSavingAnalytics.remove(requestId)
        MusicFormat.VIDEO -> videoSavingAnalytics.remove(requestId)
    }

    private suspend fun handleDownloadError(
        throwable: Throwable,
        requestId: MusicRequestId,
        format: MusicFormat
    ) {
        // Only these two exception types emit a failure event; any other throwable is ignored and
        // its launch record stays stored.
        when (throwable) {
            is DownloadException -> {
                downloadEvents.emit(MusicDownloadState.DownloadingFail(requestId))
                // The returned record is discarded; removing it keeps a later success for this id
                // from logging it.
                takeLaunchRecord(requestId, format)
            }

            is SomethingWrongException -> {
                downloadEvents.emit(MusicDownloadState.CreatingFail(requestId))
                takeLaunchRecord(requestId, format)
            }
        }
    }
}
