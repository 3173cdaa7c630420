/*
 * Seeds the test server with generated tracks and pages the new feed. It then looks tracks up
 * through MusicRepositoryFacade and checks that the popular feed is ranked by play count. The
 * facade is built from track and music repositories over koin-provided managers and a network
 * repository that reports an available network. The player sink and feature flags do nothing: the
 * sink holds a stopped state, and every flag is off. The view models are driven by invoking
 * LoadNextPage and ResetLoader, and the main looper is idled before their pages are read.
 */
package explore

import android.os.Looper
import app.files.fileStorage
import app.flow.network.NetworkAvailabilityChecker
import app.main.ControllerMusicState
import app.main.FeatureFlagInteractor
import app.main.MusicRepositoryFacade
import app.main.ViewEventSink
import app.download.MusicDownloader
import app.flow.prefs.PlayerEventSource
import app.recording.PlayerServerTest
import app.remote.MusicRemoteRepository
import app.repository.MusicFileRepository
import org.bridera.beltara.models.music.MusicRequestId
import org.robolectric.RuntimeEnvironment
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.platform.ScopesProvider
import app.platform.ScopesProvider2
import app.remote.TracksRemoteRepository
import app.repository.NetworkStateRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.main.ScreenStateListener
import app.navigation.ActivityProvider
import app.navigation.Navigator
import app.navigation.ScopesListener
import app.player.PlayerViewModel
import app.recording.musicPlayerViewModel
import app.recording.featureFlags
import app.recording.startPlayer
import app.repository.MusicRepositoryImpl
import beltara.coroutines.MusicItemRepository
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: the explore feeds' paging and lookups through their loaders and the interactor (the screen through the start: TracksFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class ExploreFeedTest : PlayerServerTest(stepMillis = 100) {
    /**
     * Holds a stopped player state, emits no events or tile jobs, and ignores item clicks.
     */
    private val player = object : ViewEventSink {
        override val uiState = MutableStateFlow(ControllerMusicState(null, app.main.PlayerStatus.STOPPED, null, null))
        override val events = kotlinx.coroutines.flow.MutableSharedFlow<Any?>()
        override fun onItemClicked(placement: app.main.Placement, item: app.main.PlayerMusicItem) = Unit
        override fun tileJobFlow() = kotlinx.coroutines.flow.emptyFlow<app.main.TileJob>()
    }
    /**
     * isEnabled returns false for every key, and isCoverActive is also false.
     */
    private val flags = object : FeatureFlagInteractor {
        override fun isEnabled(key: FeatureFlagKeys) = false
        override fun isCoverActive() = false
    }

    /**
     * Lazy, so the storage and the repository below are built on first use, once per test
     * instance.
     */
    private val files by lazy {
        fileStorage(RuntimeEnvironment.getApplication())
    }
    /**
     * The PlayerEventSource object declares no members, so it relies on the interface's default
     * members.
     */
    private val music by lazy { MusicFileRepository(MusicRemoteRepository(koin()), MusicDownloader(koin()), files, object : PlayerEventSource {}) }

    private fun interactor(): MusicRepositoryFacade {
        // Each call builds a fresh network repository that reports an available network and uses
        // the test scope as its main, default and IO scope.
        val network = NetworkStateRepository(
            AppStateDelegate(ForegroundApp()),
            NetworkStateDelegate(AvailableNetwork()),
            ScopesProvider2(object : ScopesProvider {
                override fun getMainScope() = scope
                override fun getDefaultScope() = scope
                override fun getIoScope() = scope
            }),
        )
        val remote = TracksRemoteRepository(koin())
        // TracksRepository2 and TracksRepository share one remote repository.
        return MusicRepositoryFacade(TracksRepository2(remote), TracksRepository(remote), music, NetworkAvailabilityChecker(network))
    }

    // The app's main scope runs on the main thread, as the player's list hand-over expects.
    private fun idleUntil(condition: () -> Boolean) = app.recording.idleUntil(15_000, condition)

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun newFeedPagesOnItsTracksOpenAndPopularFeedIsOrderedByPlays() = runBlocking {
        // 11 generations of two tracks: a full first page of 20 and a second page of 2.
        val ids = (1..11).flatMap {
            val request = GenerationRequest("song $it", null, "rock", null, null, null, null, false, false)
            (koin<IGenerationRemoteManager>().generate(request, isMock = true) as RemoteResult.Success).data.map { t -> t.id }
        }
        // Every track's privacy is updated with true before paging; the feed later holds all 22
        // ids.
        ids.forEach { koin<ITracksRemoteManager>().updateMusicPrivacy(it, UpdateTrackPrivacyRequest(true)) }
        // Two plays on ids[5] give it the highest play count, which is why it is first on the
        // popular page at the end.
        repeat(2) { koin<ITracksRemoteManager>().updateCountPlay(ids[5]) }
        val interactor = interactor()

        val newFeed = ExploreViewModel2(interactor, player, flags)
        LoadNextPage(newFeed)()
        // After the first load, pageIndex is 1 and more pages remain; the second load gets the
        // 2-track page, and hasMore turns false.
        assertEquals(1, newFeed.pageIndex.intValue)
        assertEquals(true, newFeed.hasMore.value)
        LoadNextPage(newFeed)()
        assertEquals(false, newFeed.hasMore.value)
        // Once both loads have finished, loadState is back to DEFAULT.
        assertEquals(LoadState.DEFAULT, newFeed.loadState.value)
        idleMain()
        // 20 + 2 = 22 items, the same set of ids that was generated.
        assertEquals(listOf(20, 2), newFeed.pages.value.map { it.items.size })
        assertEquals(ids.toSet(), newFeed.pages.value.flatMap { it.items }.map { it.requestId.value }.toSet())
        // An opened explore track is found in the loaded pages and can be reported.
        assertEquals(ids[0], interactor.getMusicItemDetails(MusicRequestId(ids[0]))?.requestId?.value)
        // Fetching the common options for a track that is in the loaded pages succeeds.
        assertTrue(interactor.fetchCommonOptions(MusicRequestId(ids[0])).isSuccess)
        // Opening an item looks it up in the selected tab's feed: the new feed holds it, the popular one not yet.
        assertEquals(ids[0], interactor.fetchByCategory(domain.MusicCategory.NEW, MusicRequestId(ids[0]))?.requestId?.value)
        assertEquals(null, interactor.fetchByCategory(domain.MusicCategory.POPULAR, MusicRequestId(ids[0])))
        // A tile request of the player (ExploreViewModel's init) has the popular feed load the track before it is opened.
        interactor.loadByContinuation("POPULAR", ids[0])
        // After the continuation load, the popular feed also contains ids[0].
        assertEquals(ids[0], interactor.fetchByCategory(domain.MusicCategory.POPULAR, MusicRequestId(ids[0]))?.requestId?.value)

        val popular = HomeViewModel(interactor, player, flags)
        // ResetLoader loads the popular feed from its first page; latestResultFlow then holds
        // whether that request succeeded.
        ResetLoader(popular)()
        idleMain()
        assertEquals(true, interactor.latestResultFlow.value?.isSuccess)
        // All tracks fit on one popular page here, and ids[5] comes first.
        assertEquals(ids[5], popular.pages.value.single().items.first().requestId.value)
    }
}
