package org.bridera.beltara.app

import androidx.lifecycle.viewModelScope
import app.recording.idleUntil
import app.recording2.RecordCreateViewModel
import app.recording2.recordFileCheckAction
import app.voice.jobs.Delete
import app.voice.jobs.Edit
import app.voice.jobs.NameChanged
import app.voice.jobs.VoiceRecordViewModel
import java.io.File
import kotlinx.coroutines.launch
import app.audiorecord.ui.ItemStatus
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import android.media.AudioManager
import android.os.Looper
import java.time.Duration
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment

/** Jobs 17 and 18 from the program's start: a picked voice uploaded, then renamed and deleted in the voice list; applying a voice closes the list alone; a take ended by leaving its screen or by losing the audio focus. */
class VoiceFromStartTest : ProgramStartTest() {
    @Test
    fun aPickedVoiceIsUploadedThenRenamedAndDeletedInTheVoiceList() {
        online()
        val record = getKoin().get<RecordCreateViewModel> { parametersOf("VOICE") }
        val take = File(RuntimeEnvironment.getApplication().cacheDir, "voice.m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        record.pendingRecordFile.value = RecordFile(RecordUrl(take.path), 40, take.length(), RecordFile.Source.FILES)
        // The screen's save button.
        record.viewModelScope.launch { recordFileCheckAction(record) }

        val list = getKoin().get<VoiceRecordViewModel>()
        idleUntil { list.recordItemsFlow.value.singleOrNull()?.id?.value?.let { it != "tmp_id" } == true }
        val id = list.recordItemsFlow.value.single().id
        // A voice being processed on the server takes no edit.
        idleUntil { list.recordItemsFlow.value.single().status != ItemStatus.PROCESSED }
        list.onVoiceItemAction(id, Edit(list.recordItemsFlow.value.single().title))
        // The list re-reads its items as the edit starts; the name is typed after that.
        runCatching { idleUntil(1_000) { false } }
        list.onVoiceItemAction(id, NameChanged("Mine"))
        list.onBtnSaveClicked()
        idleUntil { list.recordItemsFlow.value.singleOrNull()?.title == "Mine" && !list.dialogStateFlow.value.isVisible }

        list.onVoiceItemAction(id, Delete)
        list.onConfirmDeleteVoiceMainBtnClicked()
        idleUntil { list.recordItemsFlow.value.isEmpty() }
    }

    @Test
    fun aTakeRunningWhenTheRecordingScreenIsLeftEndsAndIsKeptForSaving() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val record = openScreen<RecordCreateViewModel>("VOICE_CREATE/VOICE", "VOICE_CREATE/{SOURCE_LAUNCH}")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        record.onRecordPressed()
        idleUntil { record.isRecording() }
        // Past the voice's minimum, the app goes to the background: the screen's lifecycle ends the take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        activity.pause()
        idleUntil { !record.isRecording() && record.state.value.btnSaveVisible }
    }

    @Test
    fun aTakeEndsWhenAnotherAppTakesTheAudioFocus() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val record = openScreen<RecordCreateViewModel>("VOICE_CREATE/VOICE", "VOICE_CREATE/{SOURCE_LAUNCH}")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        record.onRecordPressed()
        idleUntil { record.isRecording() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        // The take's focus listener hears the loss: the take ends as the record button would end it.
        shadowOf(getKoin().get<app.di5.AndroidContextProvider>().context.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        idleUntil { !record.isRecording() && record.state.value.btnSaveVisible }
    }

    @Test
    fun applyingAVoiceClosesTheVoiceListAlone() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = openScreen<VoiceRecordViewModel>("VOICE_LIST")
        val navController = getKoin().get<app.navigation.Navigator>().navController!!
        list.onBtnApplyClicked()
        idleUntil { navController.currentDestination?.route != "VOICE_LIST" }
        assertEquals("MAIN", navController.currentDestination?.route)
    }
}
