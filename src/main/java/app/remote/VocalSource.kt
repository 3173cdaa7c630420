package app.remote

import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoicesPage

/**
 * The user's recorded voices on the server; a voice the server answers without an id or a known
 * status is null.
 */
interface VocalSource {

    suspend fun uploadVocal(item: VoiceItem): Result<VoiceItem?>

    suspend fun updateVocal(id: String, name: String): Result<VoiceItem?>

    suspend fun delete(id: String): Result<Unit>

    suspend fun getVocal(id: String): Result<VoiceItem?>

    suspend fun loadPage(pageNumber: Int, pageSize: Int): Result<VoicesPage>
}
