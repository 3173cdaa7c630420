/*
 * Saves library and explore tracks to the device's downloads and reports each outcome. A save
 * first registers a launch record, which holds the analytics fields keyed by request id and
 * format, and then goes through processRequest. Audio items are appended to a pending queue that
 * is published on queueState, while video items run in a single download job at a time.
 * saveAudioTrack and saveVideoTrack fetch the file URL and save the file when one is returned.
 * They then take the matching launch record to send a "library_track_saved" event and emit
 * SuccessState, while failures become DownloadingFail or CreatingFail on downloadEventsFlow.
 */
package app.main

import analytics.AnalyticsEventBuilder
import analytics.music.MusicItemSavingAnalytics
import app.analytics.events.Dispatcher
import app.analytics.events.FileType
import app.analytics.events.FillType
import app.analytics.events.GenerationMode
import app.analytics.events.LaunchSource
import app.analytics.events.MoreMenuSource
import app.analytics.events.SettingsEvents
import app.analytics.events.SettingsEvents.Companion.toOrderName
import app.analytics.events.SettingsEvents.Companion.toScopeName
import app.analytics.events.SettingsEvents.Companion.toThemeName
import app.analytics.events.StringValue
import app.analytics.events.Value
import app.domain.MusicOpenSource
import app.domain.MusicOpenType
import app.platform.ScopesProvider
import app.library.MusicLibraryRepository
import app.repository.MediaFileRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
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
    val musicLibraryRepository: MusicLibraryRepository,
    val explorePopularRepository: TracksRepository2,
    val exploreNewRepository: TracksRepository,
    private val filesRepository: MediaFileRepository,
    private val libraryScreenEventsTracker: Dispatcher
) : AudioPlayerState {

    /**
     * Carries per-request outcomes (success, failure, video already processing), each tagged with
     * the MusicItem's requestId. Its default replay of 0 means a collector sees only events
     * emitted after it subscribes.
     */
    private val downloadEvents = MutableSharedFlow<CreatingState>()
    val downloadEventsFlow = downloadEvents.asSharedFlow()

    /**
     * The same pendingQueue LinkedList object is emitted on every audio request, so each emission
     * hands collectors that shared list rather than a snapshot. With replay 0 and no buffer, an
     * emission made while nobody collects is dropped.
     */
    internal val queueState =
        MutableSharedFlow<LinkedList<DataForSaving>>(replay = 0)
    private val pendingQueue = LinkedList<DataForSaving>()

    /**
     * Launch records live between registerPendingLaunch and takeLaunchRecord. Audio and video use
     * separate maps, so one request id can hold one record of each format at the same time.
     */
    private val videoSavingAnalytics = mutableMapOf<MusicRequestId, MusicItemSavingAnalytics>()
    private val audioSavingAnalytics = mutableMapOf<MusicRequestId, MusicItemSavingAnalytics>()

    /**
     * The one video save in flight. A new video save starts only when this is null or no longer
     * active.
     */
    private var downloadJob: Job? = null

    init {
        // Started once per manager and given this instance, so it runs for the lifetime of the
        // provided scope.
        scopesProvider.scope().launch { ObserveStateCoroutine(this@MusicLibraryManager).run(this) }
    }

    suspend fun processRequest(
        musicItem: MusicItem,
        format: MediaType
    ) {
        // The two formats take different paths. Audio is only queued here, while video starts
        // saving at once unless another video save is still running.
        when (format) {
            MediaType.AUDIO -> {
                pendingQueue.add(DataForSaving(musicItem))
                queueState.emit(pendingQueue)
            }

            MediaType.VIDEO -> {
                // Worked case: video A starts and sets downloadJob. Video B arrives while A's job
                // is active, so B is not saved and gets VideoProcessingState(B.requestId) instead.
                // Once A's job completes, the next video request starts a new job.
                if (downloadJob == null || downloadJob?.isActive == false) {
                    downloadJob = scopesProvider.scope().launch {
                        MusicItemSaveJob(this@MusicLibraryManager, musicItem).run()
                    }
                } else {
                    downloadEvents.emit(VideoProcessingState(musicItem.requestId))
                }
            }
        }
    }

    /**
     * Builds the analytics snapshot for one save and stores it until the save finishes or fails.
     * Registering the same request id and format again replaces the earlier record.
     */
    private fun registerPendingLaunch(
        musicItem: MusicItem,
        format: MediaType,
        musicLaunchSource: MusicOpenSource,
        musicDataSource: MusicOpenType
    ) {
        val isCover = musicItem.isCover
        // Cover items carry no description, lyrics or style fields in analytics. For them these
        // three stay null and are later left out of the event.
        val descriptionType: FillType? =
            if (!isCover) musicItem.descInputFillType.toFillType() else null
        val lyricsType: FillType? =
            if (!isCover) musicItem.lyricsInputFillType.toFillType() else null
        val musicStyle: StringValue? =
            if (!isCover) musicItem.style.toMusicStyle() else null

        val analytics = MusicItemSavingAnalytics(
            source = when (musicDataSource) {
                MusicOpenType.FROM_TILE -> MoreMenuSource.TILE_MORE_MENU
                MusicOpenType.FROM_FULLSCREEN -> MoreMenuSource.FULLSCREEN_MORE_MENU
            },
            placement = when (musicLaunchSource) {
                MusicOpenSource.LIBRARY -> LaunchSource.LIBRARY
                MusicOpenSource.EXPLORE -> LaunchSource.EXPLORE
            },
            fileType = when (format) {
                MediaType.AUDIO -> FileType.AUDIO
                MediaType.VIDEO -> FileType.VIDEO
            },
            descriptionType = descriptionType,
            lyricsType = lyricsType,
            musicStyle = musicStyle,
            mode = musicItem.generationMode.toGenerationMode()
        )

        // The record is filed by format so that takeLaunchRecord, called with the same format,
        // finds it.
        when (format) {
            MediaType.AUDIO -> audioSavingAnalytics[musicItem.requestId] = analytics
            MediaType.VIDEO -> videoSavingAnalytics[musicItem.requestId] = analytics
        }
    }

    /** Saves a track of the user's library (the detail opened from the library). */
    fun startDownload(
        id: String,
        format: MediaType,
        musicLaunchSource: MusicOpenSource,
        musicDataSource: MusicOpenType
    ) {
        // Returns at once. The lookup and save run in a new coroutine on the provided scope, one
        // per call.
        scopesProvider.scope().launch {
            fetchMusicItem(id, format, musicLaunchSource, musicDataSource)
        }
    }

    /** Saves a track of the explore feed (popular, then new), which the library does not hold. */
    fun restartDownload(
        id: String,
        format: MediaType,
        musicLaunchSource: MusicOpenSource,
        musicDataSource: MusicOpenType
    ) {
        scopesProvider.scope().launch {
            resolveMusicItem(id, format, musicLaunchSource, musicDataSource)
        }
    }

    internal suspend fun saveAudioTrack(musicItem: MusicItem) {
        // The fold splits the fetch result. On success the file is saved when a track is returned,
        // while on failure only DownloadException and SomethingWrongException are reported.
        prepareDataInteractor.fetchMusicUrl(musicItem).fold(
            onSuccess = { track ->
                if (track != null) {
                    // A null track skips the file save, but this path still takes the record,
                    // sends analytics and emits SuccessState.
                    filesRepository.filesLocalDataSource.saveFileToDownloads(track)
                }
                takeLaunchRecord(musicItem.requestId, MediaType.AUDIO)?.let { snapshot ->
                    scopesProvider.scope().launch {
                        // Requires the injected Dispatcher to be a SettingsEvents, otherwise this
                        // cast throws inside the analytics coroutine. The analytics runs in its
                        // own coroutine, so SuccessState below is emitted without waiting for
                        // tracking.
                        val tracker = libraryScreenEventsTracker as SettingsEvents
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
                        // Worked case: a cover item has null descriptionType, lyricsType and
                        // musicStyle, so its event carries only source, placement, file_type and
                        // mode.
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
                        tracker.tracker.track(event)
                    }
                }
                downloadEvents.emit(SuccessState(musicItem.requestId))
            },
            onFailure = { throwable ->
                handleDownloadError(throwable, musicItem.requestId, MediaType.AUDIO)
            }
        )
    }

    /**
     * The video counterpart of saveAudioTrack, built on fetchVideoUrl, with records taken from the
     * video map.
     */
    internal suspend fun saveVideoTrack(musicItem: MusicItem) {
        prepareDataInteractor.fetchVideoUrl(musicItem).fold(
            onSuccess = { track ->
                if (track != null) {
                    filesRepository.filesLocalDataSource.saveFileToDownloads(track)
                } else return
                takeLaunchRecord(musicItem.requestId, MediaType.VIDEO)?.let { snapshot ->
                    scopesProvider.scope().launch {
                        val tracker = libraryScreenEventsTracker as SettingsEvents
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
                        tracker.tracker.track(event)
                    }
                }
                downloadEvents.emit(SuccessState(musicItem.requestId))
            },
            onFailure = { throwable ->
                handleDownloadError(throwable, musicItem.requestId, MediaType.VIDEO)
            }
        )
    }

    /**
     * Removes and returns the record, so each registration produces at most one analytics event.
     * It returns null if the record was never registered or was already taken.
     */
    private fun takeLaunchRecord(
        requestId: MusicRequestId,
        format: MediaType
    ): MusicItemSavingAnalytics? = when (format) {
        MediaType.AUDIO -> audioSavingAnalytics.remove(requestId)
        MediaType.VIDEO -> videoSavingAnalytics.remove(requestId)
    }

    private suspend fun handleDownloadError(
        throwable: Throwable,
        requestId: MusicRequestId,
        format: MediaType
    ) {
        // Both known failures also drop the record, so no analytics is sent later for that
        // request. Any other throwable emits nothing and leaves the record in the map.
        when (throwable) {
            is DownloadException -> {
                downloadEvents.emit(DownloadingFail(requestId))
                takeLaunchRecord(requestId, format)
            }

            is SomethingWrongException -> {
                downloadEvents.emit(CreatingFail(requestId))
                takeLaunchRecord(requestId, format)
            }
        }
    }

    /** The two steps of a save that fetchMusicItem and resolveMusicItem run once they have the track. */
    companion object {
        /**
         * Must run before startDownload for the same item and format, because the success path
         * looks the record up by requestId once the save completes.
         */
        internal fun prepareDownload(manager: MusicLibraryManager, item: MusicItem, format: MediaType, launchSource: MusicOpenSource, dataSource: MusicOpenType) =
            manager.registerPendingLaunch(item, format, launchSource, dataSource)

        /**
         * Hands the item to processRequest, so its format decides whether it is queued (audio) or
         * started as the video job.
         */
        internal suspend fun startDownload(manager: MusicLibraryManager, item: MusicItem, format: MediaType) = manager.processRequest(item, format)
    }
}

internal fun MusicItem.InputFillType.toFillType(): FillType = when (this) {
    MusicItem.InputFillType.EMPTY -> FillType.EMPTY
    MusicItem.InputFillType.RANDOM -> FillType.RANDOM
    MusicItem.InputFillType.CUSTOM -> FillType.CUSTOM
}

/**
 * Wraps a non-null style's value in Value, and a null style gives null.
 */
internal fun org.bridera.beltara.models.music.MusicStyle?.toMusicStyle(): StringValue? = this?.let { Value(it.value) }

/**
 * Returns the text only for the Value subtype, so any other StringValue yields null and no
 * music_style property is written.
 */
internal fun StringValue.getNullableValueText(): String? = (this as? Value)?.value

internal fun MusicItem.GenerationMode.toGenerationMode(): GenerationMode = when (this) {
    MusicItem.GenerationMode.SIMPLE -> GenerationMode.SIMPLE
    MusicItem.GenerationMode.CUSTOM -> GenerationMode.CUSTOM
    MusicItem.GenerationMode.VOICE -> GenerationMode.VOICE
    MusicItem.GenerationMode.COVER -> GenerationMode.COVER
}
