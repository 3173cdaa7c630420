/*
 * Packs six unrelated two-argument lambda bodies into one class, chosen by field0, with field1 and
 * field2 holding the captured values that each body casts to its own types. Four bodies are
 * composable and take a composer and change flags. One shows or deactivates content according to
 * an active flag, one renders a navigation destination for a back stack entry, one populates
 * visible entries, and one emits a layout node hosting a view holder. Tag 3 is an equality
 * predicate over two descriptors, and the last body reports semantics nodes to a change tracker
 * unless a filter lists their id.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.b_2
import androidx.compose.ui.node.ComposeUiNode
import app.compose.capture.SemanticsChangeTracker
import app.compose.graphics.AlphaModifiers
import app.compose.interop.InteropDefaults
import app.compose.interop.InteropMeasurePolicies
import app.compose.interop.ViewHolder
import app.compose.interop.ViewHolderLambda
import app.compose.modifier.ModifierMaterializer
import app.compose.node.NodeUpdates
import app.compose.platform.NodeFilter
import app.compose.runtime.ComposerSupport
import app.compose.runtime.RuntimeHelpers
import app.compose.semantics.SemanticsModifiers
import app.compose.semantics.SemanticsNode
import app.compose.snapshots.StateList
import app.model.Descriptor
import app.model.DescriptorImpl
import app.navigation.BackStackEntry
import app.navigation.ui.ComposableDestination
import app.navigation.ui.VisibleEntries
import kotlin.jvm.internal.Lambda

class ContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
  /**
   * Chooses the body in invoke; any value outside 0 to 4 runs the semantics branch.
   */
  val field0: Int
  val field1: Any?
  val field2: Any?

  constructor(
    first: Any?,
    second: Any?,
    tag: Int
  ) : super(2) {
    field0 = tag
    field1 = first
    field2 = second
  }

  /**
   * The tag argument is ignored here, and body 2 is always selected.
   */
  constructor(
    entries: StateList,
    visible: List<*>,
    tag: Int
  ) : super(2) {
    field0 = 2
    field1 = entries
    field2 = visible
  }

  override fun invoke(
    arg1: Any?,
    arg2: Any?
  ): Any? {
    when (field0) {
      0 -> {
        val composer = arg1 as ComposerImpl
        val changed = (arg2 as Number).toInt()
        // Execution is required unless the low two bits equal 2; for example changed = 6 gives 6
        // and 3 = 2, which lets a skipping composer jump to the group end.
        val parametersChanged = (changed and 3) != 2
        val skipFlag = changed and 1
        if (composer.shouldExecute(parametersChanged, skipFlag)) {
          val active = ((field1 as ContentNodeState).activeState as MutableState<*>).value as Boolean
          composer.d0(active)
          val activeChanged = composer.changed(active)
          if (active) {
            (field2 as Function2<Any?, Any?, Any?>).invoke(composer, 0)
          } else {
            // inactive content keeps its slots but is deactivated up to the end of the group
            if (composer.l_2 != 0) {
              // Per the error text, deactivation must happen before anything is emitted here, so a
              // nonzero l_2 raises this error.
              ComposerSupport.runtimeError("No nodes can be emitted before calling dactivateToEndGroup")
            }
            if (!composer.inserting) {
              if (!activeChanged) {
                composer.T()
              } else {
                // When the active flag has just changed, the group between the reader's g and h
                // positions is deactivated by recording Operation.DeactivateCurrentGroup, and the
                // same range is removed from s_2.
                val reader = composer.G
                val start = reader.g
                val end = reader.h
                val writer = composer.M
                writer.e(false)
                val changeList = writer.b
                changeList.b.W(Operation.DeactivateCurrentGroup)
                ComposerSupport.removeRange(composer.s_2, start, end)
                composer.G.t()
              }
            }
          }
          if (composer.y && composer.G.i == composer.z) {
            composer.z = -1
            composer.y = false
          }
          composer.endReplaceableGroup()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val composer = arg1 as Composer
        // Skips when the low two bits equal 2 and the composer is skipping; otherwise the
        // destination's content runs for the stored back stack entry with flags 0.
        if (((arg2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val content = (field1 as ComposableDestination).content
          content.invoke(field2 as BackStackEntry, composer, 0)
        }
        return Unit
      }
      2 -> {
        val composer = arg1 as Composer
        (arg2 as Number).toInt()
        // The incoming flags are not forwarded; populate gets the flags computed by
        // updateChangedFlags(1).
        val changed = RuntimeHelpers.updateChangedFlags(1)
        VisibleEntries.populate(field1 as StateList, field2 as List<*>, composer, changed)
        return Unit
      }
      3 -> {
        // True only when both arguments equal the stored descriptors; for example (d1, null)
        // against stored (d1, d2) gives false, and null matches only a stored null.
        val first = arg1 as Descriptor?
        val second = arg2 as Descriptor?
        return first == field1 as DescriptorImpl? && second == field2 as DescriptorImpl?
      }
      4 -> {
        val composer = arg1 as ComposerImpl
        val changed = (arg2 as Number).toInt()
        val parametersChanged = (changed and 3) != 2
        val skipFlag = changed and 1
        if (composer.shouldExecute(parametersChanged, skipFlag)) {
          val modifier = Modifier
          // Remembered without a key, so the first semantics properties stored in this slot
          // persist.
          var semanticsProperties = composer.rememberedValue()
          if (semanticsProperties === Composer.Empty) {
            semanticsProperties = InteropDefaults.emptySemantics
            composer.updateRememberedValue(semanticsProperties)
          }
          val semanticsModifier = SemanticsModifiers.semantics(modifier, false, semanticsProperties as Function1<*, *>)
          val holder = field1 as ViewHolder
          val holderChanged = composer.changedInstance(holder)
          // The positioning callback is rebuilt only for a different ViewHolder instance.
          var onPositioned = composer.rememberedValue()
          if (holderChanged || onPositioned === Composer.Empty) {
            onPositioned = ViewHolderLambda(holder, 1)
            composer.updateRememberedValue(onPositioned)
          }
          // Alpha is 1.0 when the holder can calculate its position and 0.0 otherwise.
          val layoutModifier = AlphaModifiers.alpha(
            b_2.a(semanticsModifier, onPositioned as Function1<*, *>),
            if (holder.canCalculatePosition) 1.0f else 0.0f
          )
          // Content is read from the State on each execution, so the latest lambda is used.
          val content = (field2 as State<*>).value as Function2<Any?, Any?, Any?>
          var measurePolicy = composer.rememberedValue()
          if (measurePolicy === Composer.Empty) {
            measurePolicy = InteropMeasurePolicies.defaultPolicy
            composer.updateRememberedValue(measurePolicy)
          }
          measurePolicy as MeasurePolicy
          // emits the layout node for the view holder
          val compositeKeyHash = composer.T.hashCode()
          val localMap = composer.currentCompositionLocalMap
          val materialized = ModifierMaterializer.materialize(composer, layoutModifier)
          val factory = ComposeUiNode.Constructor
          // Node emission runs in a fixed order: start a reusable node, create it when inserting
          // or reuse the existing one, apply the updates, run the content, then call endNode.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeHelpers.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
          RuntimeHelpers.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is written on insertion, or when it differs from the remembered value.
          if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
          }
          RuntimeHelpers.updateNode(composer, materialized, ComposeUiNode.SetModifier)
          // Content runs before endNode, so whatever it emits becomes children of this node.
          content.invoke(composer, 0)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val nodeId = (arg1 as Number).toInt()
        val node = arg2 as SemanticsNode
        // The filter is checked against node.id, while the tracker receives the numeric key from
        // arg1. Listed ids are ignored; other nodes are recorded, and then Unit is sent through
        // requests.
        if (!(field1 as NodeFilter).ids.contains(node.id)) {
          val tracker = field2 as SemanticsChangeTracker
          tracker.onNodeChanged(nodeId, node)
          tracker.requests.send(Unit)
        }
        return Unit
      }
    }
  }
}
