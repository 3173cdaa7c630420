/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. After each chunk it reports the
 * upload percentage to the callback, together with the file's absolute path.
 */
package org.cyridex.beltara.api.request_body

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class RequestBodyWithProgressByOnePart(
    private val file: File,
    private val contentType: MediaType,
    private val callback: (String, Int) -> Unit
) : RequestBody() {

    private var isProgressDone = false

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        file.inputStream().use { stream ->
            var read: Int
            // An empty file returns -1 on the first read, so the division below never runs with a
            // zero length.
            while (stream.read(buffer).also { read = it } != -1) {
                uploaded += read

                // Write to BufferedSink.
                sink.write(buffer, 0, read)

                if (!isProgressDone) {
                    // The percentage is computed from the length read once before the loop. For
                    // example, for a 3000-byte file the first chunk gives 100*2048/3000 = 68.
                    val percentProgress = (100 * uploaded / fileLength).toInt()
                    callback.invoke(file.absolutePath, percentProgress)
                    // This flag stays set on the instance, so a later writeTo call on the same
                    // body reports no progress.
                    isProgressDone = percentProgress == 100
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048 // 2K
    }
}
