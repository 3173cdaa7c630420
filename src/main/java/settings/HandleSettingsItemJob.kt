/*
 * Turns one click on a settings row into its action, run against the view model's state and
 * services: a route for the profile or sign-in screen, the language dialog, a web or store link,
 * the share sheet, the notification permission request, or the privacy options form. Only the
 * OptionA and ItemSyncActionMarker branches change view model state (dialogVisibleState,
 * launchRequestState); the others hand the work to the navigator or the current activity and
 * return.
 */
package settings

import android.Manifest
import android.os.Build
import app.main.AppLinksProvider
import app.navigation.LoginRoute
import app.navigation.ProfileRoute
import app.navigation.SourceLaunch
import com.google.android.ump.UserMessagingPlatform
import commands.ShareText
import dispatch.navigate
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.resources.ResTextName
import timber.log.Timber

/** A click on a settings row (ActionDispatcher case 16). */
class HandleSettingsItemJob(
    private val viewModel: SettingsViewModel,
    private val item: SettingsItem,
) {
    suspend fun run() {
        viewModel.apply {
            // The cast runs before the when for every item, so a linkInteractor that is not an
            // AppLinksProvider throws ClassCastException even for rows that use no link.
            val links = linkInteractor as AppLinksProvider
            when (item) {
                is Profile -> navigator.navigate(ProfileRoute.instance)
                // The sign-in route gets SourceLaunch.SETTINGS under the key "SOURCE_LAUNCH" as
                // its only argument.
                GuestMarker -> navigator.navigate(LoginRoute.instance, mapOf("SOURCE_LAUNCH" to SourceLaunch.SETTINGS))
                OptionA -> {
                    // Every Lang entry becomes one choice, in declaration order, marked when it
                    // equals the stored selection; with EN stored, only EN's isSelected is true,
                    // and a stored value that equals no entry leaves all four unmarked.
                    val selected = settingsScreenInteractor.loadState().selectedLang
                    dialogVisibleState.value = DialogState.Languages(Lang.entries.map { LangUi(it, it == selected) })
                }
                OptionB -> navigator.openWebUrl(links.getContactUsLink())
                ItemSyncControllerA -> navigator.openDeepLink(links.getMarketLink())
                // With no current activity, getActivity() gives null and the share is skipped
                // without notice.
                ItemSyncControllerB -> activityProvider.getActivity()?.navigate(ShareText(links.getGooglePlayLinkText()))
                // The system asks for the permission once; after that only the app's system settings can allow it.
                ItemSyncActionMarker ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationPermissionWasShown()) {
                        // The mark is written before the permission name is published through
                        // launchRequestState. Below API 33, POST_NOTIFICATIONS is no runtime
                        // permission, so those devices always go to the settings page.
                        notificationPermissionMarkAsShown()
                        launchRequestState.value = Manifest.permission.POST_NOTIFICATIONS
                    } else {
                        navigator.openSettings()
                    }
                MusicControllerMarker -> navigator.openWebUrl(links.resourcesRepository.getText(ResTextName.TERMS_LINK))
                // Without an activity the form is not shown; a form error is only logged as a
                // warning.
                MusicControllerMarker2 -> activityProvider.getActivity()?.let { activity ->
                    UserMessagingPlatform.showPrivacyOptionsForm(activity) { error ->
                        if (error != null) Timber.w("privacy options form: %s", error.message)
                    }
                }
            }
        }
    }
}
