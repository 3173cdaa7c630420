/*
 * Routes many unrelated callback interfaces through one object. The integer case id picks the
 * behaviour, and the owner and payload fields hold the receiver and argument that each case casts
 * to its expected type. The branches cover billing consumption, event-store loading and deletion,
 * extractor creation, track-choice building, remote session requests, controller state merging,
 * legacy queue removal, session task chaining, listener events, text bounds and task
 * continuations. Each instance is built with a fixed owner, payload and case, and the interface
 * method called on it reads them. If the case does not match the method called, the first cast
 * fails. Methods with only one behaviour ignore the case id.
 */
package app.media

import analytics.EventInfo
import analytics.MetricsCollector
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.Surface
import billing.BillingOutcome
import billing.ConsumeListener
import collect.FrozenList
import collect.ImmutableLists
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.h_2
import compat.QueueItemRef
import config.ConfigFetcher
import droppedevents.DropReason
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.StoreFunction
import eventstore.StoredEvent
import export.ExportListener
import extractor.ExtractorSource
import extractor.StreamExtractor
import fallback.FallbackAction
import helpers.Conversions
import lambdas.BoundsAction
import layout.LayoutResult
import layout.TextSpan
import logging.Logger
import media.BundleListBinder
import media.CommandSet
import media.FormatInfo
import media.MediaEntry
import media.Metadata
import media.PlaybackSpeed
import media.PlayerListener
import media.TimelineWindow
import media.TrackGroupInfo
import media.TrackOverride
import media.SelectionParams
import models.PurchaseRecord
import priorities.Priority
import app.billing3.BillingManager
import refs.ValueRef
import results.ResultState
import session.BundlingExclusions
import session.ControllerCallback
import session.ControllerInfo
import session.ControllerTask
import session.CustomCommand
import session.InfoMerger
import session.LegacySessionStub
import session.LegacyTask
import session.LibraryResultTask
import session.PlayerSnapshot
import session.PlayerWrapper
import session.RemoteController
import session.RemoteSessionTask
import session.ResultMapper
import session.SessionBinder
import session.SessionCommandSet
import session.SessionImpl
import session.SessionResultTask
import session.SessionStub
import session.SessionTask
import session.TaskResult
import source.ExtractorFactoryImpl
import source.LoadData
import source.PassthroughExtractor
import source.PeriodId
import source.SourceEventListener
import state.ObservableState
import subtitles.SubtitleExtractor
import synchronization.CriticalSection
import text.BoundsRequest
import text.TextLayoutTracker
import trackselection.LanguageTrackChoice
import trackselection.SelectionConstraints
import trackselection.TrackInfoFactory
import trackselection.TrackSelectorCore
import trackselection.VideoTrackChoice
import transform.ExportFailure
import transform.TransformSession
import transport.TransportContext
import util.Checks
import util.Consumer
import util.ListenerEvent
import util.MediaUtil
import java.util.Objects

/**
 * Shared callback object; [caseId] selects which behaviour each callback method runs
 * with [owner] and [payload].
 */
class CallbackDispatcher :
    CriticalSection, StoreFunction, Continuation<Any?, Any?>, ListenerEvent, RemoteSessionTask, ControllerTask,
    LegacyTask, Consumer, SessionTask, ExtractorSource, OnCompleteListener<Any?>, TrackInfoFactory, ConsumeListener {

    /**
     * Selects which branch a multi-behaviour method runs. onConsumed, apply, createExtractors,
     * runFor, computeBounds, onComplete and then never read it.
     */
    @JvmField
    val caseId: Int

    /**
     * Receiver that each case casts to its own type, such as a BillingManager, EventStore,
     * RemoteController or SessionStub. It may be null only where the case casts to a nullable
     * type.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    constructor(owner: RemoteController?, payload: CustomCommand?) {
        // Fixes case 8, the custom-command branch of run, so owner must be a RemoteController and
        // payload a CustomCommand.
        caseId = 8
        val bundle: Bundle = Bundle.EMPTY
        this.owner = owner
        this.payload = payload
    }

    /**
     * General constructor. The caller must pass an owner and payload of the types the chosen case
     * casts to, or the callback fails at its first cast.
     */
    constructor(owner: Any?, payload: Any?, caseId: Int) {
        this.caseId = caseId
        this.owner = owner
        this.payload = payload
    }

    /**
     * On success, stores a copy of the purchase that is identical except for the final constructor
     * argument, which is set to true, and then refreshes the manager. On failure, it stores the
     * unchanged record and reports the response code. Both paths update the store before anything
     * else happens.
     */
    override fun onConsumed(billingResult: BillingOutcome, token: String) {
        val manager = owner as BillingManager
        val success = BillingManager.isSuccess(billingResult)
        val purchase = payload as PurchaseRecord
        val store = manager.purchaseStore
        if (success) {
            store.update(
                PurchaseRecord(
                    purchase.productInfo,
                    purchase.purchaseState,
                    purchase.developerPayload,
                    purchase.acknowledged,
                    purchase.autoRenewing,
                    purchase.orderId,
                    purchase.originalJson,
                    purchase.packageName,
                    purchase.purchaseTime,
                    purchase.purchaseToken,
                    purchase.signature,
                    purchase.productId,
                    true
                )
            )
            manager.refresh()
            return
        }
        // Failure path: the original record is written back as it was, and then the numeric
        // response code is appended to the error text.
        store.update(purchase)
        manager.reportError("Billing error: consuming error: " + billingResult.responseCode)
    }

    /**
     * Has three behaviours. Case 18 rebinds track overrides and applies the selection params to
     * the player. Case 20 tells a live session that a controller is ready. Any other case forwards
     * a format change to a source listener.
     */
    override fun accept(o: Any?) {
        when (caseId) {
            18 -> {
                val playerWrapper = o as PlayerWrapper
                val stub = owner as SessionStub
                var params = payload as SelectionParams
                val overrides = params.overrides
                // With no overrides, the rebuild is skipped and the params reach the player
                // unchanged.
                if (!overrides.isEmpty()) {
                    // Overrides are cleared and then re-added one by one, so the rebuilt params
                    // contain exactly as many overrides as the original.
                    val builder = params.buildUpon().clearOverrides()
                    val iterator = overrides.frozenValues().frozenIterator()
                    while (iterator.hasNext()) {
                        val trackOverride = iterator.next() as TrackOverride
                        val group = trackOverride.group
                        // Looks up the stub's current group with the same id. The result is null
                        // when the current track state has no such group.
                        val current = stub.trackState.groupsById.get(group.id) as TrackGroupInfo?
                        if (current != null && trackOverride.group.length == current.length) {
                            // The length check protects the track indices: they are moved to the
                            // current group only when it has the same number of tracks. Otherwise
                            // the original override is kept as given.
                            builder.addOverride(TrackOverride(current, trackOverride.trackIndices))
                            continue
                        }
                        builder.addOverride(trackOverride)
                    }
                    params = builder.build()
                }
                playerWrapper.setSelectionParams(params)
            }
            20 -> {
                // The session reference may be empty. A missing or released session means the
                // ready notification is silently skipped.
                val session = (owner as SessionStub).sessionRef.get() as SessionImpl?
                if (session != null && !session.isReleased()) {
                    session.onControllerReady(payload as ControllerInfo?, false)
                }
            }
            else -> {
                // Default case: owner is a Tuple whose second and third fields supply the
                // listener's first two arguments, and payload is the load data.
                val listener = o as SourceEventListener
                val tuple = owner as Tuple
                listener.onFormatChanged(tuple.second, tuple.third as PeriodId?, payload as LoadData?)
            }
        }
    }

    /**
     * Loads up to loadBatchSize events for the context's priority, then fills any remaining room
     * from the other priorities in enum order. It then attaches the event_metadata rows to each
     * event and returns the list. Example: with a batch size of 100 and 70 events found at the
     * context's priority, the next priority may add at most 30. Once the total reaches 100, the
     * loop stops.
     */
    override fun apply(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val store = owner as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = payload as TransportContext
        val events = store.loadEvents(database, context, batchSize)
        for (priority in Priority.values()) {
            if (priority != context.priority) {
                // Recomputed on each pass because the event list grows as each priority is loaded.
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
            }
        }
        val metadataById = HashMap<Long, MutableSet<MetadataEntry>>()
        // Builds an IN list of the loaded ids, with commas between them and none after the last.
        // For example, ids 4 and 9 give "event_id IN (4,9)".
        val selection = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            selection.append((events[i] as StoredEvent).id)
            if (i < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        // All metadata for the batch comes from a single query and is then grouped by event id in
        // memory.
        val cursor: Cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var entries = metadataById[eventId]
                if (entries == null) {
                    // The set for an event id is created when that id's first row is read.
                    entries = HashSet()
                    metadataById[eventId] = entries
                }
                entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close()
        }
        // Events that have metadata are replaced in place through the list iterator, so the list
        // keeps its order and size. Events without rows stay as loaded.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val storedEvent = iterator.next() as StoredEvent
            if (!metadataById.containsKey(storedEvent.id)) {
                continue
            }
            val builder = storedEvent.event.toBuilder()
            val eventId = storedEvent.id
            for (entry in metadataById[eventId]!!) {
                builder.addMetadata(entry.name, entry.value)
            }
            val rebuilt = builder.build()
            // The rebuilt entry keeps the original id and context; only the event gains the
            // metadata pairs.
            iterator.set(StoredEvent(eventId, storedEvent.context, rebuilt))
        }
        return events
    }

    /**
     * Always returns a one-element array. It holds a subtitle extractor wrapping a newly created
     * parser when the parser factory supports the format, and a passthrough extractor for the
     * format otherwise.
     */
    override fun createExtractors(): Array<StreamExtractor> {
        val factory = owner as ExtractorFactoryImpl
        val parserFactory = factory.parserFactory
        val format = payload as FormatInfo
        return arrayOf<StreamExtractor>(
            if (parserFactory.supports(format)) SubtitleExtractor(factory.parserFactory.create(format), format)
            else PassthroughExtractor(format)
        )
    }

    /**
     * Builds one track choice per format in the group, in group order. Case 27 builds video
     * choices, using a pixel cap derived from the viewport. Every other case builds language
     * choices, with the payload as the language string.
     */
    override fun create(rendererIndex: Int, group: TrackGroupInfo, support: IntArray): FrozenList {
        val payload = this.payload
        val owner = this.owner
        when (caseId) {
            27 -> {
                // Per-renderer value read from the payload array at this renderer index. It is
                // passed unchanged to every video choice.
                val mixedSupport = (payload as IntArray)[rendererIndex]
                val constraints = owner as SelectionConstraints
                val viewportWidth = constraints.viewportWidth
                val formatOrder = TrackSelectorCore.FORMAT_ORDER
                // Int.MAX_VALUE means no cap. The cap stays at that value when either viewport
                // side is Int.MAX_VALUE or when no format qualifies below.
                var maxVideoPixels = Int.MAX_VALUE
                if (viewportWidth != Int.MAX_VALUE) {
                    val viewportHeight = constraints.viewportHeight
                    if (viewportHeight != Int.MAX_VALUE) {
                        // Smallest pixel count among formats that nearly fill the viewport.
                        for (index in 0 until group.length) {
                            val format = group.formats[index]
                            val width = format.width
                            if (width > 0) {
                                val height = format.height
                                if (height > 0) {
                                    val maxWidth: Int
                                    val maxHeight: Int
                                    // When orientation may change and the format's
                                    // landscape-or-portrait shape differs from the viewport's, the
                                    // viewport sides are swapped. The format is then fitted
                                    // against the matching orientation.
                                    if (constraints.orientationMayChange &&
                                        (width > height) != (viewportWidth > viewportHeight)
                                    ) {
                                        maxWidth = viewportHeight
                                        maxHeight = viewportWidth
                                    } else {
                                        maxWidth = viewportWidth
                                        maxHeight = viewportHeight
                                    }
                                    // These cross products compare aspect ratios without division.
                                    // When scaledByHeight is at least scaledByWidth, the format is
                                    // relatively wider than the viewport, so width is the limiting
                                    // side.
                                    val scaledByHeight = width * maxHeight
                                    val scaledByWidth = height * maxWidth
                                    val point: Point
                                    // Example: a 1920x1080 format in a 1280x1280 viewport gives
                                    // 2457600 >= 1382400. The fitted size is therefore 1280 by
                                    // ceil(1382400 / 1920) = 720.
                                    if (scaledByHeight >= scaledByWidth) {
                                        val fittedHeight = MediaUtil.ceilDivide(scaledByWidth, width)
                                        point = Point(maxWidth, fittedHeight)
                                    } else {
                                        val fittedWidth = MediaUtil.ceilDivide(scaledByHeight, height)
                                        point = Point(fittedWidth, maxHeight)
                                    }
                                    val formatWidth = format.width
                                    val pixels = formatWidth * height
                                    // A format qualifies when each side reaches 98% of the fitted
                                    // size, truncated. For a fitted size of 1280x720, that means
                                    // at least 1254 by 705. The smallest qualifying pixel count
                                    // becomes the cap.
                                    if (formatWidth >= (point.x * 0.98f).toInt() &&
                                        height >= (point.y * 0.98f).toInt() && pixels < maxVideoPixels
                                    ) {
                                        maxVideoPixels = pixels
                                    }
                                }
                            }
                        }
                    }
                }
                val builder = ImmutableLists.builder()
                for (index in 0 until group.length) {
                    val format = group.formats[index]
                    val width = format.width
                    // A width or height of -1 means the size is unknown, and the pixel count is
                    // then -1.
                    val pixelCount = if (width != -1 && format.height != -1) width * format.height else -1
                    // A format of unknown size counts as within the limit only when there is no
                    // cap at all.
                    val withinLimit =
                        maxVideoPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixels
                    val trackSupport = support[index]
                    builder.add(
                        VideoTrackChoice(
                            rendererIndex, group, index, constraints, trackSupport, mixedSupport, withinLimit
                        )
                    )
                }
                return builder.build()
            }
            else -> {
                val builder = ImmutableLists.builder()
                for (index in 0 until group.length) {
                    val trackSupport = support[index]
                    // Language case: owner is the nullable constraints and payload is the language
                    // string. Both are the same for every track in the group.
                    val constraints = owner as SelectionConstraints?
                    val language = payload as String?
                    builder.add(LanguageTrackChoice(rendererIndex, group, index, constraints, trackSupport, language))
                }
                return builder.build()
            }
        }
    }

    /**
     * Case 0 deletes the events whose ids are in the payload. Every other case records one
     * dropped-event count per map key.
     */
    override fun execute(): Any? {
        when (caseId) {
            0 -> {
                val store = (owner as EventUploader).eventStore as EventStore
                val ids = payload as Iterable<*>
                // An empty id collection issues no statement at all.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.idList(ids)
                    store.getDatabase().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val uploader = owner as EventUploader
                // Each entry maps a key string to an Int count. Every entry is recorded with the
                // same drop reason.
                for (entry in (payload as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String?
                    (uploader.metricsStore as EventStore).recordDroppedEvent(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Sends a single request to the session binder, tagged with the controller's stub and the
     * sequence number. The case decides which request is sent and how the payload is turned into a
     * Bundle or binder.
     */
    @Throws(RemoteException::class)
    override fun run(session: SessionBinder, sequence: Int) {
        when (caseId) {
            6 -> {
                val controller = owner as RemoteController
                val builder = ImmutableLists.builder()
                val entries = payload as ArrayList<*>
                for (i in 0 until entries.size) {
                    // Entries are bundled in order into an immutable list. The list is then
                    // wrapped in a BundleListBinder for the call.
                    builder.add((entries[i] as MediaEntry).toBundle(true))
                }
                val list = builder.build()
                val binder = BundleListBinder(list)
                session.setMediaEntries(controller.stub, sequence, binder)
            }
            8 -> {
                val controller = owner as RemoteController
                val bundle = (payload as CustomCommand).toBundle()
                // The command is sent with an empty extras bundle.
                session.sendCustomCommand(controller.stub, sequence, bundle, Bundle.EMPTY)
            }
            9 -> session.setSurface((owner as RemoteController).stub, sequence, payload as Surface?)
            10 -> {
                val controller = owner as RemoteController
                val speed = payload as PlaybackSpeed
                val bundle = Bundle()
                // Speed and pitch go into a new bundle under PlaybackSpeed's keys.
                bundle.putFloat(PlaybackSpeed.KEY_SPEED, speed.speed)
                bundle.putFloat(PlaybackSpeed.KEY_PITCH, speed.pitch)
                session.setPlaybackSpeed(controller.stub, sequence, bundle)
            }
            11 -> {
                val controller = owner as RemoteController
                val bundle = (payload as Metadata).toBundle()
                session.setPlaylistMetadata(controller.stub, sequence, bundle)
            }
            12 -> session.setSelectionParams(
                (owner as RemoteController).stub, sequence, (payload as SelectionParams).toBundle()
            )
            else -> {
                // Default case sends a single media entry. Both toBundle and setMediaEntry receive
                // true as their last argument.
                val controller = owner as RemoteController
                val bundle = (payload as MediaEntry).toBundle(true)
                session.setMediaEntry(controller.stub, sequence, bundle, true)
            }
        }
    }

    /**
     * Both branches do nothing while the controller is disconnected. Case 15 merges an incoming
     * player snapshot and notifies listeners of what changed. Every other case updates the
     * commands and the resolved layout.
     */
    override fun applyTo(controller: RemoteController) {
        val owner = this.owner
        val payload = this.payload
        when (caseId) {
            15 -> {
                if (controller.isConnected()) {
                    val pendingInfo = controller.pendingInfo
                    var exclusions = payload as BundlingExclusions?
                    var newInfo = owner as PlayerSnapshot?
                    if (pendingInfo != null) {
                        val pendingExclusions = controller.pendingExclusions
                        if (pendingExclusions != null) {
                            val merged = InfoMerger.merge(
                                pendingInfo, pendingExclusions, newInfo, exclusions, controller.availableCommands
                            )
                            newInfo = merged.first as PlayerSnapshot?
                            exclusions = merged.second as BundlingExclusions?
                        }
                    }
                    // Pending state is cleared and then set again to the merged snapshot while
                    // updates remain queued. In that case the merge into playerInfo and the
                    // notification wait.
                    controller.pendingInfo = null
                    controller.pendingExclusions = null
                    if (!controller.pendingUpdates.isEmpty()) {
                        controller.pendingInfo = newInfo
                        controller.pendingExclusions = exclusions
                    } else {
                        val oldInfo = controller.playerInfo
                        // Applies the new snapshot over the current player info, with no
                        // exclusions on the old side.
                        val updated = InfoMerger.merge(
                            oldInfo, BundlingExclusions.NONE, newInfo, exclusions, controller.availableCommands
                        ).first as PlayerSnapshot
                        controller.playerInfo = updated
                        // Each reason passed below is non-null only when its part changed:
                        // positions, current entry or timeline. The playback state is passed only
                        // when it or playWhenReady changed.
                        val discontinuityReason: Int? =
                            if (oldInfo.oldPosition == newInfo!!.oldPosition &&
                                oldInfo.newPosition == newInfo.newPosition
                            ) null else updated.discontinuityReason
                        val oldEntry = oldInfo.currentEntry()
                        val newEntry = updated.currentEntry()
                        val sdkInt = MediaUtil.SDK_INT
                        val transitionReason: Int? =
                            if (!Objects.equals(oldEntry, newEntry)) updated.transitionReason else null
                        val timelineReason: Int? =
                            if (oldInfo.timeline != updated.timeline) updated.timelineChangeReason else null
                        val oldState = oldInfo.playbackState
                        val newState = updated.playbackState
                        controller.notifyInfoChanged(
                            oldInfo,
                            updated,
                            timelineReason,
                            if (oldState != newState || oldInfo.playWhenReady != updated.playWhenReady) newState else null,
                            discontinuityReason,
                            transitionReason
                        )
                    }
                }
            }
            else -> {
                if (controller.isConnected()) {
                    val currentCommands = controller.playerCommandsFromSession
                    val sdkInt = MediaUtil.SDK_INT
                    val newCommands = payload as CommandSet?
                    val commandsUnchanged = Objects.equals(currentCommands, newCommands)
                    val currentSessionCommands = controller.sessionCommands
                    val newSessionCommands = owner as SessionCommandSet?
                    val sessionCommandsUnchanged = Objects.equals(currentSessionCommands, newSessionCommands)
                    if (!commandsUnchanged || !sessionCommandsUnchanged) {
                        controller.sessionCommands = newSessionCommands
                        val availableChanged: Boolean
                        if (!commandsUnchanged) {
                            controller.playerCommandsFromSession = newCommands
                            val previous = controller.availableCommands
                            // Available commands are the intersection of the session's and the
                            // player's commands. availableChanged compares the result with the
                            // previous value.
                            controller.availableCommands =
                                RemoteController.intersectCommands(newCommands, controller.playerCommandsFromPlayer)
                            availableChanged = controller.availableCommands != previous
                        } else {
                            availableChanged = false
                        }
                        val layoutChanged: Boolean
                        // The layout is recomputed only when session commands or available
                        // commands changed, because both are inputs to resolveLayout.
                        if (sessionCommandsUnchanged && !availableChanged) {
                            layoutChanged = false
                        } else {
                            val previousLayout = controller.resolvedLayout
                            controller.resolvedLayout = RemoteController.resolveLayout(
                                controller.customLayout,
                                controller.mediaButtonPrefs,
                                newSessionCommands,
                                controller.availableCommands
                            )
                            layoutChanged = controller.resolvedLayout != previousLayout
                        }
                        // Notifications follow a fixed order: available commands first, then
                        // session commands, then layout.
                        if (availableChanged) {
                            val event = ControllerCallback(controller, 11)
                            controller.listeners.sendEvent(13, event)
                        }
                        val parent = controller.parent
                        if (!sessionCommandsUnchanged) {
                            // The listener must be called on the parent handler's looper thread.
                            // checkState enforces this before each notification.
                            Checks.checkState(Looper.myLooper() == parent.handler.getLooper())
                            parent.listener.onSessionCommandsChanged()
                        }
                        if (layoutChanged) {
                            Checks.checkState(Looper.myLooper() == parent.handler.getLooper())
                            val listener = parent.listener
                            listener.onLayoutChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first timeline window whose entry id equals the queue item's media id. An empty
     * or null id, or a player without command 17, logs a warning and returns without changes.
     */
    override fun runFor(controllerInfo: ControllerInfo?) {
        val stub = owner as LegacySessionStub
        val mediaId = (payload as QueueItemRef).mediaId
        if (TextUtils.isEmpty(mediaId)) {
            Checks.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null")
            return
        }
        val player = stub.sessionImpl.playerWrapper
        if (!player.hasCommand(17)) {
            Checks.warn(
                "MediaSessionLegacyStub",
                "Can't remove item by ID without COMMAND_GET_TIMELINE being available"
            )
            return
        }
        val timeline = player.getTimeline()
        val window = TimelineWindow()
        // Scans the windows in order, reusing one TimelineWindow. It returns after the first
        // match, so a later window with the same id stays, and no match leaves the timeline
        // unchanged.
        for (i in 0 until timeline.windowCount()) {
            if (TextUtils.equals(timeline.getWindow(i, window, 0L).entry.id, mediaId)) {
                player.removeEntry(i)
                return
            }
        }
    }

    /**
     * Case 19 passes the custom command and its Bundle to the session. Other cases return an
     * immediate TaskResult(-100) for a released session without running the inner task. Otherwise
     * they run the owner task and map its future through ResultMapper, with mode 0 for case 21 and
     * 1 for the rest.
     */
    override fun handle(session: SessionImpl, controller: ControllerInfo?, sequence: Int): Any? {
        return when (caseId) {
            19 -> session.onCustomCommand(controller, owner as CustomCommand?, payload as Bundle?)
            21 -> if (session.isReleased()) Futures.immediateFuture(TaskResult(-100))
            else MediaUtil.transformAsync(
                (owner as SessionTask).handle(session, controller, sequence) as ListenableFuture<*>,
                ResultMapper(session, controller, payload as LibraryResultTask?, 0)
            )
            else -> if (session.isReleased()) Futures.immediateFuture(TaskResult(-100))
            else MediaUtil.transformAsync(
                (owner as SessionTask).handle(session, controller, sequence) as ListenableFuture<*>,
                ResultMapper(session, controller, payload as SessionResultTask?, 1)
            )
        }
    }

    /**
     * Delivers one listener event per call. The case picks the listener type: metrics collector,
     * player listener or export listener.
     */
    override fun invoke(o: Any?) {
        val payload = this.payload
        val owner = this.owner
        when (caseId) {
            5 -> {
                val collector = o as MetricsCollector
                val eventInfo = owner as EventInfo
                val periodId = eventInfo.periodId
                // Load events without a period id are ignored.
                if (periodId != null) {
                    val loadData = payload as LoadData
                    val format = loadData.format!!
                    val timeline = eventInfo.timeline
                    val sessionId = collector.sessions.sessionIdFor(timeline, periodId)
                    val selectionReason = loadData.selectionReason
                    // Pending format tuple of format, selection reason and session id. A track
                    // type outside the handled values records nothing.
                    val pending = Tuple(format, selectionReason, sessionId, 5)
                    // Track types: 0 and 2 video, 1 audio, 3 text.
                    when (loadData.trackType) {
                        0, 2 -> collector.pendingVideoFormat = pending
                        1 -> collector.pendingAudioFormat = pending
                        3 -> collector.pendingTextFormat = pending
                    }
                }
            }
            // Case 7 passes the Int payload and the MediaEntry owner straight to the listener.
            7 -> (o as PlayerListener).onEntryTransition(payload as Int?, owner as MediaEntry?)
            14 -> {
                val listener = o as PlayerListener
                // Case 14 reads the current entry from the snapshot held in the ValueRef at
                // delivery time.
                val entry = ((owner as ValueRef).value as PlayerSnapshot).currentEntry()
                listener.onEntryTransition(payload as Int?, entry)
            }
            else -> {
                // Default case logs the failure and then posts a failure result built from it to
                // the listener's sink.
                val listener = o as ExportListener
                val session = owner as TransformSession
                val composition = session.composition!!
                val outcome = session.resultBuilder.build()
                val failure = payload as ExportFailure?
                Logger.root.error("Transformer onError", failure)
                val result = ResultState(Conversions.toFailure(failure))
                listener.sink.post(result)
            }
        }
    }

    /**
     * Returns a fallback result of zero size when no layout exists yet or when the span cannot be
     * resolved against it. Otherwise it returns the integer bounding box of the range's path.
     * Width is right minus left and height is bottom minus top, so a box of (10, 5, 60, 25) gives
     * 50 by 20.
     */
    fun computeBounds(request: BoundsRequest?): MeasuredItem {
        val layout = ((owner as TextLayoutTracker).layoutState as ObservableState).value as LayoutResult?
        if (layout == null) {
            val action = FallbackAction(26)
            return MeasuredItem(action, 0, 0)
        }
        val span = TextLayoutTracker.resolveRange(payload as TextSpan?, layout)
        if (span == null) {
            val action = FallbackAction(27)
            return MeasuredItem(action, 0, 0)
        }
        val box = Conversions.toIntRect(layout.pathForRange(span.start, span.end).bounds())
        val width = box.right - box.left
        val height = box.bottom - box.top
        val action = BoundsAction(box, 7)
        return MeasuredItem(action, width, height)
    }

    /**
     * Ignores the task's outcome and hands the payload Intent to the owner's a method.
     */
    override fun onComplete(task: Task<Any?>) {
        (owner as h_2).a(payload as Intent?)
    }

    /**
     * Passes the completed task, 0L and the payload map to the config fetcher, and returns its
     * result as the continuation's value.
     */
    override fun then(task: Task<Any?>): Any? {
        val parameters = payload as HashMap<*, *>?
        return (owner as ConfigFetcher).fetch(task, 0L, parameters)
    }
}
