/*
 * Exposes the app's version name, package name, version code and first-install flag. Each suspend
 * call is forwarded unchanged to the wrapped AppInfoSource, so this repository can stand wherever
 * an AppInfoSource is expected.
 */
package app.repository

import app.data.AppInfoSource

class AppInfoRepository(val appInfoLocalDataSource: AppInfoSource) : AppInfoSource {

    override suspend fun getVersionName(): String {
        return appInfoLocalDataSource.getVersionName()
    }

    override suspend fun getPackageName(): String {
        return appInfoLocalDataSource.getPackageName()
    }

    override suspend fun getVersionCode(): String {
        return appInfoLocalDataSource.getVersionCode()
    }

    override suspend fun isFirstInstall(): Boolean {
        return appInfoLocalDataSource.isFirstInstall()
    }

}
