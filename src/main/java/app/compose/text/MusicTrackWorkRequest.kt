/*
 * Builds a one-time WorkManager request for SetMusicTrackStatusCheckWorker carrying a track id and
 * a flag in its input data; it only builds the request, and the caller must enqueue it.
 */
package app.compose.text

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker

fun createMusicTrackWorkRequest(
    id: String,
    takeCurrentTime: Boolean
): OneTimeWorkRequest {
    val builder = OneTimeWorkRequest.Builder(SetMusicTrackStatusCheckWorker::class.java)
    val inputData = Data.Builder()
    // SetMusicTrackStatusCheckWorker must read these same two key strings.
    inputData.putString("KEY_MUSIC_ITEM_ID_EXTRA", id)
    inputData.putBoolean("KEY_TAKE_CURRENT_TIME", takeCurrentTime)
    builder.setInputData(inputData.build())
    return builder.build()
}
