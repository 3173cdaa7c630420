/*
 * Turns an untyped callback result into record view model actions, with kind deciding how the
 * value is read. Kind 0 reads a picked file Uri, kind 1 reads a map from permission to granted
 * flag, and any other kind reads an audio focus change.
 */
package app.recording2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import org.bridera.beltara.models.audiorecord.AudioFocusChange

class ResultHandler(private val viewModel: RecordCreateViewModel, private val kind: Int) : Function1<Any?, Unit> {

	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				// A null Uri means nothing was picked, so no import is launched.
				val selectedUris = p1 as Uri?
				if (selectedUris != null) viewModel.viewModelScope.launch { viewModel.importUseCase(selectedUris) }
			}
			1 -> {
				val results = p1 as Map<String, Boolean>
				for (pair in results.entries) {
					val perm = pair.key
					val granted = pair.value
					// Denied entries are skipped, and permissions other than record and storage
					// are ignored.
					if (granted)
						when (perm) {
							viewModel.permissionChecker.permissions.recordPermission -> viewModel.startTimer()
							viewModel.permissionChecker.permissions.storagePermission -> viewModel.onAction(PickAudioFile(
								RecordCreateViewModel.SUPPORTED_MIME_TYPES))
						}
				}
			}
			else -> when (p1 as AudioFocusChange) {
				// Gaining focus needs no action.
				AudioFocusChange.Gain -> Unit
				AudioFocusChange.Loss -> viewModel.onRecordPressed()
			}
		}
	}
}
