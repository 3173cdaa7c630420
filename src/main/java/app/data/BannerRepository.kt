/*
 * Caches banner entries as one JSON array string in a preferences DataStore, reads them back and
 * filters them by placement. It also checks whether an extracted banner folder exists on disk. set
 * serializes the list and overwrites the stored value, so reads return whatever the last set
 * wrote.
 */
package app.data

import app.flow.prefs.CoroutineInvoker
import kotlinx.serialization.encodeToString
import app.flow.prefs.AlbumDataSource
import app.flow.prefs.PrefsDataStore
import app.media2.ZipExtractor
import kotlinx.serialization.json.Json
import java.io.File
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.GarmeLixDto

class BannerRepository(
    private val prefsDataStore: PrefsDataStore,
    val localManager: ZipExtractor,
    private val jsonMapper: Json
) {
    suspend fun getCachedBanners(): List<GarmeLixDto> {
        // The cast throws ClassCastException if the PrefsDataStore passed in is not an
        // AlbumDataSource. A missing value returns an empty list straight away.
        val json = CoroutineInvoker.readValue(
            (prefsDataStore as AlbumDataSource).dataStore,
            AlbumDataSource.BANNERS_KEY
        ) ?: return emptyList()
        return runCatching {
            // The JSON text "null" decodes to null. The throw turns that into a failure, and
            // getOrNull then yields an empty list, as it does for malformed text.
            jsonMapper.decodeFromString<List<GarmeLixDto>?>(json)
                ?: throw NullPointerException("json is null")
        }.getOrNull() ?: emptyList()
    }

    suspend fun getBannersForPlacement(placement: BannerPlacement): List<GarmeLixDto> {
        // Matches on snEventName alone, so every cached entry with the placement's event name is
        // returned in stored order.
        return getCachedBanners().filter { it.snEventName == placement.snEventName }
    }

    /** Caches the banners of the FTP config. */
    suspend fun set(banners: List<GarmeLixDto>) {
        CoroutineInvoker.writeValue(jsonMapper.encodeToString(banners), (prefsDataStore as AlbumDataSource).dataStore, AlbumDataSource.BANNERS_KEY)
    }

    fun hasBannerFolder(folderName: String): Boolean {
        // Checks filesDir/banners/<folderName>. exists() is also true if that path is a plain
        // file.
        return File(localManager.application.filesDir, "banners/$folderName").exists()
    }
}
