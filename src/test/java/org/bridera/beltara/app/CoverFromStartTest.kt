package org.bridera.beltara.app

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import app.audiorecord.work.CoverViewModel
import app.audiorecord.work.SingerItemAction
import app.main.SingerManager
import app.recording.idleUntil
import app.repository.MusicRepositoryImpl
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment

/** Jobs 16 and 15 from the program's start: a singer trained on the server, and a cover from a video link sung by it. */
class CoverFromStartTest : ProgramStartTest() {
    @Test
    fun aTrainedSingerSingsACoverOfAVideoLinkThatReachesTheLibrary() {
        // Job 16: a recorded take becomes a singer, which the server trains.
        online()
        val singers = getKoin().get<app.main.SingerInteractor>() as SingerManager
        val take = File(RuntimeEnvironment.getApplication().cacheDir, "singer.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val singer = runBlocking {
            singers.saveSinger(singers.createSingerFromRecord(RecordFile(RecordUrl(take.path), 300, take.length(), RecordFile.Source.FILES)).getOrThrow()).getOrThrow() as SingerItem
        }
        // The stand-in trains an upload in two of its 2 s steps; the sync then polls once a minute.
        Thread.sleep(4_500)
        singers.restartSync()
        idleUntil { runBlocking { (singers.singerRepository as repository.SingerRepositoryImpl).singerItemsFlow.first() }.singleOrNull()?.status == AudioRecordItem.Status.RESULTS_SAVED }

        // Job 15: the cover screen's link, checked by the server, and the agreement; the cover reaches the library.
        val cover = getKoin().get<CoverViewModel>()
        idleUntil { cover.singers.value.items.size == 1 }
        cover.onSingerItemAction(singer.id, SingerItemAction.Select)
        cover.urlInput.value.textState.setTextAndPlaceCursorAtEnd("https://video.example/watch?v=1")
        cover.onBtnSaveClicked()
        idleUntil { cover.createBtnParams.value.isEnabled }
        cover.onBtnCreateClicked()
        cover.onCoverDisclaimerMainBtnClicked()
        idleUntil { cover.downloadTrackReminderSheet.value != null }
        val library = getKoin().get<MusicRepositoryImpl>()
        idleUntil { runBlocking { library.fetchMusicPage(0, 40, null, false) }.getOrThrow().items.isNotEmpty() }
        assertTrue(runBlocking { library.fetchMusicPage(0, 40, null, false) }.getOrThrow().items.all { it.isCover })
    }
}
