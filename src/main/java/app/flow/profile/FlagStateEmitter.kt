/*
 * Maps a Boolean flag to player visibility, emitting VisibleState for true and HiddenState for
 * false, but only while the current route is CoverRoute.instance; on any other route nothing is
 * emitted.
 */
package app.flow.profile

import blob.HiddenState
import blob.VisibleState
import app.navigation.CoverRoute

class FlagStateEmitter(
    private val viewModel: HomeViewModel
) {

    suspend fun emit(value: Boolean) {
        val isCurrentRoute = viewModel.currentRoute.value == CoverRoute.instance
        if (isCurrentRoute) {
            val visibility = if (value) VisibleState else HiddenState
            viewModel.playerVisibility.emit(visibility)
        }
    }
}
