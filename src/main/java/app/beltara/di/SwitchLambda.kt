/*
 * Implements one Function1 that many call sites share. The constructor's caseIndex picks which
 * branch of invoke runs, and receiver and argument are two captured values that the branch casts
 * to its own types. The branches cover drawing, routing drag and scroll deltas, placement, text
 * selection clips and menus, PDF loading, billing, recomposer shutdown and edit-command listing.
 * Some branches build further instances: the context-menu case wraps its actions in case 17
 * objects. If caseIndex and the captured types do not match, a ClassCastException is thrown when
 * invoke runs.
 */
package app.beltara.di

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.animation.AnimationState
import app.billing3.BillingManager
import app.compose.content.ContentHolder
import app.compose.content.ContentUtils
import app.compose.content.ContextMenuItem
import app.compose.content.SelectionHandler
import app.compose.content.SelectionRegion
import app.compose.lambdas.DragDelta
import app.compose.lambdas.DragScope
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScope
import app.coroutines.LaunchStart
import app.cover.CoverAction
import app.dispatch.DragConsumer
import app.dispatch.DragDefaults
import app.dispatch.DragEvent
import app.dispatch.DragHost
import app.dispatch.DragListener
import app.dispatch.DraggableState
import app.dispatch.Orientation
import app.dispatch.PermissionState
import app.dispatch.ScrollNode
import app.dispatch.ScrollScope
import app.draw.DrawScope
import app.drawing.DrawHelpers
import app.editing.DeleteAllCommand
import app.editing.DeleteSurroundingCodePointsCommand
import app.editing.DeleteSurroundingCommand
import app.editing.EditCommand
import app.editing.FinishComposingTextCommand
import app.editing.NewLineText
import app.editing.SetComposingRegionCommand
import app.editing.SetComposingTextCommand
import app.editing.SetSelectionCommand
import app.focus.FocusState
import app.format.TextBuilders
import app.geometry.OffsetOps
import app.graphics.Alignments
import app.graphics.DrawParams
import app.graphics.GraphicsLayerScope
import app.graphics.PathBuilder
import app.highlight.HighlightArea
import app.highlight.HighlightFilter
import app.highlight.HighlightSource
import app.input2.PreventInputCoroutine
import app.items.ItemCache
import app.items.ItemHandle
import app.layout.LayoutScope
import app.menu.ContextMenuRenderer
import app.music.util.ConstraintLinker
import app.pdf.ProgressSink
import app.platform.SelectionContainer
import app.popup.ContentProvider
import app.progress.ProgressLayerKt
import app.purchase.BillingFlowParams
import app.purchase.ParamsBuilder
import app.purchase.ProductItem
import app.purchase.PurchaseResult
import app.render.RenderMode
import app.selection.SelectAllAction
import app.selection.SelectionInfo
import app.selection.SelectionStore
import app.selection.SelectionUpdate
import app.selection.TextToolbarState
import app.selection.ToolbarLambda
import app.semantics.DrawCommand
import app.semantics.SemanticsAction
import app.semantics.SemanticsActionKeys
import app.semantics.SemanticsKeys
import app.semantics.SemanticsProperties
import app.semaphore.SemaphoreWaiter
import app.semaphore.WaitingContinuation
import app.serial.SerialInput
import app.state.AnimatedFloat
import app.state.MutableState2
import app.state.Recomposer
import app.state.RecomposerState
import app.state.StateHolder
import app.strings.Builders
import app.sync.SyncMessage
import app.sync.handler.SyncHandler
import app.tasks.ProgressRunnable
import app.di7.AnnotatedRange
import app.di7.AnnotatedText
import app.text.SelectionLayout
import app.ui4.ScrollDispatcher
import app.ui.ScrollMath
import app.ui4.ScrollableStateHolder
import app.viewer.StatusListener
import com.rajat.pdfviewer.PdfRendererView
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import org.bridera.beltara.models.garmelix.HtmlData
import org.bridera.beltara.models.garmelix.InjectDataSource
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Shared function object whose behaviour is selected by [caseIndex].
 */
public class SwitchLambda(public val receiver: Any?, public val argument: Any?, public val caseIndex: Int) : Function1<Any?, Any?> {

  /**
   * Binds the billing manager as receiver and the activity as argument under case 23, so invoking
   * the result with a PurchaseResult launches the purchase flow from that activity.
   */
  public constructor(billingManager: BillingManager, firstValue: String?, secondValue: String?, activity: Activity) : this(billingManager, activity, 23)

  /**
   * Each branch casts p1, receiver and argument to the types it expects. Indexes 0 to 28 have
   * their own branch, and any other index falls to the last one. Most branches return Unit. Case
   * 26 returns null, and cases 11, 19, 25, 27 and the fallback return computed values.
   */
  public override fun invoke(p1: Any?): Any? {
    when(caseIndex) {
      0 -> {
        val g = p1 as LayoutScope
        // The content is drawn first, so the path for the receiver's value is painted on top of
        // it.
        g.drawContent()
        DrawHelpers.drawPathDefault(g, (receiver as DrawParams).value, argument as Alignments, 0.0f, null, 60)
        return Unit
      }
      1 -> {
        val t = p1 as Throwable?
        (receiver as ItemCache).remove(argument as ItemHandle)
        return Unit
      }
      2 -> {
        // The raw progress is normalized before it goes to the animated value, and the callback
        // receives the value's current reading rather than the raw input.
        val progress = ProgressLayerKt.normalize(p1 as Float)
        val s = receiver as AnimatedFloat
        s.updateValue(progress)
        val current = s.currentValue()
        (argument as Function1<Any?, Any?>).invoke(current)
        return Unit
      }
      3 -> {
        val packed = (p1 as DragEvent).packed
        val node = receiver as ScrollNode
        // A reversed node negates both components of the packed offset before the axis is picked.
        val scaled = if (node.isReversed()) {
          OffsetOps.scale(-1.0f, packed)
        } else {
          OffsetOps.scale(1.0f, packed)
        }
        // The offset packs x in the high 32 bits and y in the low 32 bits. A vertical node takes
        // the low half and any other orientation takes the high half. For example, a drag of x=3,
        // y=8 on a vertical, reversed node yields -8.
        val delta = Float.fromBits((if (node.orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
        // The node's scroll behavior turns the raw axis delta into the amount that is dispatched
        // to the scroll scope.
        val consumed = node.scrollBehavior.computeDelta(delta)
        ScrollScope.dispatchScroll(argument as ScrollScope, consumed)
        return Unit
      }
      4 -> {
        val sa = p1 as Throwable?
        (receiver as DragHost).listeners.removeListener(argument as DragListener)
        return Unit
      }
      5 -> {
        val packed = (p1 as DragEvent).packed
        val state = argument as DraggableState
        // Uses the same axis extraction as case 3, but reversal and orientation come from the
        // draggable state in argument, and the delta goes straight to the receiver consumer.
        val scaled = if (state.reverse) {
          OffsetOps.scale(-1.0f, packed)
        } else {
          OffsetOps.scale(1.0f, packed)
        }
        val orientation = state.orientation
        val defaults = DragDefaults.instance
        val delta = Float.fromBits((if (orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
        (receiver as DragConsumer).consume(delta)
        return Unit
      }
      6 -> {
        val l = p1 as Long
        val state = receiver as PermissionState
        // The pending delta is read and reset to zero before the callback runs, so each
        // accumulated amount is handed over once even if the callback adds to it again.
        val pending = state.pendingDelta
        state.pendingDelta = 0.0f
        (argument as Function1<Any?, Any?>).invoke(pending)
        return Unit
      }
      7 -> {
        val t2 = p1 as Throwable?
        argument as SemaphoreWaiter
        (receiver as WaitingContinuation).resume(null)
        return Unit
      }
      8 -> {
        val scope = p1 as DragScope
        // Merges the receiver list with the holder's supplier; a null result places nothing.
        val placements = ContentUtils.merge(receiver as List<*>?, (argument as ContentHolder).supplier as Function0<*>?)
        if (placements != null) {
          val size = placements.size
          for (index in 0 until size) {
            val pair = placements.get(index) as Pair<*, *>
            val item = pair.first as DragDelta
            val position = pair.second as Function0<*>?
            DragScope.place(scope, item, if (position != null) (position.invoke() as PackedOffset).packed else 0L)
          }
        }
        return Unit
      }
      9 -> {
        val g2 = p1 as GraphicsLayerScope
        val selectionHandler = receiver as SelectionHandler
        val text = selectionHandler.text
        val layoutState = selectionHandler.layoutState
        val layout = (layoutState as StateHolder).getValue() as SelectionLayout?
        val layoutText = layout?.layoutInput?.text
        var path: PathBuilder? = null
        // A clip is built only when the handler's text still matches the text the current layout
        // was made for, so a stale layout never shapes the clip.
        if (text == layoutText) {
          val currentLayout = (layoutState as StateHolder).getValue() as SelectionLayout?
          if (currentLayout != null) {
            // If clampRange returns null, no path and no clip are set.
            val selectionRange = SelectionHandler.clampRange(argument as AnnotatedRange, currentLayout)
            if (selectionRange != null) {
              val start = selectionRange.start
              val end = selectionRange.end
              val rangePath = currentLayout.getPathForRange(start, end)
              val firstBounds = currentLayout.getBoundingBox(start)
              // The end is exclusive, so the last character sits at end - 1. For example, range 4
              // to 9 measures the boxes at 4 and 8.
              val lastOffset = end - 1
              val lastBounds = currentLayout.getBoundingBox(lastOffset)
              val paragraphs = currentLayout.multiParagraph
              // When the range lies on one line, the horizontal origin is the smaller of the two
              // box lefts. Across lines it stays at 0, and only the first box's top is used.
              val left = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(lastOffset)) {
                Math.min(lastBounds.left, firstBounds.left)
              } else {
                0.0f
              }
              // Packs (left, top) and flips both sign bits to move the path back to the origin.
              rangePath.translate(((left.toRawBits().toLong() shl 32) or (firstBounds.top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
              path = rangePath
            }
          }
        }
        var region: SelectionRegion? = null
        if (path != null) {
          region = SelectionRegion(path)
        }
        if (region != null) {
          // The layer is clipped to the selection outline only when a region was built; otherwise
          // its clip settings are left untouched.
          g2.setPath(region)
          g2.setClip(true)
        }
        return Unit
      }
      10 -> {
        val scope = p1 as DragScope
        val arrayList = receiver as ArrayList<*>?
        if (arrayList != null) {
          val size = arrayList.size
          for (index in 0 until size) {
            val pair = arrayList.get(index) as Pair<*, *>
            // The receiver list carries fixed packed offsets and is placed before the argument
            // list, whose offsets are computed lazily as in case 8.
            DragScope.place(scope, pair.first as DragDelta, (pair.second as PackedOffset).packed)
          }
        }
        val arrayList2 = argument as ArrayList<*>?
        if (arrayList2 != null) {
          val size = arrayList2.size
          for (index in 0 until size) {
            val pair = arrayList2.get(index) as Pair<*, *>
            val item = pair.first as DragDelta
            val position = pair.second as Function0<*>?
            DragScope.place(scope, item, if (position != null) (position.invoke() as PackedOffset).packed else 0L)
          }
        }
        return Unit
      }
      11 -> {
        val matchGroup = p1 as MatchResult
        val startRef = receiver as Ref.IntRef
        // -1 marks that no match has been seen yet, so only the first match's start is recorded.
        // The end ref is overwritten on every match and ends one past the last match. For matches
        // at 2..4 and 7..9, the refs end as 2 and 10.
        if (startRef.element == -1) {
          startRef.element = matchGroup.range.first
        }
        val next = matchGroup.range.last + 1
        (argument as Ref.IntRef).element = next
        return ""
      }
      12 -> {
        val progress = p1 as Long
        // Posting to the main looper makes the ProgressRunnable, built from the sink, the value
        // and the body, run on the main thread rather than the caller's.
        Handler(Looper.getMainLooper()).post(ProgressRunnable(receiver as ProgressSink, progress, argument as ResponseBody, 1))
        return Unit
      }
      13 -> {
        val pdfRendererView = receiver as PdfRendererView
        val renderMode = argument as RenderMode
        val file = p1 as File
        // Loading and the success callback both sit inside the try, so an exception thrown by
        // onLoaded is also reported through onError. When no listener is set, both success and
        // failure go unreported.
        try {
          pdfRendererView.c(file, renderMode)
          val listener = pdfRendererView.N
          if (listener != null) {
            listener.onLoaded(file.absolutePath)
          }
        } catch (e: Exception) {
          val listener = pdfRendererView.N
          if (listener != null) {
            listener.onError(e)
          }
        }
        return Unit
      }
      14 -> {
        val text = p1 as AnnotatedText
        val start = LaunchStart.DEFAULT
        val update = SelectionUpdate(argument as SelectionContainer, text, null)
        // The selection update is launched as a coroutine in the receiver scope rather than run
        // inline.
        CoroutineLauncher.launch(receiver as CoroutineScope, null, update, 1)
        return Unit
      }
      15 -> {
        val textToolbarState = p1 as TextToolbarState
        (receiver as SelectionStore).onTextValueChange(textToolbarState)
        (argument as Function1<Any?, Any?>).invoke(textToolbarState)
        return Unit
      }
      16 -> {
        val menu = p1 as DrawScope
        menu.invalidate()
        val copy = ContextMenuItem.Copy
        val selectionStore = receiver as SelectionStore
        val canCopy = selectionStore.canCopy()
        // Copy is offered only when the store allows it. Its item wraps the copy action in a case
        // 17 object with no condition, so choosing it always closes the menu.
        val copyAction = ToolbarLambda(selectionStore, 5)
        val context = argument as Context
        val resources = context.getResources()
        val copyItem = SwitchLambda(copyAction, null, 17)

        if (canCopy) {
          ContextMenuRenderer.addItem(menu, copy.label(), copy.shortcut(resources), copy.icon(), copyItem)
        }

        val selectAll = ContextMenuItem.SelectAll
        val currentSelection = selectionStore.currentSelection()
        val registry = selectionStore.registry
        val findSelections = registry.findSelections(currentSelection)

        // True when every selectable with text is already fully selected.
        var allSelected = true
        // A selectable with empty text is skipped. Any other selectable must have a stored state
        // whose start-to-end distance equals its text length. For text of length 10, a selection
        // from 2 to 12 or from 12 to 2 counts as full, while 2 to 11 does not and ends the scan.
        if (!findSelections.isEmpty()) {
          val size = findSelections.size
          for (k in 0 until size) {
            val info = findSelections.get(k) as SelectionInfo
            val annotation = info.currentText()
            if (annotation.text.length != 0) {
              val state = registry.store().get(info.id) as TextToolbarState?
              if (state == null || Math.abs(state.start.offset - state.end.offset) != annotation.text.length) {
                allSelected = false
                break
              }
            }
          }
        }

        // Select All runs action 7 and closes the menu only when condition 6 returns true. It is
        // listed only while some selectable is not fully selected.
        val selectAllCondition = ToolbarLambda(selectionStore, 6)
        val selectAllAction = ToolbarLambda(selectionStore, 7)
        val resources1 = context.getResources()
        val selectAllItem = SwitchLambda(selectAllAction, selectAllCondition, 17)

        if (!allSelected) {
          ContextMenuRenderer.addItem(menu, selectAll.label(), selectAll.shortcut(resources1), selectAll.icon(), selectAllItem)
        }

        menu.invalidate()
        return Unit
      }
      17 -> {
        val contentProvider = p1 as ContentProvider
        (receiver as Function0<*>).invoke()
        val condition = argument as ToolbarLambda?
        if (if (condition != null) condition.invoke() as Boolean else true) {
          contentProvider.close()
        }
        return Unit
      }
      18 -> {
        val contentProvider2 = p1 as ContentProvider
        (receiver as Function0<*>).invoke()
        // Works like case 17, but with a SelectAllAction as the optional close condition.
        val condition = argument as SelectAllAction?
        if (if (condition != null) condition.invoke() as Boolean else true) {
          contentProvider2.close()
        }
        return Unit
      }
      19 -> {
        val ctx = p1 as Context
        // Factory branch: it builds the viewer, stores it in the argument state and also returns
        // it.
        val view = PdfRendererView(ctx, null, 6)
        view.setStatusListener(receiver as StatusListener)
        view.setZoomListener(null)
        (argument as MutableState2).setValue(view)
        return view
      }
      20 -> {
        val semanticsPropertyReceiver = p1 as DrawCommand
        val properties = SemanticsKeys.properties
        val progressKey = SemanticsProperties.Progress
        val property = SemanticsKeys.properties[10]
        // Marks progress as complete, sets the receiver string as the description, and registers
        // the argument function as the primary action through a CoverAction.
        progressKey.set(semanticsPropertyReceiver, 1.0f)
        SemanticsKeys.setDescription(semanticsPropertyReceiver, receiver as String?)
        val type = CoverAction(23, argument as Function0<*>)
        semanticsPropertyReceiver.addAction(SemanticsActionKeys.primaryAction, SemanticsAction(null, type))
        return Unit
      }
      21 -> {
        val g4 = p1 as GraphicsLayerScope
        val current = (receiver as ScrollableStateHolder).offsetState.currentValue()
        // The height comes from the low 32 bits of the packed size.
        val height = Float.fromBits((g4.size and 0xffffffffL).toInt())
        // NaN values or a zero height would make the origin computed below undefined, so the layer
        // is left unchanged in those cases.
        if (!current.isNaN() && !height.isNaN() && height != 0.0f) {
          val floatValue = ((argument as AnimationState).value() as Number).toFloat()
          g4.setScaleX(ScrollMath.scaleX(g4, floatValue))
          g4.setScaleY(ScrollMath.scaleY(g4, floatValue))
          // The pivot's y fraction is (offset + height) / height. For example, offset -25 and
          // height 100 give 0.75, while offset 0 puts the pivot at the bottom edge.
          g4.setTransformOrigin(Alignments.transformOrigin(0.5f, (current + height) / height))
        }
        return Unit
      }
      22 -> {
        val focusState = p1 as FocusState
        val task = PreventInputCoroutine(focusState, argument as ScrollDispatcher, null)
        // Each focus change launches a PreventInputCoroutine in the receiver scope instead of
        // running work inline.
        CoroutineLauncher.launch(receiver as CoroutineScope, null, task, 3)
        return Unit
      }
      23 -> {
        val details = p1 as PurchaseResult?
        if (details != null) {
          var productId: String? = null
          val items = details.items
          if (items != null) {
            val first = items.firstOrNull() as ProductItem?
            if (first != null) {
              productId = first.productId
            }
          }
          val billingManager2 = receiver as BillingManager
          val builder = ParamsBuilder()
          builder.addProduct(details)
          if (productId != null) {
            builder.setOfferToken(productId)
          }
          val list5 = listOf(builder.build())
          val builder2 = BillingFlowParams.builder()
          builder2.setProductDetailsParams(list5)
          val build = builder2.build()
          billingManager2.billingClient.launch(argument as Activity, build)
        }
        return Unit
      }
      24 -> {
        val recomposer = receiver as Recomposer
        val cause = argument as Throwable?
        val other = p1 as Throwable?
        synchronized(recomposer.stateLock) {
          var closeCause = cause
          if (closeCause != null) {
            var suppressed = other
            if (suppressed != null) {
              // A cancellation is not attached to the cause, while any other throwable is added to
              // it as suppressed. With no cause, closeCause stays null whatever p1 holds.
              if (suppressed is CancellationException) {
                suppressed = null
              }
              if (suppressed != null) {
                closeCause.addSuppressed(suppressed)
              }
            }
          } else {
            closeCause = null
          }
          recomposer.closeCause = closeCause
          val stateFlow = recomposer.stateFlow
          val shutDown = RecomposerState.ShutDown
          stateFlow.updateState(null, shutDown)
        }
        return Unit
      }
      25 -> {
        val editCommand = p1 as EditCommand
        // This is an identity comparison. The command that is the receiver gets a " > " marker and
        // every other command gets three spaces, so the listing keeps the same width.
        val builder = Builders.withPrefix(if ((receiver as EditCommand?) === editCommand) " > " else "   ")
        argument as ConstraintLinker
        // Commit and composing-text commands are printed with their text length rather than the
        // text itself, and the four commands after them use their own toString.
        val description = if (editCommand is NewLineText) {
          val value = StringBuilder("CommitTextCommand(text.length=")
          value.append(editCommand.annotatedText.text.length)
          value.append(", newCursorPosition=")
          TextBuilders.appendAndClose(value, editCommand.newCursorPosition, ')')
        } else if (editCommand is SetComposingTextCommand) {
          val value = StringBuilder("SetComposingTextCommand(text.length=")
          value.append(editCommand.annotatedText.text.length)
          value.append(", newCursorPosition=")
          TextBuilders.appendAndClose(value, editCommand.newCursorPosition, ')')
        } else if (editCommand is SetSelectionCommand) {
          editCommand.toString()
        } else if (editCommand is DeleteSurroundingCommand) {
          editCommand.toString()
        } else if (editCommand is DeleteSurroundingCodePointsCommand) {
          editCommand.toString()
        } else if (editCommand is SetComposingRegionCommand) {
          editCommand.toString()
        } else if (editCommand is FinishComposingTextCommand) {
          "FinishComposingTextCommand()"
        } else if (editCommand is DeleteAllCommand) {
          "DeleteAllCommand()"
        } else {
          // An anonymous subclass has no simple name, hence the fallback label.
          val simpleName = editCommand::class.simpleName
          "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
        }
        return builder.append(description).toString()
      }
      26 -> {
        val syncMessage = p1 as SyncMessage
        val handler = receiver as SyncHandler
        val key = SyncHandler.messageKey
        val value = argument as String?
        syncMessage.put(key, value)
        handler.populate(syncMessage, value)
        return null
      }
      27 -> {
        val highlightArea = p1 as HighlightArea
        receiver as HighlightSource
        // The item passes when no filter is given or when its vertical offset is negative.
        return (argument as HighlightFilter?) == null || highlightArea.position.offsetY() < 0.0f
      }
      28 -> {
        val booleanValue = p1 as Boolean

        // true runs the receiver function and false runs the argument function, so exactly one of
        // them runs.
        if (booleanValue) {
          (receiver as Function0<*>).invoke()
        } else {
          (argument as Function0<*>).invoke()
        }

        return Unit
      }
      else -> {
        val s2 = p1 as SerialInput
        // Any index other than 0 through 28 passes the serial input and both data objects to
        // InjectDataSource.putIntroductoryFields and returns its result.
        return InjectDataSource.putIntroductoryFields(receiver as HtmlData.Subs.SubsIntroductoryData, argument as HtmlData.Introductory, s2)
      }
    }
  }
}
