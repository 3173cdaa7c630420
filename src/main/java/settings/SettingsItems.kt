package settings

import org.bridera.beltara.R

// The rows of the General section, in the order SettingsViewModel.buildGroups lays them out;
// HandleSettingsItemJob says what each click does.

/** In place of the profile row while no one is signed in: opens the sign-in screen. */
object GuestMarker : SettingsItem(R.string.settings_guest)

/** The language row: opens the language dialog. */
object OptionA : SettingsItem(R.string.settings_language)

/** Opens the support page (AppLinksProvider.getContactUsLink). */
object OptionB : SettingsItem(R.string.settings_contact_us)

/** Opens the app's page in the store (AppLinksProvider.getMarketLink). */
object ItemSyncControllerA : SettingsItem(R.string.settings_rate_app)

/** Offers the app's store link to the share sheet. */
object ItemSyncControllerB : SettingsItem(R.string.settings_share_app)

/** Shown while notifications are not allowed: asks for the permission, or opens the app's system settings once it was asked. */
object ItemSyncActionMarker : SettingsItem(R.string.settings_notifications)

/** Opens the terms of use. */
object MusicControllerMarker : SettingsItem(R.string.settings_terms)

/** Shown where the consent SDK requires it: opens its privacy options form. */
object MusicControllerMarker2 : SettingsItem(R.string.settings_privacy_options)
