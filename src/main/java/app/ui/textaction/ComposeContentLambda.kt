/*
 * Holds four compose bodies behind one lambda type, chosen by kind. Kind 0 builds a box node
 * around tertiary content with a remembered state callback. Kind 1 shows buffering, playing and
 * paused indicators for a player controller. Kind 2 builds a box node whose modifier carries an
 * animation transition block and renders content with a scope, and any other kind formats a string
 * with a copied argument array. The three untyped fields mean different things per kind, so each
 * branch casts them to its own types, and a mismatched cast throws ClassCastException at invoke
 * time.
 */
package app.ui.textaction

import anim.AnimationSpecs
import anim.AnimationTransition
import async.TaskScope
import boxlayout.BoxPolicies
import boxlayout.TransitionModifierBlock
import callbacks.StateCallback
import composables.ComposableContent
import composition.CompositionFunctions
import composition.SlotComposer
import composition.SlotComposerImpl
import composition.SlotMarkers
import composition.StateCell
import java.util.Arrays
import kotlin.jvm.internal.J_2
import nodekeys.CompositeKeys
import nodes.NodeSetters
import player.PlaybackStateEffect
import app.player2.PlayerControllerUi
import player.PlayerIndicatorContent
import app.player2.PlayerState
import resources.TextFormatter
import scopes.ContentScope
import transitions.VisibilityTransitions
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import uisupport.ModifierSupport

class ComposeContentLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Builds a kind 2 instance; content and scope swap places, so secondary holds the scope and
     * tertiary the content, which is what the kind 2 branch casts them to.
     */
    constructor(transition: AnimationTransition, content: ComposableContent, scope: ContentScope) :
        this(transition, scope, content, 2)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val slotComposer = composerArg as SlotComposer
                val intValue = (changedArg as Number).toInt()
                // As in the other branches, a low-two-bit value of 2 means nothing changed; for
                // example changedArg 0 gives changed true and forceRun 0.
                val changed = (intValue and 3) != 2
                val forceRun = intValue and 1
                val composer = slotComposer as SlotComposerImpl
                if (composer.shouldExecute(forceRun, changed)) {
                    var callback = composer.rememberedValue()
                    // The StateCallback over the secondary state cell is made once per slot and
                    // reused later, so the same instance reaches the layout modifier on every run.
                    if (callback === SlotMarkers.empty) {
                        callback = StateCallback(secondary as StateCell, 3)
                        composer.updateRememberedValue(callback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = callback as (Any?) -> Unit
                    val positioned = androidx.compose.ui.layout.a_2.d(primary as UiModifier, function)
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
                    // Writes the key hash only for a new node or when the remembered value no
                    // longer matches the current hash.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        CompositeKeys.updateKeyHash(hashCode, composer, hashCode, setHash)
                    }
                    CompositionFunctions.setNodeProperty(composer, materialized, NodeSetters.setModifier)
                    (tertiary as ComposableContent).invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val slotComposer = composerArg as SlotComposer
                // Unlike the other branches, this one skips only when the low bits equal 2 and the
                // composer also reports that it is skipping; forceRun is not consulted.
                if (((changedArg as Number).toInt() and 3) == 2 && (slotComposer as SlotComposerImpl).isSkipping()) {
                    (slotComposer as SlotComposerImpl).skipToGroupEnd()
                } else {
                    val controller = primary as PlayerControllerUi
                    val composer = slotComposer as SlotComposerImpl
                    // The replace group wraps only the remembered overlay flag, which starts false
                    // and is kept across recompositions.
                    composer.startReplaceGroup(1849434622)
                    var remembered = composer.rememberedValue()
                    if (remembered === SlotMarkers.empty) {
                        remembered = CompositionFunctions.mutableStateOf(false)
                        composer.updateRememberedValue(remembered)
                    }
                    val overlayState = remembered as StateCell
                    composer.end(false)
                    // The effect is built with the current player state and the same overlay cell
                    // that the three visibility checks below read.
                    val effect = PlaybackStateEffect(
                        secondary as J_2,
                        tertiary as TaskScope,
                        controller.playerState,
                        overlayState,
                        null,
                    )
                    val playerState = controller.playerState
                    // launchEffect is passed the player state alongside the effect, which is
                    // rebuilt on each run of this branch.
                    CompositionFunctions.launchEffect(composer, playerState, effect)
                    // Buffering shows when the player buffers or the overlay flag is set, while
                    // playing and paused show only while the flag is clear. With PLAYING and the
                    // flag set, only the buffering indicator is visible; with PAUSED and the flag
                    // clear, only paused is.
                    androidx.compose.animation.b_2.b(
                        playerState == PlayerState.BUFFERING || overlayState.value as Boolean, null,
                        VisibilityTransitions.enterWith(AnimationSpecs.timed(100, 0, null, 6), 2),
                        VisibilityTransitions.exitWith(AnimationSpecs.timed(100, 0, null, 6), 2),
                        null, PlayerIndicatorContent.buffering, composer, 1600512
                    )
                    // Playing and paused never show together, since each tests a different single
                    // player state.
                    androidx.compose.animation.b_2.b(
                        playerState == PlayerState.PLAYING && !(overlayState.value as Boolean), null,
                        VisibilityTransitions.enterWith(AnimationSpecs.timed(100, 0, null, 6), 2),
                        VisibilityTransitions.exitWith(AnimationSpecs.timed(100, 0, null, 6), 2),
                        null, PlayerIndicatorContent.playing, composer, 1600512
                    )
                    androidx.compose.animation.b_2.b(
                        playerState == PlayerState.PAUSED && !(overlayState.value as Boolean), null,
                        VisibilityTransitions.enterWith(AnimationSpecs.timed(100, 0, null, 6), 2),
                        VisibilityTransitions.exitWith(AnimationSpecs.timed(100, 0, null, 6), 2),
                        null, PlayerIndicatorContent.paused, composer, 1600512
                    )
                }
                return Unit
            }
            2 -> {
                val slotComposer = composerArg as SlotComposer
                val intValue = (changedArg as Number).toInt()
                val changed = (intValue and 3) != 2
                val forceRun = intValue and 1
                val composer = slotComposer as SlotComposerImpl
                if (composer.shouldExecute(forceRun, changed)) {
                    // Unlike kind 0, no remembered callback is involved, and the measure policy is
                    // built with false instead of true.
                    val layered = ModifierSupport.withBlock(
                        EmptyModifier.instance,
                        TransitionModifierBlock(primary as AnimationTransition, 10),
                    )
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.initial, false)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierSupport.materialize(composer, layered)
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
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        CompositeKeys.updateKeyHash(hashCode, composer, hashCode, setHash)
                    }
                    CompositionFunctions.setNodeProperty(composer, materialized, NodeSetters.setModifier)
                    (tertiary as ComposableContent).render(secondary as ContentScope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val slotComposer = composerArg as SlotComposer
                val intValue = (changedArg as Number).toInt()
                val changed = (intValue and 3) != 2
                val forceRun = intValue and 1
                val composer = slotComposer as SlotComposerImpl
                if (composer.shouldExecute(forceRun, changed)) {
                    @Suppress("UNCHECKED_CAST")
                    val args = Arrays.copyOf(tertiary as Array<Any?>, (tertiary as Array<Any?>).size)
                    // Primary and secondary are both cast to String here, so a non-String in
                    // either throws before any formatting.
                    TextFormatter.format(primary as String, secondary as String, composer, args)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
