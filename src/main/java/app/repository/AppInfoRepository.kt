package app.repository

import app.local.AppInfoDataSource

/**
 * Every call is passed unchanged to the local data source.
 */
class AppInfoRepository(val appInfoLocalDataSource: AppInfoDataSource) : AppInfoDataSource {

    override suspend fun loadAppInfo(): Any? {
        return appInfoLocalDataSource.loadAppInfo()
    }

    override suspend fun loadAppConfig(): Any? {
        return appInfoLocalDataSource.loadAppConfig()
    }

    override suspend fun getAppInfo(): Any? {
        return appInfoLocalDataSource.getAppInfo()
    }

    override suspend fun getAppConfig(): Any? {
        return appInfoLocalDataSource.getAppConfig()
    }

}
