/*
 * Looks up a track in the selected tab's category. If it is found, it navigates to the library
 * item page, passing the explore and tile sources and the found item's request id. If no track is
 * found, nothing happens.
 */
package explore

import app.navigation.MusicLibraryItemRoute
import app.navigation.PlayLaunchSource
import app.navigation.PlaySource
import org.bridera.beltara.models.music.MusicRequestId

internal suspend fun ExploreViewModel.openRequestedItem(requestId: String) {
    val item = exploreInteractor.fetchByCategory(
        categoryId = selectedTab.value,
        requestId = MusicRequestId(requestId),
    )
    if (item != null) {
        navigator.navigate(
            MusicLibraryItemRoute.instance,
            mapOf(
                "SOURCE_DATA" to PlaySource.EXPLORE,
                "SOURCE_LAUNCH" to PlayLaunchSource.FROM_TILE,
                "MUSIC_REQUEST_ID" to item.requestId.value
            )
        )
    }
}
