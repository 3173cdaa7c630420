/*
 * Forwards each collected flag into the view model's showBannerState.
 */
package settings

class ToggleUpdateLambda(private val viewModel: SettingsViewModel) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(p1: Boolean) {
        viewModel.showBannerState.emit(p1)
    }
}
