/*
 * Composes a box-layout node and fills it with two pieces of content. The node's modifier is built
 * from the given modifier and a callback over the state cell. invoke reads the change flags, then
 * either skips to the group end or starts a node. It sets the node's measure policy, locals, key
 * hash and modifier, runs the given content and then the holder's content, which receives the
 * close request. Finally it closes the node with end(true).
 */
package app.ui.textaction

import callbacks.StateCallback
import composables.ComposableContent
import composition.CompositionFunctions
import composition.SlotComposer
import composition.SlotComposerImpl
import composition.SlotMarkers
import composition.StateCell
import handlers.StateWriter
import nodekeys.CompositeKeys
import nodes.NodeSetters
import app.content2.StateHolder
import ui.Alignments
import ui.UiModifier
import uisupport.ModifierSupport
import boxlayout.BoxPolicies

class ComposeContentHost(
    val modifier: UiModifier,
    val state: StateCell,
    val content: ComposableContent,
    val holder: StateHolder,
    val onCloseRequest: () -> Unit,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val slotComposer = composerArg as SlotComposer
        val intValue = (changedArg as Number).toInt()
        // Only the low two bits decide: a value of 2 or 6 gives changed false, while 1 gives
        // changed true and forceRun 1.
        val changed = (intValue and 3) != 2
        val forceRun = intValue and 1
        val composer = slotComposer as SlotComposerImpl
        if (composer.shouldExecute(forceRun, changed)) {
            var callback = composer.rememberedValue()
            // The callback is created once, when the slot still holds the empty marker, and the
            // stored instance is reused on later runs.
            if (callback === SlotMarkers.empty) {
                callback = StateWriter(state, 3)
                composer.updateRememberedValue(callback)
            }
            @Suppress("UNCHECKED_CAST")
            val function = callback as (Any?) -> Unit
            val positioned = androidx.compose.ui.layout.a_2.d(modifier, function)
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.initial, true)
            val hashCode = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = ModifierSupport.materialize(composer, positioned)
            val factory = NodeSetters.nodeFactory
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            CompositionFunctions.setNodeProperty(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            CompositionFunctions.setNodeProperty(composer, locals, NodeSetters.setLocals)
            val setHash = NodeSetters.setCompositeKeyHash
            // The key hash is written only when the node is new or the remembered value differs
            // from the current hash, so an unchanged node skips the write.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                CompositeKeys.updateKeyHash(hashCode, composer, hashCode, setHash)
            }
            CompositionFunctions.setNodeProperty(composer, materialized, NodeSetters.setModifier)
            content.invoke(composer, 0)
            holder.renderContent(onCloseRequest, composer, 6)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
