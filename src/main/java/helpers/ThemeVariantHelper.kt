package helpers

import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf
import org.bridera.beltara.app.workers.music.MusicDownloadWorker

/** Builds the download work of one track, as MusicTryDownloadAlarmReceiver builds it for its alarm. */
object ThemeVariantHelper {
    fun buildRequest(requestId: String): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(MusicDownloadWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(workDataOf("KEY_MUSIC_ITEM_ID_EXTRA" to requestId))
            .build()
}
