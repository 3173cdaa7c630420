/*
 * Drives a music track from its generation request to a downloaded library item, and keeps library
 * rows in step with the server's request status. startGeneration sends one request at a time,
 * stores each returned track and queues a work request for it. syncMusicItem is fed by the
 * library's stream of ids to sync; it asks the server for the status, writes remote changes,
 * downloads files and handles the error, moderation and trash outcomes. The library rows are the
 * shared state, and results reach the UI through generationEvents, isGenerating and in-app
 * notification posts.
 */
package app.main

import analytics.AmplitudeEvent
import analytics2.ErrorReporter
import analytics2.ThemeVariant
import app.analytics.toAnalyticsDuration
import app.analytics.toAnalyticsFillType
import app.analytics.toAnalyticsGenerationMode
import app.analytics.toAnalyticsStyle
import app.platform.ScopesProvider
import app.di5.WorkManagerHolder
import app.domain.DebugRepository
import app.events.InappNotificationEventBus
import app.exceptions.PlaybackException
import app.library.MusicLibraryRepository
import app.repository.AppStateRepository
import app.repository.DateRepository
import app.repository.FilesRepository
import app.repository.GenerationCountersRepository
import app.repository.GenerationRepository
import app.repository.MusicCommonOptionsRepository
import app.flow2.StyleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.error.InternetConnectionException
import org.bridera.beltara.models.error.NotEnoughTokensApiException
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicCountRequests
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import app.repository.MusicRepositoryImpl
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicRequestStatus
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.notification.InappNotification
import org.bridera.beltara.models.styles.StyleId
import timber.log.Timber

/**
 * The constructor only stores collaborators, but the init block starts background work at once, so
 * building an instance already begins retrying downloads and syncing ids.
 */
class MusicGenerationManager(
    val scopesProvider: ScopesProvider,
    val workersProvider: WorkManagerHolder,
    private val notificationInteractor: CartStore,
    private val musicCountersInteractor: GenerationCountersHolder,
    private val tokensInteractor: Database,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val generationRepository: GenerationRepository,
    private val coverInteractor: PlaybackMarker,
    val inappNotificationEventBus: InappNotificationEventBus,
    private val musicCommonOptionsRepository: MusicCommonOptionsRepository,
    private val permissionInteractor: BillingRepository,
    private val stylesRepository: StyleRepository,
    val musicLibraryRepository: MusicLibraryRepository,
    val filesRepository: FilesRepository,
    private val appStateRepository: AppStateRepository,
    private val dateRepository: DateRepository,
    private val debugRepository: DebugRepository,
    private val generationCounterRepository: GenerationCountersRepository,
    private val tracker: ErrorReporter,
) : MusicGenerationInteractor, AlbumRepository {

    /**
     * Holds the one generation that may run; startGeneration ignores calls while it is active and
     * replaces it once it has finished.
     */
    private var generationJob: Job? = null

    /**
     * A shared flow with no replay or buffer: emit waits until every current collector has taken
     * the event, and an event emitted while nothing collects is lost. Only emitAndDelay emits to
     * it.
     */
    override val generationEvents = MutableSharedFlow<PlaybackCallback>()

    /**
     * True from the moment startGeneration launches a job until that job completes, whether it
     * succeeded, failed or was cancelled.
     */
    override val isGenerating = MutableStateFlow(false)

    /**
     * Both loops run in the scope from ScopesProvider for as long as that scope lives.
     */
    init {
        scopesProvider.scope().launch {
            // The retry runner receives this manager and the launching coroutine's scope.
            RetryFailedDownloadsCoroutine(this@MusicGenerationManager).run(this)
        }
        scopesProvider.scope().launch {
            // Ids are handled one after another inside collect, so a slow sync holds back the next
            // id; the Result of each sync is not used here.
            musicLibraryRepository.observeRequestsToSync().collect { requestId ->
                syncMusicItem(requestId)
            }
        }
    }

    /**
     * Removes every request the library reports as pending, one by one through deleteRequest;
     * nothing is asked of the server here.
     */
    internal suspend fun pollPendingRequests() {
        musicLibraryRepository.getPendingRequests().forEach { localMusicItem ->
            val requestId = localMusicItem.requestId
            deleteRequest(requestId)
        }
    }

    /**
     * Turns a failed createTrack result into one event for the UI, then logs and reports it. The
     * full reason, with name, style, lyrics and description, goes only to the local Timber log;
     * the error reporter receives only the exception message, or UNKNOWN when there is none.
     */
    private suspend fun handleGenerationFailure(
        error: Result<*>,
        requestId: MusicRequestId,
        name: MusicName,
        lyrics: MusicLyrics,
        desc: MusicDesc,
        styleId: StyleId
    ) {
        val exception = error.exceptionOrNull()
        // Connection errors and missing tokens get their own event types; any other exception, and
        // a null one, falls to PendingRequest. All three carry the request id made on the client.
        val musicGenerationEvent = when (exception) {
            is InternetConnectionException -> {
                CreatedWithIdEvent(requestId.value)
            }

            is NotEnoughTokensApiException -> {
                AnalyticsIdEvent(requestId.value)
            }

            else -> {
                PendingRequest(
                    id = requestId.value,
                )
            }
        }
        emitAndDelay(musicGenerationEvent)

        val safeMessage = error.exceptionOrNull()?.message ?: "UNKNOWN"
        val reason = "$safeMessage\n $requestId, $name, $styleId, $lyrics, $desc"

        Timber.e("reason = $reason")
        tracker.reportError(
            errorDetails = safeMessage,
            source = ThemeVariant.CREATE_EVENT
        )
    }

    /**
     * Maps the chosen vocal gender to the text passed as vocalSuffix to createTrack; UNSELECTED
     * adds no text.
     */
    private fun getVocalSuffix(vocalGender: VocalGender) = when (vocalGender) {
        VocalGender.UNSELECTED -> ""
        VocalGender.MALE -> ", male vocal"
        VocalGender.FEMALE -> ", female vocal"
    }

    private suspend fun deleteRequest(requestId: MusicRequestId) {
        musicLibraryRepository.deleteRequest(requestId)
    }

    override fun startGeneration(
        name: MusicName,
        lyrics: MusicLyrics,
        desc: MusicDesc,
        styleId: StyleId,
        vocalId: String,
        singerId: String,
        videoId: String,
        generationMode: MusicItem.GenerationMode,
        isPublic: Boolean,
        lyricsInputFillType: MusicItem.InputFillType,
        descInputFillType: MusicItem.InputFillType,
        vocalGender: VocalGender
    ) {
        // A call made while a generation is still active is dropped, not queued, and leaves
        // isGenerating untouched.
        if (generationJob?.isActive == true) return

        // Reached only when the previous job is null or no longer active, so this cancel only
        // touches a job that is already completed or being cancelled.
        generationJob?.cancel()
        isGenerating.value = true
        generationJob = scopesProvider.scope().launch {
            // The id is made before the call, so a failed request can still be reported under an
            // id.
            val requestId = MusicRequestId.random()
            val result = generationRepository.createTrack(
                requestId = requestId,
                name = name,
                lyrics = lyrics,
                desc = desc,
                styleId = styleId,
                vocalSuffix = getVocalSuffix(vocalGender),
                vocalId = vocalId,
                singerId = singerId,
                videoId = videoId,
                generationMode = generationMode,
                isPublic = isPublic,
                lyricsInputFillType = lyricsInputFillType,
                descInputFillType = descInputFillType,
                mock = debugRepository.getMarketingConsent(),
            )
            // On failure nothing is written to the library and no work is queued.
            if (result.isFailure) {
                handleGenerationFailure(
                    error = result,
                    requestId = requestId,
                    name = name,
                    lyrics = lyrics,
                    desc = desc,
                    styleId = styleId
                )
            } else {
                // The server's tracks are stored as asked for, so the sync of new requests downloads them and the
                // library lists them; the first one's id starts the main screen's panel for it (HomeEventCollector 3).
                val tracks = result.getOrThrow()
                // Each track is stored with the server's name, lyrics and description when present
                // and the caller's values otherwise; a track returned without a name keeps the
                // name passed in here. Its timestamp is taken now and is later the start point of
                // the duration sent to analytics.
                tracks.forEach {
                    (musicLibraryRepository as MusicRepositoryImpl).insertMusicItem(MusicItem(requestId = it.requestId, timestamp = dateRepository.getCalendar(),
                        name = it.name ?: name, lyrics = it.lyrics ?: lyrics, style = it.style, desc = it.desc ?: desc, generationMode = generationMode,
                        publicity = MusicPublicity(isPublic), previewUrlRemote = it.previewUrlRemote, status = MusicItem.Status.REQUEST_SUCCESSFULLY,
                        urlRemote = it.urlRemote, lyricsInputFillType = lyricsInputFillType, descInputFillType = descInputFillType, source = MusicItem.Source.LIBRARY))
                    // Its status checks start by alarm, the first counted from the stored timestamp.
                    workersProvider.workManager.enqueue(app.compose.text.createMusicTrackWorkRequest(it.requestId.value, false))
                }
                // An empty track list emits no event; with several tracks only the first id is
                // announced, though every track gets a row and a work request.
                tracks.firstOrNull()?.let { emitAndDelay(CreatedEvent(it.requestId)) }
            }
        }
        // Registered after launch; if the job has already finished, kotlinx runs the handler at
        // once, so isGenerating still returns to false.
        generationJob?.invokeOnCompletion { isGenerating.value = false }
    }

    /**
     * Fetches a local form of the preview image and stores it on the row. A null remote URL or a
     * failed fetch returns a failure and leaves the row as it was. Both callers in this class
     * ignore the returned Result, so a missing preview never fails a sync by itself.
     */
    private suspend fun downloadPreview(
        requestId: MusicRequestId,
        remoteUrl: MusicUrl?,
    ): Result<Unit> {
        if (remoteUrl == null) {
            val nullUrlException = PlaybackException("remote preview url is null")
            return Result.failure(nullUrlException)
        }
        // getOrElse is inline, so this return leaves downloadPreview itself, not just the lambda.
        val localRemoteUrl =
            musicCommonOptionsRepository.getPreviewImageUrl(remoteUrl.value)
                .getOrElse { return Result.failure(it) }

        musicLibraryRepository.updatePreviewUrlLocal(
            requestId = requestId,
            url = localRemoteUrl,
        )
        return Result.success(Unit)
    }

    /**
     * Ends a track's download and marks the row DOWNLOAD_TRACKS_SUCCESSFULLY, on one of two paths
     * chosen by the ONLINE_LIBRARY_FEATURE flag. A fetch failure is returned before anything is
     * written, so the row keeps its status and can be tried again.
     */
    private suspend fun finishDownload(
        musicItem: MusicItem,
        remoteUrl: MusicUrl,
    ): Result<Unit> {
        // With the flag on, only covers fetch the track file; other tracks just get the status,
        // with no local URL written.
        if (featureFlagInteractor.isEnabled(FeatureFlagKeys.ONLINE_LIBRARY_FEATURE)) {
            if (musicItem.isCover) {
                // A cover that already has a non-empty local URL returns success at once, without
                // writing the status or calling processCover again.
                if (!musicItem.urlLocal?.value.isNullOrEmpty()) {
                    return Result.success(Unit)
                }
                // A failed fetch returns Result.failure before any URL or status is written, as
                // the other branch does.
                val localTrackUrl =
                    musicCommonOptionsRepository.getTrackUrl(remoteUrl.value)
                        .getOrElse { return Result.failure(it) }
                musicLibraryRepository.updateUrlLocal(
                    requestId = musicItem.requestId,
                    url = localTrackUrl,
                )

                musicLibraryRepository.updateStatus(
                    requestId = musicItem.requestId,
                    status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
                )
                // processCover runs only after the local URL and the status are stored.
                coverInteractor.processCover(musicItem.requestId.value)
            } else {
                musicLibraryRepository.updateStatus(
                    requestId = musicItem.requestId,
                    status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
                )
            }
            return Result.success(Unit)
        }

        // With the flag off, every track, cover or not, fetches its file and stores the local URL
        // and status, and only then does a cover go to processCover.
        val localTrackUrl = musicCommonOptionsRepository.getTrackUrl(remoteUrl.value)
            .getOrElse { return Result.failure(it) }
        musicLibraryRepository.updateUrlLocal(
            requestId = musicItem.requestId,
            url = localTrackUrl,
        )
        musicLibraryRepository.updateStatus(
            requestId = musicItem.requestId,
            status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
        )

        if (musicItem.isCover) {
            coverInteractor.processCover(musicItem.requestId.value)
        }
        return Result.success(Unit)
    }

    /**
     * All events to generationEvents pass through here; the 60 ms pause after each emit means two
     * events sent from one coroutine arrive at least that far apart.
     */
    private suspend fun emitAndDelay(event: PlaybackCallback) {
        generationEvents.emit(event)
        delay(60L)
    }

    /**
     * Marks the row ERROR_MODERATION_FAILED and fills its local preview from its style, then
     * refreshes voice limits, reports, emits the same Success event a finished sync emits, and
     * shows both a system notification and an in-app GenerationFailed post. syncMusicItem returns
     * success right after, so the count of requests is not raised.
     */
    private suspend fun handleModerationFailed(musicItem: MusicItem) {
        musicLibraryRepository.updateStatus(
            requestId = musicItem.requestId,
            status = MusicItem.Status.ERROR_MODERATION_FAILED,
        )
        updateStyleAndUrl(musicItem)

        tokensInteractor.refreshVoiceLimits()

        val error = "Moderation failed status"
        tracker.reportError(
            errorDetails = error,
            source = ThemeVariant.RECEIVE_EVENT
        )

        emitAndDelay(
            Success(musicItem.requestId)
        )

        notificationInteractor.showModerationFailedNotification(musicItem)

        inappNotificationEventBus.postEvent(
            notification = InappNotification.GenerationFailed,
        )
    }

    /**
     * Handles an error status from the server: the row goes to TRASH and the raw error type goes
     * into the report. Unlike the moderation path, no event is emitted, no system notification is
     * shown and the preview is left alone.
     */
    private suspend fun handleTrashedTrack(musicItem: MusicItem, status: String?) {
        musicLibraryRepository.updateStatus(
            requestId = musicItem.requestId,
            status = MusicItem.Status.TRASH,
        )

        tokensInteractor.refreshVoiceLimits()

        val error = "error status received = $status"
        tracker.reportError(
            errorDetails = error,
            source = ThemeVariant.RECEIVE_EVENT
        )

        inappNotificationEventBus.postEvent(
            notification = InappNotification.GenerationFailed,
        )
    }

    /**
     * Copies the server's current metadata onto the local row, for both in-progress and complete
     * states.
     */
    private suspend fun applyRemoteChanges(
        localMusicItem: MusicItem,
        updatedMusicItem: RemoteTrackState,
    ) {
        // The remote preview URL is stored even when null, and the download is tried only while no
        // local preview exists. localMusicItem is a snapshot, so these writes do not change the
        // comparison below.
        if (localMusicItem.previewUrlLocal == null) {
            val requestId = localMusicItem.requestId
            val previewUrlRemote = updatedMusicItem.previewUrlRemote
            musicLibraryRepository.updatePreviewUrlRemote(
                requestId = requestId,
                url = previewUrlRemote,
            )
            downloadPreview(
                requestId = requestId,
                remoteUrl = previewUrlRemote,
            )
        }

        // Each differing field is replaced, so newMusicItem ends with all eight server values; a
        // local playCount of 3 against a server playCount of 5, with all else equal, gives a copy
        // that differs in that field only.
        var newMusicItem = localMusicItem.copy()
        if (newMusicItem.userName != updatedMusicItem.userName) {
            newMusicItem = newMusicItem.copy(
                userName = updatedMusicItem.userName,
            )
        }
        if (newMusicItem.name != updatedMusicItem.name) {
            newMusicItem = newMusicItem.copy(name = updatedMusicItem.name)
        }
        if (newMusicItem.style != updatedMusicItem.style) {
            newMusicItem = newMusicItem.copy(style = updatedMusicItem.style)
        }
        if (newMusicItem.desc != updatedMusicItem.desc) {
            newMusicItem = newMusicItem.copy(desc = updatedMusicItem.desc)
        }
        if (newMusicItem.lyrics != updatedMusicItem.lyrics) {
            newMusicItem = newMusicItem.copy(lyrics = updatedMusicItem.lyrics)
        }
        if (newMusicItem.generationMode != updatedMusicItem.generationMode) {
            newMusicItem = newMusicItem.copy(generationMode = updatedMusicItem.generationMode)
        }
        if (newMusicItem.publicity != updatedMusicItem.publicity) {
            newMusicItem = newMusicItem.copy(
                publicity = updatedMusicItem.publicity,
            )
        }
        if (newMusicItem.playCount != updatedMusicItem.playCount) {
            newMusicItem = newMusicItem.copy(
                playCount = updatedMusicItem.playCount,
            )
        }

        // When no field differs nothing is written; otherwise all eight fields are written in one
        // call, changed or not.
        if (localMusicItem == newMusicItem) return

        musicLibraryRepository.updateMusicItem(
            requestId = localMusicItem.requestId,
            userName = newMusicItem.userName,
            name = newMusicItem.name,
            style = newMusicItem.style,
            desc = newMusicItem.desc,
            lyrics = newMusicItem.lyrics,
            generationMode = newMusicItem.generationMode,
            publicity = newMusicItem.publicity,
            playCount = newMusicItem.playCount,
        )
    }

    /**
     * Advances one library row by one step. A row that no longer exists counts as success. The
     * Result is a failure while the server is still working or when a status query or download
     * fails; error and moderation outcomes return success after their handlers and skip the tail
     * below.
     */
    override suspend fun syncMusicItem(requestId: MusicRequestId): Result<Unit> {
        val localMusicItem = musicLibraryRepository.getMusicItem(requestId)
            ?: return Result.success(Unit)

        val downloadResult: Result<Unit>
        // RESULTS_SAVED is written by fetchRequestStatus together with the remote URL, so for
        // these statuses the server is not asked again and only the downloads are tried.
        // requireNotNull throws IllegalArgumentException if the remote URL is still missing.
        if (localMusicItem.status in listOf(
                MusicItem.Status.RESULTS_SAVED,
                MusicItem.Status.DOWNLOADING_TRACKS
            )
        ) {
            // The preview result is not checked; only finishDownload decides downloadResult.
            if (localMusicItem.previewUrlLocal == null) {
                downloadPreview(
                    requestId = requestId,
                    remoteUrl = localMusicItem.previewUrlRemote,
                )
            }

            downloadResult = finishDownload(
                musicItem = localMusicItem,
                remoteUrl = requireNotNull(localMusicItem.urlRemote),
            )
        } else {
            // A failed status query is reported and becomes downloadResult, so it also raises the
            // count of requests.
            val statusResult = fetchRequestStatus(requestId)
            val statusException = statusResult.exceptionOrNull()
            downloadResult = if (statusException != null) {
                tracker.reportError(
                    errorDetails = statusException.message ?: "UNKNOWN",
                    source = ThemeVariant.RECEIVE_EVENT
                )
                Result.failure(statusException)
            } else {
                when (val requestState = statusResult.getOrThrow()) {
                    is ErrorState -> {
                        handleTrashedTrack(
                            musicItem = localMusicItem,
                            status = requestState.errorType
                        )
                        return Result.success(Unit)
                    }

                    ModerationFailedState -> {
                        handleModerationFailed(
                            musicItem = localMusicItem,
                        )
                        return Result.success(Unit)
                    }

                    is InProgressState -> {
                        applyRemoteChanges(
                            localMusicItem = localMusicItem,
                            updatedMusicItem = requestState,
                        )
                        // In-progress counts as a failure, so the count of requests grows and the
                        // caller sees the track is not ready; the metadata written above stays.
                        Result.failure(PlaybackException("wait complete state"))
                    }

                    is CompleteState -> {
                        applyRemoteChanges(
                            localMusicItem = localMusicItem,
                            updatedMusicItem = requestState,
                        )
                        // By now fetchRequestStatus has set the row to RESULTS_SAVED with the
                        // remote URL, so if this download fails the next sync takes the first
                        // branch.
                        finishDownload(
                            musicItem = localMusicItem,
                            remoteUrl = requestState.urlRemote,
                        )
                    }
                }
            }
        }

        if (downloadResult.isFailure) {
            val safeMessage = downloadResult.exceptionOrNull()?.message ?: "UNKNOWN"
            Timber.e("reason = $safeMessage")
            // The count grows from the snapshot read at the start: a row holding 2 is written as
            // 3.
            musicLibraryRepository.updateCountRequests(
                requestId = requestId,
                countRequests = MusicCountRequests(localMusicItem.countRequests.value + 1L),
            )
            return downloadResult
        }

        // Read again because the steps above changed status and URLs that the first snapshot still
        // holds in their old form.
        val updatedMusicItem = musicLibraryRepository.getMusicItem(requestId)
            ?: return Result.success(Unit)

        if (updatedMusicItem.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY) {
            // If either preview URL is missing, the local preview is taken from the style's
            // preview file instead.
            if (updatedMusicItem.previewUrlRemote == null || updatedMusicItem.previewUrlLocal == null) {
                updateStyleAndUrl(updatedMusicItem)
            }

            // Duration runs from the timestamp stored at insert until now; a row stored 90 seconds
            // ago gives 90000 ms.
            val durationMillis =
                dateRepository.getCalendar().timeInMillis - updatedMusicItem.timestamp.timeInMillis
            val isCover = updatedMusicItem.isCover
            // Covers send null for both fill types and the style; generation mode and duration are
            // sent for every track.
            tracker.tracker.track(
                AmplitudeEvent(
                    if (isCover) null else toAnalyticsFillType(updatedMusicItem.descInputFillType),
                    if (isCover) null else toAnalyticsFillType(updatedMusicItem.lyricsInputFillType),
                    if (isCover) null else toAnalyticsStyle(updatedMusicItem.style),
                    toAnalyticsGenerationMode(updatedMusicItem.generationMode),
                    toAnalyticsDuration(durationMillis),
                )
            )

            // Without notification permission the user is told in the app instead
            if (!permissionInteractor.hasNotificationPermission()) {
                inappNotificationEventBus.postEvent(
                    notification = InappNotification.TrackCreated(
                        updatedMusicItem.previewUrl,
                    )
                )
            }
        }

        // Reached only when downloadResult succeeded, including a cover that finishDownload
        // skipped because it already had a local file, whose status may then differ from
        // DOWNLOAD_TRACKS_SUCCESSFULLY.
        tokensInteractor.refreshVoiceLimits()
        emitAndDelay(Success(requestId))
        return downloadResult
    }

    /**
     * Queries the server and maps its status to a RequestState for syncMusicItem. Unknown becomes
     * a failure; Error keeps its error type; Submitted, Queued and Streaming all become
     * InProgressState with the current metadata. Complete is the one branch that writes to the
     * library: it saves the remote URL and sets RESULTS_SAVED before returning.
     */
    private suspend fun fetchRequestStatus(requestId: MusicRequestId): Result<RequestState> {
        val requestStatus = generationRepository.getRequestStatus(requestId)
            .getOrElse { return Result.failure(it) }

        return when (val status = requestStatus.status) {
            MusicRequestStatus.Status.Unknown ->
                Result.failure(PlaybackException("status = $status"))

            is MusicRequestStatus.Status.Error ->
                Result.success(ErrorState(status.errorType))

            MusicRequestStatus.Status.ErrorModerationFailed ->
                Result.success(ModerationFailedState)

            MusicRequestStatus.Status.Submitted,
            MusicRequestStatus.Status.Queued,
            MusicRequestStatus.Status.Streaming -> Result.success(
                InProgressState(
                    requestStatus.previewUrlRemote,
                    requestStatus.userName,
                    requestStatus.name,
                    requestStatus.style,
                    requestStatus.desc,
                    requestStatus.lyrics,
                    requestStatus.generationMode,
                    requestStatus.publicity,
                    requestStatus.playCount,
                )
            )

            MusicRequestStatus.Status.Complete -> {
                // A missing track URL fails before anything is written, so the row keeps its
                // previous status.
                val urlRemote = requestStatus.urlRemote
                    ?: return Result.failure(PlaybackException("remote track url is null"))
                // The preview URL may be null here; CompleteState carries it as it is.
                val previewUrlRemote = requestStatus.previewUrlRemote

                musicLibraryRepository.updateUrlRemote(
                    requestId = requestId,
                    url = urlRemote,
                )
                musicLibraryRepository.updateStatus(
                    requestId = requestId,
                    status = MusicItem.Status.RESULTS_SAVED,
                )

                Result.success(
                    CompleteState(
                        urlRemote,
                        previewUrlRemote,
                        requestStatus.userName,
                        requestStatus.name,
                        requestStatus.style,
                        requestStatus.desc,
                        requestStatus.lyrics,
                        requestStatus.generationMode,
                        requestStatus.publicity,
                        requestStatus.playCount,
                    )
                )
            }
        }
    }

    /**
     * Sets the row's local preview to the preview file of its style. A row without a style looks
     * up StyleId.random() instead; when the repository finds no style, nothing is written.
     * requireNotNull throws IllegalArgumentException when FilesRepository returns null for the
     * style's preview.
     */
    private suspend fun updateStyleAndUrl(
        musicItem: MusicItem,
    ) {
        val style = stylesRepository.getStyle(
            (musicItem.style?.let { StyleId(it.value) } ?: StyleId.random()).value
        ) ?: return

        val requestId = musicItem.requestId

        val previewUrlLocal = filesRepository.getPreviewUrl(style.previewUrlLocal)
        musicLibraryRepository.updatePreviewUrlLocal(
            requestId = requestId,
            url = MusicUrl(requireNotNull(previewUrlLocal)),
        )
    }
}
