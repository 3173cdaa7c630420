package app.data

// The local data sources' types as the repositories and the DI name them.

/** The installed app's version, package and first-install state; AppInfoProvider reads them. */
interface AppInfoSource {
    suspend fun getVersionName(): String

    suspend fun getPackageName(): String

    suspend fun getVersionCode(): String

    suspend fun isFirstInstall(): Boolean
}

/** The device's date as the date repository holds it. */
interface DateLocalSource

/** The stored auth token as the auth repository holds it; AuthTokenHolder keeps it. */
interface AuthLocalSource

/** The rate-review campaigns cached from the FTP config, as the rate-review repository reads them. */
typealias RateReviewLocalDataSource = RateReviewRepository
