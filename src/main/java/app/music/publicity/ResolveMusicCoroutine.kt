package app.music.publicity

import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicItem
import text.toTextFactory

internal class ResolveMusicCoroutine(
    private val viewModel: FullscreenPlayerViewModel,
    private val item: MusicItem,
) : suspend (Cb.G_2) -> Unit {
    override suspend fun invoke(scope: Cb.G_2) {
        // Only library items with the publicity flag enabled follow live updates of the stored
        // item. Others show the user name as a label.
        if (item.source == MusicItem.Source.LIBRARY &&
            viewModel.featureFlagInteractor.isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE)
        ) {
            // Suspends for as long as the repository keeps emitting. MusicItemCollector cancels
            // shareStateJob on the next item to stop it.
            viewModel.musicLibraryInteractor
                .repository
                .observeMusicItemById(item.requestId)
                .collect(
                    Fb.Z_2(
                        PlayerEventCollector(viewModel, 0),
                        0,
                    ),
                )
        } else {
            viewModel.mutableShareState.value = ShareLabelState(
                item.userName?.value.toTextFactory(),
            )
        }
    }
}
