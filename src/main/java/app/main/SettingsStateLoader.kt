/*
 * Builds the settings screen's starting data from the chosen language, notification permission and
 * GDPR privacy status. It also hands a user's language choice to UserLangSaver.
 */
package app.main

import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import org.bridera.beltara.models.SelectedLang

class SettingsStateLoader(
    private val settingsDependencies: LangSyncHandler
) {
    suspend fun loadState(): SettingsData {
        val selectedLang = settingsDependencies.langRepository.langLocalDataSource.getSelectedLang()
        // True when permission is not yet granted, so the option is offered only while it can
        // still be asked for.
        val isNotificationAvailable = settingsDependencies.permissionInteractor.hasPermission().not()
        val privacyOptionsStatus =
            settingsDependencies.gdprInteractor.gdprSdk.consentInformation.privacyOptionsRequirementStatus
        // Only REQUIRED counts as GDPR geography, so NOT_REQUIRED and UNKNOWN both give false,
        // including before consent information has loaded.
        val isUserInGdprGeography =
            privacyOptionsStatus == PrivacyOptionsRequirementStatus.REQUIRED
        return SettingsData(
            selectedLang = selectedLang,
            isNotificationAvailable = isNotificationAvailable,
            isUserInGdprGeography = isUserInGdprGeography,

            )
    }

    /** Stores the language the user chose in the settings. */
    suspend fun saveSelectedLang(lang: SelectedLang.User) = UserLangSaver(settingsDependencies, lang).save()
}
