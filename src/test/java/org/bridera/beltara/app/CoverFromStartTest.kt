package org.bridera.beltara.app

import android.app.AlarmManager
import android.content.Intent
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import app.audiorecord.work.CoverViewModel
import app.audiorecord.work.SingerItemAction
import app.audiorecord.work.SingerStatus
import app.audiorecord.work.StatusMessageUi
import app.feedback.AlternateEffect
import app.main.MusicInteractor
import app.main.SingerManager
import app.recording.idleUntil
import app.repository.MusicRepositoryImpl
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.receivers.MusicTryDownloadAlarmReceiver
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.singer.SingerItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 16 and 15 from the program's start: a singer trained on the server and renamed, and a cover from a video link sung by it. */
class CoverFromStartTest : ProgramStartTest() {
    @Test
    fun aTrainedSingerSingsACoverOfAVideoLinkThatReachesTheLibrary() {
        // Job 16: a recorded take becomes a singer, which the server trains; the open cover screen shows its training sheet.
        online()
        val singers = getKoin().get<app.main.SingerInteractor>() as SingerManager
        // The cover screen is open before the take is recorded, and its start has read the server's singers into Room
        // (that read ends by restarting the sync job): a singer stored while that read ran would be dropped with its
        // file, as the server does not list it yet.
        val syncJob = SingerManager::class.java.getDeclaredField("syncJob").apply { isAccessible = true }
        val syncBefore = syncJob.get(singers)
        val cover = getKoin().get<CoverViewModel>()
        idleUntil { syncJob.get(singers) !== syncBefore }
        val take = File(RuntimeEnvironment.getApplication().cacheDir, "singer.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val singer = runBlocking {
            singers.saveSinger(singers.createSingerFromRecord(RecordFile(RecordUrl(take.path), 300, take.length(), RecordFile.Source.FILES)).getOrThrow()).getOrThrow() as SingerItem
        }
        idleUntil { cover.modelTrainSheet.value.bottomSheetStateUi == AlternateEffect }
        cover.onModelTrainedBottomSheetMainBtnClicked()
        // The stand-in trains an upload in two of its 2 s steps; the singers' pages are read again, as the screen's start
        // reads them, and the sync polls.
        Thread.sleep(4_500)
        singers.startBackgroundTask()
        idleUntil { cover.singers.value.items.singleOrNull()?.status == SingerStatus.STOPPED }

        // Job 16's rename from the singer's row: a blank name is not saved, a typed one reaches the stored singer.
        cover.onSingerItemAction(singer.id, SingerItemAction.EditName)
        cover.onSingerItemAction(singer.id, SingerItemAction.Rename(" "))
        cover.onBtnSaveClicked()
        assertTrue(cover.singers.value.items.single().editNameEnabled)
        cover.onSingerItemAction(singer.id, SingerItemAction.Rename("Ann"))
        cover.onKeyboardClosed()
        val storedSingers = (singers.singerRepository as repository.SingerRepositoryImpl).singerLocalDataSource
        idleUntil { runBlocking { storedSingers.getBySingerId(singer.id.value) }?.name?.value == "Ann" }
        // The rows are built again from the stored singer, the edit over.
        idleUntil { cover.singers.value.items.single().let { it.title == "Ann" && it.actionBtnVisible } }

        // Job 15: the cover screen's link, checked by the server (a refused one first), and the agreement.
        cover.onSingerItemAction(singer.id, SingerItemAction.Select)
        cover.urlInput.value.textState.setTextAndPlaceCursorAtEnd("not a link")
        cover.onBtnSaveClicked()
        idleUntil { cover.status.value is StatusMessageUi }
        assertFalse(cover.createBtnParams.value.isEnabled)
        cover.urlInput.value.textState.setTextAndPlaceCursorAtEnd("https://video.example/watch?v=1")
        cover.onBtnSaveClicked()
        idleUntil { cover.createBtnParams.value.isEnabled }
        cover.onBtnCreateClicked()
        cover.onCoverDisclaimerMainBtnClicked()
        val library = getKoin().get<MusicRepositoryImpl>()
        idleUntil { runBlocking { library.fetchMusicPage(0, 40, null, false) }.getOrThrow().items.isNotEmpty() }
        idleUntil { !cover.generationJob.isGenerating.value }

        // The cover is polled by alarm and worker until it is downloaded; then the screen reminds to save it.
        getKoin().get<MusicInteractor>().restartObserving()
        idleUntil { runBlocking { library.observeMusicItems(true).first() }.isNotEmpty() }
        val stored = runBlocking { library.observeMusicItems(true).first() }
        assertTrue(stored.all { it.isCover })
        val context = RuntimeEnvironment.getApplication()
        val alarms = context.getSystemService(AlarmManager::class.java)!!
        context.sendBroadcast(Intent(context, MusicTryDownloadAlarmReceiver::class.java).putExtra("KEY_MUSIC_ITEM_ID_EXTRA", stored.first().requestId.value))
        idleUntil {
            shadowOf(alarms).nextScheduledAlarm?.operation?.send()
            cover.downloadTrackReminderSheet.value != null
        }
    }
}
