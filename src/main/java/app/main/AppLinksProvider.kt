/*
 * Builds the store and contact-us links offered through SettingsSource. Link templates come from
 * ResourceTextProvider, and package name, version and install facts come from AppInfoRepository's
 * local source, while user and subscription details come from the analytics and premium
 * interactors.
 */
package app.main

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import app.flow.network.DeviceInfoProvider
import app.repository.AppInfoRepository
import app.repository.ResourceTextProvider
import org.bridera.beltara.models.DeviceInfo
import org.bridera.beltara.models.resources.ResTextName

class AppLinksProvider(
    private val analyticsInteractor: AnalyticsInteractor,
    private val premiumInteractor: PremiumInteractor,
    private val appInfoRepository: AppInfoRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    val resourcesRepository: ResourceTextProvider
) : SettingsSource {

    /**
     * Returns the market: scheme details URI for the package name, converted back to a String.
     */
    suspend fun getMarketLink(): String {
        val packageId = appInfoRepository.appInfoLocalDataSource.getPackageName()
        return try {
            "market://details?id=${packageId}".toUri()
        } catch (e: ActivityNotFoundException) {
            getGooglePlayLinkText().toUri()
        }.toString()
    }

    /**
     * Uses the GOOGLE_PLAY_LINK resource text as a format template with the package name as its
     * argument: a template ending in id=%s with package a.b yields text ending in id=a.b. A
     * template without a format specifier comes back unchanged.
     */
    suspend fun getGooglePlayLinkText(): String {
        val googlePlayLink = resourcesRepository.getText(ResTextName.GOOGLE_PLAY_LINK)
        val appId = appInfoRepository.appInfoLocalDataSource.getPackageName()
        return String.format(googlePlayLink, appId)
    }

    /**
     * Gathers each query value, then joins them onto the CONTACT_US_LINK base text. Free-form
     * values go through Uri.encode so spaces or ampersands in a model name or version cannot break
     * the query, while subs and versions are fixed tokens appended as they are.
     */
    suspend fun getContactUsLink(): String {
        val deviceInfo = DeviceInfo(Build.VERSION.RELEASE, Build.BRAND, Build.MODEL)
        val appVersion = appInfoRepository.appInfoLocalDataSource.getVersionName()
        val userId = analyticsInteractor.qonversion.stateFlow.value
        val subscribed = premiumInteractor.checkPremium()
        val subscription = if (subscribed) "paid" else "free"
        val isFirstVersion = appInfoRepository.appInfoLocalDataSource.isFirstInstall()
        // versions is 1 on a first install and 2 otherwise.
        val versions = if (isFirstVersion) "1" else "2"

        val contactUsLinkBase = resourcesRepository.getText(ResTextName.CONTACT_US_LINK)
        return "$contactUsLinkBase" +
            "?osver=${Uri.encode(deviceInfo.osVersion)}" +
            "&devname=${Uri.encode(deviceInfo.model)}" +
            "&appver=${Uri.encode(appVersion)}" +
            "&userid=${Uri.encode(userId)}" +
            "&subs=$subscription" +
            "&versions=$versions"
    }
}
