package app.di5

import android.Manifest
import app.contracts.PermissionContract
import app.platform.PermissionSource

/** Names the runtime permission the notification prompt asks for (KoinDefinitionFactory 21 builds it). */
class AppPermissionProvider : PermissionSource, PermissionContract {
    val permissionName: String = Manifest.permission.POST_NOTIFICATIONS
}
