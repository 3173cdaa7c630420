/*
 * Limits for recordings: allowed duration, maximum file size and formats.
 */
package app.main

data class LegalRecordParams(
    val durationSecondsRange: IntRange,
    val maxFilesizeBytes: Long,
    val fileFormats: List<String>
)
