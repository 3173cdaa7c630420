package app.main

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class FlowCollectJob(
    private val appDependencies: AppDependencies,
) {
    suspend fun run() {
        // Notification cases map to Unit, so each emission only re-evaluates visibility for the
        // current auth state. Nothing is computed until both flows have emitted once.
        combine(
            appDependencies.appState.isAuthenticated.map { token -> token },
            appDependencies.notificationAlarmTasks.observeNotificationCases().map {
                Unit
            },
        ) { isAuthenticated, _ ->
            isAuthenticated
        }
            .collect { isAuthenticated ->
                if (!isAuthenticated) {
                    // Unauthenticated users always get the login sheet, whatever their alarms or
                    // permissions.
                    appDependencies.eventsUseCase.setBtnRegisterVisibility(ButtonVisibility.BOTTOM_SHEET_LOGIN)
                    return@collect
                }

                // Any scheduled alarm hides the button before permissions are checked.
                if (appDependencies.localAlarmsSdk.hasScheduledAlarms()) {
                    appDependencies.eventsUseCase.setBtnRegisterVisibility(ButtonVisibility.NOT_VISIBLE)
                    return@collect
                }

                val visibility =
                    if (appDependencies.pushNotificationManager.requiresPermissionRequest()) {
                        // A pending permission request takes precedence over the granted or denied
                        // outcome.
                        ButtonVisibility.ALARM_BOTTOM_SHEET
                    } else {
                        val hasPermission = appDependencies.pushNotificationManager.hasNotificationPermission()
                        if (!hasPermission) {
                            ButtonVisibility.ALARM_REQUEST_DENIED_BOTTOM_SHEET
                        } else if (!appDependencies.localAlarmsSdk.hasScheduledAlarms()) {
                            // Reached only with permission granted, after querying the alarms a
                            // second time.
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
