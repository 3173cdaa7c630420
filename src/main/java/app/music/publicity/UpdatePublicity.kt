/*
 * Makes the item public from the explanation sheet: logged-in users update directly, others go
 * through togglePublicity, and the sheet is dismissed on both paths.
 */
package app.music.publicity

import app.analytics.events.SheetAction
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.music.MusicItem

class UpdatePublicity(
    private val viewModel: MusicPublicityViewModel,
    private val item: MusicItem
) {
    suspend fun invokeSuspend() {
        val enforceUserSync = viewModel.isUserLogged.profileState.value is ProfileState.Profile
        // Without a logged-in profile, the login is asked for first (togglePublicity) and the sheet
        // dismissed.
        if (!enforceUserSync) {
            viewModel.togglePublicity(item, true)
            viewModel.dismissToast()
        } else {
            val requestId = item.requestId
            viewModel.updateMusicItemPublicity.fetchMusic(requestId.value, true)
            // The checkbox is read after the update; when checked, the explanation is turned off,
            // so later taps in CheckProfileAndPublish update without the sheet.
            val checked = viewModel.mutableToastState.value.info.checked
            if (checked)
                viewModel.setPublicityExplanationDisabled.invoke()
            viewModel.trackSwitcherDecision(checked, SheetAction.MAKE_PUBLIC)
            viewModel.dismissToast()
        }
    }
}
