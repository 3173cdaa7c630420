package org.bridera.beltara.app

import android.app.AlarmManager
import android.content.Intent
import app.main.MusicInteractor
import app.pelririx.MusicGenerationViewModel
import app.recording.idleUntil
import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.receivers.MusicTryDownloadAlarmReceiver
import org.bridera.beltara.models.music.MusicItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The track jobs from the program's start: the user's tracks polled and downloaded, the library, the explore feed, the player. */
class TracksFromStartTest : ProgramStartTest() {
    private val library get() = getKoin().get<MusicRepositoryImpl>()

    private fun stored() = runBlocking { library.observeMusicItems(false).first() }

    @Test
    fun generatedTrackIsPolledByAlarmAndWorkerUntilItIsDone() {
        online()
        val generation = getKoin().get<MusicGenerationViewModel>()
        idleUntil { generation.tokensCount.value > 0 }
        generation.onInputChanged("a calm song about the sea")
        generation.onBtnGenerateClicked()
        idleUntil { !generation.musicGenerationInteractor.isGenerating.value }
        getKoin().get<MusicInteractor>().restartObserving()
        idleUntil { stored().isNotEmpty() }
        val requestId = stored().first().requestId

        // The first alarm fires; each status check that finds the track unfinished sets the next one, fired at once here.
        val context = RuntimeEnvironment.getApplication()
        val alarms = context.getSystemService(AlarmManager::class.java)!!
        context.sendBroadcast(Intent(context, MusicTryDownloadAlarmReceiver::class.java).putExtra("KEY_MUSIC_ITEM_ID_EXTRA", requestId.value))
        idleUntil {
            shadowOf(alarms).nextScheduledAlarm?.operation?.send()
            runBlocking { library.getMusicItem(requestId) }!!.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
        }
        assertTrue(runBlocking { library.getMusicItem(requestId) }!!.countRequests.value >= 1)
    }
}
