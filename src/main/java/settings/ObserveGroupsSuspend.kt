package settings

/**
 * Never returns while the foreground flow stays open, so it runs in its own coroutine.
 */
internal suspend fun observeGroups(viewModel: SettingsViewModel) {
    var isFirstEmission = true
    viewModel.appStateIsForegroundUseCase().collect { isForeground ->
        // The current state is delivered on subscription; only later changes trigger a reload.
        if (isFirstEmission) {
            isFirstEmission = false
        } else if (isForeground) {
            viewModel.refreshGroups()
        }
    }
}
