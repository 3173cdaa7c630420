package app.flow.network

import app.provider.AppDataInteractorsProvider
import app.repository.FtpConfigFetcher

/**
 * Groups the FTP config fetcher (the Application runs its runFtpConfigTask) with the app data
 * interactors provider.
 */
class FtpConfigDependencies(
    val ftpConfigFetcher: FtpConfigFetcher,
    val appDataInteractorsProvider: AppDataInteractorsProvider
    )
