package app.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.compose.content.GarmeLixDefault
import kotlinx.coroutines.launch

// The banner screen's handlers (BannerScreen binds them). Skip and the discard sheet's buttons do
// what app/cover/ActionDelegate's banner slots bind; the rest are the bodies of ViewModelAction
// and its Notify*Action frames.

/** Builds the placement's pages once the screen is shown (nothing else starts OpenBannerLambda). */
fun BannerViewModel.onScreenStarted() {
    viewModelScope.launch(dispatchers.io) { OpenBannerLambda(this@onScreenStarted)() }
}

/**
 * The screen pausing or resuming tells the current page (NotifyBackgroundAction/NotifyForegroundAction;
 * app.banner's switch over Lifecycle.Event, LifecycleEventMapping, maps ON_RESUME and ON_PAUSE).
 */
fun BannerViewModel.onScreenEvent(event: Lifecycle.Event) {
    val active = when (event) {
        Lifecycle.Event.ON_RESUME -> true
        Lifecycle.Event.ON_PAUSE -> false
        else -> return
    }
    viewModelScope.launch {
        findCurrentPage()?.loadUrl("javascript:applicationStateChanged($active);")
    }
}

fun BannerViewModel.onNoticeDismissed() {
    ratingState.value = GarmeLixDefault
}

fun BannerViewModel.onSkipClicked() = navigator.navigateToMain()

fun BannerViewModel.onPromptConfirmed() = resetVoiceRecordState()

fun BannerViewModel.onPromptDismissed() = resetVoiceRecordState()

/**
 * The prompt's discard button (ActionDelegate slot 8, onDiscardAudioRecordDiscardBtnClicked): closes the
 * prompt. The view model holds no audio recorder to discard the recording on, nor a screen state to reset.
 */
fun BannerViewModel.onPromptCancelled() = resetVoiceRecordState()
