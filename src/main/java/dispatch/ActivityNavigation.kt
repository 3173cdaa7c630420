/*
 * Turns each ActivityCommand into one action on the current activity, such as finishing it, moving
 * it to the back, starting a view, custom tab, share, settings or downloads intent. Most intent
 * starts catch ActivityNotFoundException and then log or print it, so a missing handler leaves the
 * screen as it is.
 */
package dispatch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import commands.ActivityCommand
import commands.ExternalPage
import commands.Finish
import commands.OpenDeepLink
import commands.OpenHome
import commands.OpenSettings
import commands.OpenWebUrl
import commands.ShareText
import timber.log.Timber

/**
 * Applies the command to the receiving activity and returns nothing.
 */
fun Activity.navigate(command: ActivityCommand) {
    val activity = this
    // Each command maps to one intent; an unknown command throws.
    when (command) {
        Finish -> activity.finish()
        // Passing true moves the whole task to the back even when this activity is not the task's
        // root.
        OpenHome -> activity.moveTaskToBack(true)
        is OpenDeepLink -> try {
            // Starts a plain VIEW intent on the parsed URL, so the system picks whichever app
            // handles that link.
            activity.startActivity(
                Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse(command.url)
                }
            )
        } catch (e: ActivityNotFoundException) {
            // A link that no app can open is only logged through Timber.
            Timber.e(e, "Activity.navigate: " + command.url)
        }
        is OpenWebUrl -> {
            val uri = command.url
            // The theme attribute is resolved into this TypedValue, and its data is used as the
            // colour of the custom tab's toolbar.
            val typedValue = TypedValue()
            activity.theme.resolveAttribute(2130968872, typedValue, true)
            val color: Int = typedValue.data
            val colorSchemeParams = CustomTabsIntent.Builder().apply {
                // OR with 0xFF000000 forces full opacity, e.g. 0x00336699 becomes 0xFF336699.
                // If the attribute did not resolve, data stays 0 and the toolbar becomes
                // opaque black.
                setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder().setToolbarColor(color or 0xFF000000.toInt()).build()
                )
            }
            val customTabsIntent = colorSchemeParams.build()
            try {
                // Opens the URL in a custom tab using the colour scheme set above.
                customTabsIntent.launchUrl(activity, Uri.parse(uri))
            } catch (e: ActivityNotFoundException) {
                // With no browser able to take the custom tab, the error is only printed.
                e.printStackTrace()
            }
        }
        is ShareText -> {
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, command.text)
                type = "text/plain"
            }
            // Wrapping the intent in createChooser makes the share sheet appear every time, even
            // when a default app for sending text is set.
            activity.startActivity(Intent.createChooser(intent, ""))
        }
        is OpenSettings -> {
            // This opens this app's own details screen via a "package:" URI;
            // FLAG_ACTIVITY_NEW_TASK starts it in a separate task.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", activity.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // Opens this app's details page in the system settings.
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Activity.navigate: android.settings.APPLICATION_DETAILS_SETTINGS")
            }
        }
        ExternalPage -> try {
            // VIEW_DOWNLOADS opens the system list of downloads, and a device without a handler
            // only prints the error.
            activity.startActivity(Intent("android.intent.action.VIEW_DOWNLOADS"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
