/*
 * Provides banner records and local banner URLs for placements from bannersLocalDataSource, and
 * downloads banner archives over the network. downloadBannerArchive saves a zip under
 * filesDir/banners and passes it to the local manager for extraction. The URL methods build
 * banners/<id>/index.html addresses; getBannerUrl and getBannerUrlForSubscription first check
 * hasBannerFolder, but getRandomBannerUrl does not. getRandomBanner picks by weighted chance among
 * banners matching the placement and subscription type.
 */
package app.repository

import app.data.BannerRepository
import app.data.JsonMapperHolder
import app.data.RateReviewRepository
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.math.roundToInt
import kotlin.random.Random
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.garmelix.bannerId
import org.bridera.beltara.models.garmelix.GarmeLix
import org.bridera.beltara.models.garmelix.UserSubscriptionType
import org.bridera.beltara.models.garmelix.toDomain

class GarmeLixRepository(
    private val bannersLocalDataSource: BannerRepository,
    private val bannerDataDataSource: JsonMapperHolder,
    rateReviewConfigLocalDataSource: RateReviewRepository
): GarmeLixStore {
    /**
     * Returns success at once when banners/<folder> already exists, so an existing folder is never
     * fetched again. Any exception from the download or extraction is logged and returned as a
     * failure.
     */
    fun downloadBannerArchive(htmlUrl:String,folder:String):Result<Unit> {

        return try {
            val context = bannersLocalDataSource.localManager.application
            if (File(context.filesDir,"banners/$folder").exists()) {
                return Result.success(Unit)
            }
            Timber.d("[GarmeLix] download $htmlUrl to $folder")
            val destinationDir = File(context.filesDir, "banners")
            destinationDir.mkdirs()
            val zipFile = File(destinationDir, "$folder.zip")
            URL(htmlUrl).openStream().use { input ->
                BufferedInputStream(input).use { bis ->
                    FileOutputStream(zipFile).use { output ->
                        val buffer = ByteArray(1024)
                        // Copies in 1024-byte chunks. read returns -1 at end of stream, and only
                        // the bytes counted by read are written, so a short last chunk adds no
                        // stale bytes.
                        while (true) {
                            val read = bis.read(buffer, 0, 1024)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        // Runs while the zip's output stream is still open, and the Result it
                        // returns becomes the method's result.
                        bannersLocalDataSource.localManager.extractZip(zipFile, folder)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
            Result.failure(e)
        }
    }

    suspend fun getBanners(placement: BannerPlacement): List<GarmeLix> {
        return bannersLocalDataSource.getBannersForPlacement(placement).map { it.toDomain() }
    }

    fun getBannerUrl(bannerId: String): String? {
        return if (bannersLocalDataSource.hasBannerFolder(bannerId)) {
            "https://appassets.androidplatform.net/banners/${bannerId}/index.html"
        }else {
            null
        }
    }

    /**
     * Drops banners whose event name differs from the placement's or whose subscription type does
     * not match: PRO for premium users, FREE otherwise.
     */
    suspend fun getRandomBanner(placement: BannerPlacement, isPremium: Boolean): GarmeLix? {
        val banners = bannersLocalDataSource.getCachedBanners()
            .filter { it.snEventName == placement.snEventName }
            .filter {
                if (isPremium) UserSubscriptionType.PRO == UserSubscriptionType.fromString(it.userSubscriptionType)
                else UserSubscriptionType.FREE == UserSubscriptionType.fromString(it.userSubscriptionType)
            }
            .map { it.toDomain() }.map {
                // Banners whose folder is already present are marked isDownloaded.
                if(bannersLocalDataSource.hasBannerFolder(it.bannerId)) {
                    it.copy(isDownloaded = true)
                }else {
                    it
                }
            }
        val sumRation = banners.sumOf { it.ratio }
        val randomValue = if (sumRation == 0.0) {
            0.0
        } else {
            // Draws a multiple of 0.01 from 0 up to just below the total. For example, with ratios
            // 0.2, 0.5 and 0.3 the total is 1.0, and randomValue falls between 0.00 and 0.99.
            Random.nextInt(0, (sumRation*100).roundToInt()) /100.0
        }

        Timber.d("getRandomBanner: banners=$banners")
        Timber.d("getRandomBannerOption: randomValue=$randomValue")



        // When the total weight is zero, returns the first matching banner, or null if none
        // matched.
        if (sumRation == 0.0) {
            return banners.firstOrNull()
        }

        // Weighted pick: first banner whose cumulative ratio exceeds the random value
        var cumulative = 0.0
        // Continuing the example, a randomValue of 0.6 is not below 0.2 but is below 0.7, so the
        // second banner is returned. Banners with a ratio of zero or less are never picked here.
        return banners
            .filter { it.ratio > 0 }
            .firstOrNull {
                cumulative += it.ratio
                randomValue < cumulative
            }.also { randomOption ->
                Timber.d("getRandomBannerOption: randomOption=$randomOption")
            }

    }

    /**
     * Builds the same address as getBannerUrl without checking that the banner's folder exists.
     */
    suspend fun getRandomBannerUrl(placement: BannerPlacement, isPremium: Boolean): String? {
        return getRandomBanner(placement,isPremium)?.let {
            "https://appassets.androidplatform.net/banners/${it.bannerId}/index.html"
        }
    }

    /**
     * Returns the URL of the first banner for this placement whose folder exists and whose
     * subscription type matches. The result is null when no banner qualifies.
     */
    suspend fun getBannerUrlForSubscription(placement: BannerPlacement, isPremium: Boolean): String? {
        val banners = bannersLocalDataSource.getBannersForPlacement(placement)
        return if(banners.isNullOrEmpty()) {
            banners
        } else {
            banners.filter {
                bannersLocalDataSource.hasBannerFolder(it.bannerId)
            }
        }.let {
            it.firstOrNull {
                if (isPremium) UserSubscriptionType.PRO == UserSubscriptionType.fromString(it.userSubscriptionType)
                else UserSubscriptionType.FREE == UserSubscriptionType.fromString(it.userSubscriptionType)
            }
        }?.let {
            getBannerUrl(it.bannerId)
        }
    }
}
