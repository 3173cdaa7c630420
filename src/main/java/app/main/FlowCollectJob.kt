/*
 * Decides where the register button shows, and checks again each time the profile state or the
 * notification stream emits. combine emits only after both flows have produced a value. Each check
 * runs in a fixed order: guests get the login sheet, users with scheduled alarms get nothing, and
 * otherwise the permission state picks among the alarm sheets. The result is passed to the events
 * use case.
 */
package app.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.auth.ProfileState

class FlowCollectJob(
    private val appDependencies: AppDependencies,
) {
    suspend fun run() {
        combine(
            appDependencies.profile.profileState.map { it is ProfileState.Profile },
            appDependencies.notificationAlarmTasks.observeNotifications().map {
                // The notification contents are dropped, so this flow only triggers a new check of
                // alarms and permissions.
                Unit
            },
        ) { isAuthenticated, _ ->
            isAuthenticated
        }
            .collect { isAuthenticated ->
                if (!isAuthenticated) {
                    appDependencies.eventsUseCase.setBtnRegisterVisibility(ButtonVisibility.BOTTOM_SHEET_LOGIN)
                    return@collect
                }

                // This is checked before permissions, so scheduled alarms hide the button whatever
                // the permission state.
                if (appDependencies.notificationAlarmTasks.hasScheduledAlarms()) {
                    appDependencies.eventsUseCase.setBtnRegisterVisibility(ButtonVisibility.NOT_VISIBLE)
                    return@collect
                }

                // A pending permission request takes the request sheet. A denied permission takes
                // the denied sheet. A granted permission with no alarms takes ALARM_BOTTOM_CHEST.
                val visibility =
                    if (appDependencies.permissions.requiresPermissionRequest()) {
                        ButtonVisibility.ALARM_BOTTOM_SHEET
                    } else {
                        val hasPermission = appDependencies.permissions.hasNotificationPermission()
                        if (!hasPermission) {
                            ButtonVisibility.ALARM_REQUEST_DENIED_BOTTOM_SHEET
                        } else if (!appDependencies.notificationAlarmTasks.hasScheduledAlarms()) {
                            ButtonVisibility.ALARM_BOTTOM_CHEST
                        } else {
                            ButtonVisibility.NOT_VISIBLE
                        }
                    }

                appDependencies.eventsUseCase.setBtnRegisterVisibility(visibility)
            }
    }
}

/** The Application's start member of AppDependencies that runs this job. */
suspend fun AppDependencies.startFlowCollector() = FlowCollectJob(this).run()

/** Where the register button stands: the login sheet for guests, else the alarm sheets by the alarms and the push permission. */
enum class ButtonVisibility { NOT_VISIBLE, BOTTOM_SHEET_LOGIN, ALARM_BOTTOM_SHEET, ALARM_REQUEST_DENIED_BOTTOM_SHEET, ALARM_BOTTOM_CHEST }

/** The register button's place, as FlowCollectJob last set it (no screen of the tree draws that button). */
class RegisterButtonEvents {
    /**
     * The value stays NOT_VISIBLE until the first set call.
     */
    val btnRegisterVisibility = MutableStateFlow(ButtonVisibility.NOT_VISIBLE)

    fun setBtnRegisterVisibility(visibility: ButtonVisibility) {
        btnRegisterVisibility.value = visibility
    }
}
