/*
 * Describes the reported state of one music request, keyed by its MusicRequestId, with a Status
 * from a fixed set; the URLs and descriptive fields default to null unless given.
 */
package org.bridera.beltara.models.music

import java.util.Calendar

data class MusicRequestStatus(
    val requestId: MusicRequestId,
    val status: Status,
    val timestamp: Calendar?,
    val urlRemote: MusicUrl? = null,
    val urlLocal: MusicUrl? = null,
    val previewUrlRemote: MusicUrl? = null,
    val previewUrlLocal: MusicUrl? = null,
    val userName: MusicUserName? = null,
    val name: MusicName? = null,
    val lyrics: MusicLyrics? = null,
    val style: MusicStyle? = null,
    val desc: MusicDesc? = null,
    val generationMode: MusicItem.GenerationMode,
    val publicity: MusicPublicity,
    val playCount: MusicPlayCount? = null,
) {
    /**
     * Sealed, so a when over Status can cover every case without an else branch.
     */
    sealed class Status {
        data object Submitted : Status()
        data object Queued : Status()
        data object Streaming : Status()
        data object Complete : Status()
        data object Unknown : Status()
        /**
         * The only case that carries data, and errorType may be null.
         */
        data class Error(
            val errorType: String? = null,
        ) : Status()
        data object ErrorModerationFailed : Status()
    }
}
