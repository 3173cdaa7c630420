package app.cover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.message.StringResource
import app.main.MarkCoverConsentShown
import app.navigation.Navigator2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.R

/**
 * The cover tutorial (COVER_TUTORIAL): two pages, a continue button that turns the page and, on
 * the last page, closes the tutorial; closing it (also by back) stores that it was shown, so the
 * cover screen does not open it again.
 */
class CoverViewModel(
    private val navigator: Navigator2,
    private val coverInteractor: MarkCoverConsentShown,
) : ViewModel() {

    val step = MutableStateFlow(CoverStep.STEP_1)
    val stepFlow = step.asStateFlow()

    private val uiState = MutableStateFlow<PanelState>(VisibleTextItem(StringResource(R.string.cover_consent_button)))
    val uiStateFlow = uiState.asStateFlow()

    fun onBackClicked() {
        viewModelScope.launch { close() }
    }

    fun onBtnContinueClicked() {
        when (step.value) {
            CoverStep.STEP_1 -> step.value = CoverStep.STEP_2
            CoverStep.STEP_2 -> viewModelScope.launch { close() }
        }
    }

    private suspend fun close() {
        uiState.value = InvisibleTextItem()
        coverInteractor.markConsentShown()
        navigator.closeWhenResumed()
    }
}
