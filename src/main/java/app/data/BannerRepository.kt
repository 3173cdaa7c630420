package app.data

import app.datastore.CoroutineInvoker
import app.flow.prefs.AlbumDataSource
import app.flow.prefs.PrefsDataStore
import app.media2.ZipExtractor
import app.serial.JsonMapper
import java.io.File
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.GarmeLixDto

class BannerRepository(
    private val prefsDataStore: PrefsDataStore,
    private val localManager: ZipExtractor,
    private val jsonMapper: JsonMapper
) {
    suspend fun getCachedBanners(): List<GarmeLixDto> {
        // A missing key returns an empty list rather than failing.
        val json = CoroutineInvoker.readValue(
            (prefsDataStore as AlbumDataSource).dataStore,
            AlbumDataSource.BANNERS_KEY
        ) as String? ?: return emptyList()
        // A null decode is turned into an exception, so both bad JSON and a JSON null end as an
        // empty list.
        return runCatching {
            jsonMapper.decodeFromString<List<GarmeLixDto>?>(json)
                ?: throw NullPointerException("json is null")
        }.getOrNull() ?: emptyList()
    }

    suspend fun getBannersForPlacement(placement: BannerPlacement): List<GarmeLixDto> {
        // Returns an empty list when no cached banner matches the placement.
        return getCachedBanners().filter { it.snEventName == placement.snEventName }
    }

    fun hasBannerFolder(folderName: String): Boolean {
        // Checks only that banners/<folderName> exists under filesDir, not what it contains.
        return File(localManager.application.filesDir, "banners/$folderName").exists()
    }
}
