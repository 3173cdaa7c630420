/*
 * A single FlowCollector class whose emit switches on the integer kind, with each kind being a
 * different per-value step. The steps are forwarding with failure capture, take-while, mapping,
 * first-match search, preference reading and parsing, style and language loading, indication and
 * hover node updates, connection-state mapping and music-player state conversion. The untyped
 * target and payload fields are cast to whatever the chosen branch expects, so a kind paired with
 * the wrong arguments fails with a ClassCastException when that cast is reached. The two secondary
 * constructors fix the field order for kinds 3 and 1, which keep their predicate in opposite
 * fields.
 */
package app.flow

import app.connection.ConnectionState
import app.coroutines.CoroutineScope
import app.datastore.prefs.PreferenceKey
import app.datastore.prefs.PreferenceMap
import app.flow.prefs.LanguageRepository
import app.flow.prefs.LimitedEventsCohortFetcher
import app.flow.prefs.UserPrefsDataSource
import app.flow2.StyleRepository
import app.languages.LanguageListUseCase
import app.main.ConnectionUiState
import app.main.ControllerMusicState
import app.main.MusicPlayerViewModel
import app.main.PlaybackState
import app.main.PlayerStartAction
import app.main.PlayerStopAction
import app.mappers.toLang
import app.playback.PlayerDataState
import app.storage.readPreference
import app.sync.AbortFlowException
import app.ui.hover.HoverStateNode
import app.ui.indication.HighlightLayer
import app.ui.indication.IndicationNode
import app.ui.interaction.InteractionCancel
import app.ui.interaction.InteractionEnd
import app.ui.interaction.InteractionStart
import app.ui.interaction.PressEvent
import app.ui.interaction.UserInteraction
import app.ui.node.invalidateDraw
import app.ui.node.invalidateLayer
import kotlin.jvm.internal.Ref
import org.bridera.beltara.database.model.LangDb
import org.bridera.beltara.database.model.StyleDb
import org.bridera.beltara.models.LimitedEventsCohort
import org.bridera.beltara.models.SelectedLang
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicRequestId

/**
 * Collector whose behaviour is selected by [kind]; [target] and [payload]
 * hold the objects that the selected behaviour works with.
 */
public class MappingFlowCollector(
    @JvmField public val target: Any?,
    @JvmField public val payload: Any?,
    @JvmField public val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Kind 3 keeps the predicate in target and the result holder in payload, the reverse of kind
     * 1's layout.
     */
    public constructor(
        predicate: suspend (Any?) -> Boolean,
        result: Ref.ObjectRef<Any?>,
    ) : this(predicate, result, 3)

    /**
     * Kind 1 keeps the downstream collector in target and the predicate in payload.
     */
    public constructor(
        predicate: suspend (Any?) -> Boolean,
        downstream: FlowCollector<Any?>,
    ) : this(downstream, predicate, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Forwards the value and remembers any failure of the downstream collector.
            0 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (payload as Ref.ObjectRef<Throwable?>).element = e
                    // The failure is rethrown after being recorded, so the emit still fails and
                    // the ObjectRef only keeps a reference to it.
                    throw e
                }
            }
            // Forwards values while the predicate holds, then aborts the flow.
            1 -> {
                if ((payload as suspend (Any?) -> Boolean)(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The first value that fails the predicate is not forwarded, and the throw
                    // ends collection of the upstream.
                    throw AbortFlowException(this)
                }
            }
            // Kind 2 applies the payload function to each value and forwards the result; for
            // example, a function x -> x * 2 turns 3 into 6.
            2 -> (target as FlowCollector<Any?>).emit((payload as suspend (Any?) -> Any?)(value))
            // Stores the first value matching the predicate and aborts the flow.
            3 -> {
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    // Only the first match is stored because the throw stops further emits; if
                    // nothing matches, the ObjectRef keeps whatever it held before.
                    throw AbortFlowException(this)
                }
            }
            // Kind 4 forwards whatever get returns for the single key held in payload.
            4 -> (target as FlowCollector<Any?>).emit((value as PreferenceMap).get(payload as PreferenceKey<*>))
            5 -> {
                // Kind 5 falls back to SelectedLang.Device both when no language is stored and
                // when LangDb.fromString returns null for the stored text.
                val stored = (value as PreferenceMap).get(LanguageRepository.LANG_KEY) as String?
                val lang: SelectedLang = if (stored == null) {
                    SelectedLang.Device
                } else {
                    val db = LangDb.fromString(stored)
                    if (db != null) {
                        SelectedLang.User(toLang(db))
                    } else {
                        SelectedLang.Device
                    }
                }
                (target as FlowCollector<Any?>).emit(lang)
            }
            6 -> {
                // Only the exact strings "unlimited" and "limited" map to a cohort; null or any
                // other text, including a different letter case, gives UNKNOWN.
                val stored = (value as PreferenceMap).get(LimitedEventsCohortFetcher.COHORT_KEY) as String?
                val cohort = when (stored) {
                    "unlimited" -> LimitedEventsCohort.UNLIMITED
                    "limited" -> LimitedEventsCohort.LIMITED
                    else -> LimitedEventsCohort.UNKNOWN
                }
                (target as FlowCollector<Any?>).emit(cohort)
            }
            7 -> {
                val dataSource = payload as UserPrefsDataSource
                val downstream = target as FlowCollector<Any?>
                // Kind 7 ignores the emitted value and reads RECORD_ID_KEY from the data store
                // again on every emission.
                val recordId = readPreference(RecordId.undefined, dataSource.dataStore, UserPrefsDataSource.RECORD_ID_KEY)
                downstream.emit(RecordId(recordId))
            }
            8 -> {
                // Kind 8 converts each StyleDb through the repository, keeping order and size, so
                // an empty list emits an empty list.
                val styles = (value as List<StyleDb>).map { db ->
                    (payload as StyleRepository).toStyle(db)
                }
                (target as FlowCollector<Any?>).emit(styles)
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                // Kind 9 also ignores the value: every upstream emission triggers a new loadLangs
                // call.
                downstream.emit((payload as LanguageListUseCase).langRepository.loadLangs())
            }
            // Press interactions go to the node (or wait until it is ready), others to its highlight layer.
            10 -> {
                val interaction = value as UserInteraction
                val node = target as IndicationNode
                if (interaction is PressEvent) {
                    // Presses that arrive before the node is ready are queued in
                    // pendingInteractions instead of being handled.
                    if (node.isReady) {
                        node.handlePress(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    // The highlight layer is created on the first non-press interaction, and a
                    // redraw is requested at that moment.
                    var layer = node.highlightLayer
                    if (layer == null) {
                        layer = HighlightLayer(node.stateProvider, node.bounded)
                        invalidateDraw(node)
                        node.highlightLayer = layer
                    }
                    layer.handleInteraction(interaction, payload as CoroutineScope)
                }
            }
            // Counts running interactions and marks the node active while any is running.
            11 -> {
                val interaction = value as UserInteraction
                // active starts true and becomes false only when the count is zero or below.
                var active = true
                val counter = target as Ref.IntRef
                if (interaction is InteractionStart) {
                    // For example, start, start, end leaves the count at 1 and the node active; a
                    // following cancel brings it to 0 and turns it off. Other interaction types
                    // leave the count unchanged but still re-check active.
                    counter.element++
                } else if (interaction is InteractionEnd) {
                    counter.element--
                } else if (interaction is InteractionCancel) {
                    counter.element--
                }
                // Using <= 0 also treats a count pushed below zero by unmatched ends or cancels as
                // inactive.
                if (counter.element <= 0) {
                    active = false
                }
                val node = payload as HoverStateNode
                // The layer is invalidated only when the flag actually changes, so repeated events
                // with the same outcome cause no invalidation.
                if (node.active != active) {
                    node.active = active
                    invalidateLayer(node)
                }
            }
            12 -> {
                // Kind 12 maps each connection state one to one onto the UI state of the same
                // name.
                val uiState = when (value as ConnectionState) {
                    ConnectionState.Connected -> ConnectionUiState.Connected
                    ConnectionState.Disconnected -> ConnectionUiState.Disconnected
                    ConnectionState.Connecting -> ConnectionUiState.Connecting
                }
                (target as FlowCollector<Any?>).emit(uiState)
            }
            else -> {
                val viewModel = payload as MusicPlayerViewModel
                val state = value as PlayerDataState
                val downstream = target as FlowCollector<Any?>
                // Any kind not matched above lands here. The player is first synced to the new
                // state with new start and stop actions, then the requested item is looked up.
                viewModel.player.syncState(state, PlayerStartAction(viewModel, null), PlayerStopAction(viewModel, null))
                val requestId = state.request?.id
                // Without a request, the emitted item is null.
                val item: MusicItem? = if (requestId != null) {
                    viewModel.player.loadItem(MusicRequestId(requestId))
                } else {
                    null
                }
                // Status is mapped by ordinal: 0 and 1 both give BUFFERING, 2 gives PLAYING, 3
                // PAUSED and 4 STOPPED, and any other ordinal throws NoWhenBranchMatchedException.
                val playbackState = when (state.status.ordinal) {
                    0, 1 -> PlaybackState.BUFFERING
                    2 -> PlaybackState.PLAYING
                    3 -> PlaybackState.PAUSED
                    4 -> PlaybackState.STOPPED
                    else -> throw NoWhenBranchMatchedException()
                }
                // Position and duration are passed through unchanged from the player state.
                downstream.emit(ControllerMusicState(item, playbackState, state.position, state.duration))
            }
        }
    }
}
