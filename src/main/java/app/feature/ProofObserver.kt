package app.feature

import kotlinx.coroutines.flow.collect
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.proof.ProofItem
import java.util.Date

/**
 * The view model's first init job: shows the stored proof of its track. With none (or a trashed
 * one) the preview to fill in, the track's title, the device's country and today's date; with one
 * whose certificate is made, the certificate; with one being made, loading.
 */
internal class ProofObserver(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        proofCreationInteractor.observeProofItem(musicIdValue.value).collect { value ->
            val item = value as ProofItem?
            val url = item?.url?.takeIf { item.isAvailable }
            val state = when {
                item == null || item.status == ProofItem.Status.TRASH -> PreviewState(
                    ProofInfoUi(
                        musicInteractor.loadStatusByKey(MusicRequestId(musicIdValue.value))?.name?.value ?: "",
                        getCurrentLocaleCountryCode.loadDeviceInfo(),
                        dateFormat.format(Date()),
                    )
                )
                url != null -> Certificate(url.value)
                else -> UiStateLoading
            }
            uiStateFlow.value = state
            // The screen's shown event is tracked once, for the first preview or document.
            if (state != UiStateLoading && isLoaded.compareAndSet(false, true)) {
                trackProofShown(state is Certificate, viewModel)
            }
        }
    }
}
