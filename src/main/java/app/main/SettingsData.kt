/*
 * Holds the selected language together with the notification and GDPR-geography flags.
 */
package app.main

import org.bridera.beltara.models.Lang

data class SettingsData(
    val selectedLang: Lang,
    val isNotificationAvailable: Boolean,
    val isUserInGdprGeography: Boolean,
)
