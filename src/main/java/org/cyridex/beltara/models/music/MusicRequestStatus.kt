/*
 * Holds one music request's id and state, plus optional remote and local track and preview URLs
 * and metadata, each defaulting to null.
 */
package org.cyridex.beltara.models.music

data class MusicRequestStatus(
    val requestId: MusicRequestId,
    val status: Status,
    val urlRemote: MusicUrl? = null,
    val urlLocal: MusicUrl? = null,
    val previewUrlRemote: MusicUrl? = null,
    val previewUrlLocal: MusicUrl? = null,
    val style: MusicStyle? = null,
    val desc: MusicDesc? = null,
    val lyrics: MusicLyrics? = null,
    val name: MusicName? = null,
) {
    /**
     * Closed set of states, so a when over Status needs no else branch.
     */
    sealed class Status {
        data object Unknown : Status()
        data object Queued : Status()
        data object Submitted : Status()
        data object ErrorModerationFailed : Status()
        /**
         * The only state carrying data; errorType may stay null.
         */
        data class Error(val errorType: String? = null) : Status()
        data object Streaming : Status()
        data object Complete : Status()
    }
}
