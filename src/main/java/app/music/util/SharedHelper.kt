/*
 * Bundles several unrelated helpers behind one class, and `kind` picks which one an instance is.
 * Each constructor stores that role's state in `primary` and `secondary`. Methods cast those two
 * fields to the types their role expects, so calling a method meant for another role fails with a
 * cast or null error. The roles are: a plugin timeline that passes events Before → Enrichment →
 * Destination; a grouped cache list kept in a hash map plus a ring around a head entry; HTTP/2
 * frame logging; reflective extractor creation; pager snap math; a music item source; a work-tag
 * query; and a task-completion listener.
 */
package app.music.util

import android.database.Cursor
import android.os.Handler
import androidx.work.impl.WorkDatabase_Impl
import app.analytics.AmplitudeClient
import app.collection.ReferenceVector
import app.common.ArgsBuilder
import app.common.Http2Settings
import app.common.MutableState2Holder
import app.common.ObservableValue
import app.data.MusicRepositoryHolder
import app.database.DaoProvider
import app.database.dao.MusicItemDao
import app.database.dao.MusicItemDaoCall
import app.db.BaseDatabase
import app.db.RoomSqlQuery
import app.di.BeanDefinitionHolder
import app.dispatch.DispatchTask
import app.emit.FrameDirections
import app.events.EventRunnable
import app.events.HandlerEvent
import app.flow.DataFlow
import app.flow.MutableStateFlow2
import app.frames.Plugin
import app.frames.PluginList
import app.frames.PluginType
import app.http2.Http2Logger
import app.http2.Http2Setting
import app.ipc.BufferSource
import app.ipc.ByteSource
import app.ipc.ContainerExtractor
import app.ipc.ErrorCode
import app.ipc.Event
import app.ipc.PayloadEvent
import app.ipc.PluginLoader
import app.ipc.PluginWrapper
import app.layout.CacheSource
import app.layout.LayoutItem
import app.layout.LayoutMeasureResult
import app.layout.LayoutPage
import app.layout.LayoutParams
import app.layout.LayoutState
import app.main.FeatureFlagInteractor
import app.main.FeatureFlagInteractorImpl
import app.main.MusicItemLambda
import app.main.MusicItemsSource
import app.main.ObserveMusicItemAction
import app.playback.Track
import app.playback.TrackEvent
import app.repository.MusicRepository
import app.room.RoomCalls
import app.snapping.SnapOffsetProvider
import app.support.LambdaDispatcher
import app.support.ListSource
import app.support.Logger2
import app.tasks.PendingTaskRegistry
import app.threading.MainThread
import app.ui.support.CacheEntry
import app.ui.support.CacheKey
import app.ui.support.LayoutMath
import app.emit.ValueHelpers
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/**
 * The three interfaces are served by different roles: snapping by kind 1, the music source by kind
 * 11, and completion by an instance built with a PendingTaskRegistry and a TaskCompletionSource.
 */
class SharedHelper : SnapOffsetProvider, MusicItemsSource, OnCompleteListener<Any?> {

    // Selects which of the roles below this instance plays; primary and secondary hold its state
    @JvmField
    val kind: Int

    /**
     * Role-specific state such as the plugin map, cache head, Logger, PluginLoader, LayoutItem or
     * repository; its type depends on `kind`.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role-specific slot; for the plugin role it must hold the AmplitudeClient that
     * getAmplitude reads.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 6 stores the list first and its source second, reversing the parameter order.
     */
    constructor(source: ListSource, items: ArrayList<*>) {
        this.kind = 6
        this.primary = items
        this.secondary = source
    }

    /**
     * General form used where the caller supplies both slots, for example the registry and source
     * that onComplete expects.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    /**
     * Only kinds 4, 7, 9, 10 and 14 get dedicated state; any other value builds the plugin map and
     * leaves `secondary` null.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            // A lock object paired with an insertion-ordered map.
            4 -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            7 -> {
                // Starts with room for 16 references and a queue to collect cleared ones.
                primary = ReferenceVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any?>()
            }
            // Both slots stay null for this kind.
            9 -> {
            }
            10 -> {
                // The CacheEntry with a null key is the head of the ring; putItem, pollEntry,
                // evictOne and toString all start from it.
                primary = CacheEntry(null)
                secondary = HashMap<CacheKey, CacheEntry>()
            }
            14 -> {
                // FINE is the level every frame-logging method checks and logs at.
                val level: Level = Level.FINE
                val logger: Logger = Logger.getLogger(Http2Logger::class.java.name)
                DbUtil.checkNotNull(level, "level")
                secondary = level
                DbUtil.checkNotNull(logger, "logger")
                primary = logger
            }
            else -> {
                // One empty list per PluginType, so dispatchEvent and addPlugin find a list for
                // each of these four types.
                primary = mapOf<PluginType, PluginList>(
                    PluginType.Before to PluginList(),
                    PluginType.Enrichment to PluginList(),
                    PluginType.Destination to PluginList(),
                    PluginType.Utility to PluginList()
                )
            }
        }
    }

    constructor(cacheSource: CacheSource, layoutState: LayoutState) {
        this.kind = 5
        this.primary = cacheSource
        // The layout state is wrapped in an observable holder, and getState reads its current
        // value back.
        this.secondary = ArgsBuilder.stateOf(layoutState)
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        // Kind 0 keeps the database in `primary` for getTags.
        this.secondary = RecordMode(database, 2)
        WorkTagStatement(database)
    }

    constructor(layoutItem: LayoutItem, dispatchTask: DispatchTask, layoutParams: LayoutParams) {
        this.kind = 1
        this.primary = layoutItem
        this.secondary = dispatchTask
    }

    /**
     * The map is wrapped as synchronized, so single calls on it are serialized across threads.
     */
    constructor(definitions: BeanDefinitionHolder) {
        this.kind = 3
        this.secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.primary = definitions
    }

    constructor(activity: MainActivity) {
        this.kind = 8
        this.primary = activity
        // The posted dispatcher holds a reference to this instance, and the activity is already
        // stored in `primary` before the post.
        MainThread.post(LambdaDispatcher(this, 12))
    }

    constructor(featureFlagInteractor: FeatureFlagInteractor, repository: MusicRepositoryHolder) {
        this.kind = 11
        this.primary = featureFlagInteractor
        this.secondary = repository
    }

    constructor(loader: PluginLoader) {
        this.kind = 13
        this.primary = loader
        // Starts false; createExtractor sets it once the extension class cannot be found.
        this.secondary = AtomicBoolean(false)
    }

    /**
     * Reads the flag's current value once. When it is true, every repository item is returned;
     * otherwise items marked as covers are dropped.
     */
    override suspend fun filterNonCoverItems(): List<MusicItem> {
        val flagEnabled = (((primary as FeatureFlagInteractor) as FeatureFlagInteractorImpl).flag.stateFlow
            as MutableStateFlow2).value as Boolean
        val repository = secondary as MusicRepositoryHolder
        if (flagEnabled) {
            return (repository as MusicRepository).getItems()
        }
        return (repository as MusicRepository).getItems()
            .filter { !it.isCover }
    }

    /**
     * Setup runs before the plugin is stored, so an unset Amplitude client throws and no plugin is
     * added. A type with no list in the map is silently ignored.
     */
    fun addPlugin(plugin: Plugin) {
        plugin.setup(getAmplitude())
        val pluginList = (primary as Map<PluginType, PluginList>)[plugin.type]
        if (pluginList != null) {
            pluginList.plugins.add(plugin)
        }
    }

    override suspend fun loadItem(requestId: MusicRequestId): MusicItem? {
        return (secondary as MusicRepositoryHolder as MusicRepository).getItem(requestId)
    }

    /**
     * The flag is read at call time, so the returned flow is built with that one boolean value.
     */
    override fun observeState(): DataFlow<*> {
        val flagEnabled = (((primary as FeatureFlagInteractor) as FeatureFlagInteractorImpl).flag.stateFlow
            as MutableStateFlow2).value as Boolean
        return (secondary as MusicRepositoryHolder as MusicRepository).observeItems(flagEnabled)
    }

    /**
     * Runs `event` through the list for `type` in insertion order and returns the final event. A
     * null event, or a type with no list, gives null.
     */
    fun dispatchEvent(type: PluginType, event: Event?): Event? {
        var result = event
        val pluginList = (primary as Map<PluginType, PluginList>)[type]
        if (result == null) {
            return result
        }
        if (pluginList == null) {
            return null
        }
        // Plain plugins chain: each one gets the previous result. Once one returns null, the
        // plugins after it are skipped and null is returned. For example, with Before = [A, B], A
        // maps e to e', B returns null, and the result is null.
        for (plugin in pluginList.plugins) {
            if (result != null) {
                // A wrapper runs the event through its own Before and Enrichment timelines and
                // then processes the result, but it never replaces `result` for the outer chain.
                if (plugin is PluginWrapper) {
                    try {
                        if (!plugin.enabled) {
                            continue
                        }
                        val timeline = plugin.timeline
                        val beforeResult = timeline.dispatchEvent(PluginType.Before, result)
                        val enriched = timeline.dispatchEvent(PluginType.Enrichment, beforeResult)
                        if (enriched != null) {
                            if (enriched is PayloadEvent) {
                                plugin.process(enriched)
                                continue
                            }
                            plugin.process(enriched)
                        }
                        continue
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continue
                    }
                }
                if (plugin is PluginWrapper) {
                    result = null
                    continue
                }
                result = plugin.execute(result)
            }
        }
        return result
    }

    /**
     * Resolves the event's track to a repository item and hands it to the callbacks.
     */
    override suspend fun resolveRequest(
        event: TrackEvent,
        e6: MusicItemLambda,
        f6: ObserveMusicItemAction
    ) {
        // A missing track or unknown item ends the call without invoking either callback.
        val track: Track = event.track ?: return
        val requestId = MusicRequestId(track.id)
        val item = (secondary as MusicRepositoryHolder as MusicRepository).getItem(requestId) ?: return
        // `f6` runs only for statuses in the observed set, and always before `e6`. `e6` runs for
        // every resolved item.
        if (event.status in MusicItemsSource.observedStatuses()) {
            f6(item)
        }
        e6(item)
    }

    /**
     * Returns the most recently added value for `key` and removes it from the entry, or returns
     * null if the entry holds none. For example, after putItem(k, a) and putItem(k, b), this
     * returns b and leaves [a].
     */
    fun pollEntry(key: CacheKey): Any? {
        val map = secondary as HashMap<CacheKey, CacheEntry>
        var entry = map[key]
        if (entry == null) {
            entry = CacheEntry(key)
            map[key] = entry
        } else {
            // The map already holds an equal key, so the caller's instance is recycled.
            key.recycle()
        }
        // Unlink the entry, then put it right after the head
        val previous = entry.prev
        // Placing the entry at the front makes evictOne, which walks from the back, reach it last.
        previous.next = entry.next
        entry.next.prev = previous
        val head = primary as CacheEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val size = entry.values?.size ?: 0
        return if (size > 0) {
            entry.values!!.removeAt(size - 1)
        } else {
            null
        }
    }

    /**
     * Plugin-role accessor. It throws until `secondary` holds a client, and a non-client value
     * there fails the cast instead.
     */
    fun getAmplitude(): AmplitudeClient {
        val amplitude = this.secondary as AmplitudeClient?
        if (amplitude == null) {
            throw UninitializedPropertyAccessException("lateinit property amplitude has not been initialized")
        }
        return amplitude
    }

    /**
     * Returns how far the fling goes past a one-page move, signed by `velocity`.
     */
    override fun snapOffset(velocity: Float, offset: Float): Float {
        val holder = this.primary as LayoutItem
        val pageSize = holder.pageSize()
        // The step is one page plus its spacing. A zero step returns 0 to avoid dividing by zero.
        val step = ((holder.measureState as ObservableValue).value as LayoutMeasureResult).spacing + pageSize
        if (step == 0) {
            return 0f
        }

        // With a negative velocity, counting starts from the next page.
        val startIndex = if (velocity < 0f) holder.currentPage + 1 else holder.currentPage
        val targetIndex = (offset / step).toInt() + startIndex

        // Clamps to [0, pageCount]. coerceIn throws if pageCount is negative.
        val clampedIndex = targetIndex.coerceIn(0, holder.pageCount())
        holder.pageSize()
        ((holder.measureState as ObservableValue).value as LayoutMeasureResult).spacing
        // Allows at most one page either side of the start. The Long math keeps `start + 1` from
        // overflowing when startIndex is Int.MAX_VALUE.
        val start = startIndex.toLong()
        val lower = start - 1L
        val upper = start + 1L
        val roundedIndex = clampedIndex.coerceIn(
            (if (lower < 0L) 0L else lower).toInt(),
            (if (upper > 2147483647L) 2147483647L else upper).toInt()
        )
        val finalIndex = roundedIndex.coerceIn(0, holder.pageCount())

        // Example: step 100, currentPage 3, velocity 500, offset 250 and 10 pages. The target is
        // 5, which is limited to 4, so |1·100| − 100 = 0 and the result is 0.
        val overshoot = abs((finalIndex - startIndex) * step) - step
        val bounceDistance = if (overshoot >= 0) overshoot else 0

        return if (bounceDistance == 0) bounceDistance.toFloat() else Math.signum(velocity) * bounceDistance
    }

    /**
     * Builds an extractor through the loader's constructor, or returns null once the extension
     * class has been found missing.
     */
    fun createExtractor(vararg args: Any?): ContainerExtractor? {
        var constructor: Constructor<*>? = null
        val isBlacklisted = this.secondary as AtomicBoolean
        // Locking on the flag keeps the check and the flag update together across threads. A new
        // constructor is loaded on every call while the flag is false.
        synchronized(isBlacklisted) {
            val blacklisted = (secondary as AtomicBoolean).get()
            if (!blacklisted) {
                try {
                    constructor = (primary as PluginLoader).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // Instantiation runs outside the lock, and any failure here is wrapped in
            // IllegalStateException.
            return constructor!!.newInstance(*args) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Runs a DAO call built from the id and code 2 against the DAO's own database.
     */
    override suspend fun clearTags(id: String) {
        val dao = ((secondary as MusicRepositoryHolder as MusicRepository).daoProvider as DaoProvider).dao as MusicItemDao
        val call = MusicItemDaoCall(dao, id, 2)
        RoomCalls.execute(dao.database, call)
    }

    fun getState(): LayoutState {
        return ((this.secondary as MutableState2Holder) as ObservableValue).value as LayoutState
    }

    /**
     * Picks the offset at which the pager should settle, from the visible pages' offsets relative
     * to the snap position.
     */
    override fun computeFinalSnap(velocity: Float): Float {
        val holder = this.primary as LayoutItem
        val snapPosition = holder.layoutInfo().snapPosition
        val pages = holder.layoutInfo().visiblePages
        var min: Float = Float.POSITIVE_INFINITY
        var max: Float = Float.NEGATIVE_INFINITY
        for (index in 0 until pages.size) {
            val page = pages[index] as LayoutPage
            LayoutMath.viewportSize(holder.layoutInfo())
            val endPadding = holder.layoutInfo().endPadding
            val startPadding = holder.layoutInfo().startPadding
            val itemSpacing = holder.layoutInfo().itemSpacing
            val pageOffset = page.offset
            holder.pageCount()
            // `max` ends as the largest offset ≤ 0, meaning the nearest page at or before the snap
            // point, and `min` as the smallest offset ≥ 0. For example, offsets −120, 30 and 180
            // give max −120 and min 30.
            val distance: Float = pageOffset.toFloat() - 0
            if (distance <= 0.0f && distance > max) {
                max = distance
            }
            if (distance >= 0.0f && distance < min) {
                min = distance
            }
        }
        // When one side has no page, both bounds take the other side's value. With no pages at
        // all, both stay +∞.
        if (max == Float.NEGATIVE_INFINITY) {
            max = min
        }
        if (min == Float.POSITIVE_INFINITY) {
            min = max
        }
        // At the forward end, a forward fling settles at 0; otherwise only the forward bound
        // becomes 0.
        if (!holder.canScrollForward()) {
            if (ValueHelpers.isForwardFling(holder, velocity)) {
                max = 0.0f
                min = 0.0f
            } else {
                min = 0.0f
            }
        }
        // At the backward end, the backward bound is always 0, and a non-forward fling zeroes the
        // forward bound as well.
        if (!holder.canScrollBackward()) {
            val forward = ValueHelpers.isForwardFling(holder, velocity)
            max = 0.0f
            if (!forward) {
                min = 0.0f
            }
        }
        val finalOffset: Float = ((this.secondary as DispatchTask).select(velocity, max, min) as Number).toFloat()
        // An unexpected choice is reported but still returned.
        if (finalOffset != max && finalOffset != min && finalOffset != 0.0f) {
            Logger2.report("Final Snapping Offset Should Be one of $max, $min or 0.0")
        }
        // Infinite bounds left over from an empty page list become 0.
        return if (finalOffset == Float.POSITIVE_INFINITY || finalOffset == Float.NEGATIVE_INFINITY) {
            0f
        } else {
            finalOffset
        }
    }

    /**
     * Returns the distinct tags of one work spec in cursor order; NULL tag values stay as nulls.
     */
    fun getTags(workSpecId: String?): ArrayList<String?> {
        val query: RoomSqlQuery = RoomSqlQuery.acquire(
            1,
            "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        )
        // A null id binds SQL NULL. Since `=` never matches NULL, the list comes back empty.
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database: BaseDatabase = primary as WorkDatabase_Impl
        // Called before querying, on the same database that runs the query.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtil.query(database, query, false)

        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(
                    if (cursor.isNull(0)) {
                        null
                    } else {
                        cursor.getString(0)
                    }
                )
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Every log method checks this first, so no message text is built when FINE is disabled for
     * the logger.
     */
    fun isLoggable2(): Boolean {
        return (this.primary as Logger).isLoggable(this.secondary as Level)
    }

    /**
     * Drops the completion source from the registry's pending set whatever the task's result. It
     * holds the registry's lock, as other users of that set are expected to.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = primary as PendingTaskRegistry
        val source = secondary as TaskCompletionSource<Any?>
        synchronized(registry.lock) {
            registry.pendingSources.remove(source)
        }
    }

    /**
     * The log line shows at most 64 bytes of the data as hex; see bufferPreview.
     */
    fun logData(
        directionCode: Int,
        streamId: Int,
        source: BufferSource,
        byteCount: Int,
        endStream: Boolean
    ) {
        if (isLoggable2()) {
            val direction = FrameDirections.directionName(directionCode)
            val preview = bufferPreview(source)
            val logValue =
                "$direction DATA: streamId=$streamId endStream=$endStream length=$byteCount bytes=$preview"
            (primary as Logger).log(
                secondary as Level,
                logValue
            )
        }
    }

    fun logGoAway(
        directionCode: Int,
        lastStreamId: Int,
        errorCode: ErrorCode?,
        debugData: ByteSource
    ) {
        if (isLoggable2()) {
            val direction = FrameDirections.directionName(directionCode)
            val error = errorCode.toString()
            val debugSize = debugData.size()
            // The debug bytes are copied into a new buffer, and the preview is read from that
            // copy.
            val buffer = BufferSource()
            buffer.write(debugData)
            val preview = bufferPreview(buffer)
            val message =
                "$direction GO_AWAY: lastStreamId=$lastStreamId errorCode=$error length=$debugSize bytes=$preview"
            (primary as Logger).log(
                secondary as Level,
                message
            )
        }
    }

    fun logPing(directionCode: Int, payload: Long) {
        if (isLoggable2()) {
            val direction = FrameDirections.directionName(directionCode)
            // The message always prints ack=false and shows the payload as a decimal number.
            val logMessage = "$direction PING: ack=false bytes=$payload"
            (primary as Logger).log(secondary as Level, logMessage)
        }
    }

    fun logRstStream(directionCode: Int, streamId: Int, errorCode: ErrorCode?) {
        if (isLoggable2()) {
            val direction = FrameDirections.directionName(directionCode)
            val logMessage = "$direction RST_STREAM: streamId=$streamId errorCode=$errorCode"
            (primary as Logger).log(secondary as Level, logMessage)
        }
    }

    /**
     * Logs only the settings marked as set. The EnumMap prints them in Http2Setting declaration
     * order.
     */
    fun logSettings(
        directionCode: Int,
        settings: Http2Settings
    ) {
        if (isLoggable2()) {
            val direction = FrameDirections.directionName(directionCode)

            val settingsMap = Http2Setting.values().mapNotNull { setting ->
                if (settings.isSet(setting.id())) {
                    val id = setting.id()
                    setting to settings.values[id]
                } else {
                    null
                }
            }.toMap(
                EnumMap<Http2Setting, Int>(Http2Setting::class.java)
            )

            val logMessage = "$direction SETTINGS: ack=false settings=" + settingsMap.toString()
            (primary as Logger).log(
                secondary as Level,
                logMessage
            )
        }
    }

    /**
     * For kind 10, lists entries front to back as key and value count, for example
     * "GroupedLinkedMap( {k1:2}, {k2:0} )". Other kinds use the default text.
     */
    override fun toString(): String {
        return when (this.kind) {
            10 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = this.primary as CacheEntry
                var current: CacheEntry = head.next
                var hasEntries = 0
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    builder.append(current.values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = 1
                }
                // Removes the trailing ", " after the last entry; an empty ring gives
                // "GroupedLinkedMap(  )".
                if (hasEntries != 0) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    fun logWindowUpdate(directionCode: Int, streamId: Int, windowSizeIncrement: Long) {
        if (isLoggable2()) {
            val direction = FrameDirections.directionName(directionCode)
            val logMessage =
                "$direction WINDOW_UPDATE: streamId=$streamId windowSizeIncrement=$windowSizeIncrement"
            (primary as Logger).log(
                secondary as Level,
                logMessage
            )
        }
    }

    /**
     * The Amplitude check runs before any plugin, so an unset client throws before any event
     * reaches a plugin. The Destination result is discarded.
     */
    fun handleIncomingEvent(incomingEvent: Event) {
        getAmplitude().configuration
        val afterPluginResult = dispatchEvent(PluginType.Before, incomingEvent)
        val enrichedResult = dispatchEvent(PluginType.Enrichment, afterPluginResult)
        dispatchEvent(PluginType.Destination, enrichedResult)
    }

    /**
     * Appends `value` to the key's group. A new key's entry goes at the back, so evictOne reaches
     * it first until pollEntry moves it forward.
     */
    fun putItem(key: CacheKey, value: Any?) {
        val map = this.secondary as HashMap<CacheKey, CacheEntry>
        var entry = map[key]

        if (entry == null) {
            entry = CacheEntry(key)
            entry.prev = entry
            // Link the new entry in just before the head
            val head = primary as CacheEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            key.recycle()
        }

        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    /**
     * Walks from the back of the ring and returns the last value of the first entry that yields
     * one. Entries found empty along the way are unlinked, removed from the map and have their
     * keys recycled. Reaching the head returns null.
     */
    fun evictOne(): Any? {
        val head = this.primary as CacheEntry
        var entry = head.prev

        while (true) {
            if (entry == head) {
                return null
            }
            var removed: Any? = null
            val size = entry.values?.size ?: 0
            if (size > 0) {
                removed = entry.values!!.removeAt(size - 1)
            }

            if (removed != null) return removed

            // The entry is empty: unlink it and give its key back
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous

            val map = this.secondary as HashMap<CacheKey, CacheEntry>
            val key = entry.key
            map.remove(key)
            key!!.recycle()

            // The unlinked entry still points at its old predecessor, so the walk keeps moving
            // toward the front.
            entry = entry.prev
        }
    }

    /**
     * Nothing is posted when no Handler is stored in `primary`.
     */
    fun postCallback(event: HandlerEvent) {
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(EventRunnable(this, event, 10))
        }
    }

    companion object {
        // Hex of at most the first 64 bytes, with "..." when the buffer is longer
        @JvmStatic
        fun bufferPreview(buffer: BufferSource): String {
            // A buffer of exactly 64 bytes is shown in full; one of 65 shows the first 64 bytes
            // plus "...".
            val bufferSize: Long = buffer.size
            if (bufferSize <= 64L) {
                return buffer.readAllBytes().hex()
            }
            return buffer.readBytes(Math.min(bufferSize, 64L).toInt()).hex() + "..."
        }
    }
}
