package org.bridera.beltara.app

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import app.flow.prefs.OnboardingPrefs
import app.flow.profile.HomeViewModel
import app.main.BootStarter
import app.main.ReminderAlarmScheduler
import app.navigation.Navigator
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.usecases.MarkOnboardingAsShown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notifications.NotificationPermissionWasShown
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.notification.NotificationAlarmTask
import org.bridera.beltara.models.notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification jobs from the program's start: the main screen's permission request and access dialog (29), the reminder alarms (30). */
class NotificationsFromStartTest : ProgramStartTest() {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun mainScreenAsksForNotificationsAndAGenerationWithoutThemShowsTheAccessDialog() {
        val prefs = getKoin().get<OnboardingPrefs>()
        runBlocking {
            getKoin().get<FirstLaunchMarker>().markFirstLaunchDone()
            MarkOnboardingAsShown(prefs)()
            MarkOnboardTutorialAsCompleted(prefs)()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Onboarding and the tutorial are done: the consent flags are read again as the outer screen changes.
        val navController = getKoin().get<Navigator>().navController!!
        navController.navigate("PROFILE")
        idleUntil { navController.currentDestination?.route == "PROFILE" }
        navController.popBackStack("MAIN", inclusive = false)
        // The main screen asks for the permission, and it is denied.
        idleUntil { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS) }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The prompt is closed and recorded as shown.
        val main = navController.getBackStackEntry("MAIN").viewModelStore
        val home = main.keys().map { main[it] }.filterIsInstance<HomeViewModel>().single()
        idleUntil { !home.notificationPermissionRequest.value && runBlocking { NotificationPermissionWasShown(prefs)() } }

        // A song generated without the permission: the main screen shows the notification access dialog.
        generateSong("a calm song about the sea")
        idleUntil { home.notificationAccessDialogVisible.value }
        // Its button: the prompt was refused once, so the app's settings open.
        home.onBtnNotificationAccessClicked()
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.action == "android.settings.APPLICATION_DETAILS_SETTINGS" }
    }

    @Test
    fun storedRemindersAreSetAgainAfterABootAndPostTheReminder() {
        val scheduler = getKoin().get<BootStarter>() as ReminderAlarmScheduler
        val now = System.currentTimeMillis()
        fun task(id: Int, interval: Long = 0, window: Long = 0, end: Long = now + 3_600_000, type: NotificationType = NotificationType.SOME_NOTIFICATION_WITH_ALARM) =
            NotificationAlarmTask(id, now, now + 60_000, end, type, interval, window)
        // Stored by the app's scheduler: one exact, one daily, one in a window, one ended, one of an unknown type.
        runBlocking(Dispatchers.IO) {
            scheduler.scheduleAlarms(listOf(task(1), task(2, interval = AlarmManager.INTERVAL_DAY), task(3, window = 5_000), task(4, end = now - 1), task(5, type = NotificationType.UNKNOWN)))
        }

        // The boot's broadcast reaches the receiver the manifest registers for it: the tasks that have not ended are set again.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        idleUntil { alarms.scheduledAlarms.size == 3 }
        val byId = alarms.scheduledAlarms.associateBy { shadowOf(it.operation).requestCode }
        assertEquals(setOf(1, 2, 3), byId.keys)
        assertEquals(AlarmManager.INTERVAL_DAY, byId.getValue(2).interval)
        // The unknown task is deleted, the ended one stays stored.
        assertEquals(4, runBlocking(Dispatchers.IO) { getKoin().get<AppDatabase>().query("SELECT * FROM NotificationAlarmTaskDb", null).count })

        // The exact alarm goes off: the reminder receiver posts its notification.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        byId.getValue(1).operation!!.send()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.getNotification(777) != null }
    }
}
