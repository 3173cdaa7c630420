/*
 * Models one proof record, whose status and optional remote and local URLs drive the derived
 * availability and download flags and the choice of URL to use.
 */
package org.bridera.beltara.models.proof

import java.util.Calendar

data class ProofItem(
    val proofId: ProofId,
    val musicId: ProofMusicId? = null,
    val ownerName: ProofOwnerName? = null,
    val timestamp: Calendar,
    val countryCode: ProofCountryCode? = null,
    val status: Status,
    val urlRemote: ProofUrl? = null,
    val urlLocal: ProofUrl? = null,
) {
    enum class Status {
        NOT_PROCESSED,
        REQUEST_STARTED,
        REQUEST_SUCCESSFULLY,
        RESULTS_SAVED,
        DOWNLOADING,
        DOWNLOAD_SUCCESSFULLY,
        TRASH,
    }

    val isFileGenerated: Boolean
        get() = urlRemote != null

    /**
     * True only for REQUEST_SUCCESSFULLY, RESULTS_SAVED, DOWNLOADING and DOWNLOAD_SUCCESSFULLY;
     * NOT_PROCESSED, REQUEST_STARTED and TRASH give false.
     */
    val isAvailable: Boolean
        get() = listOf(
            Status.REQUEST_SUCCESSFULLY,
            Status.RESULTS_SAVED,
            Status.DOWNLOADING,
            Status.DOWNLOAD_SUCCESSFULLY,
        ).contains(status)

    val isFileDownloaded: Boolean
        get() = urlLocal != null

    /**
     * Uses the local URL once set, else the remote one, else null.
     */
    val url: ProofUrl?
        get() = urlLocal ?: urlRemote
}
