package app.compose.text

import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker

fun createMusicTrackWorkRequest(
    id: String,
    takeCurrentTime: Boolean
): y4.v_2 {
    val builder = com.google.common.util.concurrent.G_2(SetMusicTrackStatusCheckWorker::class.java)
    d7.a_2.D(builder, false)
    val inputData = c6.u_2(2)
    // b takes the value first and the key second. SetMusicTrackStatusCheckWorker must read these
    // same two key strings.
    inputData.b(id, "KEY_MUSIC_ITEM_ID_EXTRA")
    inputData.b(takeCurrentTime, "KEY_TAKE_CURRENT_TIME")
    (builder.c as H4.n_2).e = inputData.a()
    return builder.a()
}
