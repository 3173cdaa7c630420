/*
 * Loads the settings state, builds the sections from it, and emits them to groupsState.
 */
package settings

internal suspend fun loadGroups(viewModel: SettingsViewModel) {
    val groupsState = viewModel.groupsState
    val settings = viewModel.settingsScreenInteractor.loadState()
    groupsState.emit(viewModel.buildGroups(settings))
}
