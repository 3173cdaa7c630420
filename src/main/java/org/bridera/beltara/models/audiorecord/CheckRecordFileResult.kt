/*
 * Outcome of checking a chosen record file: the accepted RecordFile, or one of four failure
 * reasons.
 */
package org.bridera.beltara.models.audiorecord

sealed interface CheckRecordFileResult {
    data class Success(val file: RecordFile) : CheckRecordFileResult
    sealed interface Failure : CheckRecordFileResult {
        data object NoAccess : Failure
        data object Format : Failure
        data object Duration : Failure
        data object FileSize : Failure
    }
}
