package app.di5

import android.Manifest

/** Names the runtime permission the notification prompt asks for (KoinDefinitionFactory 21 builds it). */
class AppPermissionProvider {
    val permissionName: String = Manifest.permission.POST_NOTIFICATIONS
}
