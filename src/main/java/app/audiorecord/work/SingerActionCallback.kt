/*
 * Zero-argument callback whose kind picks the action. Kind 0 saves the name of the singer record
 * being edited in a CoverViewModel, and any other kind refreshes a MusicDetailViewModel. The
 * receiver must be the view model that matches the kind, or the cast throws.
 */
package app.audiorecord.work

import androidx.lifecycle.viewModelScope
import app.music.MusicDetailViewModel
import kotlinx.coroutines.launch
import org.bridera.beltara.models.resources.ResTextName

class SingerActionCallback(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as CoverViewModel
                // Returns silently when nothing is being edited or when the edited id is no longer
                // in the list.
                val id = viewModel.editingRecordId.value ?: return
                val item = viewModel.singerItemsFlow.value.firstOrNull { it.id == id } ?: return
                if (item.title.trim().length < 1) {
                    val text = viewModel.textProvider.getText(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
                    viewModel.toastEmitter.emit(text)
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.saveSingerName(id, item)
                    }
                }
            }
            else -> {
                val viewModel = receiver as MusicDetailViewModel
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
            }
        }
    }
}
