package commands

/** What Activity.navigate (dispatch/ActivityNavigation.kt) does with the current activity. */
sealed class ActivityCommand

/** Finishes the activity. */
object Finish : ActivityCommand()

/** Sends the task to the background, back to the home screen. */
object OpenHome : ActivityCommand()

/** Opens the link with ACTION_VIEW. */
data class OpenDeepLink(val url: String) : ActivityCommand()

/** Opens the page in a custom tab. */
data class OpenWebUrl(val url: String) : ActivityCommand()

/** Offers the text to the share sheet. */
data class ShareText(val text: String) : ActivityCommand()

/** Opens the app's details in the system settings. */
class OpenSettings : ActivityCommand()

/** Opens the system downloads list. */
object ExternalPage : ActivityCommand()
