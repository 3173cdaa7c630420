/*
 * Runs one captured action, chosen by caseIndex, against the object held as receiver. Cases 0 to
 * 16 drive a MusicPublicityViewModel: they launch loads and events in its viewModelScope, toggle
 * or close the explanation sheet, control playback or navigate. Cases 17 and 18 tear down or fire
 * MainViewModel's dismissal, 19 and 20 call DismissCallback.dismiss, and every other index commits
 * a FocusTransaction. That commit settles the lost-focus nodes against the active node's
 * ancestors, marks the rest Inactive, resets the owner if nothing is focused, then empties both
 * sets and clears the dirty flag.
 */
package app.music.publicity

import app.analytics.events.SheetAction
import androidx.lifecycle.viewModelScope
import app.banner2.MainViewModel
import checks.Preconditions
import dismiss.DismissCallback
import focus.FocusStateKind
import focus.FocusTargetModifierNode
import focus.FocusTransaction
import kotlinx.coroutines.launch
import modifier.ModifierNode
import app.navigation.MusicLibraryItemRoute
import app.navigation.Navigator
import app.navigation.PlayLaunchSource
import app.navigation.PlaySource
import node.DelegatableNodes
import node.LayoutTreeNode
import org.bridera.beltara.models.music.MusicItem
import app.main.MusicPlayerViewModel
import app.main.PlayerSource
import app.ui3.PublicityExplanationBottomSheetUi
import app.ui3.PublicityExplanationInfoUi
import app.feedback.BottomSheetDismissed

/**
 * Each instance pairs one receiver with one caseIndex, and the other constructor values go only to
 * the supertype. invoke casts receiver to the type its case expects, so a mismatched pair fails
 * with ClassCastException.
 */
class PlayerActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : () -> Any, kotlin.jvm.internal.o_2(arity, flags, owner, receiver, name, signature) {
    /**
     * Runs the branch for caseIndex and always returns Unit; coroutine cases return before their
     * launched work finishes.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.viewModelScope.launch {
                    viewModel.sendDetailsMenuEvent()
                }
            }
            1 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.viewModelScope.launch {
                    viewModel.sendEventAction()
                }
            }
            2 -> {
                val viewModel = receiver as MusicPublicityViewModel
                // A null musicItem or nameVisual skips the launch, so nothing is loaded; cases 3,
                // 4, 7 and 16 follow the same rule for their own values.
                viewModel.musicItem?.nameVisual?.let { name ->
                    viewModel.viewModelScope.launch {
                        viewModel.loadTitle(name)
                    }
                }
            }
            3 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.musicItem?.desc?.let { desc ->
                    viewModel.viewModelScope.launch {
                        viewModel.loadDescription(desc)
                    }
                }
            }
            4 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.musicItem?.lyrics?.let { lyrics ->
                    viewModel.viewModelScope.launch {
                        viewModel.loadLyrics(lyrics)
                    }
                }
            }
            5 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.viewModelScope.launch {
                    viewModel.sendEventAction()
                }
            }
            6 -> {
                val viewModel = receiver as MusicPublicityViewModel
                // The cast assumes the toast state holds the explanation sheet; the checked flag
                // is read and tracked with CLOSE before dismissToast is called.
                val checked = (viewModel.mutableToastState.value as PublicityExplanationBottomSheetUi).info.checked
                viewModel.trackSwitcherDecision(checked, SheetAction.CLOSE)
                viewModel.dismissToast()
            }
            7 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.musicItem?.let { item ->
                    viewModel.viewModelScope.launch {
                        viewModel.updatePublicity(item)
                    }
                }
            }
            8 -> {
                val viewModel = receiver as MusicPublicityViewModel
                val checked = (viewModel.mutableToastState.value as PublicityExplanationBottomSheetUi).info.checked
                viewModel.trackSwitcherDecision(checked, SheetAction.CLOSE)
                viewModel.dismissToast()
            }
            9 -> {
                val viewModel = receiver as MusicPublicityViewModel
                val state = viewModel.mutableToastState
                val currentChecked = (state.value as PublicityExplanationBottomSheetUi).info.checked
                // Toggles checked by building new info with the same preview and track name, e.g.
                // true becomes false; the sheet state is carried over and the whole value is
                // replaced rather than mutated.
                val newInfo = with(state.value as PublicityExplanationBottomSheetUi) {
                    PublicityExplanationInfoUi(
                        this.info.preview,
                        this.info.trackName,
                        !currentChecked
                    )
                }
                val sheetState = with(state.value as PublicityExplanationBottomSheetUi) {
                    this.bottomSheetStateUi
                }
                state.value = PublicityExplanationBottomSheetUi(
                    sheetState,
                    newInfo
                )
            }
            10 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.viewModelScope.launch {
                    viewModel.requestMusicDetails()
                }
            }
            11 -> {
                val viewModel = receiver as MusicPublicityViewModel
                (viewModel.playerViewModel.playerInteractor as MusicPlayerViewModel).playerSdk.start()
            }
            12 -> {
                val viewModel = receiver as MusicPublicityViewModel
                val player = viewModel.playerViewModel.playerInteractor as MusicPlayerViewModel
                player.playerSdk.previous()
                // After stepping back, the source is recorded as FULLSCREEN and any pending
                // command is dropped; case 13 does the same after next().
                player.lastSource = PlayerSource.FULLSCREEN
                player.pendingCommand = null
            }
            13 -> {
                val viewModel = receiver as MusicPublicityViewModel
                val player = viewModel.playerViewModel.playerInteractor as MusicPlayerViewModel
                player.playerSdk.next()
                player.lastSource = PlayerSource.FULLSCREEN
                player.pendingCommand = null
            }
            14 -> {
                val viewModel = receiver as MusicPublicityViewModel
                // Posts a fresh FullScreenBottomSheetState instance into the events state.
                viewModel.mutableEvents.value = FullScreenBottomSheetState()
            }
            15 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.musicItem?.let { item ->
                    val sourceData = when (item.source) {
                        MusicItem.Source.LIBRARY -> PlaySource.LIBRARY
                        MusicItem.Source.EXPLORE -> PlaySource.EXPLORE
                    }
                    (viewModel.navigator as Navigator).navigate(
                        MusicLibraryItemRoute,
                        mapOf(
                            "SOURCE_DATA" to sourceData,
                            "SOURCE_LAUNCH" to PlayLaunchSource.FROM_FULLSCREEN,
                            "MUSIC_REQUEST_ID" to item.requestId
                        )
                    )
                }
            }
            16 -> {
                val viewModel = receiver as MusicPublicityViewModel
                viewModel.musicItem?.lyrics?.let { lyrics ->
                    viewModel.viewModelScope.launch {
                        viewModel.loadLyricsAndShowEvent(lyrics)
                    }
                }
            }
            17 -> {
                val viewModel = receiver as MainViewModel
                // All three states become BottomSheetDismissed and the callback is dropped, so a
                // later case 18 on the same view model does nothing.
                viewModel.bannerState.value = BottomSheetDismissed
                viewModel.toastState.value = BottomSheetDismissed
                viewModel.loadingState.value = BottomSheetDismissed
                viewModel.onDismissCallback = null
            }
            18 -> {
                val viewModel = receiver as MainViewModel
                // With no callback stored, this case has no effect.
                viewModel.onDismissCallback?.invoke()
            }
            19 -> {
                val callback = receiver as DismissCallback
                callback.dismiss()
            }
            20 -> {
                val callback = receiver as DismissCallback
                callback.dismiss()
            }
            else -> {
                // Any caseIndex not matched above, including negatives and values past 20, is
                // treated as a focus transaction commit.
                val transaction = receiver as FocusTransaction
                val state = transaction.focusOwner
                val rootNode = state.activeFocusNode
                val gainedFocusNodes = transaction.gainedFocusNodes
                val lostFocusNodes = transaction.lostFocusNodes

                // With no active focus node, every node that lost focus becomes Inactive.
                if (rootNode == null) {
                    // Visit every occupied slot of the set (8 control bytes per metadata word)
                    val elements = lostFocusNodes.elements
                    val metadata = lostFocusNodes.metadata
                    // Only words 0 to metadata.size - 2 are scanned; with fewer than two words
                    // lastIndex is negative and the scan is skipped.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A word is skipped only when every byte has its top bit set and its
                            // lowest bit clear; otherwise its bytes are checked one by one.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 before lastIndex and 7 at it: (i - lastIndex).inv()
                                // is non-negative and shifts to 0 for i < lastIndex, but is -1 and
                                // shifts to 1 at i == lastIndex. E.g. three words give lastIndex
                                // 1, so word 0 scans 8 bytes and word 1 scans 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A low byte below 0x80 marks an occupied slot, whose element
                                    // sits at index i * 8 + j.
                                    if ((slot and 0xFFL) < 0x80L) {
                                        (elements[(i shl 3) + j] as FocusTargetModifierNode)
                                            .onFocusStateChanged(FocusStateKind.Inactive)
                                    }
                                    // Shifting by 8 brings the next slot's byte into the low
                                    // position.
                                    slot = slot shr 8
                                }
                                // Only the last word yields a count other than 8, so this ends the
                                // scan after it.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (rootNode.isAttached) {
                    // A root that is also in the gained set is refreshed before its focus state is
                    // read below.
                    if (gainedFocusNodes.contains(rootNode)) {
                        rootNode.refreshFocus()
                    }

                    val newFocusState = rootNode.fetchFocusState()
                    // The ancestor walk needs an attached node; otherwise throwIllegalState is
                    // called.
                    if (!rootNode.node.isAttached) {
                        Preconditions.throwIllegalState("visitAncestors called on an unattached node")
                    }
                    var node: ModifierNode? = rootNode.node
                    var layoutNode: LayoutTreeNode? = DelegatableNodes.requireLayoutNode(rootNode)
                    var focusTargetCount = 0

                    // Walk up through the ancestors, updating the tracked nodes on the way
                    while (layoutNode != null) {
                        // A layout node whose head aggregate kind set shares no bit with 0x1400 is
                        // skipped; otherwise modifier nodes are walked from node through parent
                        // links.
                        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // The count includes every node with bit 0x400 met so far,
                                        // starting at the root node itself.
                                        focusTargetCount++
                                    }
                                    if (node is FocusTargetModifierNode && lostFocusNodes.contains(node)) {
                                        // The first counted target takes newFocusState and later
                                        // ones become ActiveParent. E.g. counts 1, 2, 3 give
                                        // newFocusState, ActiveParent, ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            node.onFocusStateChanged(newFocusState)
                                        } else {
                                            node.onFocusStateChanged(FocusStateKind.ActiveParent)
                                        }
                                        // Removing the node keeps the final sweep from turning it
                                        // Inactive.
                                        lostFocusNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        // Each level up restarts the inner walk at the parent's tail; the outer
                        // loop ends when there is no parent.
                        layoutNode = layoutNode.parent()
                        node = layoutNode?.nodes?.tail
                    }

                    // Every node left in the set becomes inactive
                    val elements = lostFocusNodes.elements
                    val metadata = lostFocusNodes.metadata
                    // Same word scan as in the no-root branch, now over only the nodes the
                    // ancestor walk did not reach.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xFFL) < 0x80L) {
                                        (elements[(i shl 3) + j] as FocusTargetModifierNode)
                                            .onFocusStateChanged(FocusStateKind.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }

                // If rootNode exists but is detached, both sweeps are skipped and only this check
                // and the clearing run. The owner is reset when nothing holds focus or the root
                // focus node reports Inactive.
                if (state.activeFocusNode == null || state.rootFocusNode.fetchFocusState() == FocusStateKind.Inactive) {
                    state.reset()
                }

                // Both sets are emptied and isDirty cleared on every path, so the transaction
                // starts empty for its next commit.
                gainedFocusNodes.clear()
                lostFocusNodes.clear()
                transaction.isDirty = false
            }
        }
        return Unit
    }
}
