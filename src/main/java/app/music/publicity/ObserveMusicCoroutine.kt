package app.music.publicity

internal class ObserveMusicCoroutine(private val viewModel: FullscreenPlayerViewModel) : suspend (Cb.G_2) -> Unit {
    override suspend fun invoke(scope: Cb.G_2) {
        // Runs for as long as the player flow keeps emitting. Each item goes to
        // MusicItemCollector.
        viewModel.playerInteractor
            .flow
            .collect(Fb.Z_2(MusicItemCollector(viewModel), 0))
    }
}
