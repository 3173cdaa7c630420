/*
 * Routes a record action from a list to one of three view models, picked by `kind`: 0 for the
 * record-creation screen, 1 for voice records, anything else for covers. `invoke` casts its two
 * arguments to a record id and an action, reads the current record from the view model's state
 * flows, and then changes those flows, the player or the playback job. Kinds 1 and other share the
 * same rename and dialog steps but handle playback in different ways.
 */
package app.recording2

import androidx.lifecycle.viewModelScope
import covers.CoverAction
import app.audiorecord.work.CoverViewModel
import app.audiorecord.work.EditState
import app.audiorecord.work.FetchSingerLambda
import app.audiorecord.work.NameChangedEvent
import covers.SingerItemCoverLambda
import app.audiorecord.work.SingerStatus
import app.feedback.AlternateEffect
import app.audiorecord.ui.ItemStatus
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.bridera.beltara.models.audiorecord.RecordId
import app.voice.jobs.EditRequest
import app.voice.jobs.NameChanged
import voices.VoiceAction
import app.voice.jobs.VoiceRecordViewModel
import voices.VoiceRequest

/**
 * Bound reference to a view model's record action handler; [kind] selects which view model is the receiver.
 */
class RecordActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?, Any?) -> Any? {

    /**
     * Always returns Unit. Each branch casts the untyped arguments, so a wrong type throws
     * ClassCastException before any state changes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RecordId
                p2 as VoiceAction
                val viewModel = this.receiver as RecordCreateViewModel
                // Does nothing while the view model is busy. Otherwise the current record's status
                // decides the step: PLAYING stops the player and PREPARED launches a save
                // coroutine.
                if (!viewModel.isBusy()) {
                    when (viewModel.currentRecord.value?.status) {
                        ItemStatus.PLAYING -> viewModel.player.stop()
                        ItemStatus.PREPARED -> viewModel.viewModelScope.launch(block = SaveVoiceProfile(viewModel))
                        else -> {}
                    }
                }
                return Unit
            }
            1 -> {
                val id = p1 as RecordId
                val action = p2 as VoiceAction
                val viewModel = this.receiver as VoiceRecordViewModel
                val record = viewModel.recordsFlow.value.firstOrNull { it.id == id }
                // Processed records ignore all actions
                if (record?.status != ItemStatus.PROCESSED) {
                    when (action) {
                        VoiceAction.Select -> viewModel.eventFlow.tryEmit(id)
                        VoiceAction.Play -> {
                            // Looks the record up again so the status check uses the latest list
                            // value.
                            val current = viewModel.recordsFlow.value.firstOrNull { it.id == id }
                            if (current != null) {
                                when (current.status) {
                                    ItemStatus.PLAYING -> {
                                        // Clears `playingId` before stopping, so the stopped
                                        // record is no longer marked as playing.
                                        viewModel.playingId = null
                                        viewModel.player.stop()
                                        viewModel.playbackJob?.cancel()
                                    }
                                    ItemStatus.PREPARED -> {
                                        // Cancels any earlier job first, so only one playback
                                        // coroutine is held in `playbackJob` at a time and a new
                                        // play replaces the old one.
                                        viewModel.playbackJob?.cancel()
                                        viewModel.playbackJob = viewModel.viewModelScope.launch(
                                            block = VoiceRequest(viewModel, current.url, current.id)
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                        is EditRequest -> {
                            val currentName = action.name
                            // Keeps the name from before the edit. The NameChanged branch compares
                            // against it to work out `isChanged`.
                            viewModel.renameTarget = Pair(id, currentName)
                            // `tryEmit` does not suspend, so it can be called from this
                            // non-suspending `invoke`.
                            viewModel.renameEvents.tryEmit(id)
                            viewModel.renameState.update { it.copy(isVisible = true, isLoading = false, isChanged = false) }
                        }
                        is NameChanged -> {
                            val newName = action.name
                            // For example, if the stored name is "Demo", typing "Demo" gives
                            // isChanged false and "Demo2" gives true. Only the item with a
                            // matching id is renamed in the list.
                            viewModel.renameState.update { it.copy(isChanged = viewModel.renameTarget?.second != newName) }
                            viewModel.recordsFlow.update { records ->
                                records.map { item -> if (item.id == id) item.copy(name = newName) else item }
                            }
                        }
                        VoiceAction.Other -> {
                            // Keeps the id for the dialog opened on the next line to act on.
                            viewModel.pendingActionId = id
                            viewModel.dialogFlow.value = AlternateEffect
                        }
                    }
                }
                return Unit
            }
            else -> {
                val id = p1 as RecordId
                val action = p2 as CoverAction
                val viewModel = this.receiver as CoverViewModel
                val record = viewModel.recordsFlow.value.firstOrNull { it.id == id }
                // Processed records ignore all actions
                if (record?.status != SingerStatus.PROCESSED) {
                    when (action) {
                        // Launches a new fetch each time Generate arrives. This branch does not
                        // track jobs.
                        CoverAction.Generate -> viewModel.viewModelScope.launch(block = FetchSingerLambda(viewModel, id))
                        CoverAction.Select -> {
                            val current = viewModel.recordsFlow.value.firstOrNull { it.id == id }
                            if (current != null) {
                                when (current.status) {
                                    SingerStatus.PLAYING -> {
                                        viewModel.playingId = null
                                        viewModel.player.stop()
                                        viewModel.playbackJob?.cancel()
                                    }
                                    SingerStatus.PREPARED -> {
                                        val url = current.url
                                        val job = viewModel.playbackJob
                                        // This branch does not cancel a running job. A PREPARED
                                        // record starts only when no job exists or the last one
                                        // has finished, so a Select during another playback is
                                        // ignored.
                                        if (job == null || !job.isActive) {
                                            viewModel.playbackJob = viewModel.viewModelScope.launch(
                                                block = SingerItemCoverLambda(viewModel, url, current.id)
                                            )
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                        is EditState -> {
                            val currentName = action.name
                            // Same rename setup as the voice branch: stores the id and original
                            // name, then shows the rename state with flags reset.
                            viewModel.renameTarget = Pair(id, currentName)
                            viewModel.renameEvents.tryEmit(id)
                            viewModel.renameState.update { it.copy(isVisible = true, isLoading = false, isChanged = false) }
                        }
                        is NameChangedEvent -> {
                            val newName = action.name
                            // `isChanged` is true only when the new name differs from the one
                            // stored in `renameTarget`.
                            viewModel.renameState.update { it.copy(isChanged = viewModel.renameTarget?.second != newName) }
                            viewModel.recordsFlow.update { records ->
                                records.map { item -> if (item.id == id) item.copy(name = newName) else item }
                            }
                        }
                        CoverAction.Reset -> {
                            // Stores the id before setting `dialogFlow`, so the dialog has a
                            // target when it opens.
                            viewModel.pendingActionId = id
                            viewModel.dialogFlow.value = AlternateEffect
                        }
                    }
                }
                return Unit
            }
        }
    }
}
