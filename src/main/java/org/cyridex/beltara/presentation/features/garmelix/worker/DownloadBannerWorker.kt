/*
 * Runs the banner interactor's download as a background WorkManager job, moving the work onto the
 * IO dispatcher.
 */
package org.cyridex.beltara.presentation.features.garmelix.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import banner.BannerInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class DownloadBannerWorker(
    appContext: Context,
    params: WorkerParameters,
    private val bannerInteractor: BannerInteractor,
) :
    CoroutineWorker(appContext, params), KoinComponent {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        bannerInteractor.downloadBanner()
        // Success is reported as soon as downloadBanner returns; nothing it produces is checked.
        Result.success()
    }
}
