/*
 * Packs many small parameterless actions into one Function0, and the integer kind picks which one
 * runs. Each branch casts receiver and payload to the types it needs. The branches write fields or
 * state cells, forward values to callbacks, launch coroutines, work out magnifier centres for text
 * selection, run a blocking audio encode loop, fire a text-classification intent, or search a
 * composition's slot table. A caller must pair each kind with receiver and payload of matching
 * types, because a mismatch only fails with ClassCastException once invoke runs. Branches that act
 * for their side effects return Unit, and the others return the value they compute.
 */
package app.beltara.di

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.lifecycle.viewModelScope
import app.audio.VoiceRecorder
import app.banner2.DelayedDismissJob
import app.banner2.MainViewModel
import app.compat.ActivityOptionsHelper
import app.compose.content.DragHandle
import app.compose.content.SelectionHandler
import app.compose.content.TextTransformScope
import app.compose.lambdas.ActionDefaults
import app.compose.lambdas.ContentSourceHolder
import app.content.ContentImageItem
import app.content.ContentProvider
import app.coroutines.CoroutineLauncher
import app.errors.IllegalCategoryException
import app.feature.ProofSaveAction
import app.feature.ProofViewModel
import app.ui4.ResolvedValue
import app.input2.ScrollDispatcherAction
import app.inspect.CompositionInspector
import app.inspect.SlotLocation
import app.main.CompletionCoroutine
import app.ipc.NotifyAction
import app.ipc.NotifyTarget
import app.layout.LayoutDirectionUtils
import app.library.MusicEntry
import app.pelririx.AddVoiceItemUi
import app.overlay.ProgressOwner
import app.overlay.ToastInteractor
import app.recording.WaveformListener
import app.runtime.SlotTableUtils
import app.runtime.SlotValueWrapper
import app.runtime.StateCell
import app.selection.BlockCoroutine
import app.selection.FieldHandleMappings
import app.selection.FieldSelectionController
import app.selection.MagnifierMath
import app.selection.SelectionController
import app.selection.SelectionHandleMappings
import app.serialization.DescriptorNode
import app.serialization.PlainKind
import app.serialization.DescriptorBuilder
import app.serializers.SerializerOwner
import app.support.SharedFunctions
import app.di7.AnnotatedText
import app.tooling.SlotPath
import app.tracking.PositionTracker
import app.ui.support.QueryBuilderUtil
import app.ui4.HolderState
import app.ui4.LazyHolder
import app.ui4.LazyHolderAction
import app.ui4.PlaybackState
import app.ui4.ScrollDispatcher
import app.ui4.ScrollableStateHolder
import app.units.IntExtent
import app.units.IntPosition
import kotlin.jvm.internal.J_2
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.proof.ProofItem

/**
 * receiver and payload are untyped, and each kind reads them in its own way, so the same field may
 * hold a scope, a controller or a callback depending on kind.
 */
class SwitchedLambda(
    val receiver: Any?,
    val payload: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Fixes kind to 10, so invoking the instance launches the given function as a coroutine in the
     * given scope.
     */
    constructor(scope: CoroutineScope, function: Function1<*, *>) : this(scope, function, 10)

    /**
     * kind 12 has no branch of its own. Like any number outside 0 to 27, it falls to the else
     * branch, which casts receiver to CompositionInspector.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Reads through LayoutDirectionUtils.readLocal, using the payload node and
            // ActionDefaults.defaultLocal, and stores the result in receiver's a.
            0 -> {
                (receiver as J_2).a = LayoutDirectionUtils.readLocal(payload as LocalReaderNode, ActionDefaults.defaultLocal)
                Unit
            }
            // Only the id of the AddVoiceItemUi reaches the callback, not the item itself.
            1 -> {
                (receiver as (RecordId) -> Unit).invoke(
                    (payload as AddVoiceItemUi).id
                )
                Unit
            }
            // With no handler, the payload text comes back unchanged. Otherwise the handler's text
            // is recomputed, stored back and returned if it is non-null; a null result also falls
            // back to the payload.
            2 -> {
                val handler = receiver as SelectionHandler?
                if (handler != null) {
                    val transformations = handler.transformations
                    val text: AnnotatedText?
                    if (transformations.isEmpty()) {
                        text = handler.text
                    } else {
                        // Apply every registered transformation to a copy of the current text.
                        val scope = TextTransformScope(handler.text)
                        // The transformations run in list order against one shared scope, so each
                        // one sees the edits of those before it.
                        for (index in 0 until transformations.size) {
                            (transformations[index] as Function1<TextTransformScope, Any?>).invoke(scope)
                        }
                        text = scope.text
                    }
                    // The result replaces the handler's text, so a later call starts its
                    // transformations from the already transformed text.
                    handler.text = text
                    if (text != null) {
                        return text
                    }
                }
                payload as AnnotatedText
            }
            // The payload lambda runs on every invoke, and its latest result overwrites receiver's
            // a.
            3 -> {
                (receiver as J_2).a = (payload as Function0<*>).invoke()
                Unit
            }
            // The holder is fetched from the payload at call time, not when the instance is built.
            // The tracker's position relative to it is then rounded into an IntPosition.
            4 -> {
                val holder = (payload as Function0<*>).invoke() as ContentSourceHolder
                IntPosition(
                    QueryBuilderUtil.roundOffset((receiver as PositionTracker).positionIn(holder))
                )
            }
            // Hands the content provider to the item's own callback.
            5 -> {
                (receiver as ContentImageItem).callback.invoke(
                    payload as ContentProvider
                )
                Unit
            }
            // The request code is the hash of the classified text, or 0 when it has none. With
            // FLAG_UPDATE_CURRENT, a repeat for the same text and intent reuses the existing
            // PendingIntent and updates its extras.
            6 -> {
                val classification = payload as TextClassification
                val pendingIntent = PendingIntent.getActivity(
                    receiver as Context,
                    classification.text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
                // On Android 14 and later, the send carries an options bundle prepared by
                // ActivityOptionsHelper, and a cancelled intent is only logged. Older releases
                // send without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        pendingIntent.send(
                            ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $e"
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            7 -> {
                // Returns a descriptor named by the receiver string, of PlainKind, with an empty
                // node array and a builder wrapping the payload owner.
                SharedFunctions.buildDescriptor(
                    receiver as String,
                    PlainKind.instance,
                    emptyArray<DescriptorNode>(),
                    DescriptorBuilder(payload as SerializerOwner, 0)
                )
            }
            8 -> {
                // Blocks the calling thread for the whole recording and returns only once
                // voiceRecorder.isRecording turns false. Each pass feeds one chunk of microphone
                // data to the encoder, then drains whatever encoded output is ready.
                val updateUi = payload as WaveformListener
                val voiceRecorder = receiver as VoiceRecorder
                val bufferInfo = MediaCodec.BufferInfo()
                val bufferSize = voiceRecorder.minBufferSize
                // audioData has the same size as the read limit below, so bytesRead can never go
                // past its end.
                val audioData = ByteArray(bufferSize)

                // Feed microphone data into the encoder and drain its output into the muxer until recording stops.
                while (voiceRecorder.isRecording) {
                    if (!voiceRecorder.isPaused) {
                        try {
                            // The 10_000 timeout is in microseconds, so this waits up to 10 ms. A
                            // null codec yields -1, which skips input for this pass.
                            val inputBufferIndex = voiceRecorder.mediaCodec?.dequeueInputBuffer(10_000) ?: -1
                            if (inputBufferIndex >= 0) {
                                // continue restarts the outer loop without draining output for
                                // this pass.
                                val inputBuffer = voiceRecorder.mediaCodec?.getInputBuffer(inputBufferIndex) ?: continue
                                inputBuffer.clear()
                                val bytesRead = voiceRecorder.audioRecord?.read(inputBuffer, bufferSize) ?: 0
                                if (bytesRead > 0) {
                                    // The bytes are copied out for the waveform. The buffer is
                                    // then rewound again so the codec takes the chunk from
                                    // position 0.
                                    inputBuffer.rewind()
                                    inputBuffer.get(audioData, 0, bytesRead)

                                    val heights = VoiceRecorder.computeWaveformHeights(bytesRead, audioData)
                                    // Elapsed time excludes paused time. For example, a start 5 s
                                    // ago with 1 s paused gives (5e9 - 1e9) / 1e6 = 4000 ms.
                                    val currentTimeMs = (System.nanoTime() - voiceRecorder.startTimeNanos - voiceRecorder.pausedDuration) / 1_000_000
                                    updateUi.invoke(heights, currentTimeMs)

                                    inputBuffer.rewind()
                                    // Presentation time is nanoTime minus total paused time, in
                                    // microseconds. Unlike the UI time above, it is not taken
                                    // relative to startTimeNanos.
                                    val timeUs = (System.nanoTime() - voiceRecorder.pausedDuration) / 1_000
                                    voiceRecorder.mediaCodec?.queueInputBuffer(inputBufferIndex, 0, bytesRead, timeUs, 0)
                                }
                            }

                            // INFO_OUTPUT_FORMAT_CHANGED is negative, so on that pass the drain
                            // loop below is skipped. The track is added and the muxer started only
                            // once, guarded by muxerStarted.
                            var outputBufferIndex = voiceRecorder.mediaCodec?.dequeueOutputBuffer(bufferInfo, 10_000) ?: -1
                            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && !voiceRecorder.muxerStarted) {
                                val outputFormat = voiceRecorder.mediaCodec!!.outputFormat
                                voiceRecorder.trackIndex = voiceRecorder.muxer!!.addTrack(outputFormat)
                                voiceRecorder.muxer!!.start()
                                voiceRecorder.muxerStarted = true
                            }

                            while (outputBufferIndex >= 0) {
                                val outputBuffer = voiceRecorder.mediaCodec?.getOutputBuffer(outputBufferIndex)
                                // Empty buffers and codec-config buffers are not written. Samples
                                // that arrive before the muxer has started are dropped.
                                if (outputBuffer != null && bufferInfo.size > 0 &&
                                    (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                    if (voiceRecorder.muxerStarted) {
                                        voiceRecorder.muxer?.writeSampleData(
                                            voiceRecorder.trackIndex, outputBuffer, bufferInfo)
                                    }
                                }

                                // Every dequeued output buffer is released, whether or not it was
                                // written.
                                voiceRecorder.mediaCodec?.releaseOutputBuffer(outputBufferIndex, false)
                                // End of stream stops both the drain loop and the outer recording
                                // loop.
                                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    voiceRecorder.isRecording = false
                                }
                                // Draining stops as soon as recording ends or the codec has been
                                // cleared.
                                outputBufferIndex = if (voiceRecorder.isRecording && voiceRecorder.mediaCodec != null) {
                                    voiceRecorder.mediaCodec?.dequeueOutputBuffer(
                                        bufferInfo, 10_000) ?: -1
                                } else {
                                    -1
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure in a pass ends the recording loop; the pass is not
                            // retried.
                            e.printStackTrace()
                            voiceRecorder.isRecording = false
                        }
                    } else {
                        try {
                            // While paused, the loop polls every 100 ms without reading audio. An
                            // interrupt is logged and polling goes on.
                            Thread.sleep(100)
                        } catch (e: InterruptedException) {
                            AppLogger.instance.log(
                                "Recording thread sleep interrupted while paused."
                            )
                        }
                    }
                }

                Unit
            }
            9 -> {
                // Gives the magnifier centre for a selection container. The position stays unset
                // unless there is a selection and a handle is being dragged.
                val size = ((payload as StateCell<Any?>).value as IntExtent).packed
                val controller = receiver as SelectionController
                // Two packed NaN coordinates: no position.
                var offset = 9205357640488583168L
                val selection = controller.currentSelection()
                if (selection != null) {
                    val handle = controller.draggingHandle()
                    val branch =
                        if (handle == null) -1 else SelectionHandleMappings.handleSwitch[handle.ordinal]
                    if (branch != -1) {
                        offset = when (branch) {
                            1 -> MagnifierMath.centerFor(controller, size, selection.start)
                            2 -> MagnifierMath.centerFor(controller, size, selection.end)
                            3 -> throw IllegalStateException("SelectionContainer does not support cursor")
                            else -> throw IllegalCategoryException(0)
                        }
                    }
                }
                ResolvedValue(offset)
            }
            10 -> {
                // Wraps the payload function in a BlockCoroutine and launches it in the receiver
                // scope without waiting for it.
                CoroutineLauncher.launch(
                    receiver as CoroutineScope,
                    null,
                    BlockCoroutine(payload as Function1<*, *>, null),
                    1
                )
                Unit
            }
            11 -> {
                // Gives the magnifier centre for a text field. The position stays unset unless
                // there is a drag position, the text is non-empty, a handle is being dragged, and
                // both layout holder reads return a result.
                val size = ((payload as StateCell<Any?>).value as IntExtent).packed
                val controller = receiver as FieldSelectionController
                // Two packed NaN coordinates: no position.
                var offset = 9205357640488583168L
                val dragPosition = controller.dragPosition()

                if (dragPosition != null) {
                    val currentText = controller.currentText()
                    if (currentText != null && currentText.text.length != 0) {
                        val handle = controller.draggingHandle.value as DragHandle?
                        val branch =
                            if (handle == null) -1 else FieldHandleMappings.handleSwitch[handle.ordinal]

                        if (branch != -1) {
                            val rawOffset = when (branch) {
                                // selection is a packed Long. Branches 1 and 2 take its high 32
                                // bits and branch 3 its low 32 bits, so 0x0000000500000009 gives 5
                                // or 9.
                                1, 2 -> controller.fieldValue().selection shr 32
                                3 -> controller.fieldValue().selection and 0xffffffffL
                                else -> throw IllegalCategoryException(0)
                            }.toInt()

                            val layoutHolder = controller.layoutHolder
                            if (layoutHolder != null) {
                                val snapshot = layoutHolder.layoutResult()
                                if (snapshot != null) {
                                    val currentHolder = controller.layoutHolder
                                    if (currentHolder != null) {
                                        val layoutText = currentHolder.textDelegate.text
                                        if (layoutText != null) {
                                            // The field offset is mapped into layout text and
                                            // clamped to the text length. For example, a mapped 12
                                            // in a 10-character text becomes 10.
                                            val mappedOffset = controller.offsetMapping.mapOffset(rawOffset)
                                            val textOffset = mappedOffset.coerceIn(0, layoutText.text.length)
                                            // tapX is the x half (the high 32 bits, read as float
                                            // bits) of the drag position after it is converted to
                                            // layout coordinates.
                                            val tapX = Float.fromBits((snapshot.toLayoutPosition(dragPosition.packed) shr 32).toInt())
                                            val layout = snapshot.layout
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.lineForOffset(textOffset)
                                            val lineLeft = layout.lineLeft(line)
                                            val lineRight = layout.lineRight(line)
                                            // min and max make the clamp work whichever line edge
                                            // is larger.
                                            val newTapX = tapX.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))

                                            // Follow the finger only while it stays within half the magnifier width of the line.
                                            if (size == 0L || !(Math.abs(tapX - newTapX) > (size shr 32).toInt() / 2)) {
                                                // A zero size skips the distance check. With a
                                                // magnifier width of 100 in the high bits, the limit
                                                // is 50, so a finger 60 px past the line end leaves
                                                // the position unset.
                                                val top = paragraphs.lineTop(line)
                                                // y is the vertical middle of the line: a top of 20
                                                // and a bottom of 40 give 30.
                                                val y = (paragraphs.lineBottom(line) - top) / 2 + top
                                                // Packs x into the high 32 bits and y into the low
                                                // 32 bits as raw float bits, the same layout the
                                                // drag position was read with.
                                                offset = (java.lang.Float.floatToRawIntBits(newTapX)
                                                    .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y)
                                                    .toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                ResolvedValue(offset)
            }


            13 -> {
                (receiver as StateCell<Any?>).value = false
                ToastInteractor.hide(payload as ToastInteractor)
                Unit
            }
            14 -> {
                val viewModel = receiver as ProofViewModel
                val proofItem = payload as ProofItem

                // Any save still held in saveJob is cancelled, then replaced by the new job for
                // this proof item.
                val saveJob = viewModel.saveJob
                if (saveJob != null) {
                    saveJob.cancel(null)
                }
                viewModel.saveJob = CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    ProofSaveAction(viewModel, proofItem, null),
                    3
                )
                Unit
            }

            15 -> {
                val holder = receiver as ScrollableStateHolder
                // Asks settings.confirmChange whether moving to PartiallyExpanded is allowed, and
                // launches the action only when it answers true. The branch returns true either
                // way.
                if ((holder.settings.confirmChange as Function1<Any?, Any?>)
                        .invoke(PlaybackState.PartiallyExpanded) as Boolean) {
                    val scope = payload as CoroutineScope
                    CoroutineLauncher.launch(
                        scope, null,
                        LazyHolderAction(holder, null), 3
                    )
                }
                true
            }

            16 -> {
                // Builds a new LazyHolder on every invoke; nothing is cached.
                LazyHolder(
                    receiver as HolderState,
                    payload as Function1<*, *>
                )
            }

            17 -> {
                val target = receiver as NotifyTarget
                // The scope comes from the target's owner at call time, and the completion
                // coroutine for the payload action runs there.
                CoroutineLauncher.launch(
                    target.owner.scope(),
                    null,
                    CompletionCoroutine(payload as NotifyAction, null),
                    3
                )
                Unit
            }
            18 -> {
                // Launches the dispatcher action and returns true at once, without waiting for it.
                val coroutine = ScrollDispatcherAction(payload as ScrollDispatcher, null)
                val launcher = receiver as CoroutineScope
                CoroutineLauncher.launch(launcher, null, coroutine, 3)
                true
            }

            19 -> {
                (receiver as Function1<Any?, Any?>).invoke(payload)
                Unit
            }
            20 -> {
                (receiver as Function1<Any?, Any?>).invoke(payload)
                Unit
            }
            21 -> {
                (receiver as Function1<Any?, Any?>).invoke(payload)
                Unit
            }
            22 -> {
                (receiver as Function1<Any?, Any?>).invoke(payload)
                Unit
            }
            23 -> {
                (receiver as Function1<Any?, Any?>).invoke(payload)
                Unit
            }
            24 -> {
                (payload as StateCell<Any?>).value = true
                ProgressOwner.show(receiver as ProgressOwner)
                Unit
            }
            25 -> {
                // Only musicId reaches the callback, not the whole entry.
                val value = (payload as MusicEntry).musicId
                (receiver as Function1<Any?, Any?>).invoke(value)
                Unit
            }

            26 -> {
                val input = payload as CharSequence
                val regex = receiver as Regex
                // Returns the first match searching from index 0, or null when nothing matches.
                regex.find(input, 0)
            }
            27 -> {
                // Delegates to ScopedInstanceFactory with the payload context and returns its
                // result.
                ScopedInstanceFactory.a(
                    receiver as ScopedInstanceFactory,
                    payload as ResolutionContext
                )
            }
            else -> {
                // Any other kind searches the inspector's composition for the payload. It returns
                // the slot path to the payload followed by the composition's extra entries, or an
                // empty list when nothing is composed or nothing matches.
                val composition = (receiver as CompositionInspector).composition
                var location: SlotLocation? = null
                if (!composition.isComposed) {
                    emptyList<Any?>()
                } else {
                    val slotStore = composition.slotStore
                    val cursor = slotStore.openReader()
                    // The reader is closed in finally, so it is released even if the search
                    // throws.
                    try {
                        // Find the first group whose node or one of whose slots holds the payload.
                        var group = 0
                        // Groups are scanned in ascending order, and each group's node is checked
                        // before its slots. A match is by identity, either direct or through
                        // SlotValueWrapper.value. A null slot in the location means the node
                        // itself matched.
                        search@ while (true) {
                            if (group >= slotStore.groupCount) {
                                break
                            }
                            if (cursor.isNode(group)) {
                                val node = cursor.node(group)
                                if (node === payload || (node as? SlotValueWrapper)?.value === payload) {
                                    location = SlotLocation(group, null)
                                    break
                                }
                            }
                            val groups = cursor.groups
                            val start = SlotTableUtils.slotStart(groups, group)
                            val next = group + 1
                            // groups holds 5 ints per group. The slot range ends at field 4 of the
                            // next group's record, or at slotsEnd for the last group; a start of 7
                            // and an end of 10 check three slots.
                            val end = if (next < cursor.groupCount) groups[next * 5 + 4] else cursor.slotsEnd
                            val count = end - start
                            for (slot in 0 until count) {
                                val value = cursor.slotAt(group, slot)
                                if (value === payload || (value as? SlotValueWrapper)?.value === payload) {
                                    location = SlotLocation(group, slot)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        cursor.close()
                    }
                    if (location != null) {
                        // isComposed is checked again before a second reader is opened just to
                        // collect the path, and that reader is also closed in finally.
                        val entries: Collection<Any?> = if (!composition.isComposed) {
                            emptyList()
                        } else {
                            val pathCursor = slotStore.openReader()
                            try {
                                SlotPath.collect(pathCursor, location.group, location.slot)
                            } finally {
                                pathCursor.close()
                            }
                        }
                        // The path entries come first, followed by the composition's extra
                        // entries.
                        entries + composition.extraEntries()
                    } else {
                        emptyList<Any?>()
                    }
                }
            }
        }
    }
}
