package app.music.publicity

import androidx.lifecycle.viewModelScope
import app.feedback.AlternateEffect
import app.flow.message.TextFactory
import app.ui3.PublicityExplanationBottomSheetUi
import app.ui3.PublicityExplanationInfoUi
import kotlinx.coroutines.launch
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.music.MusicItem

class CheckProfileAndPublish(
    private val viewModel: MusicPublicityViewModel,
    private val item: MusicItem,
    private val isPublic: Boolean
) {
    suspend fun invokeSuspend() {
        // With the explanation turned off and no logged-in profile, goes through togglePublicity
        // instead of the update call.
        if (viewModel.isPublicityExplanationDisabled() && viewModel.isUserLogged.profileState.value !is ProfileState.Profile)
            viewModel.togglePublicity(item, isPublic)
        else {
            // Cancels any pending job, so repeated taps run only the latest check.
            viewModel.clipboardJob?.cancel()
            viewModel.clipboardJob = viewModel.viewModelScope.launch {
                // The setting is read again inside the job, so the result can differ from the check
                // above.
                val optionsEnabled = viewModel.isPublicityExplanationDisabled()
                // Making public with the explanation still on shows the explanation sheet. Making
                // private in this branch always updates directly.
                if (!optionsEnabled && isPublic) {
                    // Prefers the local preview copy and falls back to the remote one.
                    val sourceUrl = item.previewUrlLocal ?: item.previewUrlRemote
                    val name = item.name
                    // The checkbox starts unchecked, and a null name shows empty text.
                    val info = PublicityExplanationInfoUi(
                        preview = TextFactory.fromImageUrl(sourceUrl?.value),
                        trackName = TextFactory.fromText(name?.value),
                        checked = false
                    )
                    viewModel.mutableToastState.value = PublicityExplanationBottomSheetUi(
                        bottomSheetStateUi = AlternateEffect,
                        info = info
                    )
                } else {
                    viewModel.updateMusicItemPublicity.fetchMusic(item.requestId.value, isPublic)
                }
            }
        }
    }
}
