/*
 * Decides where the publicity dialog state comes from for one music item. Library items with the
 * track publicity flag enabled follow the repository's load status for their request id, through
 * PlayerEventCollector index 0. Every other item gets a NotAvailable state carrying the item's
 * user name text.
 */
package app.music.publicity

import app.flow.TransformCollector
import app.flow.message.TextFactory
import app.main.MusicLibraryCoordinator
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicItem

internal class ResolveMusicCoroutine(
    private val viewModel: MusicPublicityViewModel,
    private val item: MusicItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both conditions must hold, and the feature flag is queried only for library items.
        if (item.source == MusicItem.Source.LIBRARY &&
            viewModel.featureFlagInteractor.isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE)
        ) {
            // Suspends for as long as the repository keeps emitting. MusicItemCollector cancels
            // shareJob on the next item to stop it.
            (viewModel.musicLibraryInteractor as MusicLibraryCoordinator)
                .loadStatusByKey(item.requestId.value)
                .collect(
                    TransformCollector(
                        PlayerEventCollector(viewModel, 0),
                        0,
                    ),
                )
        } else {
            // The user name may be null, and it is handed to TextFactory.fromText unchanged.
            viewModel.mutableDialogState.value = NotAvailable(
                TextFactory.fromText(item.userName?.value),
            )
        }
    }
}
