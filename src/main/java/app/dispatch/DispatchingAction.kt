/*
 * Bundles several unrelated actions into one function object whose invoke picks a branch by kind
 * and casts the untyped owner, target and payload fields to whatever that branch needs. Kinds 0
 * and 1 serve bring-into-view scrolling, 2 opens a URL link, 3 decodes a value, 4 to 6 react to UI
 * events, 7 swaps composer state around a body, 8 collects group entries, and every other kind
 * launches a delayed coroutine. Callers must pass field types that match the chosen kind, or a
 * ClassCastException follows.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlin.coroutines.resume

class DispatchingAction(
    private val owner: Any?,
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Builds a kind 7 action with the composer as owner, the change list as target and the
     * providers as payload.
     */
    constructor(
        composer: ComposerImpl,
        changeList: ChangeList,
        providers: PersistentCompositionLocalMap,
        reference: ContentReference
    ) : this(composer, changeList, providers, 7)

    override fun invoke(): Any? {
        return when (kind) {
            // MeasureAndSettleCoroutine passes this branch as the after-frame step of its
            // animation: it settles finished requests, then stores a fresh scroll delta in the
            // target state.
            0 -> {
                val node = owner as ContentInViewNode
                val requests = node.bringIntoViewRequests
                // Resume every request whose bounds are now fully visible.
                while (true) {
                    val pending = requests.requests
                    if (pending.size == 0) {
                        break
                    }
                    // A request whose bounds are null counts as finished and is resumed as well.
                    val bounds = pending.last().currentBounds()
                    if (bounds != null && !node.isMaxVisible(node.viewportSize, bounds)) {
                        break
                    }
                    // Requests are taken from the end, so the first one from the end that is still
                    // not fully visible stops the loop, and requests below it stay pending even if
                    // they are visible.
                    val continuation = pending.removeAt(pending.size - 1).continuation
                    continuation.resume(Unit)
                }
                // Once the focused child fits entirely in the viewport, tracking of it is switched
                // off.
                if (node.trackingFocusedChild) {
                    val focusedBounds = node.focusedChildBounds()
                    if (focusedBounds != null && node.isMaxVisible(node.viewportSize, focusedBounds)) {
                        node.trackingFocusedChild = false
                    }
                }
                (target as ScrollAnimationState).value =
                    node.calculateScrollDelta(payload as BringIntoViewSpec)
                Unit
            }

            // Returns the bounds mapped by the responder, shifted by the negated relocation offset
            // for the current viewport, or null when coordinate gives null.
            1 -> {
                val coordinates = target as LayoutCoordinates
                val boundsProvider = payload as () -> Rect?
                val responder = owner as ResponderNode

                val layoutCoordinates = responder.coordinate(coordinates, boundsProvider)
                if (layoutCoordinates != null) {
                    val node = responder.contentInViewNode
                    // A zero viewport size means the parents have not been placed yet, so this
                    // throws rather than computing an offset.
                    if (node.viewportSize == IntSize.Zero) {
                        throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    layoutCoordinates.translate(-node.relocationOffset(node.viewportSize, layoutCoordinates))
                } else {
                    null
                }
            }

            // Only URL links are opened, through a VIEW intent on the launcher's context; other
            // link kinds do nothing.
            2 -> {
                val uriHandler = payload as UriLauncher
                val link = (target as AnnotatedString.Range<*>).item
                if (link is LinkAnnotation.Url) {
                    try {
                        val url = link.url
                        try {
                            uriHandler.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // Rewrapping the missing-activity error lets the outer catch drop it
                            // together with any other IllegalArgumentException raised in this
                            // block.
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // a link that cannot be opened is ignored
                    }
                }
                Unit
            }

            // Decodes one value with the strategy held in target and returns it as is.
            3 -> (owner as Decoder).decodeSerializableValue(target as DeserializationStrategy<Any?>)

            4 -> {
                // The click runs only when the player is not buffering and the flag is false;
                // BUFFERING or a true flag drops it.
                if (owner as PlayerState != PlayerState.BUFFERING) {
                    if (!(payload as MutableState<Boolean>).value) {
                        val onClick = target as () -> Unit
                        onClick()
                    }
                }
                Unit
            }

            5 -> {
                // The expand coroutine starts only if the anchored state accepts Expanded, yet
                // true is returned either way.
                if ((owner as SheetState).anchoredDraggableState.confirmValueChange(SheetValue.Expanded)) {
                    (target as CoroutineScope).launch(block = ExpandCoroutine(payload as SheetState, null))
                }
                true
            }

            6 -> {
                val toggleState = owner as ToggleState
                // When active, the toggle coroutine is launched and the flag is cleared at once,
                // without waiting for the coroutine.
                if (toggleState.isActive) {
                    (target as CoroutineScope).launch(block = ToggleCoroutine(toggleState, null))
                    (payload as MutableState<Boolean>).value = false
                }
                Unit
            }

            7 -> {
                val changeList = target as ChangeList
                val providers = payload as PersistentCompositionLocalMap
                val composer = owner as ComposerImpl
                // Each piece of state is saved before it is replaced, and the nested finally
                // blocks restore them in reverse order of setting.
                val writer = composer.changeListWriter
                val previousChangeList = writer.changeList
                try {
                    writer.changeList = changeList
                    val previousProviders = composer.providerCache
                    val previousOverrides = composer.nodeCountOverrides
                    val previousVirtualOverrides = composer.nodeCountVirtualOverrides
                    // Node count overrides are null for the inner body and get their saved values
                    // back in the middle finally.
                    composer.nodeCountOverrides = null
                    composer.nodeCountVirtualOverrides = null
                    try {
                        composer.providerCache = providers
                        val previousImplicitRootStart = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            // always fails; the saved state is restored on the way out
                            throw NullPointerException()
                        } finally {
                            writer.implicitRootStart = previousImplicitRootStart
                        }
                    } finally {
                        composer.providerCache = previousProviders
                        composer.nodeCountOverrides = previousOverrides
                        composer.nodeCountVirtualOverrides = previousVirtualOverrides
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
            }

            8 -> {
                val writer = target as SlotWriter
                val anchor = owner as Anchor?
                if (anchor != null) {
                    // advanceBy takes a relative distance, so the current group is subtracted;
                    // e.g. anchor index 12 with current group 5 advances by 7.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.currentGroup)
                }
                val entries = collectEntries(writer, null, writer.currentGroup, null)
                // With no collected entries, groupIndex is null and the nested entries are
                // appended unchanged.
                val groupIndex = entries.lastOrNull()?.groupIndex
                var nested = (payload as GroupSource).entriesFor(groupIndex)
                // The first nested entry is replaced by one for the current group.
                if (groupIndex != null && nested.isNotEmpty()) {
                    val rest = nested.drop(1)
                    nested = listOf(GroupEntry(null, groupIndex)) + rest
                }
                // The result lists the collected entries first, then the nested ones.
                entries + nested
            }

            else -> {
                (owner as CoroutineScope).launch(
                    block = DelayedInvokeCoroutine(
                        target as () -> Unit,
                        payload as ProgressState,
                        null
                    )
                )
                // The coroutine is launched in the owner scope and this returns without waiting
                // for it.
                Unit
            }
        }
    }
}
