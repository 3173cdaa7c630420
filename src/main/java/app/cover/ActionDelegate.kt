/*
 * Turns a receiver object and an integer slot into a no-argument callback, so one class serves
 * many UI actions across the cover, home, banner, library, generation and music-detail screens.
 * Each constructor passes function-reference metadata (owner class, member name, signature) to
 * FunctionReferenceImpl and fixes the slot. invoke then switches on the slot, casts the stored
 * receiver to the class that slot expects, and either changes its state or launches a coroutine
 * action on a scope. Receiver and slot must agree, because a wrong receiver type makes the cast
 * throw ClassCastException.
 */
package app.cover

import androidx.lifecycle.viewModelScope
import app.banner.BannerViewModel
import app.music.DeleteMusicAction
import app.music.DownloadMusicAction
import app.music.ExtendMusicAction
import app.music.LoadMenuAction
import app.music.MusicDetailViewModel
import app.music.RegenerateMusicAction
import app.music.RenameMusicAction
import app.music.ShareMusicAction
import dialog.DialogHidden
import dialog.DialogShown
import generation.GenerationViewModel
import home.HomeCoverLoadAction
import home.HomeCoverRefreshAction
import home.HomeMusicLoadAction
import explore.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import library.LibraryMusicCoordinator
import menu.MusicMenuData
import menu.MusicMenuState
import navigation.Destination
import navigation.LaunchOrigin
import playback.PlayerClosed
import playback.ResetCurrentMusicAction
import record.DiscardRecordingAction
import tracking.TrackingEvent

/**
 * Implements () -> Unit, so an instance can be passed wherever a zero-argument click handler is
 * expected.
 */
class ActionDelegate : FunctionReferenceImpl, () -> Unit {
    /**
     * Selects the branch in invoke; any value outside 0–27 falls through to the music-extend
     * branch.
     */
    val slot: Int

    /**
     * General form: the caller supplies all reference metadata and the slot, and nothing here
     * checks that they match each other.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        slot: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.slot = slot
    }

    /**
     * Binds a GenerationViewModel as a zero-arity reference with slot 6, whose branch in invoke
     * only casts the receiver.
     */
    constructor(viewModel: GenerationViewModel) : super(
        0,
        viewModel,
        GenerationViewModel::class.java,
        "onTapOutsideInputText",
        "onTapOutsideInputText\$generation_release()V",
        0,
    ) {
        slot = 6
    }

    /**
     * Binds a BannerViewModel and derives the member name and signature from the slot; for
     * example, slot 9 gives onDiscardAudioRecordBottomSheetClosed, and its branch resets the
     * voice-record state.
     */
    constructor(viewModel: BannerViewModel, slot: Int) : super(
        0,
        viewModel,
        BannerViewModel::class.java,
        bannerActionName(slot),
        "${bannerActionName(slot)}\$garmelix_prodRelease()V",
        0,
    ) {
        this.slot = slot
    }

    override fun invoke() {
        when (slot) {
            0 -> {
                val viewModel = receiver as CoverViewModel
                // Slots 0 and 1 expect a CoverViewModel; the start action runs on viewModelScope,
                // so it is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(block = CoverStartAction(viewModel, null))
            }
            1 -> {
                val viewModel = receiver as CoverViewModel
                val step = viewModel.step
                // A tap on STEP_1 moves the sheet to STEP_2 synchronously; only a tap while
                // already on STEP_2 launches the next-step coroutine.
                when (step.value) {
                    SheetState.STEP_1 -> step.value = SheetState.STEP_2
                    SheetState.STEP_2 -> viewModel.viewModelScope.launch(block = CoverNextStepAction(viewModel, null))
                }
            }
            // Slots 2–5 expect a HomeViewModel and act on its navigator or on its nested music and
            // cover view models.
            2 -> (receiver as HomeViewModel).navigator.back()
            3 -> {
                val musicViewModel = (receiver as HomeViewModel).musicViewModel
                // The loading flag is raised before the launch, so it is already true when the
                // load action starts.
                musicViewModel.isLoading.value = true
                musicViewModel.viewModelScope.launch(block = HomeMusicLoadAction(musicViewModel, null))
            }
            4 -> {
                val coverViewModel = (receiver as HomeViewModel).coverViewModel
                coverViewModel.isLoading.value = true
                coverViewModel.viewModelScope.launch(block = HomeCoverLoadAction(coverViewModel, null))
            }
            5 -> {
                val coverViewModel = (receiver as HomeViewModel).coverViewModel
                // Cancelling the previous refresh job first leaves at most one refresh from this
                // path running; a null job is simply skipped.
                coverViewModel.refreshJob?.cancel(null)
                coverViewModel.refreshJob =
                    coverViewModel.viewModelScope.launch(block = HomeCoverRefreshAction(coverViewModel, null))
            }
            6 -> receiver as GenerationViewModel
            // Slots 7–10 expect a BannerViewModel.
            7 -> (receiver as BannerViewModel).resetVoiceRecordState()
            8 -> {
                val viewModel = receiver as BannerViewModel
                viewModel.resetVoiceRecordState()
                val audioRecorder = viewModel.audioRecorder
                // Discarding runs on the recorder's own scope provider rather than viewModelScope,
                // after the record state has been reset.
                audioRecorder.scopeProvider.scope().launch(block = DiscardRecordingAction(audioRecorder, null))
                // Finally, the screen goes back to the view model's initial screen state.
                viewModel.setScreenState(viewModel.initialScreenState)
            }
            9 -> (receiver as BannerViewModel).resetVoiceRecordState()
            10 -> (receiver as BannerViewModel).navigator.openMain()
            // Slots 11–14 expect a LibraryMusicCoordinator.
            11 -> (receiver as LibraryMusicCoordinator).navigator.back()
            12 -> (receiver as LibraryMusicCoordinator).playbackController.stop()
            13 -> {
                val coordinator = receiver as LibraryMusicCoordinator
                val destination = Destination.CREATION
                val args = mapOf("SOURCE_LAUNCH" to LaunchOrigin.LIBRARY)
                coordinator.navigator.navigate(destination, args)
            }
            14 -> {
                val coordinator = receiver as LibraryMusicCoordinator
                // The close event is tracked before the playback state changes to PlayerClosed.
                coordinator.analyticsTracker.client.track(TrackingEvent.PLAYER_CLOSED)
                coordinator.playbackStateHolder.state.value = PlayerClosed
            }
            // Slots 15 through 27 and the else branch expect a MusicDetailViewModel.
            15 -> (receiver as MusicDetailViewModel).navigator.close()
            16 -> {
                val viewModel = receiver as MusicDetailViewModel
                // The selection is cleared synchronously, and resetting the current music then
                // runs on the repository's scope.
                viewModel.selectedMusic.value = null
                val repository = viewModel.musicRepository
                repository.scopeProvider.scope().launch(block = ResetCurrentMusicAction(repository, null))
            }
            17 -> {
                val viewModel = receiver as MusicDetailViewModel
                // The delete dialog is hidden before the delete coroutine starts, so it closes
                // even while the deletion is still pending.
                viewModel.deleteDialog.value = DialogHidden
                viewModel.viewModelScope.launch(block = DeleteMusicAction(viewModel, null))
            }
            18 -> (receiver as MusicDetailViewModel).deleteDialog.value = DialogHidden
            19 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.unavailableDialog.value = DialogHidden
                viewModel.playbackController.stop()
                viewModel.navigator.close()
            }
            20 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.unavailableDialog.value = DialogHidden
                viewModel.playbackController.stop()
                viewModel.navigator.close()
            }
            // A fresh default MusicMenuState replaces whatever menu state was set; slot 22 does
            // the same and then launches the menu load.
            21 -> (receiver as MusicDetailViewModel).menuState.value = MusicMenuState()
            22 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.menuState.value = MusicMenuState()
                viewModel.viewModelScope.launch(block = LoadMenuAction(viewModel, null))
            }
            23 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.viewModelScope.launch(block = ShareMusicAction(viewModel, null))
            }
            24 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.viewModelScope.launch(block = DownloadMusicAction(viewModel, null))
            }
            25 -> {
                val viewModel = receiver as MusicDetailViewModel
                // The menu data is built from the uiState value read at this moment and is shown
                // together with DialogShown.
                val state = viewModel.uiState.value
                viewModel.menuState.value = MusicMenuState(
                    DialogShown,
                    MusicMenuData(state.imageUrl, state.id, state.title, state.audioUrl),
                )
            }
            26 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.viewModelScope.launch(block = RenameMusicAction(viewModel, null))
            }
            27 -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.viewModelScope.launch(block = RegenerateMusicAction(viewModel, null))
            }
            else -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.viewModelScope.launch(block = ExtendMusicAction(viewModel, null))
            }
        }
    }

    /**
     * Used by the BannerViewModel constructor for both the reference name and its signature
     * string; slot 7, and any slot other than 8–10, gets the else name.
     */
    private companion object {
        // Name of the BannerViewModel member bound for the given slot
        fun bannerActionName(slot: Int): String = when (slot) {
            8 -> "onDiscardAudioRecordDiscardBtnClicked"
            9 -> "onDiscardAudioRecordBottomSheetClosed"
            10 -> "onSkipClicked"
            else -> "onDiscardAudioRecordMainBtnClicked"
        }
    }
}
