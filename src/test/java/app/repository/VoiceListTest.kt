/*
 * Takes one voice through upload, rename and delete with VoiceRepositoryImpl. After each step it
 * checks the server's paged list and the local Room table, and at the end the disk. The voice is
 * first resolved from a temporary recording and inserted locally, then uploaded, because rename
 * and delete both take the id that uploadVoice returns. The scope, context, database and koin used
 * here come from ServerTest.
 */
package app.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.database.dao.VoiceItemDao
import app.download.MusicDownloader
import app.files.fileStorage
import app.flow.prefs.UserPrefsDataSource
import app.remote.VocalRepository
import app.voice.VoiceItemRepositoryImpl
import app.voice.mapToDbItem
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.voice.VoiceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The voice list's rename and delete through VoiceRepositoryImpl, the server stand-in and Room. */
@RunWith(RobolectricTestRunner::class)
class VoiceListTest : ServerTest(stepMillis = 100) {
    /**
     * Preferences are kept on the ServerTest scope and reach the repository through
     * UserPrefsDataSource.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("voices") }
    private val files = fileStorage(context)

    @Test
    fun uploadedVoiceIsRenamedAndDeleted() = runBlocking {
        val voices = VoiceItemRepositoryImpl(db.getVoiceItemDao() as VoiceItemDao)
        val repository = VoiceRepositoryImpl(VocalRepository(koin()), voices, MusicDownloader(koin()), files, UserPrefsDataSource(dataStore))
        // 4096 bytes of a repeating byte pattern, the same size as the one given to RecordFile
        // below.
        val recorded = File.createTempFile("voice", ".m4a").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // resolveLocalFile yields the local URL that the item stores; the final assertion checks
        // that deleteVoice removes the file at that path.
        val url = repository.resolveLocalFile(RecordFile(RecordUrl(recorded.path), 20, 4096, RecordFile.Source.RECORD)).getOrThrow()
        val item = VoiceItem(
            id = RecordId("local"), name = RecordName("first"), status = AudioRecordItem.Status.NOT_PROCESSED,
            durationSeconds = DurationSeconds(20), urlLocal = url, timestamp = Calendar.getInstance(),
            source = RecordFile.Source.RECORD, order = 0,
        )
        voices.insertAll(listOf(item.mapToDbItem()))
        // The locally inserted item has the id local; later calls use the id of the item that
        // uploadVoice returns instead.
        val id = repository.uploadVoice(item).getOrThrow()!!.id

        repository.updateVoiceName(id, "renamed").getOrThrow()
        // fetchPage(0) reads the server's list and getByVoiceId reads Room, so together they show
        // the rename reached both.
        assertEquals(RecordName("renamed"), repository.fetchPage(0).getOrThrow().items.single().name)
        assertEquals(RecordName("renamed"), voices.getByVoiceId(id.value)!!.name)

        repository.deleteVoice(id).getOrThrow()
        // After the delete, both the server page and the Room row are gone.
        assertTrue(repository.fetchPage(0).getOrThrow().items.isEmpty())
        assertNull(voices.getByVoiceId(id.value))
        assertFalse(File(url.value).exists())
    }
}
