/*
 * Reads the running app's own package metadata from PackageManager: version name, package name,
 * version code, and whether the app has never been updated since install. Each call queries the
 * package manager again through the application context, with no caching or shared state, so the
 * calls can run in any order. On API 33 and higher the PackageInfoFlags overload of getPackageInfo
 * is used, and older releases use the int-flag overload.
 */
package app.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class AppInfoProvider(private val context: Context) : AppInfoSource {

    override suspend fun getVersionName(): String {
        // versionName can be null, so the elvis operator returns a fixed placeholder string in
        // that case.
        return (if (Build.VERSION.SDK_INT >= 33) {
            context.applicationContext.packageManager
                .getPackageInfo(context.applicationContext.packageName, PackageManager.PackageInfoFlags.of(0))
                .versionName
        } else {
            @Suppress("DEPRECATION")
            context.applicationContext.packageManager
                .getPackageInfo(context.applicationContext.packageName, 0).versionName
        }) ?: "APP_VERSION_UNAVAILABLE_DEV"
    }

    override suspend fun getPackageName(): String {
        return context.applicationContext.packageName
    }

    override suspend fun getVersionCode(): String {
        // longVersionCode is a Long turned into text, so 1042 becomes "1042".
        return (if (Build.VERSION.SDK_INT >= 33) {
            context.applicationContext.packageManager
                .getPackageInfo(context.applicationContext.packageName, PackageManager.PackageInfoFlags.of(0))
                .longVersionCode
        } else {
            @Suppress("DEPRECATION")
            context.applicationContext.packageManager
                .getPackageInfo(context.applicationContext.packageName, 0).longVersionCode
        }).toString()
    }

    override suspend fun isFirstInstall(): Boolean {
        val packageInfo = context.applicationContext.packageManager
            .getPackageInfo(context.applicationContext.packageName, 0)
        // The two timestamps are equal only until an update is installed, because an update moves
        // lastUpdateTime past firstInstallTime and this then returns false.
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }
}
