package app.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.di5.AppPermissionProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the app may post notifications, as the settings ask it to offer the notification option; the main screen's
 * permission checker (PermissionChecker) and the generation manager's notification check (BillingRepository).
 */
class PermissionInteractor(private val context: Context) : BillingRepository {
    /** The runtime permission the notification prompt asks for. */
    val appPermissionProvider = AppPermissionProvider()

    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isNotificationPermissionGranted(): Boolean = hasPermission()

    /** The cover screen's training sheet reads it (SingerEventCollector kind 4). */
    fun isGranted(): Boolean = hasPermission()

    override fun hasNotificationPermission(): Boolean = hasPermission()

    /** Whether notifications may be posted, as last checked; refreshPermissionState checks again (after a prompt's answer). */
    val permissionState = MutableStateFlow(hasPermission())

    fun refreshPermissionState() {
        permissionState.value = hasPermission()
    }

    fun hasPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    /** Whether the runtime notification permission (API 33 and up) is still to be asked for. */
    fun requiresPermissionRequest(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasPermission()

    /** Whether notifications are on in the system settings, whatever the runtime permission. */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The permissions the recording screen asks for. */
    val permissions = AudioPermissions

    fun checkSelfPermission(permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /** Only an activity can tell; with the application context the permission is simply requested. */
    fun shouldShowRationale(permission: String): Boolean =
        (context as? Activity)?.shouldShowRequestPermissionRationale(permission) == true

    object AudioPermissions {
        val recordPermission: String = Manifest.permission.RECORD_AUDIO
        val storagePermission: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}

/** The name the main screen's jobs and the analytics collector give the permission interactor. */
typealias PermissionChecker = PermissionInteractor
