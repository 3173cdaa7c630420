package app.banner2

/**
 * What a click on the main screen's banner starts (BannerClickAction): the banner is dismissed and
 * the library, where the created track (or the failed generation) stands, opens over the screen
 * shown, as a tap on the track's notification does (MainActivity's LIBRARY_WITH_BACK).
 */
class DelayedDismissJob(private val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.navigate(PlayerFlowProducer.LIBRARY_WITH_BACK)
    }
}
