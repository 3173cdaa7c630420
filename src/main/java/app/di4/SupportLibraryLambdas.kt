package app.di4

import app.di7.CursorMarker
import app.di7.CursorUtil
import app.sync.ItemSyncController
import app.sync.SyncEntry
import app.sync.SyncItem
import app.ui.common.ValueHolder
import app.ui.menu.ContextMenuRenderer

/**
 * Library lambdas that R8 merged into DefinitionDispatcher (its SupportDispatcher cases 19-23) beside the Koin
 * definitions: a weak reference's value, a text cursor pair, a sync entry's value and payload, and a context
 * menu's composable restart lambda (Compose internals under obfuscated names). Nothing in the program calls them.
 */
class SupportLibraryLambdas(@JvmField val index: Int, marker: Byte) : (Any, Any) -> Any {

    // The single-argument form always selects definition 23.
    constructor(unusedIndex: Int) : this(23, 0)

    override fun invoke(p1: Any, p2: Any): Any = when (index) {
        19 -> (p2 as ValueHolder).reference.get()
        // A new CursorMarker is created on every call and placed after the value.
        20 -> listOf((p2 as CursorUtil).value, CursorMarker())
        21 -> (p2 as SyncEntry).value
        // The cast in the first element smart-casts p2 to SyncItem, which is what lets payload be
        // read without a second cast. The list order is controller, then payload.
        22 -> listOf(ItemSyncController((p2 as SyncItem).id), p2.payload)
        else -> {
            // Always passes 1 through adjustFlags. The constructor that takes one argument reaches
            // this case.
            ContextMenuRenderer.render(p1 as app.ui.compose.UiComposer, app.ui.compose.ArgsBuilder.adjustFlags(1))
            // The return type is Any, so this case yields Unit explicitly.
            Unit
        }
    }
}
