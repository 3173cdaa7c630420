/*
 * Logs login button presses as AmplitudeEvent objects built from the action's name and an optional
 * source string.
 */
package app.analytics.events

import analytics2.Analytics
import analytics.AmplitudeEvent

class LoginEvents(val tracker: Analytics) : LoginLogger {
    override fun logLoginButton(buttonPressed: LoginAction, source: String?) {
        val buttonPressedName = buttonPressed.toName()
        // A null source passes through unchanged; LOGIN_GOOGLE gives login_google.
        val event = AmplitudeEvent(18, buttonPressedName, source)
        tracker.track(event)
    }

    companion object {
        fun LoginAction.toName(): String = when (this) {
            LoginAction.LOGIN_GOOGLE -> "login_google"
            LoginAction.CLOSE -> "close"
        }
    }
}
