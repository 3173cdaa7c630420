/*
 * Shows a resolved text message through loadingState, holds it for 2400 ms, then hides it, and the
 * caller stays suspended for that whole time.
 */
package app.profile

import app.flow.message.Text
import kotlinx.coroutines.delay
import org.bridera.beltara.models.resources.ResTextName

class TransientMessage(
    private val viewModel: ProfileViewModel,
    private val name: ResTextName,
) {
    suspend fun run() {
        viewModel.loadingState.emit(
            ShowTextEvent(
                Text(viewModel.resourcesInteractor.getText(name)),
            ),
        )
        delay(2400L)
        viewModel.loadingState.emit(HideTextEvent)
    }
}
