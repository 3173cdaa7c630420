/*
 * A Transformer listener that completes a CompletableDeferred with the output path on success, or
 * with the export exception on failure, so a coroutine awaiting it resumes.
 */
package app.audio

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CompletableDeferred

/** Ends VideoCreator's wait: the output path once the export completes, the export's error otherwise. */
class VideoExportListener(
    private val output: String,
    private val completion: CompletableDeferred<Result<String>>
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        completion.complete(Result.success(output))
    }

    /**
     * The failure is wrapped in a Result instead of completing the deferred exceptionally, so
     * await returns it rather than throwing.
     */
    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        completion.complete(Result.failure(exportException))
    }
}
